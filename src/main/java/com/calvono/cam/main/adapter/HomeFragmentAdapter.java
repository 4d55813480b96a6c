/*
 * Feeds FragmentNavigator the home screen's two fragments; any position but 1 yields the
 * connection fragment. Tags built from the position, such as home_fragment_1, let the navigator
 * find existing fragments again.
 */
package com.calvono.cam.main.adapter;

import androidx.fragment.app.Fragment;

import com.calvono.cam.main.fragment.AlbumFragment;
import com.calvono.cam.main.fragment.CamConnectionFragment;
import com.calvono.cam.main.weight.FragmentNavigatorAdapter;

/**
 * ContentActivity's pages: 0 the camera connection, 1 the local album.
 */
public class HomeFragmentAdapter implements FragmentNavigatorAdapter {

    @Override
    public Fragment onCreateFragment(int position) {
        return position == 1 ? new AlbumFragment() : new CamConnectionFragment();
    }

    @Override
    public String getTag(int position) {
        return "home_fragment_" + position;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
