/*
 * Tests the download handling of UPExtraBridge and ExtraBridgeHandler under Robolectric. Each
 * download test registers a DownloadInfo, sends the download-complete broadcast and runs the main
 * looper. It then checks the started activity, the last toast, and whether a receiver still
 * listens. A finished active download opens the file through DataProvider, a failed one shows a
 * toast, and both stop listening; unmatched downloads leave the receiver in place.
 */
package com.uzmap.pkg.uzapp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UPExtraBridgeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The space in the name shows up as %20 in the content Uri that the view intent carries.
     */
    private final File file = new File(Environment.getExternalStorageDirectory(), "Download/a b.pdf");

    /**
     * Robolectric's DownloadManager, with the media type column that its rows lack.
     */
    private static class Downloads extends DownloadManager {
        Downloads(Context context) {
            super(context);
        }

        @Override
        public Cursor query(Query query) {
            return new CursorWrapper(super.query(query)) {
                @Override
                public int getColumnIndex(String column) {
                    // Index 99 sends only the media type column to the fixed value in getString;
                    // every other column reads the wrapped cursor.
                    return COLUMN_MEDIA_TYPE.equals(column) ? 99 : super.getColumnIndex(column);
                }

                @Override
                public String getString(int column) {
                    return column == 99 ? "application/pdf" : super.getString(column);
                }
            };
        }
    }

    /**
     * Builds one download to the test file with the given status and active flag, and registers it
     * with the bridge. The returned info lets a test change its id afterwards.
     */
    private UPExtraBridge.DownloadInfo registerDownload(int status, boolean active) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse("http://localhost/a.pdf"))
                .setDestinationUri(Uri.fromFile(file));
        UPExtraBridge.DownloadInfo info = new UPExtraBridge.DownloadInfo();
        info.downloadManager = new Downloads(app);
        info.downloadId = info.downloadManager.enqueue(request);
        info.active = active;
        shadowOf(request).setStatus(status);
        UPExtraBridge.register(app, info);
        return info;
    }

    /**
     * Returns true while some receiver is still registered for the download-complete action, so
     * false means the bridge unregistered after handling it.
     */
    private boolean completeAndListen() {
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(getMainLooper()).idle();
        return !shadowOf(app).getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)).isEmpty();
    }

    @Test
    public void finishedDownloadOpensTheFile() {
        registerDownload(DownloadManager.STATUS_SUCCESSFUL, true);
        assertFalse(completeAndListen());
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://io.dcloud.ads.poly.adapter.ks.dc.fileprovider/external/Download/a%20b.pdf", view.getDataString());
        assertEquals("application/pdf", view.getType());
        // Only the new-task flag and the read grant are expected here; there is no write grant
        // unless one is asked for.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags());

        // FileProvider keeps its roots for the process, so the write grant is checked here too.
        Intent edit = new Intent(Intent.ACTION_EDIT);
        // Passing true for writable must add the write grant next to the read grant.
        DataProvider.setIntentDataAndType(app, edit, "application/pdf", file, true);
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION, edit.getFlags());
    }

    @Test
    public void notificationClickOpensTheDownloadsList() {
        app.sendBroadcast(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED));
        shadowOf(getMainLooper()).idle();
        Intent downloads = shadowOf(app).getNextStartedActivity();
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, downloads.getAction());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, downloads.getFlags());

        // An action other than the two download actions starts nothing.
        ExtraBridgeHandler.getInstance().handle(app, new Intent(Intent.ACTION_VIEW));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void failedDownloadShowsAToastAndStopsListening() {
        registerDownload(DownloadManager.STATUS_FAILED, true);
        assertFalse(completeAndListen());
        assertEquals("附件下载失败...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void inactiveOrUnknownDownloadDoesNothing() {
        registerDownload(DownloadManager.STATUS_SUCCESSFUL, false);
        // The id is changed after registering, so no completed download matches this active entry,
        // just as none matches the inactive one.
        registerDownload(DownloadManager.STATUS_SUCCESSFUL, true).downloadId = 999;
        // With nothing handled, the receiver stays registered, and neither an activity nor a toast
        // appears.
        assertTrue(completeAndListen());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
