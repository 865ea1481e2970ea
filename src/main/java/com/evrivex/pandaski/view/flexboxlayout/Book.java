package com.evrivex.pandaski.view.flexboxlayout;

/**
 * One chip of the search-history flow: its index in the history and the text it shows.
 */
public class Book {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
