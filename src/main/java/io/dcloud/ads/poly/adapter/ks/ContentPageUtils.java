/*
 * Holds a process-wide map from integer ids to Fragments. One component can hand a fragment to an
 * activity it starts by intent, since the intent carries only the id.
 */
package io.dcloud.ads.poly.adapter.ks;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class ContentPageUtils {
    public static ContentPageUtils instance;
    public final Map<Integer, Fragment> pages = new HashMap<>();

    /**
     * Creates the singleton lazily and checks again inside the class lock, so two threads cannot
     * both create it.
     */
    public static ContentPageUtils getInstance() {
        if (instance == null) {
            synchronized (ContentPageUtils.class) {
                if (instance == null) {
                    instance = new ContentPageUtils();
                }
            }
        }
        return instance;
    }

    public Fragment get(int id) {
        return pages.get(id);
    }

    public void insert(int id, Fragment fragment) {
        // An id that is already present has its fragment replaced.
        pages.put(id, fragment);
    }

    public void remove(int id) {
        try {
            pages.remove(id);
        } catch (Exception ignore) {
        }
    }
}
