/*
 * Wraps the contact endpoints of ContactApi: listing, creating, updating and marking the first
 * contact, plus ID-card OCR upload and identity submission. Most methods copy only non-empty
 * string arguments into a map, so a null or "" argument drops its key instead of sending a blank
 * value. getContactList unwraps the reply to a List through RxUtil.transformerJsonCallback, while
 * the write calls return the raw JsonCallback or JsonResponse. The injected Gson is used only by
 * identity to build its JSON body.
 */
package com.torrilin.torrilin.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solmeren.http.JsonCallback;
import com.solmeren.http.entity.JsonResponse;
import com.solmeren.http.model.BaseModel;
import com.torrilin.torrilin.api.ContactApi;
import com.torrilin.torrilin.entity.element.AuthContact;
import com.torrilin.torrilin.entity.element.Contact;
import com.torrilin.torrilin.util.rx.RxUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.converter.gson.GsonConverterFactory;

public class ContactModel extends BaseModel<ContactApi, ContactModel> {

    /**
     * Set once in the constructor and read only by identity. A null gson passed in would fail only
     * when identity runs.
     */
    Gson mGson;

    public ContactModel(@NonNull Context context, @NonNull OkHttpClient client, @NonNull GsonConverterFactory factory, Gson gson) {
        super(context, client, factory);
        mGson = gson;
    }

    @Override
    protected Class<ContactApi> getServiceClass() {
        return ContactApi.class;
    }


    /**
     * When both filters are empty, the map is empty and the request carries no filter.
     */
    public Observable<List<Contact>> getContactList(String contactName, String customerCode) {
        Map<String,String> options = new HashMap<>();
        if (!TextUtils.isEmpty(contactName))
            options.put("contactName",contactName);
        if (!TextUtils.isEmpty(customerCode))
            options.put("customerCode",customerCode);
        return getService().getContactList(options).map(RxUtil.transformerJsonCallback());
    }

    /**
     * id is passed to the service next to the map, apart from the contact fields. Because it is an
     * Integer, it may be null.
     */
    public Observable<JsonCallback> contactCreate(Integer id ,String contactName, String customerCode, String contactTel, String job, String birth, String remark) {

        Map<String,String> options = new HashMap<>();
        if (!TextUtils.isEmpty(contactName))
            options.put("contactName",contactName);
        if (!TextUtils.isEmpty(customerCode))
            options.put("customerCode",customerCode);
        if (!TextUtils.isEmpty(contactTel))
            options.put("contactTel",contactTel);
        if (!TextUtils.isEmpty(job))
            options.put("job",job);
        if (!TextUtils.isEmpty(birth))
            options.put("birth",birth);
        if (!TextUtils.isEmpty(remark))
            options.put("remark",remark);

        return getService().contactCreate(id , options);
    }

    /**
     * Sends the same fields as contactCreate, with id fixed at 0.
     */
    public Observable<JsonCallback> contactAdd(String contactName, String customerCode, String contactTel, String job, String birth, String remark) {

        Map<String,String> options = new HashMap<>();
        if (!TextUtils.isEmpty(contactName))
            options.put("contactName",contactName);
        if (!TextUtils.isEmpty(customerCode))
            options.put("customerCode",customerCode);
        if (!TextUtils.isEmpty(contactTel))
            options.put("contactTel",contactTel);
        if (!TextUtils.isEmpty(job))
            options.put("job",job);
        if (!TextUtils.isEmpty(birth))
            options.put("birth",birth);
        if (!TextUtils.isEmpty(remark))
            options.put("remark",remark);

        return getService().contactCreate(0 , options);
    }


    /**
     * Uses an Object map so that userAuthStatus can be sent as a number. Unlike the string fields,
     * a null status is not left out and is sent as 0.
     */
    public Observable<JsonCallback> contactUpdate(String contactCode , String contactName, String customerCode, String contactTel,
                                                  String job, String birth, String remark ,Integer userAuthStatus) {
        Map<String,Object> options = new HashMap<>();
        if (!TextUtils.isEmpty(contactCode))
            options.put("contactCode",contactCode);
        if (!TextUtils.isEmpty(contactName))
            options.put("contactName",contactName);
        if (!TextUtils.isEmpty(customerCode))
            options.put("customerCode",customerCode);
        if (!TextUtils.isEmpty(contactTel))
            options.put("contactTel",contactTel);
        if (!TextUtils.isEmpty(job))
            options.put("job",job);
        if (!TextUtils.isEmpty(birth))
            options.put("birth",birth);
        if (!TextUtils.isEmpty(remark))
            options.put("remark",remark);

        options.put("userAuthStatus",userAuthStatus == null ? 0 : userAuthStatus);

        return getService().contactUpdate(options);
    }

    /**
     * firstContract is always set to "1", and the key is spelled that way in the request.
     */
    public Observable<JsonCallback> contactSetFirst(String contactCode, String customerCode) {
        Map<String,String> options = new HashMap<>();
        if (!TextUtils.isEmpty(contactCode))
            options.put("contactCode",contactCode);
        if (!TextUtils.isEmpty(customerCode))
            options.put("customerCode",customerCode);
        options.put("firstContract","1");
        return getService().contactSetFirst(options);
    }


    /**
     * Wraps the file as a multipart part named "file" and uses the file's own name as the
     * filename, so id.jpg is uploaded with filename id.jpg.
     */
    public Observable<JsonResponse<AuthContact>> ocrIDCard(@NonNull File file) {
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);


        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        return getService().ocrIDCard(body);
    }

    /**
     * Serializes paramMap with the injected Gson, so any settings given to that Gson at
     * construction shape the JSON.
     */
    public Observable<JsonResponse> identity(@NonNull Map<String, Object> paramMap) {
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"),
                mGson.toJson(paramMap));
        return getService().identity(body);
    }

}
