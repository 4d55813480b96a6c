/*
 * Holds one static image listener and hands bitmaps to it; setUpdateList must run before
 * setListener, which otherwise throws NullPointerException.
 */
package com.calvono.cam.update;

import android.graphics.Bitmap;

public class UpdateListViewUtils
{

    public static UpdateListImageListener listImageListener;
    public static void setUpdateList(UpdateListImageListener updateListImageListener)
    {
        listImageListener = updateListImageListener;
    }

    public  static void setListener(Bitmap bitmap) {

            listImageListener.updateList(bitmap);

    }
}
