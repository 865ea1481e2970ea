/*
 * Declares an empty subclass of the JPush common service.
 */
package com.evrivex.pandaski.jpush.library;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
