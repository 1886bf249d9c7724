package io.dcloud.ads.core.api;

import org.json.JSONObject;

/**
 * The listener types through which an ad reports to the app's ad layer.
 */
public interface AdLoader {

    /**
     * Hears the result of a load() started by the caller.
     */
    interface LoadListener {
        void onLoaded();

        /**
         * The code is negative in the adapters, e.g. -1 or -9999.
         */
        void onError(int code, String message);
    }

    /**
     * Hears a reward video's show, click, skip, close, play end and reward events, and its show
     * failures.
     */
    interface RewardVideoAdInteractionListener {
        void onShow();

        void onClick();

        void onSkip();

        void onClose();

        void onVideoPlayEnd();

        /**
         * The adapters put their provider name in the reward, e.g.
         * {"provider":"bd","isValid":true}.
         */
        void onReward(JSONObject reward);

        /**
         * AdErrorUtil gives messages for codes -5006, -5008 and -5014.
         */
        void onShowError(int code, String message);
    }

    interface SplashAdInteractionListener {
        void onShow();

        void onClick();

        void onClose();

        void onShowError(int code, String message);
    }

    interface ContentPageVideoListener {
        void onStart(ContentPage.ContentPageItem item);

        void onPause(ContentPage.ContentPageItem item);

        void onResume(ContentPage.ContentPageItem item);

        void onComplete(ContentPage.ContentPageItem item);

        void onError(ContentPage.ContentPageItem item);
    }
}
