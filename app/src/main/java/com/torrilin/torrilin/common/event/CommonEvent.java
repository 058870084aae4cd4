package com.torrilin.torrilin.common.event;

/**
 * A picked value (name shown, code sent) sent over RxBus; type tells the receiver which field it
 * belongs to. Fields not given stay null.
 */
public class CommonEvent {

    public String name;
    public String code;
    public String type;

    public CommonEvent(String name) {
        this.name = name;
    }

    public CommonEvent(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public CommonEvent(String name, String code, String type) {
        this.name = name;
        this.code = code;
        this.type = type;
    }
}
