/*
 * Wraps Retrofit callbacks for WrapperRspEntity responses so that a loading dialog appears as soon
 * as a callback is built and closes when the call ends, on success or failure. Subclasses get the
 * result through onRes or onErr, and the body or error is logged only after their handler returns.
 */
package com.evrivex.pandaski.http;

import android.content.Context;

import com.evrivex.pandaski.util.LoadDlialog;
import com.evrivex.pandaski.util.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 返回数据抽象类
 */

public abstract class RetrofitCallback<T> implements Callback<WrapperRspEntity<T>> {

    public Context mcontext;

    /**
     * Needs a context that can host the dialog; any dialog already open is closed first so that
     * only one stays on screen.
     */
    public RetrofitCallback(Context context) {
        this.mcontext = context;
        //先关闭已有的进度提示，再显示新的
        LoadDlialog.dismissLoadDialog();
        LoadDlialog.showLoadDialog(mcontext, "", true);
    }




    @Override
    public void onResponse(Call<WrapperRspEntity<T>> call, Response<WrapperRspEntity<T>> response) {

        //请求完成，取消进度提示
        LoadDlialog.dismissLoadDialog();
        onRes(call, response);
        LogUtil.debug("返回数据信息 == " + (response.body() != null ? response.body().toString(): null));
    }

    @Override
    public void onFailure(Call<WrapperRspEntity<T>> call, Throwable t) {
        LoadDlialog.dismissLoadDialog();
        onErr(call, t);
        LogUtil.debug("异常状态信息 1 == " + t.getMessage());
        LogUtil.debug("异常状态信息 2 == " + t.toString());
        LogUtil.debug("异常状态信息 3 == " + t.getLocalizedMessage());
    }

    public abstract void onRes(Call<WrapperRspEntity<T>> call, Response<WrapperRspEntity<T>> response);


    public abstract void onErr(Call<WrapperRspEntity<T>> call, Throwable throwable);

}
