// Stand-in for Flutter's PluginRegistry (v1 embedding): hands each plugin a Registrar, which gives
// it the messenger, the host activity and context, and takes the listeners the host calls back.
package io.flutter.plugin.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.flutter.view.FlutterNativeView;
import io.flutter.view.FlutterView;

public interface PluginRegistry {

    /** The Registrar of the plugin under this key; a key can be registered once. */
    Registrar registrarFor(String pluginKey);

    /** Whether a plugin under this key has been registered. */
    boolean hasPlugin(String pluginKey);

    interface Registrar {
        /** The activity hosting the Flutter view, or null when there is none. */
        Activity activity();

        /** The application context. */
        Context context();

        /** The activity when there is one, else the application context. */
        Context activeContext();

        /** The messenger the plugin's channels use. */
        BinaryMessenger messenger();

        /** The Flutter view the plugin is registered with. */
        FlutterView view();

        Registrar addActivityResultListener(ActivityResultListener listener);

        Registrar addViewDestroyListener(ViewDestroyListener listener);
    }

    /** Told of the results of activities a plugin started; true when it handled the result. */
    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /** Told when the Flutter view is destroyed; true keeps the native view alive. */
    interface ViewDestroyListener {
        boolean onViewDestroy(FlutterNativeView view);
    }
}
