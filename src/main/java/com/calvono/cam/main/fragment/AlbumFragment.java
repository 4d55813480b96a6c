/*
 * Hosts the album screen: a tabbed pager of album pages plus a selection mode that swaps the tab
 * bar and back button for an action bar. Views are bound in onViewCreated, and the visibility of
 * mAlbumActionBar is the only record of whether selection mode is on. Mode changes and deletions
 * are announced through an AlbumAction with notify(type, action), where type is 1 on the first
 * pager page and 2 on any other. The fragment also observes that same AlbumAction and leaves
 * selection mode when action 3 arrives; getAlbumAction hands the instance to other code.
 */
package com.calvono.cam.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import cn.renvofen.util.AlbumAction;
import cn.renvofen.util.SimpleViewPager;

import com.calvono.cam.R;
import com.calvono.cam.main.adapter.AlbumPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class AlbumFragment extends Fragment{

    TabLayout mTablayout;

    SimpleViewPager mVpager;

    View mAlbumActionBar;

    View mBackButton;

    View mSelectionButton;

    /**
     * Created with the fragment rather than its view, so the same instance outlives onDestroyView
     * and onCreateView cycles.
     */
    private AlbumAction mAlbumAction = new AlbumAction();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_album, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the adapter setup, since mVpager and mTablayout are null until
        // bound.
        ButterKnife.bind(this, view);

        // The child fragment manager makes the page fragments belong to this fragment.
        AlbumPagerAdapter adapter = new AlbumPagerAdapter(getChildFragmentManager(), getContext());
        mVpager.setAdapter(adapter);
        mTablayout.setupWithViewPager(mVpager);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered in onActivityCreated, which runs after onViewCreated, so the bound fields are
        // set before the handler can use them.
        mAlbumAction.observe(new AlbumAction.ObserverListener() {
            @Override
            public void onAlbumAction(int type, int action) {
                // Action 3 restores the normal layout directly, without sending the action 1
                // notification that setSelection would send.
                if (action == 3) {
                    mAlbumActionBar.setVisibility(View.GONE);

                    mBackButton.setVisibility(View.VISIBLE);
                    mTablayout.setVisibility(View.VISIBLE);
                    mVpager.setScrollble(true);

                    mSelectionButton.setSelected(false);
                }
            }
        });
    }

    public AlbumAction getAlbumAction(){
        return mAlbumAction;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void onCloseSelectButtonClick(View view){
        mSelectionButton.setSelected(false);
        setSelection(false);
        System.out.println("=========="+"onCloseSelectButtonClick "+mSelectionButton.isSelected());
    }

    public void onBackClick(View view){
        requireActivity().finish();
        System.out.println("=========="+"onCloseSelectButtonClick "+mSelectionButton.isSelected());
    }

    /**
     * Entering hides the back button and tabs and locks paging; leaving reverses this and clears
     * the selection button. Either way, action 1 is then sent.
     */
    public void setSelection(boolean selected) {
        if (!selected) {
            mAlbumActionBar.setVisibility(View.GONE);

            mBackButton.setVisibility(View.VISIBLE);
            mTablayout.setVisibility(View.VISIBLE);
            mVpager.setScrollble(true);
            mSelectionButton.setSelected(false);
        } else {
            mAlbumActionBar.setVisibility(View.VISIBLE);

            mBackButton.setVisibility(View.GONE);
            mTablayout.setVisibility(View.GONE);
            mVpager.setScrollble(false);
        }
        // For example, entering on page 0 sends notify(1, 1), and leaving on page 1 sends
        // notify(2, 1).
        mAlbumAction.notify(getActionType(), 1);
    }

    /**
     * Acts only in selection mode, so no notification is sent when the fragment is already out of
     * it.
     */
    public void loseFocus(){
        if (isSelectionMode()){
            setSelection(false);
        }
    }

    public boolean isSelectionMode(){
        return mAlbumActionBar.getVisibility() == View.VISIBLE;
    }

    /**
     * Toggles the button, and the new selected state becomes the requested mode.
     */
    public void onSelectViewButtonClick(View view){
        mSelectionButton.setSelected(!mSelectionButton.isSelected());
        setSelection(mSelectionButton.isSelected());
    }

    private int getActionType() {
        // Page 0 maps to 1, and every other page maps to 2.
        return mVpager.getCurrentItem() == 0 ? 1 : 2;
    }

    public void onDeleteButtonClick(){
        // Cancel does nothing. OK sends action 2, then restores the normal layout directly rather
        // than through setSelection, so no action 1 follows.
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.delete_file_tips)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    mAlbumAction.notify(getActionType(), 2);
                    mAlbumActionBar.setVisibility(View.GONE);

                    mBackButton.setVisibility(View.VISIBLE);
                    mTablayout.setVisibility(View.VISIBLE);
                    mVpager.setScrollble(true);
                }).show();
    }
}
