/*
 * Static shortcut that returns the stock API component held by the application-wide
 * ZnlApplicationLike instance.
 */
package com.torrilin.torrilin.util;

import com.torrilin.torrilin.ZnlApplicationLike;
import com.torrilin.torrilin.stock.StockApiComponent;

public class ComponentManager {
    public static StockApiComponent getStockApiComponent(){
        return ZnlApplicationLike.getInstanceLike().getStockApiComponent();
    }
}
