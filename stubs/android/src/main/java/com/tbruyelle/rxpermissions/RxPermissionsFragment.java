// Part of the RxPermissions replacement: a headless fragment that asks the platform for
// permissions and emits, on the subject of each request, whether all of them were granted.
package com.tbruyelle.rxpermissions;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;

import rx.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {

    private final SparseArray<PublishSubject<Boolean>> mSubjects = new SparseArray<>();
    private int mNextCode = 42;

    public RxPermissionsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @TargetApi(Build.VERSION_CODES.M)
    void request(String[] permissions, PublishSubject<Boolean> subject) {
        int code = mNextCode++ & 0xff;
        mSubjects.put(code, subject);
        requestPermissions(permissions, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PublishSubject<Boolean> subject = mSubjects.get(requestCode);
        if (subject == null) {
            return;
        }
        mSubjects.remove(requestCode);
        // The library reports each permission by name, each with its own grant result; this stub
        // folds every result into one boolean, and an empty result array gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        subject.onNext(granted);
        subject.onCompleted();
    }
}
