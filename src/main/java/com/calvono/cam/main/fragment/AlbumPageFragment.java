/*
 * Shows one tab of the local album as a grid and keeps it in step with MediaScanTask and the
 * parent's AlbumAction. onCreate reads the type, registers for scan results and subscribes to the
 * action; onViewCreated builds the grid and asks for a scan. onMediaScanned then replaces mItems
 * with the results. Selection is a set of paths, so it survives rescans that reorder items. A tap
 * toggles a path or opens the preview; deleting removes the files, trims the grid at once, rescans
 * and reports back to the parent.
 */
package com.calvono.cam.main.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.renvofen.util.AlbumAction;

import com.calvono.cam.R;
import com.calvono.cam.Tools.LruCacheTool;
import com.calvono.cam.gpsparser.AlbumItemModel;
import com.calvono.cam.main.AlbumPreviewActivity;
import com.calvono.cam.main.adapter.AlbumPreviewPagerAdapter;
import com.calvono.cam.main.utils.FileUtils;
import com.calvono.cam.main.weight.MediaScanTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One tab of the local album: a grid of the photos (type 1) or the videos (type 2) that
 * MediaScanTask finds. It follows the parent AlbumFragment's AlbumAction for its own type:
 * action 1 toggles selection mode, action 2 deletes the selected files and answers with 3.
 */
public class AlbumPageFragment extends Fragment implements MediaScanTask.Listener {

    private static final String ARG_TYPE = "type";

    /** Side of a grid cell, as in item_album_grid.xml; thumbnails are decoded to about this. */
    private static final int CELL_SIZE_DP = 110;

    /**
     * 1 for photos; any other value gets the video list in onMediaScanned.
     */
    private int mType;
    /**
     * Replaced in full on each scan; GridAdapter reads it directly.
     */
    private final List<AlbumItemModel> mItems = new ArrayList<>();
    /**
     * Paths rather than positions, so a rescan that reorders or drops items keeps the right ones
     * selected.
     */
    private final Set<String> mSelected = new HashSet<>();
    /**
     * Flipped only by action 1 and cleared after a delete; while false, taps open the preview.
     */
    private boolean mSelectionMode;

    private AlbumAction mAlbumAction;
    private GridAdapter mAdapter;

