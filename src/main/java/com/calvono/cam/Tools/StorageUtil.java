package com.calvono.cam.Tools;

import android.content.Context;
import android.os.Environment;

import com.calvono.cam.main.utils.FileUtils;

public class StorageUtil {

    public static boolean sdCardExist(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Where the app keeps its media: the media folder, or the app's own files without a card. */
    public static String getCurStorageLocation(Context context) {
        return sdCardExist(context) ? FileUtils.getMediaPath() : context.getFilesDir().getAbsolutePath();
    }
}
