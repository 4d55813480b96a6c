/*
 * Finds an app asset by a fixed name prefix and offers two file helpers: renaming a file and
 * reading a whole stream into a byte array. One shared instance is created lazily, and getFileName
 * reads assets through the context from the latest getInstance call, so getInstance must run
 * first.
 */
package com.calvono.cam.update;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AssetsUtils {
    private static AssetsUtils instance = null;
    private static Context mContext;
    private String[] fileNames;

    private AssetsUtils() {
    }

    /**
     * Each call replaces the stored context, even when the instance already exists.
     */
    public static AssetsUtils getInstance(Context context) {

        if (instance == null) {
            instance = new AssetsUtils();
        }
        mContext = context;
        return instance;
    }

    public String getFileName() {
        AssetManager assets = mContext.getAssets();
        try {
            fileNames = assets.list("");

            // Scans the root asset list in order and returns the first name with the fixed prefix;
            // an empty list, no match or an IOException all give null.
            return getName(fileNames);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getName(String[] fileNames) {
        for (int i = 0; i < fileNames.length; i++) {
            if (fileNames[i].startsWith("Tactacam50_")) {
                return fileNames[i];
            }

        }

        return null;
    }


    public boolean ReNameFileName(String path, String newPath) {

        File file = new File(path);
        return file.renameTo(new File(newPath));

    }

    /**
     * Reads one byte at a time until read returns -1; the stream is left open for the caller.
     */
    public byte[] InputStreamToByte(InputStream is) throws IOException {
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        int ch;
        while ((ch = is.read()) != -1) {
            bytestream.write(ch);
        }
        byte imgdata[] = bytestream.toByteArray();
        bytestream.close();
        return imgdata;
    }

}
