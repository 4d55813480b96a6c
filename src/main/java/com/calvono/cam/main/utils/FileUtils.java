/*
 * Static helpers for the app's media folder under DCIM, file existence and size checks, free-space
 * queries, recursive deletion, cache directory lookup and opening files as streams. getMediaPath
 * builds the folder from the public DCIM directory and creates it when absent, while
 * mediaFileExist and getMediaFileFullPath join a fixed /sdcard path with the same folder name.
 * Existence and validity checks return false for a null or empty path instead of throwing.
 */
package com.calvono.cam.main.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class FileUtils {

    public static final String MEDIA_DIR = "HuntingCamera";

    public static String getMediaPath() {
        // The absolute path is returned whether or not mkdirs succeeds.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + MEDIA_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static boolean mediaFileExist(String fileName){
        // The name is appended as is, so it should be a bare file name; "a.jpg" gives
        // /sdcard/DCIM/HuntingCamera/a.jpg.
        File file = new File("/sdcard/DCIM/HuntingCamera/"+fileName);
        return file.exists();
    }

    public static String getMediaFileFullPath(String fileName) {
        return "/sdcard/DCIM/HuntingCamera/"+fileName;
    }

    /**
     * 判断文件是否存在
     */
    public static boolean isFileExist(String path) {
        // Null or "" returns before a File is built, since new File(null) throws
        // NullPointerException.
        if (TextUtils.isEmpty(path)){
            return false;
        }
        File file = new File(path);
        return file.exists();
    }

    /**
     * 获得指定路径下存储空间的剩余大小
     * @param filePath 文件路径
     * @return 剩余空间大小字节
     */
    public static long getFreeSize(String filePath) {
        StatFs statFs = new StatFs(filePath);
        long blockSize = statFs.getBlockSize();
        long blockNum = statFs.getAvailableBlocks();
        // Both factors are long, so the product cannot overflow int; for example, 1000 available
        // blocks of 4096 bytes give 4096000 bytes.
        return blockNum * blockSize;
    }

    /**
     * 删除文件或者目录
     */
    public static void delete(String filePath) {
        File file = new File(filePath);
        // Children are deleted first, subdirectories with their contents, so the directory is
        // empty when it is deleted.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null when the directory cannot be read, in which case only the
            // final delete is attempted.
            if(files != null) {
                for (File listFile : files) {
                    delete(listFile.getPath());
                }
            }
        }

        // The boolean result is ignored, so a failed deletion goes unreported.
        file.delete();
    }

    public static String getExternalCacheDirectory(Context context){
        File cacheDir = null;
        // Uses external storage only when it is mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
            // Falls back to Android/data/<package>/cache when getExternalCacheDir returns null.
            if (cacheDir == null) {
                cacheDir = new File(Environment.getExternalStorageDirectory(),
                        "Android/data/" + context.getPackageName() + "/cache/");
            }
            if (cacheDir != null && !cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        } else {
            // The app's own cache directory when external storage is not mounted.
            cacheDir = context.getCacheDir();
        }
        return cacheDir.getAbsolutePath();
    }

    /**
     * A path counts as valid only if it names an existing file with length above zero, so a
     * zero-byte file is rejected.
     */
    public static boolean isFileValid(String path){
        if (TextUtils.isEmpty(path)){
            return false;
        } else {
            File file = new File(path);
            return file.exists() && file.length() > 0;
        }
    }

    public static InputStream path2InputStream(String path) {
        // Returns null both for a missing file and when opening fails. A returned stream belongs
        // to the caller, who must close it.
        if (!isFileExist(path)){
            return null;
        }
        InputStream iStream = null;
        try {
            iStream = new FileInputStream(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return iStream;
    }

}
