/*
 * Keeps a static list of listeners; on each refresh it fills new photo and video lists from the
 * media folder and passes the same two lists to every listener. Utils.schedule gets scan as its
 * first task and the delivery loop as its second. The lists are made before either task runs and
 * reach the listeners only through those two lambdas.
 */
package com.calvono.cam.main.weight;

import android.os.Handler;
import android.os.Looper;

import cn.renvofen.util.Utils;

import com.calvono.cam.gpsparser.AlbumItemModel;
import com.calvono.cam.main.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Scans the local media folder (FileUtils.getMediaPath()) off the main thread and hands the photos
 * (type 1) and the videos (type 2) to every registered listener on the main thread. Files are
 * sorted newest first by lastModified, then by name.
 */
public class MediaScanTask {

    public interface Listener {
        void onMediaScanned(List<AlbumItemModel> photos, List<AlbumItemModel> videos);
    }

    /**
     * Copy-on-write lets a listener unregister during delivery without breaking the loop over the
     * listeners.
     */
    private static final List<Listener> sListeners = new CopyOnWriteArrayList<>();

    public static void register(Listener listener) {
        // Registering twice has no effect, so each listener gets each result once.
        if (!sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void unregister(Listener listener) {
        sListeners.remove(listener);
    }

    public static void refresh() {
        // Each refresh gets new lists, so overlapping refreshes never fill the same ones.
        final List<AlbumItemModel> photos = new ArrayList<>();
        final List<AlbumItemModel> videos = new ArrayList<>();
        Utils.schedule(new Handler(Looper.getMainLooper()), () -> scan(photos, videos), () -> {
            for (Listener listener : sListeners) {
                listener.onMediaScanned(photos, videos);
            }
        });
    }

    private static void scan(List<AlbumItemModel> photos, List<AlbumItemModel> videos) {
        File[] files = new File(FileUtils.getMediaPath()).listFiles(File::isFile);
        // listFiles returns null when the folder is missing or unreadable; listeners then get two
        // empty lists.
        if (files == null) {
            return;
        }
        Arrays.sort(files, (a, b) -> {
            // A file modified at 9 comes before one modified at 5; two modified at 5 go by name,
            // a.jpg before b.jpg.
            int byDate = Long.compare(b.lastModified(), a.lastModified());
            return byDate != 0 ? byDate : a.getName().compareTo(b.getName());
        });
        for (File file : files) {
            AlbumItemModel item = new AlbumItemModel(file.getAbsolutePath());
            // Files that are neither images nor videos are dropped.
            if (item.isImage()) {
                photos.add(item);
            } else if (item.isVideo()) {
                videos.add(item);
            }
        }
    }
}
