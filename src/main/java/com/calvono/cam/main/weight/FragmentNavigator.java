/*
 * Switches a container between the adapter's fragments by showing one and hiding the rest, adding
 * a fragment only when its tag is not yet found. The FragmentManager keeps the fragments; this
 * class keeps only the current position. The host calls onCreate with the saved state to restore
 * that position, and onSaveInstanceState to store it.
 */
package com.calvono.cam.main.weight;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Shows one fragment at a time in a container; the others stay hidden and are found again by
 * tag, also after the activity is recreated.
 */
public class FragmentNavigator {
    private static final String KEY_POSITION = "navigator_position";
    private final FragmentManager fragmentManager;
    private final FragmentNavigatorAdapter adapter;
    private final int containerViewId;
    /**
     * Starts at 0; changed only by showFragment or a restored state.
     */
    private int currentPosition;

    public FragmentNavigator(FragmentManager fragmentManager, FragmentNavigatorAdapter adapter, int containerViewId) {
        this.fragmentManager = fragmentManager;
        this.adapter = adapter;
        this.containerViewId = containerViewId;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt(KEY_POSITION, 0);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_POSITION, currentPosition);
    }

    public void showFragment(int position) {
        currentPosition = position;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Every position is visited, so showing one hides all the others, including the one shown
        // before.
        for (int i = 0; i < adapter.getCount(); i++) {
            Fragment fragment = getFragment(i);
            if (i == position) {
                if (fragment == null) {
                    transaction.add(containerViewId, adapter.onCreateFragment(i), adapter.getTag(i));
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // commitNow applies the change before returning, so getFragment finds a just-added
        // fragment at once; it throws if the manager has already saved its state.
        transaction.commitNow();
    }

    public Fragment getFragment(int position) {
        return fragmentManager.findFragmentByTag(adapter.getTag(position));
    }
}
