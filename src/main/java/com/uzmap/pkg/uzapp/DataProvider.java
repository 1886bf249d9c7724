package com.uzmap.pkg.uzapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The app's FileProvider, declared in the manifest under the app's package + ".dc.fileprovider".
 */
public class DataProvider extends FileProvider {

    /**
     * Points the intent at the file with the given type: a content:// Uri with a read grant (and a
     * write grant when asked) from API 24 on, a file:// Uri before.
     */
    public static void setIntentDataAndType(Context context, Intent intent, String type, File file, boolean writable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getUriForFile throws unless the authority matches the manifest and the file lies
            // under one of the provider's configured roots.
            Uri uri = getUriForFile(context, context.getPackageName() + ".dc.fileprovider", file);
            intent.setDataAndType(uri, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writable) {
                // Viewers get read access only; write access is granted only when asked for.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }
}
