package com.evrivex.pandaski.ui.activity_dynamic_info.bean;

/**
 * A child comment of CommentData. None of its fields is read.
 */
public class CommentChildData {
}
