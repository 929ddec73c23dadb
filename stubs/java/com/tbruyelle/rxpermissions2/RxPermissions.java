// Stands in for RxPermissions 0.x (com.tbruyelle.rxpermissions2.RxPermissions). request() answers true
// at once when Android already holds every permission; otherwise it asks Android for them (the
// system permission request, through the activity's result registry) and answers with the reply.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {

    private static int requests;
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public RxPermissions(Fragment fragment) {
        activity = fragment.requireActivity();
    }

    /** Emits true once when every permission is (or gets) granted, else false. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                boolean granted = true;
                for (String permission : permissions) {
                    granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
                }
                if (granted) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                class Ask implements ActivityResultCallback<Map<String, Boolean>> {
                    final ActivityResultLauncher<String[]> launcher = activity.getActivityResultRegistry().register(
                            "RxPermissions" + requests++, new ActivityResultContracts.RequestMultiplePermissions(), this);

                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        launcher.unregister();
                        emitter.onNext(result.size() == permissions.length && !result.containsValue(false));
                        emitter.onComplete();
                    }
                }
                new Ask().launcher.launch(permissions);
            }
        });
    }
}
