/*
 * Binds the five home-screen views by id into HomeActivity's fields and clears them in unbind.
 * Each lookup uses findRequiredView, so a missing id fails bind with the quoted field name, and
 * castView assigns the view to the field's declared type. No listeners are set here; HomeActivity
 * attaches them itself after binding.
 */
package com.calvono.cam.main;

import android.view.View;

import butterknife.ButterKnife;

import com.calvono.cam.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewPreview, "field 'viewPreview'");
        target.viewPreview = finder.castView(view, R.id.viewPreview, "field 'viewPreview'");
        view = finder.findRequiredView(source, R.id.viewDeviceSetting, "field 'viewDeviceSetting'");
        target.viewDeviceSetting = finder.castView(view, R.id.viewDeviceSetting, "field 'viewDeviceSetting'");
        view = finder.findRequiredView(source, R.id.viewDeviceAlbum, "field 'viewDeviceAlbum'");
        target.viewDeviceAlbum = finder.castView(view, R.id.viewDeviceAlbum, "field 'viewDeviceAlbum'");
        view = finder.findRequiredView(source, R.id.viewLocalAlbum, "field 'viewLocalAlbum'");
        target.viewLocalAlbum = finder.castView(view, R.id.viewLocalAlbum, "field 'viewLocalAlbum'");
        view = finder.findRequiredView(source, R.id.viewConnectState, "field 'viewConnectState'");
        target.viewConnectState = finder.castView(view, R.id.viewConnectState, "field 'viewConnectState'");
    }

    /**
     * Reached through ButterKnife.unbind in HomeActivity.onDestroy. After it, all five view fields
     * are null.
     */
    @Override
    public void unbind(T target) {
        target.viewPreview = null;
        target.viewDeviceSetting = null;
        target.viewDeviceAlbum = null;
        target.viewLocalAlbum = null;
        target.viewConnectState = null;
    }
}
