/*
 * Enumerates three page modes, each with an int code, and converts codes back to modes.
 */
package com.torrilin.torrilin.entity;

/**
 * 界面状态, 修改创建详情
 */
public enum PageStatus {

    ADD(1),
    EDIT(2),
    DETAIL(3);
    private int value;

    PageStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Inverse of value(); any code other than 1, 2 or 3, including 0 or a negative number, returns
     * DETAIL instead of failing.
     */
    public static PageStatus valueOf(int value) {
        switch (value) {
            case 1:
                return ADD;
            case 2:
                return EDIT;
            case 3:
                return DETAIL;
            default:
                return DETAIL;
        }
    }

}
