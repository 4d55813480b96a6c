/*
 * Small replacement for the RxPermissions library (not served by a registry), over Android's own
 * permission calls: check, request through the activity's result registry, rationale.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RxPermissions {
    private static int requests;
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Requests the permissions that are not granted yet and emits one combined result: granted
     * when all are; otherwise named after the refused ones, with a rationale to show when any
     * refused one has one.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(emitter -> {
            String key = "rxpermissions#" + (requests++);
            ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = activity.getActivityResultRegistry().register(key,
                    new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                        launcher[0].unregister();
                        List<String> refused = new ArrayList<>();
                        boolean rationale = false;
                        for (String permission : permissions) {
                            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                                refused.add(permission);
                                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                            }
                        }
                        String name = TextUtils.join(", ", refused.isEmpty() ? java.util.Arrays.asList(permissions) : refused);
                        emitter.onNext(new Permission(name, refused.isEmpty(), rationale));
                        emitter.onComplete();
                    });
            launcher[0].launch(permissions);
        });
    }
}
