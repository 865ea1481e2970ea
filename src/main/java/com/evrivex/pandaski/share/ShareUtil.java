/*
 * Sends one share request to the WeChat, Weibo or QQ SDK, chosen by the platform code given to the
 * constructor. Share() first builds the WeChat message objects and decodes the link thumbnail. The
 * switch then fills in the request for one code and hands it over: WeChat and QQ go through
 * clients held on BaseApplication, and Weibo through a client created on each call. After the
 * switch, if the context is ShareActivity or ShareImageActivity, a ShareImgDataEvent is posted on
 * EventBus.
 */
package com.evrivex.pandaski.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.evrivex.pandaski.R;
import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.eventbus.ShareImgDataEvent;
import com.evrivex.pandaski.util.ImageUtils;
import com.evrivex.pandaski.util.LogUtil;
import com.evrivex.pandaski.util.Util;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享的工具类
 */
public class ShareUtil {

    private Context mContext;
    private String sharePlatform;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;

    public IWeiboShareAPI mWeiboShareAPI = null;
    /**
     * Only logs the SDK's result; nothing else in the class reacts when a QQ share completes,
     * fails or is cancelled.
     */
    public IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            LogUtil.debug("onCancel: ");
        }

        @Override
        public void onComplete(Object response) {
            LogUtil.debug("onComplete: " + response.toString());
        }

        @Override
        public void onError(UiError e) {
            LogUtil.debug("onError: " + e.errorMessage);
        }
    };

    /**
     * Leaves every field null. Share() needs the five-argument constructor, because switching on a
     * null sharePlatform throws NullPointerException.
     */
    public ShareUtil() {
        super();
    }

    public ShareUtil(Context mContext, String sharePlatform, String shareTitle, String shareContent, String shareUrl) {
        this.mContext = mContext;
        this.sharePlatform = sharePlatform;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
    }

    public void Share() {
        // 初始化一个WXWebpageObject对象
        WXWebpageObject webPage = new WXWebpageObject();
        // Both WeChat objects and the thumbnail are created before the switch, so the thumbnail is
        // decoded for every platform, image shares included.
        WXImageObject webImage = new WXImageObject();
        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webPage);

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // 转换缩略图
        Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.icon_share_url);
        // An unrecognised code sends nothing but still reaches the event post below. msg already
        // holds webPage, so setting webPage.webpageUrl later is enough for a link; an image share
        // instead replaces mediaObject with webImage.
        switch (sharePlatform) {
            case "wx":        //分享微信会话
                // Any shareUrl containing "jpg" is treated as a local image path: "/sdcard/a.jpg"
                // sends only the image, with no title or text. Any other URL goes as a link with
                // title, description and the thumbnail.
                if (shareUrl.contains("jpg")) {
                    webImage.setImagePath(shareUrl);
                    msg.mediaObject = webImage;
                    // Image requests get a transaction of "imgObject" plus the current
                    // milliseconds; link requests get just the milliseconds.
                    req.transaction =  buildTransaction("imgObject");
                } else {
                    webPage.webpageUrl = shareUrl;
                    msg.title = shareTitle;
                    msg.description = shareContent;
                    msg.thumbData = Util.getBitmapBytes(thumb, false);
                    req.transaction =  String.valueOf(System.currentTimeMillis());
                }
                req.scene = SendMessageToWX.Req.WXSceneSession;   // 表示发送到好友
                req.message = msg;
                BaseApplication.iwxapi.sendReq(req);
                break;
            case "pyq":        //分享微信朋友圈
                if (shareUrl.contains("jpg")) {
                    webImage.setImagePath(shareUrl);
                    msg.mediaObject = webImage;
                    req.transaction =  buildTransaction("imgObject");
                } else {
                    webPage.webpageUrl = shareUrl;
                    msg.title = shareTitle;
                    msg.description = shareContent;
                    msg.thumbData = Util.getBitmapBytes(thumb, false);
                    req.transaction =  String.valueOf(System.currentTimeMillis());
                }
                req.scene = SendMessageToWX.Req.WXSceneTimeline;  // 表示发送到朋友圈
                req.message = msg;
                BaseApplication.iwxapi.sendReq(req);
                break;
            case "wb":        //分享到新浪微博
                // A new Weibo client is created and registered on every Weibo share and stored in
                // the public mWeiboShareAPI field.
                mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mContext, "YOUR_WEIBO_APP_KEY");
                mWeiboShareAPI.registerApp();
                SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                //初始化WeiboMessage对象
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                TextObject textObject = new TextObject();
                ImageObject imageObject = new ImageObject();
                if (shareUrl.contains("jpg")) {
                    // For an image share the text falls back to "熊猫滑雪" when shareContent is null.
                    // The link form instead puts the URL on a second line after the content and
                    // attaches the thumbnail as the image.
                    textObject.text = shareContent != null ? shareContent : "熊猫滑雪";
                    textObject.actionUrl = shareUrl;
                    imageObject.imagePath = shareUrl;
                    request.transaction =   buildTransaction("imgObject");
                } else {
                    textObject.text = shareContent + "\n" + shareUrl;
                    textObject.actionUrl = shareUrl;
                    imageObject.setImageObject(thumb);
                    request.transaction =  String.valueOf(System.currentTimeMillis());
                }
                //设置Textobject对象承载内容
                weiboMessage.textObject = textObject;
                //设置Imageobject对象
                weiboMessage.imageObject = imageObject;
                request.multiMessage = weiboMessage;
                mWeiboShareAPI.sendRequest(request);
                break;
            case "qq":        //分享到QQ
                // 分享参数需封装到Bundle中
                Bundle bundle2 = new Bundle();
                // QQ tests for ".jpg" with the dot, unlike the "jpg" test in the WeChat and Weibo
                // cases, so "x_jpg.html" goes to WeChat as an image but to QQ as a link. Type 5
                // carries only imageLocalUrl; type 1 carries title, summary and targetUrl, with a
                // null title or summary replaced by "熊猫滑雪".
                if (shareUrl.contains(".jpg")) {
                    bundle2.putInt("req_type", 5);
                    bundle2.putString("imageLocalUrl", shareUrl);
                } else {
                    bundle2.putInt("req_type", 1);
                    bundle2.putString("title", shareTitle != null ? shareTitle : "熊猫滑雪");
                    bundle2.putString("summary", shareContent != null ? shareContent : "熊猫滑雪");
                    bundle2.putString("targetUrl", shareUrl);
                }
                bundle2.putString("appName", mContext.getResources().getString(R.string.app_name));
                // The cast requires mContext to be an Activity; any other Context throws
                // ClassCastException here, and the same holds in the "qqkj" case.
                BaseApplication.mTencent.shareToQQ((Activity) mContext, bundle2, qqShareListener);
                break;
            case "qqkj":  //分享到QQ空间
                Bundle bundle = new Bundle();
                if (shareUrl.contains(".jpg")) {
                    bundle.putInt("req_type", 5);
                    bundle.putString("imageLocalUrl", shareUrl);
                } else if (!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareContent)) {
                    bundle.putInt("req_type", 1);
                    bundle.putString("title", shareTitle);
                    bundle.putString("summary", shareContent);
                    bundle.putString("targetUrl", shareUrl);
                    bundle.putString("imageLocalUrl", ImageUtils.imageTranslateUri(mContext, R.mipmap.icon_share_url));
                } else {
                    Toast.makeText(mContext, "标题或内容不能为null", Toast.LENGTH_SHORT).show();
                }
                // The "qqkj" case also goes through shareToQQ, passing whatever bundle the
                // branches above built.
                BaseApplication.mTencent.shareToQQ((Activity) mContext, bundle, qqShareListener);
                break;
        }
        // Runs after every switch outcome, an unknown code included, but only when the context is
        // ShareActivity or ShareImageActivity.
        if (mContext instanceof ShareActivity || mContext instanceof ShareImageActivity) {
            EventBus.getDefault().post(new ShareImgDataEvent("关闭页面"));
        }
    }

    private String buildTransaction(final String type) {
        // At 12345 ms, a null type gives "12345" and "imgObject" gives "imgObject12345".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
