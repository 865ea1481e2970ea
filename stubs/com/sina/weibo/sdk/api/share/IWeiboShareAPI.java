// Stand-in for the Weibo SDK's share interface (not served): the calls the app makes to register and share.
package com.sina.weibo.sdk.api.share;

public interface IWeiboShareAPI {
    /** False when the Weibo app is not installed. */
    boolean registerApp();

    /** False when the request could not go to the Weibo app. */
    boolean sendRequest(SendMultiMessageToWeiboRequest request);
}
