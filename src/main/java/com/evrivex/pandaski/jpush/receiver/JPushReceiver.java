/*
 * Receives push broadcasts from the JPush SDK, logs each one with a readable dump of its extras,
 * and branches on the intent action. Only two actions do more than log: a custom message and a
 * tapped notification each call openNotification, which launches MainActivity. That launch carries
 * a type tag ("send_message" or "send_notice") and the whole extras bundle. Any exception thrown
 * while handling a broadcast is caught and logged in onReceive, so the receiver itself never
 * propagates it.
 */
package com.evrivex.pandaski.jpush.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evrivex.pandaski.jpush.library.Logger;
import com.evrivex.pandaski.ui.activity_home.MainActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush-熊猫滑雪";


    /**
     * Builds a multi-line log string with one "key:..., value:..." line per extra. The
     * notification id is read as an int and the connection flag as a boolean. The EXTRA entry is
     * parsed as a JSON object and expanded into one line per JSON field; every other key is read
     * as a String.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent EXTRA string is skipped with an info log rather than parsed,
                // so it adds no line to the dump.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Each field is labelled with the outer EXTRA key, so a payload
                        // {"a":1,"b":2} yields two lines, one for a and one for b. A malformed
                        // payload stops the expansion and only logs an error.
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null extras bundle makes printBundle throw before any branch runs; this catch logs
        // that and any other failure instead of crashing the receiver.
        try {
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Logger.d(TAG, "[JPushReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // Custom messages and opened notifications both end in openNotification and differ
                // only in the key_type tag MainActivity receives.
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[JPushReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[JPushReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[JPushReceiver] 用户点击打开了通知");
                openNotification(context, bundle,"send_notice");

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[JPushReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                Logger.d(TAG, "[JPushReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            Logger.e(TAG, "[JPushReceiver] onReceive error: " + e);
        }

    }

    private void processCustomMessage(Context context, Bundle bundle) {
        openNotification(context, bundle,"send_message");
    }

    //打开通知
    private void openNotification(Context context, Bundle bundle,String type) {
        Intent mainAct = new Intent(context, MainActivity.class);
        // NEW_TASK is needed because a receiver's Context is not an Activity. CLEAR_TOP drops any
        // activities above an existing MainActivity so it receives this intent.
        mainAct.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);//设置标志位
        mainAct.putExtra("key_type",type);//存入key_type
        mainAct.putExtra("key_jpush", bundle);//存入bundle
        context.startActivity(mainAct);
    }

}
