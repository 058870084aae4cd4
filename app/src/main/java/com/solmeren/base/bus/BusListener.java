/*
 * Callback that BusManager invokes on the main thread for every posted event whatever its tag, so
 * each implementation filters by tag itself.
 */
package com.solmeren.base.bus;

/**
 * 总线事件接收者
 */
public interface BusListener {

    void onBusSubscribe(BusEvent event);
}
