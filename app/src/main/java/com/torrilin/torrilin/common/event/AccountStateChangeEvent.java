/*
 * Carries one of the four STATE_ constants, fixed at construction, plus an optional Throwable.
 */
package com.torrilin.torrilin.common.event;

public class AccountStateChangeEvent {
    public final static int STATE_LOGIN = 0;
    public final static int STATE_EXITLOGIN = 1;
    public final static int STATE_SET_EXITLOGIN = 2;
    public final static int STATE_EXPIRE = 3;

    public final int state;
    /**
     * Null unless the two-argument constructor is used; unlike state, it can be reassigned.
     */
    public Throwable throwable;

    public AccountStateChangeEvent(int state) {
        this.state = state;
    }

    public AccountStateChangeEvent(int state, Throwable throwable) {
        this.state = state;
        this.throwable = throwable;
    }
}
