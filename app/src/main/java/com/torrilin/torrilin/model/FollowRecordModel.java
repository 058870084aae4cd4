/*
 * Creates a follow-up record by flattening all of its inputs into one string map sent through
 * FollowRecordApi.followCreate. Follow fields use keys prefixed crmFollow. and are included only
 * when non-empty, while type is always sent. The Project's own declared fields are then copied by
 * reflection under keys prefixed crmProject., so adding a field to Project changes what is sent.
 */
package com.torrilin.torrilin.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.solmeren.http.entity.JsonResponse;
import com.solmeren.http.model.BaseModel;
import com.torrilin.torrilin.api.FollowRecordApi;
import com.torrilin.torrilin.entity.element.Project;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public class FollowRecordModel extends BaseModel<FollowRecordApi, FollowRecordModel> {

    public FollowRecordModel(@NonNull Context context,
                             @NonNull OkHttpClient okHttpClient,
                             @NonNull GsonConverterFactory gsonConverterFactory) {
        super(context, okHttpClient, gsonConverterFactory);
    }

    @Override
    protected Class<FollowRecordApi> getServiceClass() {
        return FollowRecordApi.class;
    }

    public Observable<JsonResponse> followCreate(String projectCode, String contactCode, String customerCode, String userCode, String followDetail, String followTimeStr, String nextFollowTimeStr, @NonNull Project project, int type) {
        Map<String, String> paramMap = new HashMap<>();

        if (!TextUtils.isEmpty(projectCode)) {
            paramMap.put("crmFollow.projectCode", projectCode);
        }
        if (!TextUtils.isEmpty(contactCode)) {
            paramMap.put("crmFollow.contactCode", contactCode);
        }
        if (!TextUtils.isEmpty(customerCode)) {
            paramMap.put("crmFollow.customerCode", customerCode);
        }
        if (!TextUtils.isEmpty(userCode)) {
            paramMap.put("crmFollow.userCode", userCode);
        }
        if (!TextUtils.isEmpty(followDetail)) {
            paramMap.put("crmFollow.followDetail", followDetail);
        }
        if (!TextUtils.isEmpty(followTimeStr)) {
            paramMap.put("crmFollow.followTimeStr", followTimeStr);
        }
        if (!TextUtils.isEmpty(nextFollowTimeStr)) {
            paramMap.put("crmFollow.nextFollowTimeStr", nextFollowTimeStr);
        }
        // type is always sent as its decimal string; for example, 2 becomes "2".
        paramMap.put("type", type + "");
        //以下为项目信息参数
        if (project != null) {

            // getDeclaredFields returns the fields declared on project's runtime class, including
            // static ones but not inherited ones, in no order guaranteed by the JDK.
            Field[] proFl = project.getClass().getDeclaredFields();
            for (Field f : proFl) {
                f.setAccessible(true);
                try {
                    // A field is sent only when it is non-null and its toString() is non-empty.
                    // For example, a field projectName holding "A" adds crmProject.projectName=A.
                    if (f.get(project) != null && (!TextUtils.isEmpty(f.get(project).toString()))) {

                        paramMap.put("crmProject." + f.getName(), f.get(project).toString());

                    }

                } catch (IllegalAccessException e) {
                    // An access failure is printed and only that field is skipped; the loop
                    // continues with the rest.
                    e.printStackTrace();
                }
            }
        }

        return getService().followCreate(paramMap);
    }


}
