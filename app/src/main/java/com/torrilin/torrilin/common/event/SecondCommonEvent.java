package com.torrilin.torrilin.common.event;

/**
 * Like CommonEvent, on its own type so that a second picker result on the same screen does not
 * reach the CommonEvent subscribers.
 */
public class SecondCommonEvent {

    public String name;
    public String code;
    public String type;

    public SecondCommonEvent(String name, String code, String type) {
        this.name = name;
        this.code = code;
        this.type = type;
    }
}
