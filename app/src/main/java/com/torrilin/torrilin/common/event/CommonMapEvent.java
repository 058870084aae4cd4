/*
 * Carries a string key and value with an optional description.
 */
package com.torrilin.torrilin.common.event;

public class CommonMapEvent {

    public String key;
    public String value;
    public String valueDesc;

    /**
     * Leaves valueDesc null; set it later through setValueDesc or use the three-argument
     * constructor.
     */
    public CommonMapEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public CommonMapEvent(String key, String value, String valueDesc) {
        this.key = key;
        this.value = value;
        this.valueDesc = valueDesc;
    }

    public String getValueDesc() {
        return valueDesc;
    }

    public void setValueDesc(String valueDesc) {
        this.valueDesc = valueDesc;
    }
}
