/*
 * Shows the camera connection screen and launches a connection to the first stored camera slot.
 * The camera list is read from the database in onViewCreated and handed to a LaunchPresenter. A
 * button click, or the presenter's reconnect callback when its flag is true, runs connectCam,
 * which rereads the list so the launch uses current data. The presenter's Wi-Fi receiver is
 * registered in onResume and unregistered in onPause. onDestroy removes an event listener from
 * GlobalInfo, clears the image cache and calls removeActivity on the presenter.
 */
package com.calvono.cam.main.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.calvono.cam.Beans.CameraSlot;
import com.calvono.cam.Dbl.DatabaseHelper;
import com.calvono.cam.GlobalApp.GlobalInfo;
import com.calvono.cam.Presenter.LaunchPresenter;
import com.calvono.cam.R;
import com.calvono.cam.Tools.LruCacheTool;
import com.calvono.cam.Tools.StorageUtil;
import com.calvono.cam.main.ConnectedReplay;

import java.util.ArrayList;

public class CamConnectionFragment extends Fragment {
        ImageView productImg;
        Button btnConnrction;
        LaunchPresenter presenter;
        ArrayList<CameraSlot> list;
    private ProgressDialog mProgressDialog;
    @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view =  inflater.inflate(R.layout.fragment_connection, container, false);
            // Binding happens here in onCreateView, so the fields are set before onViewCreated
            // runs.
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            //初始化Camera数据
             list = DatabaseHelper.readCamera(getActivity());
            // The presenter is created here, and onResume, onPause and onDestroy all dereference
            // it, so this must run first.
            presenter = new LaunchPresenter(getActivity());
            presenter.setCamSlotList(list);
            presenter.setConnectedReplay(new ConnectedReplay() {
                @Override
                public void reConnect(boolean connectCheck) {
                    // A false flag is ignored, so no reconnect is attempted.
                    if (connectCheck) {
                        connectCam();
                    }
                }
            });
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            ButterKnife.unbind(this);
        }

    public void onViewClicked() {
        connectCam();

    }
        /**
         * Rereads the database and passes the list to the presenter before launching. It needs at
         * least one stored slot, because get(0) on an empty list throws IndexOutOfBoundsException.
         */
        private void connectCam() {
            /**
             * 连接Camera
             */

            //更新连接
             list = DatabaseHelper.readCamera(getActivity());
            presenter.setCamSlotList(list);
                  presenter.launchCamera(list.get(0));
        }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the receiver is active only while the fragment
        // is resumed.
        presenter.registerWifiReceiver();
        // Each resume records the hosting activity as the current one in GlobalInfo.
        GlobalInfo.getInstance().setCurrentApp(getActivity());
        StorageUtil.sdCardExist(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unregisterWifiReceiver();
    }

    @Override
        public void onDestroy() {
            super.onDestroy();

            GlobalInfo.getInstance().delEventListener(19, false);
            LruCacheTool.getInstance().clearCache();
            presenter.removeActivity();
        }
}
