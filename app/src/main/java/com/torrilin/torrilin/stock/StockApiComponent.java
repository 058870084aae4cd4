/*
 * Lists the screens and the fragment that take their injected fields from the stock subcomponent,
 * which gets its bindings from StockApiModule. Dagger generates an implementation in which each
 * inject method fills the @Inject members of its target type. The subcomponent is obtained from a
 * parent component, and bindings marked @StockScope live as long as that subcomponent instance.
 */
package com.torrilin.torrilin.stock;

import com.torrilin.torrilin.stock.ui.AccurateStockActivity;
import com.torrilin.torrilin.stock.ui.ShighCategoryListActivity;
import com.torrilin.torrilin.stock.ui.StockDeviceDetailActivity;
import com.torrilin.torrilin.stock.ui.StockDeviceListActivity;
import com.torrilin.torrilin.stock.ui.StockDeviceLockListActivity;
import com.torrilin.torrilin.stock.ui.fragment.DeviceRecordFragment;
import com.torrilin.torrilin.ui.bx.BXActivity;
import com.torrilin.torrilin.ui.common.ServiceManagerSelectActivity;
import com.torrilin.torrilin.ui.order.ChangeDevActivity;
import com.torrilin.torrilin.ui.order.CommonDictionaryListActivity;
import com.torrilin.torrilin.ui.order.DevDemandAddActivity;
import com.torrilin.torrilin.ui.order.OrderDeviceModifyActivity;
import com.torrilin.torrilin.ui.search.SearchActivity;

import dagger.Subcomponent;

/**
 * A screen that needs these bindings must have its own inject overload here.
 */
@StockScope
@Subcomponent(modules = {
        StockApiModule.class
})
public interface StockApiComponent {
    void inject(AccurateStockActivity target);

    void inject(ShighCategoryListActivity target);

    void inject(StockDeviceDetailActivity target);

    void inject(StockDeviceListActivity target);

    void inject(StockDeviceLockListActivity target);

    void inject(DeviceRecordFragment target);

    void inject(BXActivity target);

    void inject(ServiceManagerSelectActivity target);

    void inject(ChangeDevActivity target);

    void inject(CommonDictionaryListActivity target);

    void inject(DevDemandAddActivity target);

    void inject(OrderDeviceModifyActivity target);

    void inject(SearchActivity target);
}
