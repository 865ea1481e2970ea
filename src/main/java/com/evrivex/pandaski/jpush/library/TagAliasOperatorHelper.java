package com.evrivex.pandaski.jpush.library;

import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * Sends one alias or tag operation to JPush. The bean says what to do; the sequence only tags the
 * request.
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "JPush-TagAlias";

    /**
     * Values of TagAliasBean.action.
     */
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;

    private static TagAliasOperatorHelper sInstance;

    private TagAliasOperatorHelper() {
    }

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (sInstance == null) {
            sInstance = new TagAliasOperatorHelper();
        }
        return sInstance;
    }

    /**
     * Sets or deletes the alias (isAliasAction) or the tags. Setting a null alias or null tags is
     * skipped, since JPushSetUtil has already judged the value invalid.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (context == null || tagAliasBean == null) {
            Logger.w(TAG, "handleAction: no context or bean");
            return;
        }
        if (tagAliasBean.isAliasAction) {
            switch (tagAliasBean.action) {
                case ACTION_SET:
                    if (tagAliasBean.alias == null) {
                        Logger.w(TAG, "setAlias skipped: invalid alias");
                        return;
                    }
                    JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                    break;
                case ACTION_DELETE:
                    JPushInterface.deleteAlias(context, sequence);
                    break;
                default:
                    Logger.w(TAG, "unsupported alias action " + tagAliasBean.action);
                    break;
            }
        } else {
            if (tagAliasBean.tags == null) {
                Logger.w(TAG, "tag action skipped: invalid tags");
                return;
            }
            switch (tagAliasBean.action) {
                case ACTION_SET:
                    JPushInterface.setTags(context, sequence, tagAliasBean.tags);
                    break;
                case ACTION_DELETE:
                    JPushInterface.deleteTags(context, sequence, tagAliasBean.tags);
                    break;
                default:
                    Logger.w(TAG, "unsupported tag action " + tagAliasBean.action);
                    break;
            }
        }
    }

    /**
     * One operation: action (ACTION_SET or ACTION_DELETE) on the alias or on the tags.
     */
    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;
    }
}
