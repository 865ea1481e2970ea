/*
 * Reports response progress as bytes read, total content length and a done flag.
 */
package com.evrivex.pandaski.gps;

/**
 * 传递进度显示
 */

public interface ProgressResponseListener {
    void onResponseProgress(long bytesRead, long contentLength, boolean done);
}
