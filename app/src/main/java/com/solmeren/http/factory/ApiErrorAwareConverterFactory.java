/*
 * Retrofit converter factory that hands request bodies to a delegate factory. For responses it
 * asks the same delegate for two converters, one for the declared type and one for
 * BaseJsonCallback, and passes both to GsonResponseBodyConverter.
 */
package com.solmeren.http.factory;

import com.solmeren.http.BaseJsonCallback;
import com.solmeren.http.converter.GsonResponseBodyConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 解析失败时再按 BaseJsonCallback 解析，取出服务端的错误信息
 */
public class ApiErrorAwareConverterFactory extends Converter.Factory {

    private final Converter.Factory mDelegateFactory;

    public ApiErrorAwareConverterFactory(Converter.Factory delegateFactory) {
        mDelegateFactory = delegateFactory;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return mDelegateFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Both converters are cast to return Object so the combined converter can return either
        // result. The casts are unchecked, hence the suppression.
        Converter<ResponseBody, Object> delegate =
                (Converter<ResponseBody, Object>) mDelegateFactory.responseBodyConverter(type, annotations, retrofit);
        Converter<ResponseBody, Object> apiError =
                (Converter<ResponseBody, Object>) mDelegateFactory.responseBodyConverter(BaseJsonCallback.class, annotations, retrofit);
        // The BaseJsonCallback converter is the first argument and the declared-type converter the
        // second.
        return new GsonResponseBodyConverter<>(apiError, delegate);
    }
}
