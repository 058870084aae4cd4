/*
 * Message that BusManager hands to every listener: a tag, an action code in what and an optional
 * data payload, all public and changeable.
 */
package com.solmeren.base.bus;

/**
 * 总线事件：tag 区分接收方（通常是路由路径），what 区分动作，data 携带数据。
 * 未指定 what 时为 -1。
 */
public class BusEvent {

    public String tag;
    public int what = -1;
    public Object data;

    public BusEvent(String tag) {
        this.tag = tag;
    }

    public BusEvent(String tag, Integer what) {
        this.tag = tag;
        // A null what keeps the default of -1.
        if (what != null) {
            this.what = what;
        }
    }

    public BusEvent(String tag, Object data) {
        this.tag = tag;
        this.data = data;
    }

    public BusEvent(String tag, int what, Object data) {
        this.tag = tag;
        this.what = what;
        this.data = data;
    }

    @Override
    public String toString() {
        return "BusEvent{tag='" + tag + "', what=" + what + ", data=" + data + '}';
    }
}
