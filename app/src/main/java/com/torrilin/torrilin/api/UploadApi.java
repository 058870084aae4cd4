/*
 * Declares Retrofit endpoints for file upload on api-oss, plus one contract preview lookup on
 * api-oms. uploadFile and getUrl are keyed by a fileId. The two uploadImageFile overloads post to
 * one path, with or without a folder part.
 */
package com.torrilin.torrilin.api;

import com.solmeren.http.entity.JsonResponse;
import com.torrilin.torrilin.entity.element.ImageUrl;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Multipart methods send each MultipartBody.Part as given, so its name, file name and media type
 * must be set when the part is built.
 */
public interface UploadApi {
    /**
     * 获取生成 fileid 的接口
     */
    @GET("/api-oss/upload/getFileId")
    Observable<JsonResponse> getFiledId();

    /**
     * 上传文件
     */
    @Multipart
    @POST("/api-oss/upload/uploadImg")
    Observable<JsonResponse>  uploadFile(@Part("fileId") RequestBody fileId,
                                         @Part List<MultipartBody.Part> imgs);


    /**
     * 保存文件
     */
    @POST("/api-oss/upload/uploadFinal")
    Observable<JsonResponse> uploadFinal(@Body RequestBody body);


    /**
     * 查看url
     */
    @GET("/api-oss/upload/getUrl")
    Observable<JsonResponse<List<ImageUrl>>> getUrl(@Query("fileId") String fileId);


    /**
     * 删除url
     */
    @DELETE("/api-oss/upload/deleteUrl")
    Observable<JsonResponse> deleteUrl(@Query("id") String id);


    /**
     * 上传单张图片
     * 可指定存放的目录
     */
    @Multipart
    @POST("/api-oss/api/v2/oss/upload")
    Observable<JsonResponse> uploadImageFile(@Part("folder") RequestBody folder,
                                             @Part List<MultipartBody.Part> imgs);

    /**
     * 上传单张图片
     */
    @Multipart
    @POST("/api-oss/api/v2/oss/upload")
    Observable<JsonResponse> uploadImageFile(@Part List<MultipartBody.Part> imgs);

    /**
     * This is the only method that targets api-oms. Every path here starts with a slash, so it
     * resolves from the host root, not from the base URL's path.
     */
    @GET("/api-oms/api/mp/order/contract/previewUrl")
    Observable<JsonResponse> getPdfHttpUrl(@Query("orderId") String orderId);



}
