/*
 * Mutable carrier posted on EventBus. A sender sets message to tell receivers which event this is,
 * plus whichever payload fields that event uses, and receivers read them back through the getters.
 * Fields left unset keep Java defaults: null for objects, 0 for position and textSize, and false
 * for type.
 */
package com.evrivex.pandaski.eventbus;

import com.evrivex.pandaski.ui.activity_certification.bean.ExamMedalData;

import java.util.List;

/**
 * EventBus message: the text in message says what happened, the other fields carry its data.
 */
public class MessageEvent {
    private String message;
    private String content;
    private int position;
    private String[] strData;
    private List<String> strList;
    private Object[] data;
    private ExamMedalData medalData;
    private String id;
    private boolean type;
    private int textSize;

    public MessageEvent() {
    }

    /**
     * Shortcut for events that need only their name; every payload field stays at its default.
     */
    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String[] getStrData() {
        return strData;
    }

    /**
     * Stores the array itself, not a copy, so changes the sender makes later are seen by receivers
     * holding the event.
     */
    public void setStrData(String[] strData) {
        this.strData = strData;
    }

    public List<String> getStrList() {
        return strList;
    }

    /**
     * As with setStrData, the list reference is shared between the sender and the receivers.
     */
    public void setStrList(List<String> strList) {
        this.strList = strList;
    }

    public Object[] getData() {
        return data;
    }

    public void setData(Object[] data) {
        this.data = data;
    }

    public ExamMedalData getMedalData() {
        return medalData;
    }

    public void setMedalData(ExamMedalData medalData) {
        this.medalData = medalData;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
