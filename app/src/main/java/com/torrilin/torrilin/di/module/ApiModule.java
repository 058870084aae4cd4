/*
 * Declares how the app's model objects are built for Dagger. Each @Provides method takes the
 * application Context, an OkHttpClient and a GsonConverterFactory, and for some models also a Gson
 * instance, then returns a new model constructed from exactly those arguments. Dagger resolves the
 * parameters from the component graph, which this module widens by including AppModule, so each
 * model receives whichever client, converter factory and Gson that graph binds. Every method is
 * @Singleton-scoped, so within one component a model is constructed on first request and that same
 * object goes to every later injection point. The methods do not depend on each other and need no
 * call order.
 */
package com.torrilin.torrilin.di.module;

import android.content.Context;

import com.google.gson.Gson;
import com.torrilin.torrilin.di.qualifier.ForApplication;
import com.torrilin.torrilin.model.BTModel;
import com.torrilin.torrilin.model.BXModel;
import com.torrilin.torrilin.model.BacklogModel;
import com.torrilin.torrilin.model.BalanceModel;
import com.torrilin.torrilin.model.BillModel;
import com.torrilin.torrilin.model.ChargeModel;
import com.torrilin.torrilin.model.ClaimModel;
import com.torrilin.torrilin.model.CommonModel;
import com.torrilin.torrilin.model.ContactModel;
import com.torrilin.torrilin.model.CustomerModel;
import com.torrilin.torrilin.model.DevEnterModel;
import com.torrilin.torrilin.model.DevExitModel;
import com.torrilin.torrilin.model.EnterpriseModel;
import com.torrilin.torrilin.model.FollowRecordModel;
import com.torrilin.torrilin.model.LoginModel;
import com.torrilin.torrilin.model.OrderModel;
import com.torrilin.torrilin.model.ProcModel;
import com.torrilin.torrilin.model.ProductModel;
import com.torrilin.torrilin.model.ProjectModel;
import com.torrilin.torrilin.model.ReceivableModel;
import com.torrilin.torrilin.model.RefundModel;
import com.torrilin.torrilin.model.StockModel;
import com.torrilin.torrilin.model.TransferModel;
import com.torrilin.torrilin.model.UploadModel;
import com.torrilin.torrilin.model.ZBBYModel;
import com.torrilin.torrilin.repair.api.RepairModel;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

