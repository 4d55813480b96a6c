/*
 * Supplies the album's two tabs to a pager. getItem makes a new AlbumPageFragment of the matching
 * type, and any position other than 0 is treated as videos. FragmentPagerAdapter calls getItem
 * only when no fragment exists yet for that position.
 */
package com.calvono.cam.main.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calvono.cam.R;
import com.calvono.cam.main.fragment.AlbumPageFragment;

/**
 * The album's two tabs: 0 photos (type 1), 1 videos (type 2).
 */
public class AlbumPagerAdapter extends FragmentPagerAdapter {

    private final Context mContext;

    public AlbumPagerAdapter(FragmentManager fm, Context context) {
        // With this behavior only the visible tab is resumed; the other stays merely started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mContext = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return AlbumPageFragment.newInstance(position == 0 ? 1 : 2);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getString(position == 0 ? R.string.photo : R.string.video);
    }
}
