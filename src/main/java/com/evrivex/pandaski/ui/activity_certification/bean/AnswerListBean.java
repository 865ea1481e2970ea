package com.evrivex.pandaski.ui.activity_certification.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One question of a test. answerStatus and answer_Yes_or_No are the local answering state.
 */
public class AnswerListBean implements Parcelable {
    /**
     * Flags shared by all answer screens: mode true is practice, false recitation; Sataus true
     * resets each question's answering state when the pages are built; modeType true is the exam.
     * SkiLessonHomeActivity sets them back to these values on resume.
     */
    public static boolean mode = true;
    public static boolean Sataus = true;
    public static boolean modeType = false;

    private String id;
    private String question;
    private String is_radio;//"单选" or else multiple choice
    private String type;//"2": the question has an image at url
    private String url;
    private String answer;//正确答案, e.g. "A、C"
    private String explain;
    private String difficulty;
    private String error_rate;
    private int is_collect;//0 not collected
    private List<AnswerOptionsBean> options;
    private boolean answerStatus;
    private boolean answer_Yes_or_No;

    /**
     * Reads in the order writeToParcel writes. The options are written as count, then option and
     * is_answer of each, since AnswerOptionsBean is not Parcelable.
     */
    protected AnswerListBean(Parcel in) {
        id = in.readString();
        question = in.readString();
        is_radio = in.readString();
        type = in.readString();
        url = in.readString();
        answer = in.readString();
        explain = in.readString();
        difficulty = in.readString();
        error_rate = in.readString();
        is_collect = in.readInt();
        int size = in.readInt();
        if (size >= 0) {
            options = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                AnswerOptionsBean option = new AnswerOptionsBean();
                option.setOption(in.readString());
                option.setIs_answer(in.readInt());
                options.add(option);
            }
        }
        answerStatus = in.readByte() != 0;
        answer_Yes_or_No = in.readByte() != 0;
    }

    public static final Creator<AnswerListBean> CREATOR = new Creator<AnswerListBean>() {
        @Override
        public AnswerListBean createFromParcel(Parcel in) {
            return new AnswerListBean(in);
        }

        @Override
        public AnswerListBean[] newArray(int size) {
            return new AnswerListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(question);
        dest.writeString(is_radio);
        dest.writeString(type);
        dest.writeString(url);
        dest.writeString(answer);
        dest.writeString(explain);
        dest.writeString(difficulty);
        dest.writeString(error_rate);
        dest.writeInt(is_collect);
        dest.writeInt(options == null ? -1 : options.size());
        if (options != null) {
            for (AnswerOptionsBean option : options) {
                dest.writeString(option.getOption());
                dest.writeInt(option.getIs_answer());
            }
        }
        dest.writeByte((byte) (answerStatus ? 1 : 0));
        dest.writeByte((byte) (answer_Yes_or_No ? 1 : 0));
    }

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getIs_radio() {
        return is_radio;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getAnswer() {
        return answer;
    }

    public String getExplain() {
        return explain;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public String getError_rate() {
        return error_rate;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public List<AnswerOptionsBean> getOptions() {
        return options;
    }

    public boolean isAnswerStatus() {
        return answerStatus;
    }

    public void setAnswerStatus(boolean answerStatus) {
        this.answerStatus = answerStatus;
    }

    public boolean isAnswer_Yes_or_No() {
        return answer_Yes_or_No;
    }

    public void setAnswer_Yes_or_No(boolean answer_Yes_or_No) {
        this.answer_Yes_or_No = answer_Yes_or_No;
    }
}
