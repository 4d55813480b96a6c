/*
 * Launch screen offering live preview, device album, device settings and local album, with runtime
 * permission checks. onCreate binds the views, loads the saved camera slots from the database into
 * a LaunchPresenter and registers a ConnectedReplay callback. The preview and device-album buttons
 * record currentStartPage and ask the presenter to connect; on success the target activity opens,
 * otherwise a timeout warning appears. When the presenter later reports a reconnect, the recorded
 * page decides whether the camera or the camera album is launched with the first saved slot. Each
 * onStart requests storage and location permissions and, if they are refused, explains why and
 * asks again or opens the app's system settings page.
 */
package com.calvono.cam.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.calvono.cam.AppDialog.AppDialog;
import com.calvono.cam.Beans.CameraSlot;
import com.calvono.cam.Dbl.DatabaseHelper;
import com.calvono.cam.ExtendComponent.MyProgressDialog;
import com.calvono.cam.GlobalApp.GlobalInfo;
import com.calvono.cam.Presenter.LaunchPresenter;
import com.calvono.cam.R;
import com.calvono.cam.Setting.NewSettingsActivity;
import com.calvono.cam.Tools.LruCacheTool;
import com.calvono.cam.Tools.StorageUtil;
import com.calvono.cam.View.Activity.MultiPbActivity;
import com.calvono.cam.View.Activity.PreviewActivity;
import com.jaeger.library.StatusBarUtil;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class HomeActivity extends AppCompatActivity {
    private RxPermissions rxPermissions;
    LinearLayout viewPreview;
    LinearLayout viewDeviceSetting;
    LinearLayout viewDeviceAlbum;
    LinearLayout viewLocalAlbum;
    TextView viewConnectState;
    ArrayList<CameraSlot> list;
    LaunchPresenter presenter;
    /**
     * -1 means no page has been chosen yet, 1 means preview and 2 means device album. The settings
     * button leaves it unchanged, so an earlier value stays in effect.
     */
    private int currentStartPage = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        rxPermissions = new RxPermissions(this);
        StatusBarUtil.setColor(HomeActivity.this,getResources().getColor(R.color.home_gray_color),0);

        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because it sets listeners on the bound view fields.
        initListener();

        //连接的设备列表
        list = DatabaseHelper.readCamera(this);
        presenter = new LaunchPresenter(this);
        //把连接的设备列表传入
        presenter.setCamSlotList(list);

        // On a reconnect report of true, page 1 launches the camera and page 2 the camera album.
        // Any other page, or a report of false, does nothing.
        presenter.setConnectedReplay(new ConnectedReplay()
        {
            @Override
            public void reConnect(boolean isConnected)
            {
                if (isConnected)
                {
                    if (currentStartPage == 1)
                    {
                        connectCam();
                    }
                    if (currentStartPage == 2)
                    {
                        connectCamToAlbum();
                    }

                }
            }
        });
    }

    private void connectCam()
    {
        // Re-reads the database, so slots saved after onCreate are included.
        list = DatabaseHelper.readCamera(this);
        //把连接的设备列表传入
        presenter.setCamSlotList(list);

        // Uses the first saved slot, so at least one slot must be stored or list.get(0) throws
        // IndexOutOfBoundsException.
        presenter.launchCamera(list.get(0));
    }
    private void connectCamToAlbum()
    {
        list = DatabaseHelper.readCamera(this);
        //把连接的设备列表传入
        presenter.setCamSlotList(list);

        presenter.launchCameraToAlbum(list.get(0));
    }

    /**
     * When isSettingUi is true, PreviewActivity opens in its settings mode and cls is ignored.
     * Every call in this class passes false.
     */
    private void connectTo(final Class<?> cls, boolean isSettingUi) {
        // The progress dialog stays up until onBlock, which closes it on both success and failure.
        MyProgressDialog.showProgressDialog(HomeActivity.this, R.string.action_processing);

        presenter.connection(new LaunchPresenter.Block() {
            @Override
            public void onBlock(final boolean isConnectSuccess) {
                MyProgressDialog.closeProgressDialog();
                if (isConnectSuccess)
                {
                    if (isSettingUi)
                    {
                        PreviewActivity.open(HomeActivity.this, true);
                    } else {
                        presenter.redirectToAnotherActivity(HomeActivity.this, cls);
                    }
                } else {
                    AppDialog.showDialogWarn(HomeActivity.this, R.string.dialog_timeout);
                }
            }
        });
    }
    //监听事件
    private void initListener() {
        viewPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentStartPage = 1;
                connectTo(PreviewActivity.class, false);

            }
        });
        viewDeviceAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentStartPage = 2;
                connectTo(MultiPbActivity.class, false);
            }
        });
        viewDeviceSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                connectTo(NewSettingsActivity.class, false);
            }
        });
        viewLocalAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The local album needs no camera connection, so ContentActivity opens directly at
                // tab 1.
                Intent intent = new Intent(HomeActivity.this, ContentActivity.class);
                intent.putExtra("startType", 1);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Wi-Fi receiver is registered here and unregistered in onPause, so the two calls stay
        // paired across each visible period.
        presenter.registerWifiReceiver();
        GlobalInfo.getInstance().setCurrentApp(this);
        StorageUtil.sdCardExist(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unregisterWifiReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.isAppBackground();
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so permissions are checked again after the user returns from the
        // system settings page.
        checkPermissions();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        GlobalInfo.getInstance().delEventListener(19, false);
        LruCacheTool.getInstance().clearCache();
        presenter.removeActivity();

    }
    private void goToSystemPermissionUi() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package: URI carrying this app's package name opens this app's details page in
        // Settings.
        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(localIntent);
    }
    @SuppressLint("CheckResult")
    private void checkPermissions() {
        // requestEachCombined emits one combined result, which is granted only when all three
        // permissions are granted. Its name joins the names with ", ", so the first one is named.
        rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
                ).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission pe) throws Exception {
                if(pe.granted){
                    // nothing to ask for
                }else if(pe.shouldShowRequestPermissionRationale){
                    // Reached when the request was refused but the system can still show its
                    // prompt. Agree calls checkPermissions again to re-ask; Cancel ends the app.
                    String s = "";
                    // Given the request order above, the combined name begins with
                    // WRITE_EXTERNAL_STORAGE, so this switch picks the storage text even when only
                    // a location permission was refused.
                    switch (pe.name.split(", ")[0]){
                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                            s = getResources().getString(R.string.storage_permission);
                            break;
                        case Manifest.permission.ACCESS_COARSE_LOCATION:
                            s = getResources().getString(R.string.location_permission);
                            break;
                        case Manifest.permission.ACCESS_FINE_LOCATION:
                            s = getResources().getString(R.string.location_permission);
                            break;
                        case Manifest.permission.ACCESS_NETWORK_STATE:
                            s = getResources().getString(R.string.wifi_permission);
                            break;
                        default:
                            s = getResources().getString(R.string.permission);
                    }
                    Log.d("HomeActivity", "AlertDialog show");
                    new AlertDialog.Builder(HomeActivity.this)
                            .setTitle(R.string.be_careful)
                            .setMessage(getResources().getString(R.string.please_open)+s+getResources().getString(R.string.without_permission_no_work))
                            .setPositiveButton(R.string.agree,
                                    (dialog, which) -> {
                                        checkPermissions();
                                    })
                            .setNegativeButton(R.string.cancel,
                                    (dialog, which) -> {
                                        finish();
                                        // System.exit(0) after finish ends the whole process, not
                                        // just this activity.
                                        System.exit(0);
                                    })
                            .show();
                }else{
                    // Reached when the request was refused and no rationale should be shown, as
                    // after "don't ask again". A new request would not prompt, so Agree opens the
                    // system settings page instead.
                    String s = "";
                    switch (pe.name.split(", ")[0]){
                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                            s = getResources().getString(R.string.storage_permission);
                            break;
                        case Manifest.permission.ACCESS_COARSE_LOCATION:
                            s = getResources().getString(R.string.location_permission);
                            break;
                        case Manifest.permission.ACCESS_FINE_LOCATION:
                            s = getResources().getString(R.string.location_permission);
                            break;
                        case Manifest.permission.ACCESS_NETWORK_STATE:
                            s = getResources().getString(R.string.wifi_permission);
                            break;
                        default:
                            s = getResources().getString(R.string.permission);
                    }
                    new AlertDialog.Builder(HomeActivity.this)
                            .setTitle(R.string.be_careful)
                            .setMessage(getResources().getString(R.string.please_open)+s+getResources().getString(R.string.without_permission_no_work))
                            .setPositiveButton(R.string.agree,
                                    (dialog, which) -> {
                                        goToSystemPermissionUi();
                                    })
                            .setNegativeButton(R.string.cancel,
                                    (dialog, which) -> {
                                        finish();
                                        System.exit(0);
                                    })
                            .show();
                }
            }
        });
    }

}
