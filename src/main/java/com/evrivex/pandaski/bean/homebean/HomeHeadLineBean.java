/*
 * Serializable holder for one headline's id, type, headname and url.
 */
package com.evrivex.pandaski.bean.homebean;

import java.io.Serializable;

public class HomeHeadLineBean implements Serializable {

    public String id;
    public String type;
    public String headname;
    public String url;

}
