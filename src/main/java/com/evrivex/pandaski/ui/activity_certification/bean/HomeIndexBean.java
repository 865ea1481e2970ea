/*
 * Holds the data for a home screen: banner and module lists, header text and picture, a question
 * summary, exam settings, a rule object and counts. It can cross a Parcel, and each field uses its
 * own mechanism there: plain ints and strings, rule as a Parcelable, question through Java
 * serialization and the two lists through writeList. The read order in the private constructor
 * follows writeToParcel, not the order in which the fields are declared.
 */
package com.evrivex.pandaski.ui.activity_certification.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 技术课堂首页
 */
public class HomeIndexBean implements Parcelable {
    private List<HomeIndexBanner> ad;
    private List<HomeIndexModul> modul;
    private String top_content;
    private String top_pic;
    /**
     * Serializable, not Parcelable, so it is written with writeSerializable and cast back when
     * read.
     */
    private HomeIndexQuestion question;//我的题
    private int complement;//补考天数
    private int auth;
    private String level;//当前勋位
    private String level_content;//勋位描述
    private int time;//考试时长
    private int exam_num;//试题数量
    private int passing_line;//及格分数线
    /**
     * Same type as AnswerBean.rule; parcelled through its own CREATOR.
     */
    private HomeIndexRule rule;
    private int err_num;//错题数量
    private int collect;//收藏试题


    public List<HomeIndexBanner> getAd() {
        return ad;
    }

    public void setAd(List<HomeIndexBanner> ad) {
        this.ad = ad;
    }

    public HomeIndexQuestion getQuestion() {
        return question;
    }

    public void setQuestion(HomeIndexQuestion question) {
        this.question = question;
    }

    public int getComplement() {
        return complement;
    }

    public void setComplement(int complement) {
        this.complement = complement;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel_content() {
        return level_content;
    }

    public void setLevel_content(String level_content) {
        this.level_content = level_content;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getExam_num() {
        return exam_num;
    }

    public void setExam_num(int exam_num) {
        this.exam_num = exam_num;
    }

    public int getPassing_line() {
        return passing_line;
    }

    public void setPassing_line(int passing_line) {
        this.passing_line = passing_line;
    }


    public int getErr_num() {
        return err_num;
    }

    public void setErr_num(int err_num) {
        this.err_num = err_num;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public HomeIndexRule getRule() {
        return rule;
    }

    public void setRule(HomeIndexRule rule) {
        this.rule = rule;
    }

    public String getTop_pic() {
        return top_pic;
    }

    public void setTop_pic(String top_pic) {
        this.top_pic = top_pic;
    }

    public String getTop_content() {
        return top_content;
    }

    public void setTop_content(String top_content) {
        this.top_content = top_content;
    }

    public List<HomeIndexModul> getModul() {
        return modul;
    }

    public void setModul(List<HomeIndexModul> modul) {
        this.modul = modul;
    }

    /**
     * Reads every field in the order writeToParcel writes them. It has to mirror writeToParcel,
     * because a type mismatch reads the wrong bytes for every later field.
     */
    private HomeIndexBean(Parcel in) {
        // Starts with complement, unlike the field declarations; the sequence here is fixed by
        // writeToParcel.
        complement = in.readInt();
        auth = in.readInt();
        level = in.readString();
        level_content = in.readString();
        time = in.readInt();
        err_num = in.readInt();
        collect = in.readInt();
        top_content = in.readString();
        top_pic = in.readString();
        exam_num = in.readInt();
        passing_line = in.readInt();
        // The class loader lets Parcel find HomeIndexRule.CREATOR; a rule written as null reads
        // back as null.
        rule = in.readParcelable(HomeIndexRule.class.getClassLoader());
        // readSerializable returns the object typed as Serializable, hence the cast; a null
        // question reads back as null.
        question = (HomeIndexQuestion) in.readSerializable();
        // Fresh lists because readList fills the list it is given; after unparcelling, ad and
        // modul are never null, even if null was written.
        ad = new ArrayList<>();
        in.readList(ad, HomeIndexBanner.class.getClassLoader());
        modul = new ArrayList<>();
        in.readList(modul, HomeIndexModul.class.getClassLoader());
    }

    public static final Creator<HomeIndexBean> CREATOR = new Creator<HomeIndexBean>() {
        @Override
        public HomeIndexBean createFromParcel(Parcel in) {
            return new HomeIndexBean(in);
        }

        @Override
        public HomeIndexBean[] newArray(int size) {
            return new HomeIndexBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(complement);
        dest.writeInt(auth);
        dest.writeString(level);
        dest.writeString(level_content);
        dest.writeInt(time);
        dest.writeInt(err_num);
        dest.writeInt(collect);
        dest.writeString(top_content);
        dest.writeString(top_pic);
        dest.writeInt(exam_num);
        dest.writeInt(passing_line);
        // flags are passed on so the rule is written with the same flags as this bean.
        dest.writeParcelable(rule, flags);
        dest.writeSerializable(question);
        // writeList tags each element with its type, so HomeIndexBanner and HomeIndexModul
        // elements must be types Parcel.writeValue handles.
        dest.writeList(ad);
        dest.writeList(modul);
    }
}
