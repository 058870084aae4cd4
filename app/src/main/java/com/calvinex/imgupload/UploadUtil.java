/*
 * Uploads a local image file to an object storage bucket in two stages and reports each stage
 * through UploadListener. uploadImg(identifier, path) announces the start and starts a worker
 * thread that calls getSecurityToken. That method blocks on an HTTP request for temporary STS
 * credentials, parses them with Gson and passes them to uploadImg(path, dataBean). That overload
 * builds an OSS client with the credentials and starts an asynchronous put whose progress and
 * completion callbacks feed the listener. Every public upload method returns an empty string;
 * results arrive only through the listener.
 */
package com.calvinex.imgupload;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UploadUtil {
    Context mContext;
    /**
     * Base URL; the token path, which already begins with a slash, is appended to it as is.
     */
    private String host;

    public UploadUtil(String url, Context context, UploadListener uploadListener) {
        this.mContext = context;
        this.mUploadListener = uploadListener;
        host = url;
    }
    /**
     * 上传结果通知接口
     */
    public interface UploadListener {
        /**
         * progress is "0" at start, a fraction such as "0.25" while sending, "1" on success or
         * "-1" on failure; url is the object key, an empty string, or the caller's identifier when
         * the token request fails.
         */
        void uploadProgress(String progress, String url);
    }
    private UploadListener mUploadListener;

    /**
     * 请求STS临时凭证，成功后上传文件
     */
    public String getSecurityToken(String identifier, String path) {
        // Login token stored under "token" in the "share_data" preferences, sent to the server as
        // X-Auth-Token.
        String userToken = mContext.getSharedPreferences("share_data", Context.MODE_PRIVATE).getString("token", "");
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS).build();
        Request request = new Request.Builder()
                .url(host +"/api-oss/api/v2/oss/getSecurityToken")
                .addHeader("User-Agent", getUserAgent(mContext))
                .addHeader("REQUEST-SOURCE", "0")
                .addHeader("X-Auth-Token", userToken)
                .get()
                .build();
        Call call = client.newCall(request);
        try {
            // execute() blocks, so this method must run off the main thread; uploadImg(identifier,
            // path) calls it from its own worker thread, where the catch path below also runs.
            Response response = call.execute();
            String responseJson = response.body().string();
            // 响应中含有临时密钥，只输出状态码
            System.out.println("getSecurityToken   :" + response.code());
            Gson gson = new Gson();
            TokenResp jsData = gson.fromJson(responseJson, TokenResp.class);
            // Calls the (path, DataBean) overload rather than the two-String one, so it uploads
            // directly instead of starting another thread.
            uploadImg(path, jsData.getData());
        } catch (Exception e) {
            // Also a bad host, a body that is not the token JSON, or no credentials in it
            // (e.g. an expired login): the upload is reported as failed instead of killing the thread.
            mUploadListener.uploadProgress("-1", identifier);
            e.printStackTrace();
        }
        return "";
    }

    public String uploadImg(String identifier, String path) {
        return uploadImg(identifier, path, false);
    }

    public String uploadImg(String identifier, String path, boolean isUploadAgain) {
        if (!isUploadAgain) {
            // A retry passes isUploadAgain as true so the listener does not get a second start
            // signal.
            mUploadListener.uploadProgress("0", "");
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // identifier is only echoed back with "-1" if the token request fails; path is the
                // local file to upload.
                getSecurityToken(identifier, path);
            }
        }).start();
        return "";
    }

    /**
     * Bucket that every object is put into; read by uploadImg(path, dataBean).
     */
    String bucketName = "example-oss-bucket";

    public String uploadImg(String path, TokenResp.DataBean dataBean) {
        String endpoint = "oss-cn-shanghai.aliyuncs.com";
        //初始化客户端
        ClientConfiguration conf = new ClientConfiguration();
        // 连接超时15秒
        conf.setConnectionTimeout(15 * 1000);
        // socket超时15秒
        conf.setSocketTimeout(15 * 1000);
        // 最大并发请求数
        conf.setMaxConcurrentRequest(9);
        conf.setMaxErrorRetry(2);
        OSSLog.enableLog();
        OSSCredentialProvider credentialProvider;
        //设备端采用Sts模式
        credentialProvider = new
                OSSStsTokenCredentialProvider(dataBean.getAccessKeyId(), dataBean.getAccessKeySecret(), dataBean.getSecurityToken());
        // A client is built for each upload because each one carries the STS credentials just
        // fetched.
        OSS oss = new OSSClient(mContext.getApplicationContext(), endpoint, credentialProvider, conf);

        File file = new File(path);
        String objectKey = file.getName();
        // The millisecond prefix keeps repeated uploads of the same file name apart, e.g.
        // photo.jpg at 123 ms gives merchant/123photo.jpg.
        objectKey = "merchant/" + System.currentTimeMillis() + objectKey;
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, path);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Integer percent divided by 100 gives a fraction in 0.01 steps: 512 of 2048 bytes
                // gives 51200/2048 = 25, so 0.25, sent as "0.25".
                float progress = Math.round(currentSize * 100 / totalSize) / 100f;
                String s = progress + "";
                // Progress under 1% rounds to "0.0" and is dropped, so no progress event repeats
                // the start value "0".
                if (s.equals("0.0")) {
                    return;
                }
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize + " progress: "
                        + s);
                mUploadListener.uploadProgress(s, request.getObjectKey());
            }
        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Success reports "1" with the object key, after any "1.0" progress event for the
                // same key.
                mUploadListener.uploadProgress("1", request.getObjectKey());
                Log.d("PutObject", "UploadSuccess");
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                mUploadListener.uploadProgress("-1", "");
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
        return "";
    }


    public final String getUserAgent(Context mActivity) {
        String obj = "Merchant";
        String version = getVersionName(mActivity);
        String SYSTEMVERSION = Build.VERSION.RELEASE;// 系统版本
        String MODEL = Build.MODEL;// 手机型号

        StringBuilder sbStr = new StringBuilder();
        // Produces obj=Merchant;v=<versionName>;dev=<model>;sys=Android <release>, with v=null
        // when getVersionName fails.
        sbStr.append("obj=" + obj + ";");
        sbStr.append("v=" + version + ";");
        sbStr.append("dev=" + MODEL + ";");
        sbStr.append("sys=Android " + SYSTEMVERSION);
        return sbStr.toString();
    }

    public String getVersionName(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // 获取当前应用的包信息
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            // A null result reaches getUserAgent, which then writes it as the text null.
            return null;
        }
        return packInfo.versionName;
    }
}
