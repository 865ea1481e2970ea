/*
 * Holds three separate MedalBean2 lists, reached from MedalBean through getMedals; each is null
 * until set, and the getters return the stored lists themselves.
 */
package com.evrivex.pandaski.ui.activity_certification.bean;

import java.util.List;

public class MedalListData {
    private List<MedalBean2> 绚丽人生;
    private List<MedalBean2> 挑战自我;
    private List<MedalBean2> 冰雪大咖;

    public List<MedalBean2> get冰雪大咖() {
        return 冰雪大咖;
    }

    public void set冰雪大咖(List<MedalBean2> 冰雪大咖) {
        this.冰雪大咖 = 冰雪大咖;
    }

    public List<MedalBean2> get绚丽人生() {
        return 绚丽人生;
    }

    public void set绚丽人生(List<MedalBean2> 绚丽人生) {
        this.绚丽人生 = 绚丽人生;
    }

    public List<MedalBean2> get挑战自我() {
        return 挑战自我;
    }

    public void set挑战自我(List<MedalBean2> 挑战自我) {
        this.挑战自我 = 挑战自我;
    }
}
