package com.calvono.cam.main.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.calvono.cam.R;
import com.calvono.cam.gpsparser.AlbumItemModel;

import java.util.List;

/**
 * One page per item: the image, sampled down to the screen size, or the video placeholder. The
 * list is kept as given, so removing from it and calling notifyDataSetChanged rebuilds the pages.
 */
public class AlbumPreviewPagerAdapter extends PagerAdapter {

    public interface OnAlbumPreviewItemClickListener {
        void onAlbumPreviewItemClick(int itemPosition);
    }

    private final List<AlbumItemModel> mDatas;
    private final OnAlbumPreviewItemClickListener mListener;

    public AlbumPreviewPagerAdapter(List<AlbumItemModel> datas, OnAlbumPreviewItemClickListener listener) {
        mDatas = datas;
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final AlbumItemModel item = mDatas.get(position);
        ImageView imageView = new ImageView(container.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (item.isImage()) {
            DisplayMetrics metrics = container.getResources().getDisplayMetrics();
            int minSide = Math.min(metrics.widthPixels, metrics.heightPixels);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageBitmap(decodeSampled(item.getPath(), minSide));
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(R.drawable.ic_album_video);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up at the tap, so it is right after items were removed.
                int index = mDatas.indexOf(item);
                if (index >= 0 && mListener != null) {
                    mListener.onAlbumPreviewItemClick(index);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    /**
     * Decodes the file with the largest power-of-two sample size that keeps its shorter side at
     * least minSide. Returns null when the file cannot be decoded.
     */
    public static Bitmap decodeSampled(String path, int minSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int shortSide = Math.min(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (minSide > 0 && shortSide / (sampleSize * 2) >= minSide) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
