// Stand-in for Flutter's FlutterMain: the engine's start-up. There is no engine or Dart snapshot to
// load; it records that the application started it and with which context.
package io.flutter.view;

import android.content.Context;

public class FlutterMain {
    private static Context sApplicationContext;

    public static void startInitialization(Context applicationContext) {
        sApplicationContext = applicationContext.getApplicationContext() != null
                ? applicationContext.getApplicationContext() : applicationContext;
    }

    /** Whether startInitialization has run. */
    public static boolean isInitialized() {
        return sApplicationContext != null;
    }
}
