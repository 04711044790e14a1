/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions3), which the registry does not serve; on
 * rxjava3 (served). It asks Android for runtime permissions through a headless fragment of the
 * activity and gives the answer as an Observable.
 */
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Observable;

public class RxPermissions {

    static final String TAG = RxPermissions.class.getName();

    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(mActivity, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits once, when the user has answered: true if every permission is granted. Nothing is asked
     * when all are granted already. Subscribe on the main thread.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            boolean allGranted = true;
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                return Observable.just(true);
            }
            return permissionsFragment().request(permissions);
        });
    }

    private RxPermissionsFragment permissionsFragment() {
        FragmentManager manager = mActivity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }
}
