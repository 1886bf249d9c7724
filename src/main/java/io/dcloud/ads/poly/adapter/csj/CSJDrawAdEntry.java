/*
 * Extends the CSJ feed entry with express video callbacks for draw ads. Video complete, continue,
 * pause and load events are forwarded only when the listener implements DrawAdListener; the other
 * video callbacks do nothing.
 */
package io.dcloud.ads.poly.adapter.csj;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import io.dcloud.ads.core.api.DrawAd;
import io.dcloud.ads.core.entry.DCloudAdSlot;

public class CSJDrawAdEntry extends CSJFeedAdEntry implements DrawAd, TTNativeExpressAd.ExpressVideoAdListener {

    public CSJDrawAdEntry(DCloudAdSlot dCloudAdSlot, Activity act) {
        super(dCloudAdSlot, act);
    }

    @Override
    public String getType() {
        return null;
    }

    @Override
    public void onClickRetry() {

    }

    @Override
    public void onProgressUpdate(long current, long duration) {

    }

    @Override
    public void onVideoAdComplete() {
        // getListener comes from the parent entry. The instanceof check means plain feed listeners
        // receive no video events.
        if (getListener() instanceof DrawAdListener) {
            ((DrawAdListener) getListener()).onEnd();
        }
    }

    @Override
    public void onVideoAdContinuePlay() {
        if (getListener() instanceof DrawAdListener) {
            ((DrawAdListener) getListener()).onResume();
        }
    }

    @Override
    public void onVideoAdPaused() {
        if (getListener() instanceof DrawAdListener) {
            ((DrawAdListener) getListener()).onPause();
        }
    }

    @Override
    public void onVideoAdStartPlay() {

    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {

    }

    @Override
    public void onVideoLoad() {
        // It is video load, not start of play, that triggers onStart; onVideoAdStartPlay is empty.
        if (getListener() instanceof DrawAdListener) {
            ((DrawAdListener) getListener()).onStart();
        }
    }
}
