/*
 * Wraps the WeChat Open SDK to share a mini-program page into a chat session. One static IWXAPI is
 * shared by all methods: isWeiXinAppInstall creates it if it is absent, and registerToWeixin
 * replaces it with a newly created, registered instance. shareMicroProgram checks the install
 * first, then registers, and only then builds and sends its request.
 */
package com.torrilin.torrilin.util.wx;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solmeren.widget.toast.ToastUtil;

import java.io.ByteArrayOutputStream;

public class WeixinUtils {
    private static final String APP_ID = "YOUR_WX_APP_ID";
    /**
     * getWXAppSupportAPI must reach at least this value for isWXAppSupportAPI to return true.
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 5;

    private static IWXAPI api;

    public static IWXAPI registerToWeixin(Context context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID, false);
        api.registerApp(APP_ID);

        return api;
    }

    public static void shareMicroProgram(Context context, String balanceCode, Bitmap bmp) {
        if (!isWeiXinAppInstall(context)) {

            ToastUtil.show(context, "您尚未安装微信客户端");
            return;
        }

        registerToWeixin(context);

        // The balance code becomes a query parameter, so code ABC gives
        // pages/share/share_bill?code=ABC.
        StringBuffer path = new StringBuffer();
        path.append("pages/share/share_bill?code=");
        path.append(balanceCode);

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.miniprogramType = 0;
        miniProgramObj.webpageUrl = "http://www.qq.com";
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgramObj.path = path.toString();

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "您有一张账单待确认！";
        msg.description = "";
        // Passing true makes bmpToByteArray recycle bmp once it has been compressed.
        msg.thumbData = WeixinUtils.bmpToByteArray(bmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        api.sendReq(req);
        bmp.recycle();
    }

    /**
     * 将位图按PNG格式转为字节数组
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Encodes as PNG, a lossless format, so the quality value 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens only after compress has written the pixels into the stream, so the
        // returned bytes are unaffected; the caller must not draw bmp afterwards.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 判断微信客户端是否存在
     *
     * @return true为存在
     */
    public static boolean isWeiXinAppInstall(Context context) {
        // Uses the two-argument factory and does not register the app; a later registerToWeixin
        // call replaces this instance.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, APP_ID);
        }
        return api.isWXAppInstalled();
    }

    public boolean isWXAppSupportAPI(Context context) {
        // The && short-circuit means getWXAppSupportAPI runs only after isWeiXinAppInstall has
        // made sure api exists.
        return (isWeiXinAppInstall(context) && (api.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION));
    }
}
