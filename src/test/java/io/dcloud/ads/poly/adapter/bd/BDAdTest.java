/*
 * Tests the reward and splash adapters of the bd package under Robolectric, against SDK classes
 * that expose their inputs as fields. Events proxies log each listener call in order, so each test
 * compares the log with an exact expected sequence. The cases cover loading with and without an
 * ECPM level, showing, rewards, the order of show errors, bidding reports and failed loads.
 */
package io.dcloud.ads.poly.adapter.bd;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.BDAdConfig;

import io.dcloud.ads.Events;
import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.entry.DCloudAdSlot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BDAdTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Events events = new Events();

    private static DCloudAdSlot slot(String slotId, String userId, String extra) {
        DCloudAdSlot slot = new DCloudAdSlot();
        slot.setSlotId(slotId);
        slot.setUserId(userId);
        slot.setExtra(extra);
        return slot;
    }

    /**
     * The ECPM level is set after load() but before the main looper runs, so the queued load
     * callbacks read it.
     */
    private BDRewardAd loadReward(DCloudAdSlot slot, String ecpmLevel) {
        BDRewardAd ad = new BDRewardAd(slot, activity);
        ad.init(activity, "bd-app-key", slot.getSlotId());
        ad.setLoadListener(events.listener(AdLoader.LoadListener.class));
        ad.setRewardVideoAdInteractionListener(events.listener(AdLoader.RewardVideoAdInteractionListener.class));
        ad.load();
        ad.rewardVideoAd.ecpmLevel = ecpmLevel;
        shadowOf(getMainLooper()).idle();
        return ad;
    }

    @Test
    public void rewardVideoLoadsShowsAndRewards() {
        BDRewardAd ad = loadReward(slot("reward-1", "user-1", null), "12.7");
        assertEquals("bd-app-key", BDAdConfig.appId);
        // The level "12.7" is cut to 12, not rounded.
        assertEquals(12, ad.getBiddingECPM());
        assertEquals("user-1", ad.rewardVideoAd.userId);
        assertNull(ad.rewardVideoAd.extraInfo);

        ad.show(activity);
        shadowOf(getMainLooper()).idle();
        ad.onRewardVerify(true);
        // show() adds onShow, then onRewardVerify(true) adds a reward JSON that holds the provider
        // and the verify result.
        assertEquals(List.of("onLoaded", "onShow", "onReward[{\"provider\":\"bd\",\"isValid\":true}]"), events.log);
        assertTrue(ad.isShow());
    }

    @Test
    public void splashLoadsAndShowsInContainer() {
        BDSplashAd ad = new BDSplashAd(slot("splash-1", null, null), activity);
        ad.init(activity, "bd-app-key", "splash-1");
        ad.setLoadListener(events.listener(AdLoader.LoadListener.class));
        ad.setSplashAdInteractionListener(events.listener(AdLoader.SplashAdInteractionListener.class));
        ad.load();
        shadowOf(getMainLooper()).idle();
        // With no level set for the splash, the default -1 stays.
        assertEquals(-1, ad.getBiddingECPM());

        FrameLayout container = new FrameLayout(activity);
        ad.showIn(container);
        shadowOf(getMainLooper()).idle();
        // showIn adds the ad's view as the container's only child.
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("onLoaded", "onShow"), events.log);
    }

    @Test
    public void showErrorsComeInOrder() {
        BDRewardAd reward = loadReward(slot("reward-2", null, null), "");
        BDRewardAd notLoaded = new BDRewardAd(slot("reward-3", null, null), activity);
        notLoaded.setRewardVideoAdInteractionListener(events.listener(AdLoader.RewardVideoAdInteractionListener.class));
        BDSplashAd splash = new BDSplashAd(slot("splash-2", null, null), activity);
        splash.setSplashAdInteractionListener(events.listener(AdLoader.SplashAdInteractionListener.class));
        // Drops the onLoaded entry that loadReward logged, so only the show results remain.
        events.log.clear();

        notLoaded.show(null);
        notLoaded.show(activity);
        reward.onAdShow();
        reward.show(null);
        splash.showIn(null);
        splash.showIn(new FrameLayout(activity));
        // The order reveals the checks. For a shown ad, -5006 comes before the null check. The
        // null check comes before the not-loaded check, so a null page on an unloaded ad reports
        // -5014. onAdShow alone is enough to mark the reward as shown.
        assertEquals(List.of("onShowError[-5014, 展示广告的页面或容器为空]", "onShowError[-5008, 广告未准备好]", "onShow",
                "onShowError[-5006, 广告已展示过]", "onShowError[-5014, 展示广告的页面或容器为空]",
                "onShowError[-5008, 广告未准备好]"), events.log);
    }

    @Test
    public void ecpmLevelIsCutOrMinusOne() {
        BDRewardAd ad = loadReward(slot("reward-4", null, null), "");
        assertEquals(-1, ad.getBiddingECPM());
        ad.rewardVideoAd.ecpmLevel = "8.9";
        // Each download success rereads the level, so a later value replaces an earlier one.
        ad.onVideoDownloadSuccess();
        assertEquals(8, ad.getBiddingECPM());
        ad.rewardVideoAd.ecpmLevel = "level-a";
        ad.onVideoDownloadSuccess();
        // A level that does not parse as a number resets the ECPM to -1 instead of keeping 8.
        assertEquals(-1, ad.getBiddingECPM());
    }

    @Test
    public void emptyUserIdIsNotPassedButExtraIs() {
        BDRewardAd ad = loadReward(slot("reward-5", "", "extra-1"), "");
        // An empty user id is not passed on and stays null, while a non-empty extra is passed on.
        assertNull(ad.rewardVideoAd.userId);
        assertEquals("extra-1", ad.rewardVideoAd.extraInfo);
    }

    @Test
    public void biddingResultsReachTheSdkAsText() {
        BDRewardAd reward = loadReward(slot("reward-6", null, null), "30");
        reward.biddingSuccess(1, 30);
        reward.biddingFail(1, 30);
        assertEquals("30", reward.rewardVideoAd.biddingWinPrice);
        // The win price reaches the SDK as the ECPM in text form, and a failed bidding sends the
        // fixed reason the test expects.
        assertEquals("202", reward.rewardVideoAd.biddingLossReason);

        BDSplashAd splash = new BDSplashAd(slot("splash-3", null, null), activity);
        // Without init, load() still builds the splash ad, so bidding results can reach it.
        splash.load();
        splash.biddingSuccess(1, 41);
        splash.biddingFail(1, 41);
        assertEquals("41", splash.splashAd.biddingWinPrice);
        assertEquals("202", splash.splashAd.biddingLossReason);
    }

    @Test
    public void failedLoadsReachTheCaller() {
        loadReward(slot("", null, null), "");
        BDRewardAd ad = loadReward(slot("reward-7", null, null), "");
        ad.onVideoDownloadFailed();
        BDSplashAd splash = new BDSplashAd(slot("splash-4", null, null), activity);
        splash.setLoadListener(events.listener(AdLoader.LoadListener.class));
        splash.onAdFailed("no fill");
        // An empty slot id fails before any SDK request. A failed video cache and a splash failure
        // both report -1, and the splash failure passes the SDK's message on unchanged.
        assertEquals(List.of("onError[-1, ad place id is empty]", "onLoaded", "onError[-1, 缓存物料失败]",
                "onError[-1, no fill]"), events.log);
    }
}
