package io.dcloud.ads.core.module;

import android.app.Activity;

import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.entry.DCloudAdSlot;

/**
 * Base of the provider adapters. The caller sets a load listener, calls init() and load(), reads
 * the ECPM once the load is done to run the bidding, and reports the result through
 * biddingSuccess() or biddingFail().
 */
public abstract class BaseAdLoader {
    private final DCloudAdSlot slot;
    private final Activity activity;
    private AdLoader.LoadListener loadListener;
    private boolean show;
    private boolean click;
    /**
     * -1 means no usable ECPM: none was given, or the value was not numeric.
     */
    private int biddingECPM = -1;
    /**
     * Boxed, so that null can mark that no bidding result has been reported yet.
     */
    private Boolean biddingWon;
    private long loadStartTime;

    public BaseAdLoader(DCloudAdSlot slot, Activity activity) {
        this.slot = slot;
        this.activity = activity;
    }

    public DCloudAdSlot getSlot() {
        return slot;
    }

    public String getSlotId() {
        return slot.getSlotId();
    }

    public Activity getActivity() {
        return activity;
    }

    public abstract String getType();

    public abstract void init(Activity act, String appKey, String slotId);

    public abstract void load();

    public void setLoadListener(AdLoader.LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Does nothing when no listener is set.
     */
    protected void loadSuccess() {
        if (loadListener != null) {
            loadListener.onLoaded();
        }
    }

    /**
     * Does nothing when no listener is set.
     */
    protected void loadFail(int code, String message) {
        if (loadListener != null) {
            loadListener.onError(code, message);
        }
    }

    public boolean isShow() {
        return show;
    }

    /**
     * One-way flag: once set, it stays true for this loader.
     */
    protected void setShow() {
        show = true;
    }

    public boolean isClick() {
        return click;
    }

    /**
     * One-way flag: once set, it stays true for this loader.
     */
    protected void setClick() {
        click = true;
    }

    public int getBiddingECPM() {
        return biddingECPM;
    }

    protected void setBiddingECPM(int biddingECPM) {
        this.biddingECPM = biddingECPM;
    }

    /**
     * True once the caller reported a won bidding, false for a lost one, null before either.
     */
    public Boolean getBiddingWon() {
        return biddingWon;
    }

    /**
     * Only the outcome is recorded here; the type and price are ignored. Subclasses that pass the
     * result to their SDK keep getBiddingWon right only by calling super.
     */
    public void biddingSuccess(int biddingType, int ecpm) {
        biddingWon = true;
    }

    public void biddingFail(int biddingType, int ecpm) {
        biddingWon = false;
    }

    /**
     * Wall-clock milliseconds; getLoadStartTime returns 0 until this has been called.
     */
    protected void startLoadTime() {
        loadStartTime = System.currentTimeMillis();
    }

    public long getLoadStartTime() {
        return loadStartTime;
    }

    /**
     * Adapters with several show paths tell them apart by a tid. None by default.
     */
    public String getTid() {
        return null;
    }
}