    public static AlbumPageFragment newInstance(int type) {
        AlbumPageFragment fragment = new AlbumPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments fall back to photos.
        mType = getArguments() != null ? getArguments().getInt(ARG_TYPE, 1) : 1;
        // Tied to the fragment, not its view, so results that come while the view is gone still
        // update mItems, and updateGrid skips the missing adapter.
        MediaScanTask.register(this);

        // Observed once per fragment: the AlbumAction lives as long as the parent, which outlives
        // this page.
        Fragment parent = getParentFragment();
        // Outside an AlbumFragment there is no action, so selection mode can't be entered and
        // deleteSelected reports to no one.
        if (parent instanceof AlbumFragment) {
            mAlbumAction = ((AlbumFragment) parent).getAlbumAction();
            mAlbumAction.observe(new AlbumAction.ObserverListener() {
                @Override
                public void onAlbumAction(int type, int action) {
                    // Both tabs observe the same action, so each ignores events for the other
                    // type.
                    if (type != mType) {
                        return;
                    }
                    if (action == 1) {
                        mSelectionMode = !mSelectionMode;
                        // Entering or leaving selection mode starts with nothing selected.
                        mSelected.clear();
                        updateGrid();
                    } else if (action == 2) {
                        deleteSelected();
                    }
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_album_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridView gridView = view.findViewById(R.id.gridView);
        gridView.setEmptyView(view.findViewById(R.id.tv_empty));
        mAdapter = new GridAdapter();
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                onItemTap(position);
            }
        });
        // Each new view asks for a scan; until it arrives the grid shows what mItems already held.
        MediaScanTask.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the adapter gone, updateGrid does nothing until a new view exists.
        mAdapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaScanTask.unregister(this);
    }

    @Override
    public void onMediaScanned(List<AlbumItemModel> photos, List<AlbumItemModel> videos) {
        mItems.clear();
        // The scanned lists go to every listener; copying their entries here keeps the removals in
        // deleteSelected from touching them.
        mItems.addAll(mType == 1 ? photos : videos);

        // Files that are gone cannot stay selected.
        Set<String> paths = new HashSet<>();
        for (AlbumItemModel item : mItems) {
            paths.add(item.getPath());
        }
        // For example, with a and b selected and b no longer in the folder, only a stays selected.
        mSelected.retainAll(paths);
        updateGrid();
    }

    private void onItemTap(int position) {
        // Positions outside the current list are ignored.
        if (position < 0 || position >= mItems.size()) {
            return;
        }
        if (mSelectionMode) {
            String path = mItems.get(position).getPath();
            // remove returns false when the path wasn't selected, so one call deselects or,
            // failing that, selects.
            if (!mSelected.remove(path)) {
                mSelected.add(path);
            }
            updateGrid();
        } else {
            Context context = getContext();
            if (context != null) {
                // A new list is passed, so later scans here do not change what the preview
                // received.
                AlbumPreviewActivity.open(context, new ArrayList<>(mItems), position);
            }
        }
    }

    private void deleteSelected() {
        // scanFile takes an array of paths, so the selection is copied into one.
        String[] paths = mSelected.toArray(new String[0]);
        for (String path : paths) {
            FileUtils.delete(path);
        }
        // Removed from the grid now; the scan below confirms it.
        for (int i = mItems.size() - 1; i >= 0; i--) {
            // The loop runs from the end so that removing index i doesn't shift entries still to
            // be checked.
            if (mSelected.contains(mItems.get(i).getPath())) {
                mItems.remove(i);
            }
        }
        Context context = getContext();
        // With nothing selected no scan is requested, yet the rest still runs and the parent still
        // gets its answer.
        if (context != null && paths.length > 0) {
            // Lets the media store drop its records of the deleted files.
            MediaScannerConnection.scanFile(context.getApplicationContext(), paths, null, null);
        }

        // Deleting always ends selection mode.
        mSelected.clear();
        mSelectionMode = false;
        updateGrid();

        MediaScanTask.refresh();
        if (mAlbumAction != null) {
            // Sent even when nothing was deleted.
            mAlbumAction.notify(mType, 3);
        }
    }

    private void updateGrid() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the cached thumbnail of an image, decoding and caching it on a miss. The key holds
     * the file's time, so a new file under an old name is decoded again.
     */
    private Bitmap getThumbnail(String path, int size) {
        // lastModified is 0 for a missing file, so a key might read /x/a.jpg#0.
        String key = path + "#" + new File(path).lastModified();
        LruCacheTool cache = LruCacheTool.getInstance();
        Bitmap bitmap = cache.getBitmap(key);
        // A failed decode isn't cached, so the next bind tries again.
        if (bitmap == null) {
            bitmap = AlbumPreviewPagerAdapter.decodeSampled(path, size);
            if (bitmap != null) {
                cache.putBitmap(key, bitmap);
            }
        }
        return bitmap;
    }

    /**
     * Reads mItems and mSelected directly; each change to either is followed by updateGrid.
     */
    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public AlbumItemModel getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they don't follow an item across scans.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled cell reuses its holder instead of looking up its views again.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_grid, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            AlbumItemModel item = getItem(position);
            if (item.isImage()) {
                // At density 2.0 the size is 220 px. A 4000x3000 image then decodes with sample
                // size 8, since 3000/8 = 375 still reaches 220 but 3000/16 = 187 does not.
                int size = (int) (CELL_SIZE_DP * parent.getResources().getDisplayMetrics().density);
                holder.thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.thumb.setImageBitmap(getThumbnail(item.getPath(), size));
            } else {
                holder.thumb.setScaleType(ImageView.ScaleType.CENTER);
                holder.thumb.setImageResource(R.drawable.ic_album_video);
            }
            // The check mark shows only in selection mode.
            boolean checked = mSelectionMode && mSelected.contains(item.getPath());
            holder.check.setVisibility(checked ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }

    private static class ViewHolder {
        final ImageView thumb;
        final ImageView check;

        ViewHolder(View view) {
            thumb = view.findViewById(R.id.iv_thumb);
            check = view.findViewById(R.id.iv_check);
        }
    }
}
