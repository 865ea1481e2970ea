/*
 * Carries one WeChat app payment as six plain strings with getters and setters and no checks.
 * PaymentHelper.startWeChatPay copies each value into the matching PayReq field and signs those
 * same values, so each one should be set before that call.
 */
package com.evrivex.pandaski.wxapi;

/**
 * The fields of one WeChat app payment, as PayActivity fills them for PaymentHelper.startWeChatPay.
 */
public class PayReponse {
    private String appid;
    private String partnerid;
    /**
     * When this is empty, startWeChatPay shows its failure toast and does not send the request.
     */
    private String prepayid;
    private String noncestr;
    /**
     * Kept as text because PayReq.timeStamp is a String and it is concatenated into the sign
     * unchanged.
     */
    private String timestamp;
    private String vluePackage;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * The "package" field ("Sign=WXPay"); package is a keyword, hence the name.
     */
    public String getVluePackage() {
        return vluePackage;
    }

    public void setVluePackage(String vluePackage) {
        this.vluePackage = vluePackage;
    }
}