@Module(includes = {
        AppModule.class
})
public class ApiModule {
    // The context parameter carries the @ForApplication qualifier, so Dagger looks up the Context
    // bound under that qualifier. An unqualified Context binding alone would not satisfy it.
    @Provides
    @Singleton
    LoginModel provideLoginModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory converterFactory) {
        return new LoginModel(context, httpClient, converterFactory);
    }
    // Unlike the three-argument providers, this one also needs a Gson binding in the graph. If
    // none exists, the component fails to build even though the three-argument models could be
    // satisfied.
    @Provides
    @Singleton
    ContactModel provideContactModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory converterFactory,Gson gson) {
        return new ContactModel(context, httpClient, converterFactory,gson);
    }
    @Provides
    @Singleton
    ProjectModel provideProjectModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory converterFactory) {
        return new ProjectModel(context, httpClient, converterFactory);
    }
    @Provides
    @Singleton
    CustomerModel provideCustomerModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory converterFactory,Gson gson) {
        return new CustomerModel(context, httpClient, converterFactory,gson);
    }
    @Provides
    @Singleton
    FollowRecordModel provideFollowRecordModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory converterFactory) {
        return new FollowRecordModel(context, httpClient, converterFactory);
    }
    @Provides
    @Singleton
    OrderModel provideOrderModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory converterFactory) {
        return new OrderModel(context, httpClient, converterFactory);
    }
    @Provides
    @Singleton
    DevEnterModel provideDevEnterModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory converterFactory,Gson gson) {
        return new DevEnterModel(context, httpClient, converterFactory,gson);
    }
    @Provides
    @Singleton
    DevExitModel provideDevExitModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory converterFactory,Gson gson) {
        return new DevExitModel(context, httpClient, converterFactory,gson);
    }

    // Dagger keys bindings by return type and qualifier, not by method name, so this method binds
    // UploadModel the same way the provide-prefixed methods bind theirs. Renaming it changes
    // nothing for injection sites, though the name of its companion factory class follows the
    // method name.
    @Provides
    @Singleton
    UploadModel uploadModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory converterFactory) {
        return new UploadModel(context, httpClient, converterFactory);
    }

    @Provides
    @Singleton
    BacklogModel provideBacklogModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory converterFactory) {
        return new BacklogModel(context, httpClient, converterFactory);
    }
    @Provides
    @Singleton
    ProcModel provideProcModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory converterFactory) {
        return new ProcModel(context, httpClient, converterFactory);
    }
    // The returned object must not be null. The factory classes wrap each of these calls in a
    // not-null check that throws for a non-@Nullable @Provides method, so replacing the
    // constructor call with a lookup that can yield null would fail at injection time.
    @Provides
    @Singleton
    StockModel provideStockModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory converterFactory) {
        return new StockModel(context, httpClient, converterFactory);
    }
    @Provides
    @Singleton
    ProductModel provideProductModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory converterFactory) {
        return new ProductModel(context, httpClient, converterFactory);
    }
    @Provides
    @Singleton
    ZBBYModel provideZBBYModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory converterFactory,Gson gson) {
        return new ZBBYModel(context, httpClient, converterFactory,gson);
    }
    @Provides
    @Singleton
    ChargeModel provideChargeModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory converterFactory,Gson gson) {
        return new ChargeModel(context, httpClient, converterFactory,gson);
    }

    @Provides
    @Singleton
    BalanceModel provideBalanceModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory converterFactory,Gson gson) {
        return new BalanceModel(context, httpClient, converterFactory,gson);
    }

    @Provides
    @Singleton
    TransferModel provideTransferModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory converterFactory,Gson gson) {
        return new TransferModel(context, httpClient, converterFactory,gson);
    }

    @Provides
    @Singleton
    BillModel provideBillModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory converterFactory,Gson gson) {
        return new BillModel(context, httpClient, converterFactory,gson);
    }

    @Provides
    @Singleton
    BXModel provideBXModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory converterFactory) {
        return new BXModel(context, httpClient, converterFactory);
    }

    @Provides
    @Singleton
    BTModel provideBTModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory converterFactory) {
        return new BTModel(context, httpClient, converterFactory);
    }

    // RepairModel comes from the repair.api package rather than the model package, but it is wired
    // identically, fed from the same Context, client and converter factory bindings as the other
    // models.
    @Provides
    @Singleton
    RepairModel provideRepairModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory converterFactory) {
        return new RepairModel(context, httpClient, converterFactory);
    }
    @Provides
    @Singleton
    CommonModel provideCommonModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory converterFactory) {
        return new CommonModel(context, httpClient, converterFactory);
    }

    @Provides
    @Singleton
    ClaimModel provideClaimModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory converterFactory) {
        return new ClaimModel(context, httpClient, converterFactory);
    }

    @Provides
    @Singleton
    ReceivableModel provideReceivableModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory converterFactory,Gson gson) {
        return new ReceivableModel(context, httpClient, converterFactory,gson);
    }

    @Provides
    @Singleton
    RefundModel provideRefundModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory converterFactory,Gson gson) {
        return new RefundModel(context, httpClient, converterFactory,gson);
    }

    // As with every method here, this constructor call runs at most once per component because of
    // @Singleton. Any state the returned EnterpriseModel keeps therefore lives as long as that
    // component.
    @Provides
    @Singleton
    EnterpriseModel provideEnterpriseModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory converterFactory,Gson gson) {
        return new EnterpriseModel(context, httpClient, converterFactory,gson);
    }
}
