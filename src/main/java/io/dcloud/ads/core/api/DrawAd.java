package io.dcloud.ads.core.api;

/**
 * A draw (full-screen video feed) ad; its listener hears the video events.
 */
public interface DrawAd {

    /**
     * Hears the video events of a draw ad.
     */
    interface DrawAdListener {
        /**
         * onEnd is called when the video completes.
         */
        void onStart();

        void onPause();

        void onResume();

        void onEnd();
    }
}
