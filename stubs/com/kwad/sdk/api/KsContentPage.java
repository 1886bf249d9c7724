// Stand-in for the Kuaishou ad SDK's content page: its fragment shows a plain placeholder and
// reports page load start and finish to the page load listeners when its view is made. Video
// events are the SDK's to send.
package com.kwad.sdk.api;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class KsContentPage {
    public final KsScene scene;
    public VideoListener videoListener;
    private final List<OnPageLoadListener> pageLoadListeners = new ArrayList<>();
    private PageFragment fragment;

    KsContentPage(KsScene scene) {
        this.scene = scene;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void addPageLoadListener(OnPageLoadListener listener) {
        pageLoadListeners.add(listener);
    }

    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new PageFragment();
            fragment.page = this;
        }
        return fragment;
    }

    public static class PageFragment extends Fragment {
        KsContentPage page;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            List<OnPageLoadListener> listeners = page != null ? page.pageLoadListeners : new ArrayList<>();
            for (OnPageLoadListener listener : listeners) {
                listener.onLoadStart(page, 0);
            }
            TextView placeholder = new TextView(inflater.getContext());
            placeholder.setText("内容");
            placeholder.setGravity(Gravity.CENTER);
            for (OnPageLoadListener listener : listeners) {
                listener.onLoadFinish(page, 1);
            }
            return placeholder;
        }
    }

    public static class ContentItem {
        public String id;
        public long videoDuration;
        public int materialType;
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    public interface OnPageLoadListener {
        void onLoadStart(KsContentPage page, int count);

        void onLoadFinish(KsContentPage page, int count);

        void onLoadError(KsContentPage page, String message);
    }
}
