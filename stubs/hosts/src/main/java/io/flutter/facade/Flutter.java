// Stand-in for the add-to-app facade's Flutter class (io.flutter.facade, which a Flutter module
// ships with the host app): makes a Flutter view for an activity that opens the given route and is
// destroyed with the lifecycle that owns it. Registering plugins is the caller's part.
package io.flutter.facade;

import android.app.Activity;
import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import io.flutter.view.FlutterNativeView;
import io.flutter.view.FlutterView;

public final class Flutter {
    private Flutter() {
    }

    public static FlutterView createView(Activity activity, Lifecycle lifecycle, String initialRoute) {
        if (activity == null || lifecycle == null) {
            throw new IllegalArgumentException("a Flutter view needs an activity and a lifecycle");
        }
        final FlutterView flutterView = new FlutterView(activity, null, new FlutterNativeView(activity));
        if (initialRoute != null) {
            flutterView.setInitialRoute(initialRoute);
        }
        lifecycle.addObserver(new GenericLifecycleObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    flutterView.destroy();
                }
            }
        });
        return flutterView;
    }
}
