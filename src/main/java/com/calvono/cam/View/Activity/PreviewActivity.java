/*
 * Shows the camera's live picture on a SurfaceView and, when started with the setting flag, a list
 * of settings for the camera's current mode. open puts the flag into the intent and onCreate reads
 * it back. onCreate starts the preview and sets the recording marker from CameraState; onDestroy
 * stops the preview. Each time a setting dialog reports back, showSettings builds the list again
 * from UIDisplaySource.
 */
package com.calvono.cam.View.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;

import cn.renvofen.util.CameraActivity;

import com.calvono.cam.Adapter.SettingListAdapter;
import com.calvono.cam.Beans.SettingMenu;
import com.calvono.cam.Model.UIDisplaySource;
import com.calvono.cam.MyCamera.MyCamera;
import com.calvono.cam.R;
import com.calvono.cam.SdkApi.CameraState;
import com.calvono.cam.Setting.SettingDialogBuilder;
import com.icatch.wificam.customer.WifiCam;
import com.icatch.wificam.customer.type.ICatchMode;

import java.util.List;

/**
 * The camera's live picture, with the recording dot while it records; opened as the setting UI
 * it also lists the settings of the camera's current mode.
 */
public class PreviewActivity extends CameraActivity {
    /**
     * Key under which open stores the flag and onCreate reads it.
     */
    private static final String EXTRA_SETTING_UI = "isSettingUi";
    /**
     * Passed to UIDisplaySource each time the setting list is built.
     */
    private final MyCamera myCamera = new MyCamera();
    private ListView settingListView;

    public static void open(Context context, boolean isSettingUi) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra(EXTRA_SETTING_UI, isSettingUi);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        SurfaceView surfaceView = findViewById(R.id.previewSurface);
        // Paired with stopPreview in onDestroy.
        WifiCam.get().startPreview(surfaceView.getHolder().getSurface());
        // The marker reflects CameraState only at creation; nothing here updates it while the
        // screen stays open.
        findViewById(R.id.recStatusView).setVisibility(CameraState.getInstance().isMovieRecording() ? View.VISIBLE : View.GONE);
        settingListView = findViewById(R.id.settingListView);
        // Without the extra, or with false, no settings are loaded and the list keeps the layout's
        // visibility.
        if (getIntent().getBooleanExtra(EXTRA_SETTING_UI, false)) {
            settingListView.setVisibility(View.VISIBLE);
            showSettings();
        }
    }

    private void showSettings() {
        int type;
        // Video and time-lapse have their own menus; every other mode gets the capture menu.
        switch (CameraState.getInstance().getCurrentMode()) {
            case ICatchMode.ICH_MODE_VIDEO:
                type = UIDisplaySource.VIDEO_SETTING_MENU;
                break;
            case ICatchMode.ICH_MODE_TIMELAPSE:
                type = UIDisplaySource.TIMELAPSE_SETTING_MENU;
                break;
            default:
                type = UIDisplaySource.CAPTURE_SETTING_MENU;
        }
        // The final list lets the click lambda map a tapped position to its SettingMenu.
        final List<SettingMenu> list = UIDisplaySource.getinstance().getList(type, myCamera);
        settingListView.setAdapter(new SettingListAdapter(this, list, new Handler(), position ->
                new SettingDialogBuilder(this, list.get(position)).showDialog(action -> {
                    // showSettings sets a new adapter each time, so the guard keeps a dialog that
                    // ends while the screen closes from rebuilding it.
                    if (!isFinishing()) {
                        showSettings();
                    }
                })));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WifiCam.get().stopPreview();
    }
}
