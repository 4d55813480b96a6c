/*
 * Hosts several fragments in one container through a FragmentNavigator fed by HomeFragmentAdapter,
 * and opens the tab named by the "startType" extra (0 if absent). Before each tab switch and on
 * back press, it checks whether slot 1 holds an AlbumFragment. A tab switch always takes that
 * fragment out of focus. Back while it is in selection mode only leaves selection mode instead of
 * closing.
 */
package com.calvono.cam.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.calvono.cam.R;
import com.calvono.cam.main.adapter.HomeFragmentAdapter;
import com.calvono.cam.main.fragment.AlbumFragment;
import com.calvono.cam.main.weight.FragmentNavigator;
import com.jaeger.library.StatusBarUtil;

public class ContentActivity extends AppCompatActivity {
    private FragmentNavigator mFragmentNavigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        StatusBarUtil.setColor(ContentActivity.this, getResources().getColor(R.color.home_gray_color),0);
        ButterKnife.bind(this);
        //fragment管理
        mFragmentNavigator = new FragmentNavigator(getSupportFragmentManager(), new HomeFragmentAdapter(), R.id.content_container);
        // The navigator receives the saved state before any fragment is shown, so the onTabSelect
        // call below works on restored fragments.
        mFragmentNavigator.onCreate(savedInstanceState);
        onTabSelect(getIntent().getIntExtra("startType" , 0));
    }

    public void onTabSelect(int position) {
        // Slot 1 is the one HomeActivity's local-album button opens, by passing 1 as startType.
        Fragment fragment = mFragmentNavigator.getFragment(1);
        if (fragment instanceof AlbumFragment)
        {
            ((AlbumFragment) fragment).loseFocus();
        }

        mFragmentNavigator.showFragment(position);
    }

    /**
     * 保存recreate()之前Fragment的状态
     *
     * @param outState Bundle
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mFragmentNavigator != null) mFragmentNavigator.onSaveInstanceState(outState);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onBackPressed() {
        Fragment fragment = mFragmentNavigator.getFragment(1);
        if (fragment instanceof AlbumFragment)
        {
            AlbumFragment albumFragment = (AlbumFragment) fragment;
            // In selection mode the first back press only clears the selection; a second one
            // closes the activity.
            if (albumFragment.isSelectionMode())
            {
                albumFragment.loseFocus();

                return;
            }
        }
        super.onBackPressed();
    }
}
