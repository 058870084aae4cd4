/*
 * Retrofit converter factory built around a GsonConverterFactory. Request bodies go straight to
 * Gson, while each Gson response converter is wrapped in EmptyResponseBodyConverter.
 */
package com.solmeren.http.factory;

import com.solmeren.http.converter.EmptyResponseBodyConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gson 解析，空响应体解析为 null 而不抛异常
 */
public class EmptyJsonLenientConverterFactory extends Converter.Factory {

    private final GsonConverterFactory mGsonConverterFactory;

    public EmptyJsonLenientConverterFactory(GsonConverterFactory gsonConverterFactory) {
        mGsonConverterFactory = gsonConverterFactory;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return mGsonConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The Gson converter is made for the declared type first, so the wrapper only adds
        // handling around it and the parsing rules stay Gson's.
        Converter<ResponseBody, ?> delegate = mGsonConverterFactory.responseBodyConverter(type, annotations, retrofit);
        return new EmptyResponseBodyConverter<>(delegate);
    }
}
