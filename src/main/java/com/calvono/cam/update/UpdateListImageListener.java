/*
 * Callback that receives a Bitmap used to update a list.
 */
package com.calvono.cam.update;

import android.graphics.Bitmap;

public interface UpdateListImageListener
{
    void updateList(Bitmap bitmap);
}
