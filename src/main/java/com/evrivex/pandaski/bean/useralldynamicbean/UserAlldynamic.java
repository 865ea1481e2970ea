/*
 * Wraps a user's list of dated dynamic entries.
 */
package com.evrivex.pandaski.bean.useralldynamicbean;

import java.util.List;

public class UserAlldynamic {
    public List<UserDynamicDate> UserDynamicDateData;
}
