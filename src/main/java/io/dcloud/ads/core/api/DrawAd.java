package io.dcloud.ads.core.api;

public interface DrawAd {

    /**
     * Hears the video events of a draw ad.
     */
    interface DrawAdListener {
        void onStart();

        void onPause();

        void onResume();

        void onEnd();
    }
}
