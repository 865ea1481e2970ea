package com.evrivex.pandaski.pay.aliapi;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Builds and signs the Alipay order string that PayActivity hands to PayTask: getOrderInfo gives the
 * fields, sign the RSA signature over them, getSignType the sign_type field appended after it.
 */
public class AliPayConstants {

    // 商户 PID、收款账号和商户私钥 (placeholders, as in the pay screen)
    public static final String PARTNER = "YOUR_ALIPAY_PARTNER_ID";
    public static final String SELLER = "YOUR_ALIPAY_SELLER_ID";
    public static final String RSA_PRIVATE = "YOUR_ALIPAY_RSA_PRIVATE_KEY";

    // 支付宝服务器异步通知地址
    public static final String NOTIFY_URL = "https://api.example/v13/alipay_callback.php";

    /**
     * Order fields, each value in double quotes. price is in yuan, e.g. "120.00".
     */
    public static String getOrderInfo(String subject, String body, String price, String orderCode) {
        StringBuilder sb = new StringBuilder();
        sb.append("partner=\"").append(PARTNER).append("\"");
        sb.append("&seller_id=\"").append(SELLER).append("\"");
        sb.append("&out_trade_no=\"").append(orderCode).append("\"");
        sb.append("&subject=\"").append(subject).append("\"");
        sb.append("&body=\"").append(body).append("\"");
        sb.append("&total_fee=\"").append(price).append("\"");
        sb.append("&notify_url=\"").append(NOTIFY_URL).append("\"");
        sb.append("&service=\"mobile.securitypay.pay\"");
        sb.append("&payment_type=\"1\"");
        sb.append("&_input_charset=\"utf-8\"");
        // 未付款交易的超时时间
        sb.append("&it_b_pay=\"30m\"");
        return sb.toString();
    }

    /**
     * RSA (SHA1) signature of content in Base64. Gives "" when the private key cannot be used, so
     * the order goes out unsigned and Alipay refuses it.
     */
    public static String sign(String content) {
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(RSA_PRIVATE, Base64.DEFAULT));
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(privateKey);
            signature.update(content.getBytes("UTF-8"));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
