/*
 * Adapts the Baidu rewarded video SDK to the DCloud reward-video interface. load builds a new SDK
 * ad and registers this object as its listener. The object records ECPM and reports load success
 * only after the video material is cached. Bidding outcomes from the base loader are passed on to
 * the SDK ad. show checks that the ad is unshown and ready, then posts the SDK show to the main
 * thread. Show, click, skip, close, reward and completion events go to the listener set by
 * setRewardVideoAdInteractionListener, and each is skipped when that listener is null.
 */
package io.dcloud.ads.poly.adapter.bd;

import android.app.Activity;
import android.text.TextUtils;

import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.api.RewardVideoAd;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.BaseAdLoader;
import io.dcloud.ads.core.util.AdErrorUtil;
import io.dcloud.ads.core.util.MainHandlerUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BDRewardAd extends BaseAdLoader implements RewardVideoAd, com.baidu.mobads.sdk.api.RewardVideoAd.RewardVideoAdListener {
    /**
     * Replaced on every load call and null until the first one, which is why the bidding and
     * validity code tests it before use.
     */
    public com.baidu.mobads.sdk.api.RewardVideoAd rewardVideoAd;
    public AdLoader.RewardVideoAdInteractionListener listener;

    public BDRewardAd(DCloudAdSlot dCloudAdSlot, Activity act) {
        super(dCloudAdSlot, act);
    }

    @Override
    public String getType() {
        return "bd";
    }

    @Override
    public void biddingFail(int biddingType, int ecpm) {
        super.biddingFail(biddingType, ecpm);
        if (rewardVideoAd != null) {
            rewardVideoAd.biddingFail("202");
        }
    }

    @Override
    public void biddingSuccess(int biddingType, int ecpm) {
        super.biddingSuccess(biddingType, ecpm);
        if (rewardVideoAd != null) {
            // The ecpm is passed to the SDK as its decimal string, e.g. 350 becomes "350".
            rewardVideoAd.biddingSuccess(String.valueOf(ecpm));
        }
    }

    @Override
    public void init(Activity act, String appKey, String slotId) {
        BDInit.getInstance().init(act, appKey);
    }

    @Override
    public boolean isValid() {
        // A ready ad that has already been shown counts as invalid, so show refuses to display it
        // a second time.
        return rewardVideoAd != null && rewardVideoAd.isReady() && !isShow();
    }

    @Override
    public void load() {
        // The listener given to the SDK is this object, so every SDK callback below is routed
        // through it.
        rewardVideoAd = new com.baidu.mobads.sdk.api.RewardVideoAd(getActivity(), getSlotId(), this);
        rewardVideoAd.setDownloadAppConfirmPolicy(1);          // 设置下载类广告的确认策略
        rewardVideoAd.setShowDialogOnSkip(true);        // 跳过时弹出确认对话框
        rewardVideoAd.setUseRewardCountdown(true);      // 设置激励视频使用倒计时
        // User id and extra are forwarded only when they are non-empty.
        if (!TextUtils.isEmpty(getSlot().getUserId())) {
            rewardVideoAd.setUserId(getSlot().getUserId());
        }
        if (!TextUtils.isEmpty(getSlot().getExtra())) {
            rewardVideoAd.setExtraInfo(getSlot().getExtra());
        }
        rewardVideoAd.load();
    }

    @Override
    public void onAdClick() {
        setClick();
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void onAdClose(float playScale) {
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onAdFailed(String message) {
        loadFail(-1, message);
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdShow() {
        setShow();
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onAdSkip(float playScale) {
        if (listener != null) {
            listener.onSkip();
        }
    }

    @Override
    public void onRewardVerify(boolean rewardVerify) {
        if (listener != null) {
            // The reward payload holds the provider type and the SDK's verification flag, e.g.
            // {"provider":"bd","isValid":true}; a put failure is ignored, so the listener still
            // receives the object.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("provider", getType());
                jsonObject.put("isValid", rewardVerify);
            } catch (JSONException e) {
            }
            listener.onReward(jsonObject);
        }
    }

    @Override
    public void onVideoDownloadFailed() {
        loadFail(-1, "缓存物料失败");
    }

    @Override
    public void onVideoDownloadSuccess() {
        if (rewardVideoAd != null) {
            // ECPM arrives as a string. It is parsed as a float, falls back to an int, and is then
            // truncated: "12.7" gives 12, while an empty or unparseable value leaves -1.
            String ecpm = rewardVideoAd.getECPMLevel();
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
        // Called after setBiddingECPM so the price is recorded before success is reported; it also
        // runs when rewardVideoAd is null.
        loadSuccess();
    }

    @Override
    public void playCompletion() {
        if (listener != null) {
            listener.onVideoPlayEnd();
        }
    }

    @Override
    public void setRewardVideoAdInteractionListener(AdLoader.RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(Activity act) {
        // Checks run in this order: already shown, then missing activity, then not ready. Each
        // reports its own code and the message from AdErrorUtil.
        if (isShow()) {
            if (listener != null) {
                listener.onShowError(-5006, AdErrorUtil.getErrorMsg(-5006));
            }
            return;
        }
        if (act == null) {
            if (listener != null) {
                listener.onShowError(-5014, AdErrorUtil.getErrorMsg(-5014));
            }
            return;
        }
        if (isValid()) {
            // The SDK show is posted to the main handler, so it runs on the UI thread whatever
            // thread called show.
            MainHandlerUtil.getMainHandler().post(this::showAd);
        } else {
            if (listener != null) {
                listener.onShowError(-5008, AdErrorUtil.getErrorMsg(-5008));
            }
        }
    }

    @Override
    public void destroy() {

    }

    private void showAd() {
        rewardVideoAd.show();
    }
}
