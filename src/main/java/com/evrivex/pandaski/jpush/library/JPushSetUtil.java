/*
 * Wraps the JPush SDK in one process-wide helper: init stores the context and starts the SDK, and
 * alias and tag changes, registration ID lookups and push on/off switches then all run against
 * that context. Alias and tag requests are checked, turned into a TagAliasBean, tagged with a
 * rising sequence number and passed to TagAliasOperatorHelper.
 */
package com.evrivex.pandaski.jpush.library;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * ***********************************************************
 * <p>
 * <p>
 * 注册，设置标签，别名
 * <p>
 * <p>
 * *********************************************************
 */

public class JPushSetUtil {

    /**
     * getInstance builds this through the no-argument constructor, so mContext stays null until
     * init is called.
     */
    private static JPushSetUtil sInstance;

    private Context mContext;
    /**
     * Raised before each request, so the first request goes out with 2 and each later one with a
     * higher number.
     */
    private int sequence = 1;

    public JPushSetUtil() {

    }

    public JPushSetUtil(Context context) {
        mContext = context;
    }

    public static synchronized JPushSetUtil getInstance() {
        if (sInstance == null) {
            sInstance = new JPushSetUtil();
        }
        return sInstance;
    }


    public void init(Context context) {
        mContext = context;

        //设置开启日志,发布时请关闭日志
        JPushInterface.setDebugMode(false);
        //设置极光推送
        JPushInterface.init(mContext);
    }

    //获取registrationID
    public String getRegistrationID() {
        return JPushInterface.getRegistrationID(mContext);
    }

    //setAlias
    public void setAlias(String alias) {
        onTagAliasAction(alias, true, 2);//设置操作
    }

    //setTag
    public void setTags(String tag) {
        onTagAliasAction(tag, false, 2);//设置操作
    }


    //deleteAlias
    public void deleteAlias(String setAlias) {
        onTagAliasAction(setAlias, true, 3);//删除操作

    }

    //deleteTag
    public void deleteTags(String tag) {
        onTagAliasAction(tag, false, 3);//删除操作

    }


    /**
     * An alias action fills only alias and a tag action fills only tags; if the input is empty or
     * invalid, that field is left null but the request is still sent.
     */
    private void onTagAliasAction(String values, boolean isAliasAction, int action) {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        if (isAliasAction) {
            tagAliasBean.alias = getAlias(values);
        } else {
            tagAliasBean.tags = getTags(values);
        }
        tagAliasBean.isAliasAction = isAliasAction;
        tagAliasBean.action = action;
        sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(mContext, sequence, tagAliasBean);


    }

    private String getAlias(String s) {
        String str = s;
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if (!ExampleUtil.isValidTagAndAlias(str)) {
            return null;
        }
        return str;
    }

    /**
     * Splits on the pipe character into an ordered set, so "a|b|a" gives [a, b]; one invalid item
     * makes the whole result null rather than dropping only that item.
     */
    private Set<String> getTags(String s) {
        String str = s;
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        String[] sArray = str.split("\\|");

        Set<String> tags = new LinkedHashSet<String>();
        for (String sTagItme : sArray) {
            if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {
                return null;
            }
            tags.add(sTagItme);
        }
        if (tags.isEmpty()) {
            return null;
        }
        return tags;

    }

    /**
     * 设置推送是否打开或者关闭
     */

    public void setPushMessage(boolean flag) {
        if (flag) {
            JPushInterface.resumePush(mContext);
        } else
            JPushInterface.stopPush(mContext);
    }

    /**
     * 判断用户的消息是否推送
     * @return
     */
    public boolean isPushStopped() {
        return JPushInterface.isPushStopped(mContext);
    }
}
