package com.torrilin.torrilin.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.solmeren.http.entity.JsonResponse;
import com.solmeren.http.model.BaseModel;
import com.torrilin.torrilin.api.UploadApi;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Picture upload calls. A picture set is built in three steps: getFiledId, uploadFile(fileId,
 * paths) once per picture (its answer's data is the picture id), then uploadFinal {fileId, ids}.
 * Each local file goes as a multipart part named "file".
 */
public class UploadModel extends BaseModel<UploadApi, UploadModel> {

    private static final MediaType TEXT = MediaType.parse("text/plain");
    private static final MediaType IMAGE = MediaType.parse("image/*");

    public UploadModel(@NonNull Context context, @NonNull OkHttpClient okHttpClient,
                       @NonNull GsonConverterFactory gsonConverterFactory) {
        super(context, okHttpClient, gsonConverterFactory);
    }

    @Override
    protected Class<UploadApi> getServiceClass() {
        return UploadApi.class;
    }

    /**
     * Uploads local pictures into the picture set fileId.
     */
    public Observable<JsonResponse> uploadFile(String fileId, List<String> paths) {
        return getService().uploadFile(RequestBody.create(TEXT, fileId == null ? "" : fileId), toParts(paths));
    }

    /**
     * Uploads one local picture into folder (none when empty); the answer's data holds its path.
     */
    public Observable<JsonResponse> uploadFile(String path, String folder) {
        List<String> paths = new ArrayList<>();
        paths.add(path);
        if (TextUtils.isEmpty(folder)) {
            return getService().uploadImageFile(toParts(paths));
        }
        return getService().uploadImageFile(RequestBody.create(TEXT, folder), toParts(paths));
    }

    /**
     * Saves the picture set: {fileId, ids}.
     */
    public Observable<JsonResponse> uploadFinal(Map<String, Object> map) {
        return getService().uploadFinal(toRequestBody(map));
    }

    /**
     * Deletes one stored picture by its id.
     */
    public Observable<JsonResponse> deleteFile(String id) {
        return getService().deleteUrl(id);
    }

    private static List<MultipartBody.Part> toParts(List<String> paths) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                File file = new File(path);
                parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                        RequestBody.create(IMAGE, file)));
            }
        }
        return parts;
    }
}
