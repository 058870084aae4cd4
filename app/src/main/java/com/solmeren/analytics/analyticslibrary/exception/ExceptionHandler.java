/*
 * Process-wide crash reporter that replaces the default uncaught-exception handler after
 * getInstance and init, remembering the previous one. On a crash it sends the full stack trace
 * through AnalyticsManager when self-handling is on, which is the default, or when no previous
 * handler exists. Otherwise it passes the crash straight on. With self-handling on, the previous
 * handler is still called afterwards.
 */
package com.solmeren.analytics.analyticslibrary.exception;

import android.content.Context;
import android.util.Log;

import com.solmeren.analytics.analyticslibrary.tracker.AnalyticsManager;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final String TAG = getClass().getSimpleName();

    private static volatile ExceptionHandler sCrashHandler;
    private Context mContext;

    private Thread.UncaughtExceptionHandler mDefUncaughtExceptionHandler;
    private boolean mNeedSelfHandleCrash = true;

    private ExceptionHandler(Context context) {
        mContext = context;
    }

    public static ExceptionHandler getInstance(Context context) {
        if (sCrashHandler == null) {
            synchronized (ExceptionHandler.class) {
                if (sCrashHandler == null) {
                    // Keeps the application context rather than the caller's; the context argument
                    // must be non-null.
                    sCrashHandler = new ExceptionHandler(context.getApplicationContext());
                }
            }
        }

        return sCrashHandler;
    }

    public void init() {
        // This must be read before the default is replaced, or the saved handler would be this
        // object.
        mDefUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Exceptions from reporting are swallowed so the delegation below still runs; Errors are
        // not caught.
        try {
            if (mNeedSelfHandleCrash) {
                handlerException(throwable);
            } else if (mDefUncaughtExceptionHandler != null) {
                mDefUncaughtExceptionHandler.uncaughtException(thread, throwable);
            } else {
                handlerException(throwable);
            }
        } catch (Exception e) {}
        // After the report the previous handler (Umeng's or the system's) still ends the process.
        if (mNeedSelfHandleCrash && mDefUncaughtExceptionHandler != null) {
            // With the flag off and a previous handler, the else-if branch has already delegated
            // and this test is false, so that handler is not called twice.
            mDefUncaughtExceptionHandler.uncaughtException(thread, throwable);
        }
    }

    private void handlerException(Throwable throwable) throws Exception {
        if (throwable != null) {
            // The whole stack trace is reported: getMessage() alone is often null (e.g. an NPE).
            AnalyticsManager.reporCrashException(mContext, Log.getStackTraceString(throwable));
        }

    }

    public void setNeedSelfHandleCrash(boolean needSelfHandleCrash) {
        mNeedSelfHandleCrash = needSelfHandleCrash;
    }

    public boolean geteedSelfHandleCrash() {
        return mNeedSelfHandleCrash;
    }
}
