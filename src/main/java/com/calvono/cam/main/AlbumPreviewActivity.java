/*
 * Shows a swipeable pager over a list of album items handed over through an Intent, starting at a
 * given index. open packs the list and index into extras. onCreate binds the views, reads the
 * extras back, builds the pager adapter and keeps a 1-based position and an "n/total" title in
 * step with page changes. The delete icon asks for confirmation, then removes the current item
 * from the list, deletes its file and rescans media. The share menu sends the current file through
 * a chooser, and tapping a video page starts a player.
 */
package com.calvono.cam.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import cn.renvofen.util.VideoPlayerActivity;

import com.calvono.cam.R;
import com.calvono.cam.gpsparser.AlbumItemModel;
import com.calvono.cam.main.adapter.AlbumPreviewPagerAdapter;
import com.calvono.cam.main.utils.FileUtils;
import com.calvono.cam.main.weight.MediaScanTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册预览
 */


public class AlbumPreviewActivity extends AppCompatActivity implements Toolbar.OnMenuItemClickListener, AlbumPreviewPagerAdapter.OnAlbumPreviewItemClickListener {

    private String TAG = getClass().getSimpleName();
    private static final String ARG_DATA = "data";
    private static final String ARG_POSITION = "position";

    Toolbar mToolbar;
    ViewPager mVpager;

    ImageView mIvDelete;

    private List<AlbumItemModel> mDatas;
    private AlbumPreviewPagerAdapter mAdapter;
    /**
     * 1-based position used only for the title. It stays at 1 when the list arrives null or empty.
     */
    private int currentPosition = 1;

    /**
     * currentPosition is a zero-based index into datas. The list is cast to ArrayList, so passing
     * any other List implementation throws ClassCastException.
     */
    public static void open(Context context, List<AlbumItemModel> datas, int currentPosition) {
        Intent intent = new Intent(context, AlbumPreviewActivity.class);
        intent.putParcelableArrayListExtra(ARG_DATA, (ArrayList<AlbumItemModel>) datas);
        intent.putExtra(ARG_POSITION, currentPosition);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_preview);
        // Binding must follow setContentView so the views exist, and must come before mToolbar is
        // used below.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbar.setOnMenuItemClickListener(this);
        Intent intent = getIntent();
        // Without an Intent there is no list to show, so the screen closes at once.
        if (intent == null) {
            Log.e(TAG, "Intent is empty!!!");
            finish();
            return;
        }

        int position = intent.getIntExtra(ARG_POSITION, 0);
        mDatas = intent.getParcelableArrayListExtra(ARG_DATA);
        // The title is set only when there is at least one item. Example: position 2 in a list of
        // 5 gives currentPosition 3 and the title "3/5".
        if (mDatas != null && mDatas.size() > 0) {
            currentPosition = position + 1;
            syncTitle(currentPosition);
        }
        // The adapter gets the same list object, so the removal in deleteCurrentItem reaches the
        // pager once notifyDataSetChanged is called.
        mAdapter = new AlbumPreviewPagerAdapter(mDatas, this);
        mVpager.setAdapter(mAdapter);
        // The page listener is added after this call, so the starting page is not reported through
        // onPageSelected; the title was already set above.
        mVpager.setCurrentItem(position);
        mVpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //保存了currentPosition。
                currentPosition = position + 1;
                syncTitle(currentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void syncTitle(int currentPosition) {
        // Requires mDatas to be non-null, because it reads the list size.
        setTitle(currentPosition + "/" + mDatas.size());
    }

    /**
     * Public because the generated view binder calls it when the delete icon is tapped.
     */
    public void onViewClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.delete_file_tips);
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteCurrentItem();
            }
        });
        builder.show();
    }

    private void deleteCurrentItem() {
        // The pager's zero-based current page is also the index into mDatas.
        int deletePosition = mVpager.getCurrentItem();
        String path = mDatas.get(deletePosition).getPath();
        mDatas.remove(deletePosition);
        mAdapter.notifyDataSetChanged();

        FileUtils.delete(path);
        // Scanning the removed path lets the media store drop its entry for the deleted file.
        MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
        MediaScanTask.refresh();

        // Removing the last item closes the screen, since no page is left to show.
        if (mDatas.size() == 0) {
            finish();
        }
        // Uses the position stored before the removal with the new size. Example: deleting on
        // "3/5" shows "3/4" unless the pager reports a page change.
        syncTitle(currentPosition);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_album_share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns true for every item, so all menu clicks count as handled, including ones that
        // are not the share item.
        if (item.getItemId() == R.id.menu_share)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("请确认已经切换到可用网络");
            builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The item is looked up when OK is pressed, so it is the page showing at that
                    // moment.
                    AlbumItemModel albumItemModel = mDatas.get(mVpager.getCurrentItem());
                    shareContent(albumItemModel.isImage(), albumItemModel.getPath());
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();


        }
        return true;
    }

    private void shareContent(boolean isImage, String path) {
        File file = new File(path);
        String typeText = isImage ? "image" : "video";
        typeText += "/*";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(typeText);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            Uri contentUri = FileProvider.getUriForFile(this, "com.calvono.camera.fileProvider", file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        }

        // The chooser has an empty title.
        startActivity(Intent.createChooser(intent, ""));
    }

    @Override
    public void onAlbumPreviewItemClick(int itemPosition) {
        // itemPosition comes from the pager adapter's callback. Only video items react; taps on
        // images do nothing.
        AlbumItemModel albumItemModel = mDatas.get(itemPosition);

        if (albumItemModel.isVideo())
        {
            Log.d(TAG, "onAlbumPreviewItemClick:  ----------------   " + albumItemModel.getPath());
            playVideoForSys(albumItemModel.getPath());
        }
    }

    public void playVideoForSys(String videoPath) {
        VideoPlayerActivity.open(this, videoPath);
    }
}
