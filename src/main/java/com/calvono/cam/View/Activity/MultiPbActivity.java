/*
 * Lists the files that WifiCam returns and copies a tapped one into the local media folder.
 * onCreate reads the list once and shows each file's name, size and date; a tap passes that File
 * to download. download hands Utils.schedule the copy as its first task and the follow-up as its
 * second. The follow-up refreshes MediaScanTask and shows a toast, and the copy's result reaches
 * it through a one-element array.
 */
package com.calvono.cam.View.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.renvofen.util.CameraActivity;
import cn.renvofen.util.Utils;

import com.calvono.cam.R;
import com.calvono.cam.main.utils.FileUtils;
import com.calvono.cam.main.utils.ToastUtils;
import com.calvono.cam.main.weight.MediaScanTask;
import com.icatch.wificam.customer.WifiCam;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The device album: the files on the camera's card; a tap downloads one into the media folder.
 */
public class MultiPbActivity extends CameraActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_pb);
        // The list is read once, so files added on the camera later appear only when the screen is
        // created again.
        final List<File> files = WifiCam.get().listFiles();
        ListView listView = findViewById(R.id.fileListView);
        listView.setEmptyView(findViewById(R.id.emptyView));
        // ArrayAdapter first puts each File's toString, its full path, into text1; getView then
        // overwrites it with the bare name and fills text2 with size and date.
        listView.setAdapter(new ArrayAdapter<File>(this, android.R.layout.simple_list_item_2, android.R.id.text1, files) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                File file = files.get(position);
                ((TextView) view.findViewById(android.R.id.text1)).setText(file.getName());
                ((TextView) view.findViewById(android.R.id.text2)).setText(Formatter.formatFileSize(getContext(), file.length())
                        + "  " + DateFormat.format("yyyy-MM-dd HH:mm", file.lastModified()));
                return view;
            }
        });
        // The position indexes the same list the adapter shows, so the tapped row and the
        // downloaded file match.
        listView.setOnItemClickListener((parent, view, position, id) -> download(files.get(position)));
    }

    /** Copies the file into the media folder, renamed when that name is taken. */
    private void download(final File file) {
        // A Java lambda cannot assign a captured local, so the copy writes its result into this
        // array. It stays null on any failure, which the follow-up reads as a failed download.
        final File[] saved = new File[1];
        Utils.schedule(handler, () -> {
            File target = new File(FileUtils.getMediaPath(), file.getName());
            // A taken name gets the size and time inserted, per UtilsTest: a.b.mp4 of 10 bytes
            // modified at 5 becomes a.b_10_5.mp4.
            if (target.exists()) {
                target = new File(FileUtils.getMediaPath(), Utils.autoRename(file.getName(), file.length(), file.lastModified()));
            }
            // The camera file is opened by its name, not its path; try-with-resources closes both
            // streams however the block ends.
            try (InputStream in = WifiCam.get().openFile(file.getName()); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end, and only the n bytes it filled are written, since
                // the last read is usually short.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                // Set only after the whole copy succeeded.
                saved[0] = target;
            } catch (IOException e) {
                // Removes the partial copy; the same catch covers a failure to open either stream.
                target.delete();
            }
        }, () -> {
            // Runs after failures too, so the album tabs rescan the folder either way.
            MediaScanTask.refresh();
            ToastUtils.show(this, saved[0] != null ? getString(R.string.download_done, saved[0].getName())
                    : getString(R.string.download_failed));
        });
    }
}
