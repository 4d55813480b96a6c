/*
 * Base for the camera screens: each time one comes to the front, GlobalInfo records it as the
 * current app.
 */
package com.calvono.cam.View.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.calvono.cam.GlobalApp.GlobalInfo;

/**
 * Base of the camera screens.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        GlobalInfo.getInstance().setCurrentApp(this);
    }
}
