/*
 * Base for stock screens: adds a StockNavigator obtained in onCreate and access to the
 * application-wide stock API component.
 */
package com.torrilin.torrilin.stock.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.torrilin.torrilin.ZnlApplicationLike;
import com.torrilin.torrilin.base.BaseActivity;
import com.torrilin.torrilin.stock.StockApiComponent;
import com.torrilin.torrilin.stock.StockNavigator;

public abstract class StockBaseActivity extends BaseActivity {

    protected StockNavigator mStockNavigator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is assigned only after super.onCreate returns, so code reached from inside
        // super.onCreate still sees it null.
        mStockNavigator = StockNavigator.getInstance();
    }

    public StockApiComponent getStockApiComponent() {
        return ZnlApplicationLike.getInstanceLike().getStockApiComponent();
    }
}
