/*
 * Singleton that opens the stock screens through ARouter, using the paths in StockConstant. The
 * list and lock-list routes carry the chosen region, store and warehouse as Serializable extras
 * and the category as a Parcelable extra.
 */
package com.torrilin.torrilin.stock;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torrilin.torrilin.arouter.Navigator;
import com.torrilin.torrilin.entity.element.CommonEntity;
import com.torrilin.torrilin.stock.data.StockShighCategory;

public class StockNavigator extends Navigator {
    private StockNavigator() {

    }

    /**
     * The JVM initializes the holder class only on first access, so the single instance is created
     * lazily and exactly once.
     */
    public static StockNavigator getInstance() {
        return StockNavigator.NavigatorHolder.INSTANCE;
    }

    public void navigateToAccurateStock() {
        ARouter.getInstance().build(StockConstant.ROUTER_ACCURATE_STOCK).navigation();
    }

    public void navigateToAccurateStockList(CommonEntity stockRegion, CommonEntity stockStore, CommonEntity stockWarehouse, StockShighCategory shighCategory) {
        // The store entity travels under the key "cityEntity", and the receiving screen must read
        // each extra under these same keys.
        ARouter.getInstance().build(StockConstant.ROUTER_STOCK_DEVICE_LIST)
                .withSerializable("regionEntity", stockRegion)
                .withSerializable("cityEntity", stockStore)
                .withSerializable("warehouseEntity", stockWarehouse)
                .withParcelable("shighCategory", shighCategory)
                .navigation();

    }

    public void navigateToAccurateStockLockList(CommonEntity stockRegion, CommonEntity stockStore, CommonEntity stockWarehouse, StockShighCategory shighCategory) {
        ARouter.getInstance().build(StockConstant.ROUTER_STOCK_DEVICE_LOCK_LIST)
                .withSerializable("regionEntity", stockRegion)
                .withSerializable("cityEntity", stockStore)
                .withSerializable("warehouseEntity", stockWarehouse)
                .withParcelable("shighCategory", shighCategory)
                .navigation();

    }

    static class NavigatorHolder {
        static StockNavigator INSTANCE = new StockNavigator();
    }
}
