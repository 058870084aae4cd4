/*
 * Both overloads subscribe to a view's click stream through throttleFirst. The first tap in each
 * one-second window reaches the listener, and later taps in that window are dropped. The two
 * differ only in the listener type they call.
 */
package com.torrilin.torrilin.util;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;
import com.torrilin.torrilin.ui.common.ViewClickHandlerListener;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Click listeners that ignore repeated taps within one second (no double submissions or double
 * screen openings).
 */
public class RXViewUtils {

    private static final long WINDOW_SECONDS = 1;

    public static void click(View view, final ViewClickHandlerListener listener) {
        // RxView.clicks installs its own OnClickListener on subscribe, taking the place of any
        // listener set on the view with setOnClickListener.
        RxView.clicks(view)
                .throttleFirst(WINDOW_SECONDS, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A null listener still swallows the throttled clicks, and nothing runs.
                        if (listener != null) {
                            listener.handler();
                        }
                    }
                });
    }

    public static void click(final View view, final View.OnClickListener listener) {
        RxView.clicks(view)
                .throttleFirst(WINDOW_SECONDS, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (listener != null) {
                            listener.onClick(view);
                        }
                    }
                });
    }
}
