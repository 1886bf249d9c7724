/*
 * Opens a file that the system download manager has finished, in a viewer app, once its download
 * completes. register attaches a DownloadReceiver holding a DownloadInfo with the manager, the
 * download id and an active flag. On a completion broadcast it queries that id's row, reads the
 * local URI, media type and status, and builds an ACTION_VIEW intent through DataProvider. The
 * outer UPExtraBridge receiver instead hands every broadcast it gets to ExtraBridgeHandler's
 * shared instance.
 */
package com.uzmap.pkg.uzapp;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;

import com.uzmap.pkg.uzcore.external.MessageHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

@SuppressWarnings({"WeakerAccess", "unused"})
public class UPExtraBridge extends BroadcastReceiver {

    // Each call registers a separate receiver tied to one download id; it is unregistered after a
    // successful open, a failed download or a missing row.
    public static void register(Context ctx, final DownloadInfo info) {
        final IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The filter also admits notification-click and view-downloads actions, but onReceive acts
        // only on completion and ignores the others.
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        intentFilter.addAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
        ctx.registerReceiver(new DownloadReceiver(info), intentFilter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ExtraBridgeHandler.getInstance().handle(context, intent);
    }

    public static class DownloadInfo {

        public DownloadManager downloadManager;

        public long downloadId;

        /**
         * While false, the receiver drops every broadcast but stays registered.
         */
        public boolean active;
    }

    public static class DownloadReceiver extends BroadcastReceiver {

        private final DownloadInfo info;

        public DownloadReceiver(DownloadInfo info) {
            this.info = info;
        }

        @Override
        public void onReceive(Context ctx, Intent in) {
            String action = in.getAction();
            if (!info.active) return;
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                DownloadManager.Query query = new DownloadManager.Query();
                // Limits the query to the one download this receiver was built for, since
                // completion broadcasts for other downloads reach it too.
                query.setFilterById(info.downloadId);
                Cursor cursor = info.downloadManager.query(query);
                String path = null;
                String type = null;
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    type = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE));
                    int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    // A failed download shows a message instead of opening anything, and the
                    // cursor is closed here because the method returns early.
                    if (status == DownloadManager.STATUS_FAILED) {
                        cursor.close();
                        ctx.unregisterReceiver(this);
                        MessageHelper.showMessage("\u9644\u4ef6\u4e0b\u8f7d\u5931\u8d25...");
                        return;
                    }
                } else {
                    ctx.unregisterReceiver(this);
                }
                cursor.close();
                // Also reached when no row matches the id, after the receiver is unregistered above.
                if (path == null || type == null) {
                    return;
                }
                try {
                    path = URLDecoder.decode(path, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Removing the scheme leaves a plain filesystem path, such as /sdcard/a b.pdf.
                File file = new File(path.replace("file://", ""));
                DataProvider.setIntentDataAndType(ctx, intent, type, file, false);
                try {
                    // The new-task flag is required because the application context is not an
                    // activity; unregistering runs only after startActivity returns, so an
                    // exception skips it.
                    ctx.getApplicationContext().startActivity(intent);
                    ctx.unregisterReceiver(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
