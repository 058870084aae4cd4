/*
 * Callback for actions on an order's device item: changing its use date, reacting to a payment
 * countdown timeout, and manual unlocking.
 */
package com.torrilin.torrilin.ui.order;

/**
 * 订单设备项操作
 */
public interface OrderDevNeedsOperCallback {
    public void modifyUseDate(String orderCode, String orderDevWfCode, String useDate);
    public void payTimeCountTimeOut(String orderCode, String orderDevWfCode);
    public void handUnlock(String orderCode, String orderDevWfCode, Integer type);
}
