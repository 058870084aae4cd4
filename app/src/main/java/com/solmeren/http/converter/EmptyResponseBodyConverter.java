/*
 * Wraps another converter and turns an EOFException into a null result. A parser raises that
 * exception when the body ends before any value, such as on an empty body. Every other IOException
 * or runtime error from the delegate still propagates.
 */
package com.solmeren.http.converter;

import java.io.EOFException;
import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * @Description:
 * <p>判断返回值是否是空的</>
 *
 * @param <T>
 */

public class EmptyResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    Converter<ResponseBody, T> delegateConverter;

    public EmptyResponseBodyConverter(Converter<ResponseBody, T> delegateConverter) {
        this.delegateConverter = delegateConverter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        T model = null;

        try {
            model = delegateConverter.convert(value);
        } catch (EOFException e) {
            // 空响应体返回null
        }
        return model;
    }
}
