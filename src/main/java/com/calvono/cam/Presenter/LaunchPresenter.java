package com.calvono.cam.Presenter;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import cn.renvofen.util.Utils;

import com.calvono.cam.AppDialog.AppDialog;
import com.calvono.cam.Application.MyApplication;
import com.calvono.cam.Beans.CameraSlot;
import com.calvono.cam.Dbl.DatabaseHelper;
import com.calvono.cam.GlobalApp.GlobalInfo;
import com.calvono.cam.R;
import com.calvono.cam.SdkApi.CameraFixedInfo;
import com.calvono.cam.SystemInfo.MWifiManager;
import com.calvono.cam.View.Activity.MultiPbActivity;
import com.calvono.cam.View.Activity.PreviewActivity;
import com.calvono.cam.main.ConnectedReplay;
import com.icatch.wificam.customer.WifiCam;

import java.util.ArrayList;
import java.util.List;

/**
 * Connects the app to the camera and opens the camera's screens; follows the phone's Wi-Fi while
 * its activity is in front.
 */
public class LaunchPresenter {

    public interface Block {
        void onBlock(boolean isConnectSuccess);
    }

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ArrayList<CameraSlot> camSlotList;
    private ConnectedReplay connectedReplay;
    private BroadcastReceiver wifiReceiver;

    public LaunchPresenter(Activity activity) {
        this.activity = activity;
    }

    public void setCamSlotList(ArrayList<CameraSlot> camSlotList) {
        this.camSlotList = camSlotList;
    }

    public void setConnectedReplay(ConnectedReplay connectedReplay) {
        this.connectedReplay = connectedReplay;
    }

    /**
     * Opens the camera session off the main thread and gives the outcome to block on the main
     * thread.
     */
    public void connection(final Block block) {
        final String ip = MWifiManager.getIp(activity);
        final boolean[] connected = new boolean[1];
        Utils.schedule(handler, () -> {
            connected[0] = WifiCam.get().openSession(ip);
            if (connected[0]) {
                MyApplication.ProductName = CameraFixedInfo.getInstance().getCameraName();
            }
        }, () -> block.onBlock(connected[0]));
    }

    public void redirectToAnotherActivity(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }

    /** Connects, saves the camera into the slot and opens the live preview. */
    public void launchCamera(final CameraSlot camSlot) {
        connection(isConnectSuccess -> {
            if (!isConnectSuccess) {
                AppDialog.showDialogWarn(activity, R.string.dialog_timeout);
                return;
            }
            camSlot.isOccupied = true;
            camSlot.cameraName = MyApplication.ProductName;
            DatabaseHelper.updateCamera(activity, camSlot);
            PreviewActivity.open(activity, false);
        });
    }

    /** Connects and opens the camera's album. */
    public void launchCameraToAlbum(CameraSlot camSlot) {
        connection(isConnectSuccess -> {
            if (isConnectSuccess) {
                redirectToAnotherActivity(activity, MultiPbActivity.class);
            } else {
                AppDialog.showDialogWarn(activity, R.string.dialog_timeout);
            }
        });
    }

    /**
     * Shows the current Wi-Fi, and when the Wi-Fi connects again (not the report that comes at
     * once on registering) tries the camera and hands the outcome to the ConnectedReplay.
     */
    public void registerWifiReceiver() {
        if (wifiReceiver != null) {
            return;
        }
        wifiReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                showConnectState();
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (isInitialStickyBroadcast() || info == null || !info.isConnected()) {
                    return;
                }
                connection(isConnectSuccess -> {
                    if (connectedReplay != null) {
                        connectedReplay.reConnect(isConnectSuccess);
                    }
                });
            }
        };
        activity.registerReceiver(wifiReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        showConnectState();
    }

    public void unregisterWifiReceiver() {
        if (wifiReceiver != null) {
            activity.unregisterReceiver(wifiReceiver);
            wifiReceiver = null;
        }
    }

    private void showConnectState() {
        TextView view = activity.findViewById(R.id.viewConnectState);
        if (view != null) {
            view.setText(MWifiManager.getSsid(activity));
        }
    }

    /** Whether no activity of this app is in front. */
    public boolean isAppBackground() {
        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(activity.getApplicationInfo().processName)) {
                    return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return true;
    }

    /** Forgets the activity: its Wi-Fi receiver, and its place as the app in front. */
    public void removeActivity() {
        unregisterWifiReceiver();
        if (GlobalInfo.getInstance().getCurrentApp() == activity) {
            GlobalInfo.getInstance().setCurrentApp(null);
        }
    }
}
