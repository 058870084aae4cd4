/*
 * Carries a position plus separate lists of DevEnterMatchInfo and DevExitMatchInfo, all public and
 * also reachable through getters and setters.
 */
package com.torrilin.torrilin.common.event;

import com.torrilin.torrilin.entity.element.DevEnterMatchInfo;
import com.torrilin.torrilin.entity.element.DevExitMatchInfo;

import java.util.List;

public class DevListEvent {

    public int mPosition;
    public List<DevEnterMatchInfo> mDevEnterList;
    public List<DevExitMatchInfo> mDevExitList;

    /**
     * Leaves the position at 0 and both lists null until they are set.
     */
    public DevListEvent() {

    }

    public DevListEvent(int position){
        this.mPosition = position;
    }

    public int getmPosition() {
        return mPosition;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public List<DevEnterMatchInfo> getmDevEnterList() {
        return mDevEnterList;
    }

    /**
     * Stores the given list itself, so later changes the caller makes show through the event.
     */
    public void setmDevEnterList(List<DevEnterMatchInfo> mDevEnterList) {
        this.mDevEnterList = mDevEnterList;
    }

    public List<DevExitMatchInfo> getmDevExitList() {
        return mDevExitList;
    }

    public void setmDevExitList(List<DevExitMatchInfo> mDevExitList) {
        this.mDevExitList = mDevExitList;
    }
}
