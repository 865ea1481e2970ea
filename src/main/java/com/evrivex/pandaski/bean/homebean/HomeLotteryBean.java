/*
 * Serializable holder of a background image string and a button object, reached through getters
 * and setters.
 */
package com.evrivex.pandaski.bean.homebean;

import java.io.Serializable;

//抽奖
public class HomeLotteryBean implements Serializable {

    private String backgroundimg;
    /**
     * Java serialization of this class also serializes btn, so when it is not null its type must
     * be Serializable.
     */
    private HomeLotteryBtnImgBean btn;

    public HomeLotteryBtnImgBean getBtn() {
        return btn;
    }

    public void setBtn(HomeLotteryBtnImgBean btn) {
        this.btn = btn;
    }

    public String getBackgroundimg() {
        return backgroundimg;
    }

    public void setBackgroundimg(String backgroundimg) {
        this.backgroundimg = backgroundimg;
    }

}
