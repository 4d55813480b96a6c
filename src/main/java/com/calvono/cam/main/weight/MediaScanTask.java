package com.calvono.cam.main.weight;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.renvofen.util.Utils;

import com.calvono.cam.gpsparser.AlbumItemModel;
import com.calvono.cam.main.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Scans the local media folder (FileUtils.getMediaPath()) off the main thread and hands the photos
 * (type 1) and the videos (type 2) to every registered listener on the main thread. Files are
 * sorted newest first by lastModified, then by name.
 */
public class MediaScanTask {

    private static final String TAG = "MediaScanTask";

    public interface Listener {
        /**
         * Called on the main thread with read-only lists.
         */
        void onMediaScanned(List<AlbumItemModel> photos, List<AlbumItemModel> videos);
    }

    private static final List<Listener> sListeners = new CopyOnWriteArrayList<>();

    // Counts refresh calls, so a scan that ends after a newer one started hands nothing on.
    private static final AtomicInteger sGeneration = new AtomicInteger();

    private MediaScanTask() {
    }

    public static void register(Listener listener) {
        if (listener != null && !sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void unregister(Listener listener) {
        sListeners.remove(listener);
    }

    public static void refresh() {
        final int generation = sGeneration.incrementAndGet();
        final List<AlbumItemModel> photos = new ArrayList<>();
        final List<AlbumItemModel> videos = new ArrayList<>();
        Utils.schedule(new Handler(Looper.getMainLooper()), new Runnable() {
            @Override
            public void run() {
                // Caught here, since Utils.schedule posts no callback when the work throws.
                try {
                    scan(photos, videos);
                } catch (Exception e) {
                    Log.e(TAG, "scan failed", e);
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (generation != sGeneration.get()) {
                    return;
                }
                List<AlbumItemModel> readOnlyPhotos = Collections.unmodifiableList(photos);
                List<AlbumItemModel> readOnlyVideos = Collections.unmodifiableList(videos);
                for (Listener listener : sListeners) {
                    listener.onMediaScanned(readOnlyPhotos, readOnlyVideos);
                }
            }
        });
    }

    private static void scan(List<AlbumItemModel> photos, List<AlbumItemModel> videos) {
        File[] files = new File(FileUtils.getMediaPath()).listFiles();
        if (files == null) {
            return;
        }
        // lastModified is read once per file, so a file that changes during the sort cannot
        // break the comparator.
        List<Entry> entries = new ArrayList<>();
        for (File file : files) {
            if (file.isFile() && !file.getName().startsWith(".")) {
                entries.add(new Entry(file));
            }
        }
        Collections.sort(entries, new Comparator<Entry>() {
            @Override
            public int compare(Entry a, Entry b) {
                int byDate = Long.compare(b.modified, a.modified);
                return byDate != 0 ? byDate : a.file.getName().compareTo(b.file.getName());
            }
        });
        for (Entry entry : entries) {
            AlbumItemModel item = new AlbumItemModel(entry.file.getAbsolutePath());
            if (item.isImage()) {
                photos.add(item);
            } else if (item.isVideo()) {
                videos.add(item);
            }
        }
    }

    private static final class Entry {
        final File file;
        final long modified;

        Entry(File file) {
            this.file = file;
            this.modified = file.lastModified();
        }
    }
}
