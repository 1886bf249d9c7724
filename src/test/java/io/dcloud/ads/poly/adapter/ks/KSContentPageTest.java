/*
 * Tests the content page adapter of the ks package under Robolectric, with a FragmentActivity as
 * host. The embedded path hands out the SDK fragment. The full-screen path opens
 * KSContentPageActivity, which finds that fragment in ContentPageUtils under the PAGE_ID extra
 * (the page's hash code) and drops it on leaving. Other cases cover video event items, slot id
 * checks, a load with the SDK not initialised, and the title bar height.
 */
package io.dcloud.ads.poly.adapter.ks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;

import io.dcloud.ads.Events;
import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.api.ContentPage;
import io.dcloud.ads.core.entry.DCloudAdSlot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KSContentPageTest {
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final Events events = new Events();

    /**
     * Passing false for init skips the SDK setup, so a test can control the SDK's state itself.
     */
    private KSContentPage load(String slotId, boolean init) {
        DCloudAdSlot slot = new DCloudAdSlot();
        slot.setSlotId(slotId);
        KSContentPage page = new KSContentPage(slot, activity);
        if (init) {
            page.init(activity, "ks-app-key", slotId);
        }
        page.setLoadListener(events.listener(AdLoader.LoadListener.class));
        page.setContentPageVideoListener(events.listener(AdLoader.ContentPageVideoListener.class));
        page.load();
        return page;
    }

    private static KsContentPage.ContentItem video() {
        KsContentPage.ContentItem video = new KsContentPage.ContentItem();
        video.id = "video-1";
        // The numbers are given as ints here; the reported item carries them as text.
        video.videoDuration = 15000;
        video.materialType = 1;
        return video;
    }

    @Test
    public void embeddedPageLoadsAndReportsVideoEvents() {
        KSContentPage page = load("1001", true);
        assertEquals(List.of("onLoaded"), events.log);
        // The slot id text becomes the numeric position id, and one ad is asked for.
        assertEquals(1001, page.getPage().scene.posId);
        assertEquals(1, page.getPage().scene.adNum);

        Fragment fragment = page.getContentPage();
        assertSame(page.getPage().getFragment(), fragment);
        // Taking the fragment selects tid "112", and after that show() opens no activity.
        assertEquals("112", page.getTid());
        page.show(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The page counts as shown once its fragment is attached.
        assertTrue(page.isShow());

        page.onVideoPlayStart(video());
        ContentPage.ContentPageItem item = (ContentPage.ContentPageItem) events.lastArgs[0];
        assertEquals(Arrays.asList("video-1", "15000", "1"), Arrays.asList(item.getId(), item.getDuration(), item.getType()));
        // The index is 1 because onLoaded is logged first.
        assertTrue(events.log.get(1).startsWith("onStart"));
        page.onVideoPlayError(video(), 3, 40);
        item = (ContentPage.ContentPageItem) events.lastArgs[0];
        // The error code and the extra number both arrive as text.
        assertEquals(Arrays.asList("3", "40"), Arrays.asList(item.getErrorCode(), item.getErrorMsg()));
    }

    @Test
    public void fullScreenPageOpensActivityAndBackLeavesIt() {
        KSContentPage page = load("1002", true);
        page.show(activity);
        // Showing first selects tid "111", and after that getContentPage() gives null instead of
        // the fragment.
        assertEquals("111", page.getTid());
        assertNull(page.getContentPage());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(KSContentPageActivity.class.getName(), intent.getComponent().getClassName());
        int pageId = intent.getIntExtra("PAGE_ID", -1);
        // The page's hash code is the key the activity uses to find its fragment.
        assertEquals(page.getPage().hashCode(), pageId);
        page.show(activity);
        // A second show() opens no second activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        KSContentPageActivity pageActivity = Robolectric.buildActivity(KSContentPageActivity.class, intent).setup().get();
        ViewGroup container = pageActivity.findViewById(R.id.dcloud_content_page_contenter);
        // The activity places the page's fragment view as the first child of its container.
        assertSame(page.getPage().getFragment().getView(), container.getChildAt(0));
        TextView back = pageActivity.findViewById(R.id.dcloud_back_content_page);
        assertEquals("返回", back.getText().toString());
        back.performClick();
        assertTrue(pageActivity.isFinishing());
        // Leaving removes the entry, so the id no longer resolves.
        assertNull(ContentPageUtils.getInstance().get(pageId));
    }

    @Test
    public void slotIdMustBeAPositiveLong() {
        List<KsContentPage> pages = new ArrayList<>();
        for (String slotId : Arrays.asList(null, "", "slot", "0", "-3")) {
            pages.add(load(slotId, true).getPage());
        }
        // A null, empty, non-numeric, zero or negative id each leaves no page and reports -9999
        // with an empty message.
        assertEquals(Arrays.asList(null, null, null, null, null), pages);
        assertEquals(List.of("onError[-9999, ]", "onError[-9999, ]", "onError[-9999, ]", "onError[-9999, ]",
                "onError[-9999, ]"), events.log);
    }

    @Test
    public void sdkNotInitialisedFailsTheLoad() {
        String appId = KsAdSDK.appId;
        // A null app id models an SDK that was never initialised. The finally block restores the
        // static field, so later tests in the process still see it.
        KsAdSDK.appId = null;
        try {
            load("1003", false);
        } finally {
            KsAdSDK.appId = appId;
        }
        assertEquals(List.of("onError[-1, 内容联盟创建失败]"), events.log);
    }

    @Test
    public void activityLeavesForUnknownPageAndOnSystemBack() {
        Intent unknown = new Intent(activity, KSContentPageActivity.class).putExtra("PAGE_ID", 42);
        // A PAGE_ID with no registered fragment finishes the activity at once.
        assertTrue(Robolectric.buildActivity(KSContentPageActivity.class, unknown).setup().get().isFinishing());

        // A bare fragment registered directly lets the activity start without an adapter. System
        // back must also finish the activity and drop the entry.
        ContentPageUtils.getInstance().insert(43, new Fragment());
        Intent known = new Intent(activity, KSContentPageActivity.class).putExtra("PAGE_ID", 43);
        KSContentPageActivity pageActivity = Robolectric.buildActivity(KSContentPageActivity.class, known).setup().get();
        pageActivity.onBackPressed();
        assertTrue(pageActivity.isFinishing());
        assertNull(ContentPageUtils.getInstance().get(43));
    }

    @Test
    public void titleBarIsFiftyDpPlusStatusBar() {
        ContentPageUtils.getInstance().insert(44, new Fragment());
        Intent intent = new Intent(activity, KSContentPageActivity.class).putExtra("PAGE_ID", 44);
        KSContentPageActivity pageActivity = Robolectric.buildActivity(KSContentPageActivity.class, intent).setup().get();
        Resources res = pageActivity.getResources();
        int statusBar = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, at density 2
        // with a 48 px status bar, 100 + 0.5 + 48 = 148.5, which gives 148.
        float expected = 50 * res.getDisplayMetrics().density + 0.5f + statusBar;
        assertEquals((int) expected, pageActivity.findViewById(R.id.dcloud_ks_content_title).getLayoutParams().height);
    }
}
