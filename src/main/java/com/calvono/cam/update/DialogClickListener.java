/*
 * Callback that receives the position of a clicked dialog item.
 */
package com.calvono.cam.update;

public interface DialogClickListener {
    void ItemOnclickListener(int position);
}
