/*
 * Adapts the Baidu splash SDK to the DCloud splash interface. load creates an SDK splash with this
 * object as its listener. Success is reported only when the material-cache callback arrives, and
 * bidding results are passed on to the SDK. showIn checks the container and readiness, then posts
 * the SDK show into that container on the main thread. Present, click and dismiss events go to the
 * listener from setSplashAdInteractionListener.
 */
package io.dcloud.ads.poly.adapter.bd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashInteractionListener;

import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.api.SplashAd;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.BaseAdLoader;
import io.dcloud.ads.core.util.AdErrorUtil;
import io.dcloud.ads.core.util.MainHandlerUtil;

public class BDSplashAd extends BaseAdLoader implements SplashAd, SplashInteractionListener {
    public com.baidu.mobads.sdk.api.SplashAd splashAd;
    public AdLoader.SplashAdInteractionListener listener;

    public BDSplashAd(DCloudAdSlot dCloudAdSlot, Activity act) {
        super(dCloudAdSlot, act);
    }

    @Override
    public String getType() {
        return "bd";
    }

    @Override
    public void biddingFail(int biddingType, int ecpm) {
        super.biddingFail(biddingType, ecpm);
        if (splashAd != null) {
            splashAd.biddingFail("202");
        }
    }

    @Override
    public void biddingSuccess(int biddingType, int ecpm) {
        super.biddingSuccess(biddingType, ecpm);
        if (splashAd != null) {
            splashAd.biddingSuccess(String.valueOf(ecpm));
        }
    }

    @Override
    public void init(Activity act, String appKey, String slotId) {
        BDInit.getInstance().init(act, appKey);
    }

    @Override
    public boolean isValid() {
        // Readiness alone decides validity here; there is no already-shown check, unlike the
        // reward adapter.
        return splashAd != null && splashAd.isReady();
    }

    @Override
    public void load() {
        splashAd = new com.baidu.mobads.sdk.api.SplashAd(getActivity(), getSlotId(), this);
        // Load timing starts just before the SDK request is sent.
        startLoadTime();
        splashAd.load();
    }

    @Override
    public void onADLoaded() {

    }

    @Override
    public void onAdCacheFailed() {
        loadFail(-1, "缓存物料失败");
    }

    @Override
    public void onAdCacheSuccess() {
        if (splashAd != null) {
            // Parsed as a float with an int fallback, then truncated; "8" gives 8, and a null or
            // empty value gives -1.
            String ecpm = splashAd.getECPMLevel();
            float price = -1;
            if (!TextUtils.isEmpty(ecpm)) {
                try {
                    price = Float.parseFloat(ecpm);
                } catch (Exception ignore) {
                    try {
                        price = Integer.parseInt(ecpm);
                    } catch (Exception ignoreIn) {
                    }
                }
            }
            setBiddingECPM((int) price);
        }
        // Comes after setBiddingECPM so the price is already recorded when success is reported.
        loadSuccess();
    }

    @Override
    public void onAdClick() {
        setClick();
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void onAdDismissed() {
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onAdFailed(String error) {
        // SDK load failures become loadFail with code -1 and the SDK's message.
        loadFail(-1, error);
    }

    @Override
    public void onAdPresent() {
        // The base loader's show state is set before the listener is notified.
        setShow();
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void setSplashAdInteractionListener(AdLoader.SplashAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showIn(ViewGroup adContainer) {
        if (adContainer == null) {
            if (listener != null) {
                listener.onShowError(-5014, AdErrorUtil.getErrorMsg(-5014));
            }
            return;
        }
        if (isValid()) {
            // The container is captured by the lambda, and the SDK show runs later on the main
            // thread.
            MainHandlerUtil.getMainHandler().post(() -> showAd(adContainer));
        } else {
            if (listener != null) {
                listener.onShowError(-5008, AdErrorUtil.getErrorMsg(-5008));
            }
        }
    }

    private void showAd(ViewGroup adContainer) {
        splashAd.show(adContainer);
    }
}
