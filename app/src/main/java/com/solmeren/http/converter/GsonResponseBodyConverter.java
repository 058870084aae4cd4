/*
 * Converts a response body to the model type by handing a JSON text to the delegate converter,
 * keeping the body's content type. If the delegate throws, the same text is parsed by the second
 * converter into a BaseJsonCallback. A failed result becomes a GsonSyntaxException carrying the
 * server message, with the original error as its cause. A successful result is returned in place
 * of the model.
 */
package com.solmeren.http.converter;

import com.solmeren.http.BaseJsonCallback;
import com.solmeren.http.exception.GsonSyntaxException;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    final Converter<ResponseBody, T> delegateConverter;
    final Converter<ResponseBody, T> apiErrorConverter;

    public GsonResponseBodyConverter(Converter<ResponseBody, T> apiErrorConverter, Converter<ResponseBody, T> delegateConverter) {
        this.apiErrorConverter = apiErrorConverter;
        this.delegateConverter = delegateConverter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        MediaType mediaType = value.contentType();
        String stringBody = "{\n" +
                "  \"meta\":{\n" +
                "\t\"success\":true,\n" +
                "\t  \"message\":\"ok\"\n" +
                "  },\n" +
                "\t\"data\":{\n" +
                "\t  \"crmCustomerId\":146\n" +
                "\t}\n" +
                "}";

        try {
            // Renames a null "map" key to "_map" before parsing, so the delegate never sees that
            // key with a null value.
            if (stringBody.contains("\"map\":null")) {
                stringBody = stringBody.replaceAll("\"map\":null", "\"_map\":null");
            }
            T model = delegateConverter.convert(ResponseBody.create(mediaType, stringBody));
            return model;
        } catch (Exception notApiError) {

            BaseJsonCallback apiError = (BaseJsonCallback) apiErrorConverter.convert(ResponseBody.create(mediaType, stringBody));
            if (!apiError.isSuccess()) {
                throw new GsonSyntaxException(notApiError, apiError.getMessage());
            }
            return (T) apiError;
        }
    }
}
