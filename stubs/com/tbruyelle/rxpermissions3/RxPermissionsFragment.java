/*
 * Part of the RxPermissions stand-in (com.tbruyelle.rxpermissions3): the headless fragment that
 * launches the system permission request and passes each answer to the Observable that asked.
 * Requests are asked one after another.
 */
package com.tbruyelle.rxpermissions3;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.ArrayDeque;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.AsyncSubject;

public class RxPermissionsFragment extends Fragment {

    private final ArrayDeque<Request> mRequests = new ArrayDeque<>();

    private final ActivityResultLauncher<String[]> mLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

    Observable<Boolean> request(String[] permissions) {
        Request request = new Request(permissions);
        mRequests.add(request);
        if (mRequests.size() == 1) {
            mLauncher.launch(permissions);
        }
        return request.mSubject;
    }

    private void onResult(Map<String, Boolean> result) {
        Request request = mRequests.poll();
        if (request == null) {
            return;
        }
        boolean allGranted = true;
        for (String permission : request.mPermissions) {
            if (!Boolean.TRUE.equals(result.get(permission))) {
                allGranted = false;
                break;
            }
        }
        request.mSubject.onNext(allGranted);
        request.mSubject.onComplete();
        Request next = mRequests.peek();
        if (next != null) {
            mLauncher.launch(next.mPermissions);
        }
    }

    private static final class Request {
        final String[] mPermissions;
        final AsyncSubject<Boolean> mSubject = AsyncSubject.create();

        Request(String[] permissions) {
            mPermissions = permissions;
        }
    }
}
