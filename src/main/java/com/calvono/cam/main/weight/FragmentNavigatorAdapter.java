package com.calvono.cam.main.weight;

import androidx.fragment.app.Fragment;

/**
 * The fragments a FragmentNavigator switches between.
 */
public interface FragmentNavigatorAdapter {
    Fragment onCreateFragment(int position);

    String getTag(int position);

    int getCount();
}
