/*
 * Shows a message as a short toast from any thread. The work is posted to the main looper, where
 * the current application is looked up through reflection on ActivityThread.
 */
package com.uzmap.pkg.uzcore.external;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows short messages to the user as toasts from the app's context.
 */
public class MessageHelper {

    public static void showMessage(final String message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Application app = currentApplication();
            if (app != null) {
                Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static Application currentApplication() {
        try {
            // Any failure of the reflective lookup returns null, and the posted task then shows
            // nothing.
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
