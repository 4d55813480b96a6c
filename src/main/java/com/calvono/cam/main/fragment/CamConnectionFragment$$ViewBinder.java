/*
 * Binds CamConnectionFragment's product image and connect button by resource id. Debounced clicks
 * on the button are forwarded to onViewClicked, and unbind clears both fields.
 */
package com.calvono.cam.main.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvono.cam.R;

public class CamConnectionFragment$$ViewBinder<T extends CamConnectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_img, "field 'productImg'");
    target.productImg = finder.<ImageView>castView(view, R.id.product_img, "field 'productImg'");
    view = finder.findRequiredView(source, R.id.btn_connrction, "field 'btnConnrction' and method 'onViewClicked'");
    // The same view both fills the field and receives the listener, so one id serves both.
    target.btnConnrction = finder.<Button>castView(view, R.id.btn_connrction, "field 'btnConnrction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the references are dropped; the listener remains on the button.
    target.productImg = null;
    target.btnConnrction = null;
  }
}
