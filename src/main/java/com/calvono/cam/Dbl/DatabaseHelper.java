/*
 * Stores camera slots in a one-table SQLite database behind static calls. Each call opens a helper
 * and closes it when done, so no connection outlives a call. readCamera returns the slots in slot
 * order and seeds slot 0 on first use; updateCamera writes a slot back, found by its position.
 */
package com.calvono.cam.Dbl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calvono.cam.Beans.CameraSlot;

import java.util.ArrayList;

/**
 * The saved cameras, one row a slot.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE = "camera.db";
    private static final String TABLE = "camera_slot";

    private DatabaseHelper(Context context) {
        // The application context keeps the helper from holding on to an activity.
        super(context.getApplicationContext(), DATABASE, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (slot INTEGER PRIMARY KEY, occupied INTEGER NOT NULL, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The camera slots by position; the first read creates one empty slot. */
    public static ArrayList<CameraSlot> readCamera(Context context) {
        ArrayList<CameraSlot> list = new ArrayList<>();
        try (DatabaseHelper helper = new DatabaseHelper(context)) {
            // Writable rather than readable, because the empty case below inserts a row.
            SQLiteDatabase db = helper.getWritableDatabase();
            try (Cursor cursor = db.query(TABLE, new String[]{"slot", "occupied", "name"}, null, null, null, null, "slot")) {
                while (cursor.moveToNext()) {
                    list.add(new CameraSlot(cursor.getInt(0), cursor.getInt(1) != 0, cursor.getString(2)));
                }
            }
            // Seeding gives callers at least one slot: on a fresh database the list is slot 0,
            // free, with no name.
            if (list.isEmpty()) {
                CameraSlot slot = new CameraSlot(0, false, null);
                db.insert(TABLE, null, values(slot));
                list.add(slot);
            }
        }
        return list;
    }

    /** Saves the camera held by this slot. */
    public static void updateCamera(Context context, CameraSlot slot) {
        try (DatabaseHelper helper = new DatabaseHelper(context)) {
            // Only an existing row with this slot changes; for a position never inserted, zero
            // rows are updated and nothing is saved.
            helper.getWritableDatabase().update(TABLE, values(slot), "slot = ?", new String[]{String.valueOf(slot.slotPosition)});
        }
    }

    private static ContentValues values(CameraSlot slot) {
        ContentValues values = new ContentValues();
        values.put("slot", slot.slotPosition);
        // Booleans are stored as 1 or 0, and readCamera reads any non-zero value as occupied.
        values.put("occupied", slot.isOccupied ? 1 : 0);
        values.put("name", slot.cameraName);
        return values;
    }
}
