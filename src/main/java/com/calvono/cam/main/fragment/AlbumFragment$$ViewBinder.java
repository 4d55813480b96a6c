/*
 * Binds AlbumFragment's view fields and click handlers by resource id from a source view, through
 * ButterKnife's Finder. bind looks up each required view, casts it where the field has a specific
 * type, and attaches debouncing click listeners that forward to the fragment's handler methods.
 * unbind clears the same five fields, so bind must run before the fragment touches them and unbind
 * once its view is gone.
 */
package com.calvono.cam.main.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.renvofen.util.SimpleViewPager;

import com.calvono.cam.R;
import com.google.android.material.tabs.TabLayout;

public class AlbumFragment$$ViewBinder<T extends AlbumFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // any of these ids fails here at bind time.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTablayout'");
    target.mTablayout = finder.<TabLayout>castView(view, R.id.tablayout, "field 'mTablayout'");
    view = finder.findRequiredView(source, R.id.vpager, "field 'mVpager'");
    target.mVpager = finder.<SimpleViewPager>castView(view, R.id.vpager, "field 'mVpager'");
    view = finder.findRequiredView(source, R.id.actionBar, "field 'mAlbumActionBar'");
    target.mAlbumActionBar = view;
    view = finder.findRequiredView(source, R.id.backButton, "field 'mBackButton' and method 'onBackClick'");
    target.mBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.selectionButton, "field 'mSelectionButton' and method 'onSelectViewButtonClick'");
    target.mSelectionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSelectViewButtonClick(clickedView);
      }
    });
    // The close and delete buttons get only a listener and no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.closeSelectButton, "method 'onCloseSelectButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseSelectButtonClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.deleteButton, "method 'onDeleteButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The delete handler takes no argument, so the clicked view is not passed on.
        target.onDeleteButtonClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are released; the listeners stay attached to the views.
    target.mTablayout = null;
    target.mVpager = null;
    target.mAlbumActionBar = null;
    target.mBackButton = null;
    target.mSelectionButton = null;
  }
}
