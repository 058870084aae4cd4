/*
 * Fetches paged approval lists from BacklogApi, choosing one of three endpoints by a numeric
 * status and always requesting pages of 10. The chosen call returns a CursorPage wrapped in a
 * JsonResponse. That response is mapped through RxUtil.transformerJsonResponse, so subscribers
 * receive the page itself.
 */
package com.torrilin.torrilin.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.solmeren.http.entity.JsonResponse;
import com.solmeren.http.model.BaseModel;
import com.torrilin.torrilin.api.BacklogApi;
import com.torrilin.torrilin.entity.CursorPage;
import com.torrilin.torrilin.entity.element.Approval;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public class BacklogModel extends BaseModel<BacklogApi, BacklogModel> {

    public BacklogModel(@NonNull Context context,
                        @NonNull OkHttpClient httpClient,
                        @NonNull GsonConverterFactory converterFactory) {
        super(context, httpClient, converterFactory);
    }

    @Override
    protected Class<BacklogApi> getServiceClass() {
        return BacklogApi.class;
    }

    /**
     * 获取审核列表
     *
     * @param pageNo
     * @return
     */
    public Observable<CursorPage<List<Approval>>> getApprovalList(
            @NonNull int pageNo,
            @NonNull int status) {
        // The map is Integer-valued and holds only pageNo and pageSize. status selects the
        // endpoint and is not sent as a parameter.
        Map<String, Integer> options = new HashMap<>();
        options.put("pageNo", pageNo);
        options.put("pageSize", 10);
        Observable<JsonResponse<CursorPage<List<Approval>>>> mObservable;
        // 1, 2 and 3 pick the wait-deal, already-dealt and my-submit lists. Any other value, such
        // as 0, falls back to the wait-deal list, the same as 1.
        switch (status) {
            case 1:
                mObservable = getService().getWaitDealList(options);
                break;
            case 2:
                mObservable = getService().getAlreadyDealList(options);
                break;
            case 3:
                mObservable = getService().getMySubmitList(options);
                break;
            default:
                mObservable = getService().getWaitDealList(options);
                break;
        }
        return mObservable.map(RxUtil.transformerJsonResponse());

    }
}
