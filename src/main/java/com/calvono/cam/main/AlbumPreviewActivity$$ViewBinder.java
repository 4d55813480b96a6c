/*
 * Wires the views of the album preview layout into AlbumPreviewActivity's fields and clears them
 * again. bind looks up each required view by id in the source, casts it into the matching field,
 * and hooks the delete icon's clicks to the activity's onViewClicked. unbind nulls the same three
 * fields.
 */
package com.calvono.cam.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.cam.R;

public class AlbumPreviewActivity$$ViewBinder<T extends AlbumPreviewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.vpager, "field 'mVpager'");
        target.mVpager = finder.castView(view, R.id.vpager, "field 'mVpager'");
        // The description names both the field and the click method, so a missing delete view
        // fails bind with a message naming both.
        view = finder.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onViewClicked'");
        target.mIvDelete = finder.castView(view, R.id.iv_delete, "field 'mIvDelete'");
        // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap opens one
        // delete dialog, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mToolbar = null;
        target.mVpager = null;
        target.mIvDelete = null;
    }
}
