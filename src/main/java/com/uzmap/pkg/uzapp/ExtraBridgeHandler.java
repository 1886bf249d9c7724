package com.uzmap.pkg.uzapp;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

/**
 * Handles the download broadcasts that reach UPExtraBridge through the manifest: a click on the
 * download notification, or a request to view the downloads, opens the system downloads list.
 */
public class ExtraBridgeHandler {
    private static ExtraBridgeHandler instance;

    /**
     * Created on first use; synchronized so that concurrent first calls share one instance.
     */
    public static synchronized ExtraBridgeHandler getInstance() {
        if (instance == null) {
            instance = new ExtraBridgeHandler();
        }
        return instance;
    }

    public void handle(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action is ignored and starts nothing.
        if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)
                || DownloadManager.ACTION_VIEW_DOWNLOADS.equals(action)) {
            Intent downloads = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            // NEW_TASK is required because the context here is not an activity.
            downloads.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(downloads);
        }
    }
}
