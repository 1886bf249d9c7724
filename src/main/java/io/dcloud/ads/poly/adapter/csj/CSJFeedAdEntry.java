package io.dcloud.ads.poly.adapter.csj;

import android.app.Activity;

import io.dcloud.ads.core.entry.DCloudAdSlot;

/**
 * A feed ad of the SDK as the app's ad layer holds it: its slot, activity and the caller's
 * listener, whose kind depends on the ad.
 */
public class CSJFeedAdEntry {
    private final DCloudAdSlot slot;
    private final Activity activity;
    /**
     * Typed as Object because the listener's interface depends on the ad kind; null until set.
     */
    private Object listener;

    public CSJFeedAdEntry(DCloudAdSlot dCloudAdSlot, Activity act) {
        this.slot = dCloudAdSlot;
        this.activity = act;
    }

    public String getType() {
        return "csj";
    }

    public Object getListener() {
        return listener;
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }
}
