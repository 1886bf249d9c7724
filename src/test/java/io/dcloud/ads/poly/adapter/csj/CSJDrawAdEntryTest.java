/*
 * Drives CSJDrawAdEntry through its side as the SDK's video listener, and checks which types of
 * caller listener hear the events.
 */
package io.dcloud.ads.poly.adapter.csj;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import io.dcloud.ads.Events;
import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.api.DrawAd;
import io.dcloud.ads.core.entry.DCloudAdSlot;

import org.junit.Test;

import java.util.List;

public class CSJDrawAdEntryTest {
    private final Events events = new Events();

    private void playVideo(Object listener) {
        CSJDrawAdEntry entry = new CSJDrawAdEntry(new DCloudAdSlot(), null);
        entry.setListener(listener);
        TTNativeExpressAd.ExpressVideoAdListener sdk = entry;
        // onVideoLoad has no draw event; the other four calls map to onStart, onPause, onResume
        // and onEnd, in that order.
        sdk.onVideoLoad();
        sdk.onVideoAdStartPlay();
        sdk.onVideoAdPaused();
        sdk.onVideoAdContinuePlay();
        sdk.onVideoAdComplete();
    }

    @Test
    public void drawListenerHearsVideoEvents() {
        playVideo(events.listener(DrawAd.DrawAdListener.class));
        assertEquals(List.of("onStart", "onPause", "onResume", "onEnd"), events.log);
    }

    @Test
    public void otherListenerHearsNone() {
        playVideo(events.listener(AdLoader.SplashAdInteractionListener.class));
        // A listener of another interface hears nothing, and no cast error escapes.
        assertEquals(List.of(), events.log);
    }
}
