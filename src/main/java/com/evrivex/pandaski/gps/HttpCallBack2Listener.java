/*
 * Base callback for HttpConfig.Post: subclasses handle success data and other statuses, while a
 * failure only logs by default.
 */
package com.evrivex.pandaski.gps;

import com.evrivex.pandaski.util.LogUtil;
import com.google.gson.JsonObject;

/**
 * 方法回调处理
 */
public abstract class HttpCallBack2Listener {

    public abstract void OnSucccess(JsonObject data);

    public abstract void OnOther(StatusBean data);


    public void OnFail() {
        LogUtil.debug("网络请求未成功");
    }
}
