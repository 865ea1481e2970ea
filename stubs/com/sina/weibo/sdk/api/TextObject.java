// Stand-in for the Weibo SDK's text part of a post (not served): the text and link fields the app fills.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
    public String actionUrl;
}
