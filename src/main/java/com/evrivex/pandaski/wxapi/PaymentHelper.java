package com.evrivex.pandaski.wxapi;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;
import android.widget.Toast;

import com.evrivex.pandaski.base.BaseApplication;
import com.evrivex.pandaski.util.LogUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.apache.http.NameValuePair;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * WeChat app payment: the signed XML order for unifiedorder, the parsed answer, and the PayReq sent
 * to the WeChat app. The result comes back to WXPayEntryActivity.
 */
public class PaymentHelper {

    // 商户平台 API 密钥 (placeholder, as the app id and merchant id in the pay screen)
    private static final String API_KEY = "YOUR_WECHAT_API_KEY";

    private static final SecureRandom random = new SecureRandom();

    /**
     * 32 random hex characters.
     */
    public static String genNonceStr() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return toHex(bytes);
    }

    /**
     * Seconds since the epoch.
     */
    public static long genTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Upper-case MD5 of "k1=v1&k2=v2...&key=API_KEY". The pairs must already be in ascending key
     * order, as genProductArgs adds them.
     */
    public static String genPackageSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        for (NameValuePair pair : params) {
            sb.append(pair.getName()).append('=').append(pair.getValue()).append('&');
        }
        sb.append("key=").append(API_KEY);
        return md5(sb.toString()).toUpperCase(Locale.US);
    }

    /**
     * &lt;xml&gt;&lt;name&gt;value&lt;/name&gt;...&lt;/xml&gt;
     */
    public static String toXml(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder("<xml>");
        for (NameValuePair pair : params) {
            sb.append('<').append(pair.getName()).append('>')
                    .append(pair.getValue())
                    .append("</").append(pair.getName()).append('>');
        }
        sb.append("</xml>");
        return sb.toString();
    }

    /**
     * The child elements of the &lt;xml&gt; answer as name to text. Empty or unreadable content
     * gives an empty map, never null.
     */
    public static Map<String, String> decodeXml(String content) {
        Map<String, String> xml = new HashMap<>();
        if (TextUtils.isEmpty(content)) {
            return xml;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && !"xml".equals(parser.getName())) {
                    String name = parser.getName();
                    xml.put(name, parser.nextText());
                }
                event = parser.next();
            }
        } catch (Exception e) {
            LogUtil.error("decodeXml == " + e.getMessage());
        }
        return xml;
    }

    /**
     * Signs the payment and hands it to the WeChat app. Without the app, or when WeChat refuses the
     * request (no prepay id), only a toast is shown and nothing is paid.
     */
    public void startWeChatPay(Context context, PayReponse payReponse) {
        if (BaseApplication.iwxapi == null || !BaseApplication.iwxapi.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        PayReq req = new PayReq();
        req.appId = payReponse.getAppid();
        req.partnerId = payReponse.getPartnerid();
        req.prepayId = payReponse.getPrepayid();
        req.nonceStr = payReponse.getNoncestr();
        req.timeStamp = payReponse.getTimestamp();
        req.packageValue = payReponse.getVluePackage();
        req.sign = genAppSign(req);
        if (TextUtils.isEmpty(req.prepayId) || !BaseApplication.iwxapi.sendReq(req)) {
            Toast.makeText(context, "微信支付下单失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The app-side sign over appid, noncestr, package, partnerid, prepayid and timestamp, in that
     * (ascending) order.
     */
    private static String genAppSign(PayReq req) {
        String s = "appid=" + req.appId
                + "&noncestr=" + req.nonceStr
                + "&package=" + req.packageValue
                + "&partnerid=" + req.partnerId
                + "&prepayid=" + req.prepayId
                + "&timestamp=" + req.timeStamp
                + "&key=" + API_KEY;
        return md5(s).toUpperCase(Locale.US);
    }

    private static String md5(String s) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8")));
        } catch (Exception e) {
            return "";
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
