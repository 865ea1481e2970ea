/*
 * Enqueues one file download with the system DownloadManager as soon as the object is constructed,
 * then waits for the completion broadcast. The receiver compares the broadcast's id with the
 * stored downloadId and skips any other download. On a match it unregisters itself and opens the
 * package installer on the finished file's URI. The receiver and installApk share the context, the
 * manager and downloadId held by the instance.
 */
package com.evrivex.pandaski.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads the new APK with the system DownloadManager (progress in the notification) and opens
 * the installer when it is done.
 */
public class DownloadUtils {

    /**
     * Application context, so the receiver and the later startActivity are tied to the application
     * rather than to the calling screen.
     */
    private final Context mContext;
    private final DownloadManager downloadManager;
    /**
     * Assigned by enqueue at the end of the constructor; it is 0 before that.
     */
    private long downloadId;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // A completion for any other download id is skipped, and the receiver stays
            // registered.
            if (id != downloadId) {
                return;
            }
            // Unregistering before installing means a second completion for this id cannot open
            // the installer twice.
            mContext.unregisterReceiver(this);
            installApk();
        }
    };

    /**
     * Starts the download of url into the public download folder as fileName.
     */
    public DownloadUtils(Context context, String url, String fileName) {
        this.mContext = context.getApplicationContext();
        this.downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(fileName);
        request.setMimeType("application/vnd.android.package-archive");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        // Registered before enqueue, so a download that finishes quickly cannot complete while
        // nothing is listening.
        mContext.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        downloadId = downloadManager.enqueue(request);
    }

    private void installApk() {
        // Null when the download did not succeed; then only the error is logged.
        Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
        if (uri == null) {
            LogUtil.error("下载失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from the application context, and the read grant
        // lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(intent);
    }
}
