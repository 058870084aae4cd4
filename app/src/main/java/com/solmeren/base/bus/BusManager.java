/*
 * A process-wide event bus: objects implementing BusListener register, and post hands each event
 * to every registered listener on the main thread in registration order.
 */
package com.solmeren.base.bus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单的事件总线：register 的 BusListener 都会在主线程收到 post 的事件。
 */
public class BusManager {

    private static final BusManager INSTANCE = new BusManager();

    private final List<BusListener> mListeners = new ArrayList<>();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private BusManager() {
    }

    public static BusManager get() {
        return INSTANCE;
    }

    public void register(Object object) {
        // Objects that do not implement BusListener are ignored without error, and registering the
        // same listener twice adds it only once.
        if (object instanceof BusListener) {
            synchronized (mListeners) {
                if (!mListeners.contains(object)) {
                    mListeners.add((BusListener) object);
                }
            }
        }
    }

    public void unregister(Object object) {
        synchronized (mListeners) {
            mListeners.remove(object);
        }
    }

    /**
     * 发送事件，非主线程时切换到主线程分发
     */
    public static void post(final BusEvent event) {
        // On the main thread delivery is synchronous and finishes before post returns; from other
        // threads it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            INSTANCE.dispatch(event);
        } else {
            INSTANCE.mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    INSTANCE.dispatch(event);
                }
            });
        }
    }

    private void dispatch(BusEvent event) {
        List<BusListener> listeners;
        synchronized (mListeners) {
            // The list is copied under the lock so a listener may register or unregister during
            // dispatch without a ConcurrentModificationException; such a change takes effect from
            // the next event.
            listeners = new ArrayList<>(mListeners);
        }
        for (BusListener listener : listeners) {
            listener.onBusSubscribe(event);
        }
    }
}
