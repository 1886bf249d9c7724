package io.dcloud.ads.core.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * A content page ad: embedded through getContentPage(), or shown full screen through show().
 */
public interface ContentPage {
    /**
     * The fragment to embed in the caller's own layout.
     */
    Fragment getContentPage();

    void setContentPageVideoListener(AdLoader.ContentPageVideoListener listener);

    /**
     * Opens the page full screen on the given activity.
     */
    void show(Activity act);

    /**
     * One video of the page, as a video event reports it. Numbers are given as text.
     */
    class ContentPageItem {
        /**
         * Fields that the event does not carry stay null. Numbers arrive as text: a duration of
         * 15000 is kept as "15000", error code 3 as "3".
         */
        private String id;
        private String duration;
        private String type;
        private String errorCode;
        private String errorMsg;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }
    }
}
