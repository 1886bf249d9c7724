/*
 * Wraps a Kuaishou content page for the DCloud content-page interface. load creates the page
 * directly from a numeric slot id and reports success straight away. The page can then be used in
 * one of two exclusive ways: getContentPage hands its fragment to the caller, or show registers
 * the fragment in ContentPageUtils and starts KSContentPageActivity to host it. Two flags record
 * which way was taken, and they also decide what getTid returns. Video playback callbacks are
 * turned into ContentPageItem objects for the listener.
 */
package io.dcloud.ads.poly.adapter.ks;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.api.ContentPage;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.BaseAdLoader;

public class KSContentPage extends BaseAdLoader implements ContentPage, KsContentPage.VideoListener, KsContentPage.OnPageLoadListener {
    public KsContentPage ksContentPage;
    /**
     * Set by getContentPage; once true, show does nothing.
     */
    public boolean fragmentRequested;
    /**
     * Set by show; once true, getContentPage returns null.
     */
    public boolean shown;
    public AdLoader.ContentPageVideoListener listener;

    public KSContentPage(DCloudAdSlot dCloudAdSlot, Activity act) {
        super(dCloudAdSlot, act);
    }

    @Override
    public Fragment getContentPage() {
        if (shown) {
            return null;
        }
        // The flag is set even when no page was loaded, so a later show still returns early.
        fragmentRequested = true;
        return ksContentPage != null ? ksContentPage.getFragment() : null;
    }

    public KsContentPage getPage() {
        return ksContentPage;
    }

    @Override
    public String getTid() {
        // The two flags cannot both be set, so each selects its own fixed id; with neither set,
        // the base loader's value is used.
        if (shown) {
            return "111";
        }
        if (fragmentRequested) {
            return "112";
        }
        return super.getTid();
    }

    @Override
    public String getType() {
        return "ks";
    }

    @Override
    public void init(Activity act, String appKey, String slotId) {
        KSInit.getInstance().init(act, appKey);
    }

    @Override
    public void load() {
        String slotId = getSlotId();
        // The slot id must parse to a positive long. An empty id, "abc" (parse fails, so it stays
        // 0) and "-5" all fail with -9999 and an empty message.
        if (TextUtils.isEmpty(slotId)) {
            loadFail(-9999, "");
            return;
        }
        long slotIdNum = 0;
        try {
            slotIdNum = Long.parseLong(slotId);
        } catch (Exception ignored) {
        }
        if (slotIdNum <= 0) {
            loadFail(-9999, "");
            return;
        }
        // The scene asks for one ad per request.
        ksContentPage = KsAdSDK.getLoadManager().loadContentPage(new KsScene.Builder(slotIdNum).adNum(1).build());
        if (ksContentPage == null) {
            loadFail(-1, "内容联盟创建失败");
            return;
        }
        ksContentPage.setVideoListener(this);
        ksContentPage.addPageLoadListener(this);
        // Success is reported at once because loadContentPage returns the page object directly; no
        // load callback is awaited.
        loadSuccess();
    }

    @Override
    public void onLoadError(KsContentPage ksContentPage, String message) {

    }

    @Override
    public void onLoadFinish(KsContentPage ksContentPage, int count) {
        // Finishing a page load marks the loader shown, and the guard makes later loads skip
        // setShow.
        if (!isShow()) {
            setShow();
        }
    }

    @Override
    public void onLoadStart(KsContentPage ksContentPage, int count) {

    }

    @Override
    public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
        if (listener != null) {
            // Duration and material type become strings by concatenation, e.g. a duration of 15000
            // becomes "15000".
            ContentPageItem item = new ContentPageItem();
            item.setId(contentItem.id);
            item.setDuration(contentItem.videoDuration + "");
            item.setType(contentItem.materialType + "");
            listener.onComplete(item);
        }
    }

    @Override
    public void onVideoPlayError(KsContentPage.ContentItem contentItem, int what, int extra) {
        if (listener != null) {
            ContentPageItem item = new ContentPageItem();
            item.setId(contentItem.id);
            item.setDuration(contentItem.videoDuration + "");
            item.setType(contentItem.materialType + "");
            // The player's what and extra codes become the error code and error message strings.
            item.setErrorCode(what + "");
            item.setErrorMsg(extra + "");
            listener.onError(item);
        }
    }

    @Override
    public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
        if (listener != null) {
            ContentPageItem item = new ContentPageItem();
            item.setId(contentItem.id);
            item.setDuration(contentItem.videoDuration + "");
            item.setType(contentItem.materialType + "");
            listener.onPause(item);
        }
    }

    @Override
    public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
        if (listener != null) {
            ContentPageItem item = new ContentPageItem();
            item.setId(contentItem.id);
            item.setDuration(contentItem.videoDuration + "");
            item.setType(contentItem.materialType + "");
            listener.onResume(item);
        }
    }

    @Override
    public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
        if (listener != null) {
            ContentPageItem item = new ContentPageItem();
            item.setId(contentItem.id);
            item.setDuration(contentItem.videoDuration + "");
            item.setType(contentItem.materialType + "");
            listener.onStart(item);
        }
    }

    @Override
    public void setContentPageVideoListener(AdLoader.ContentPageVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(Activity act) {
        if (fragmentRequested) {
            return;
        }
        // shown is set before the null check, so getContentPage stays blocked even when no page
        // exists.
        shown = true;
        if (ksContentPage == null) {
            return;
        }
        // The page's hashCode is the registry key and is passed to the activity as PAGE_ID.
        int id = ksContentPage.hashCode();
        // If the id is already registered, the activity is not started again; the entry is removed
        // only when that activity is closed.
        if (ContentPageUtils.getInstance().get(id) == null) {
            ContentPageUtils.getInstance().insert(id, ksContentPage.getFragment());
            Intent intent = new Intent(act, KSContentPageActivity.class);
            intent.putExtra("PAGE_ID", id);
            act.startActivity(intent);
        }
    }
}
