package com.evrivex.pandaski.ui.activity_certification.bean;

import java.io.Serializable;

/**
 * One module entry of the class home page (HomeIndexBean modul). None of its fields is read.
 */
public class HomeIndexModul implements Serializable {
}
