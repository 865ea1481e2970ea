/*
 * Holds five certificate strings for UserMedalCertificateAdapter, which splices them into styled
 * text; the adapter measures the name, gender, date and level lengths and needs the name and
 * gender non-null.
 */
package com.evrivex.pandaski.ui.activity_certification.bean;

public class MedalCertificateBean {
    private String 用户姓名;
    private String 用户性别;
    private String 证书颁发日期;
    private String 证书编号;
    private String 证书等级;


    public String get证书等级() {
        return 证书等级;
    }

    public void set证书等级(String 证书等级) {
        this.证书等级 = 证书等级;
    }

    public String get用户姓名() {
        return 用户姓名;
    }

    public void set用户姓名(String 用户姓名) {
        this.用户姓名 = 用户姓名;
    }

    public String get用户性别() {
        return 用户性别;
    }

    public void set用户性别(String 用户性别) {
        this.用户性别 = 用户性别;
    }

    public String get证书颁发日期() {
        return 证书颁发日期;
    }

    public void set证书颁发日期(String 证书颁发日期) {
        this.证书颁发日期 = 证书颁发日期;
    }

    public String get证书编号() {
        return 证书编号;
    }

    public void set证书编号(String 证书编号) {
        this.证书编号 = 证书编号;
    }
}
