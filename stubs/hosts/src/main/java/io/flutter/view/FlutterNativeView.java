// Stand-in for Flutter's FlutterNativeView: the engine side of a Flutter view. No Dart code runs
// here; it only names the engine a view belongs to, as the view-destroy listeners receive it.
package io.flutter.view;

import android.content.Context;

public class FlutterNativeView {
    private final Context mContext;
    private boolean mDestroyed;

    public FlutterNativeView(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /** False once the view it belongs to was destroyed. */
    public boolean isAttached() {
        return !mDestroyed;
    }

    void destroy() {
        mDestroyed = true;
    }
}
