/*
 * Hosts a content-page fragment full screen. onCreate draws behind a transparent status bar and
 * sizes the title bar to cover it. It then looks up the fragment by the PAGE_ID extra in
 * ContentPageUtils and adds it to the container. The back button and system back both remove the
 * registry entry before finishing, so the same page can be shown again later.
 */
package io.dcloud.ads.poly.adapter.ks;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class KSContentPageActivity extends FragmentActivity {
    public int pageId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dcloud_content_page_activity);

        // API 21 and up lays content under a transparent status bar. API 19 and 20 use the
        // translucent-status flag instead, and older versions keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // Translucent status bar
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                // Make the status bar transparent
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = getWindow();
                WindowManager.LayoutParams winParams = window.getAttributes();
                winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(winParams);
            }
        }

        RelativeLayout contentTitle = findViewById(R.id.dcloud_ks_content_title);
        // Title height is 50dp plus the status bar. With density 3 and a 72px status bar: 150 +
        // 0.5 + 72 = 222.5, cast to 222. The 0.5 rounds the dp part, and a failed status lookup
        // returns -1, which shortens the bar by one pixel.
        double titleHeight = 50 * getResources().getDisplayMetrics().density;
        double statusHeight = getStatusHeight(this);
        ViewGroup.LayoutParams layoutParams = contentTitle.getLayoutParams();
        layoutParams.height = (int) (titleHeight + 0.5 + statusHeight);
        contentTitle.setLayoutParams(layoutParams);

        // -1 is the fallback when the extra is missing.
        pageId = getIntent().getIntExtra("PAGE_ID", -1);
        Fragment fragment = ContentPageUtils.getInstance().get(pageId);
        if (fragment != null) {
            // commitAllowingStateLoss avoids the exception that a plain commit throws if the
            // activity state has already been saved.
            getSupportFragmentManager().beginTransaction().add(R.id.dcloud_content_page_contenter, fragment).commitAllowingStateLoss();
        } else {
            // With no fragment to show, the id is cleared and the activity closes.
            ContentPageUtils.getInstance().remove(pageId);
            finish();
        }
        findViewById(R.id.dcloud_back_content_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContentPageUtils.getInstance().remove(pageId);
                finish();
            }
        });

    }

    /**
     * Returns the status bar height in pixels, or -1 when it cannot be found, including on any
     * exception.
     */
    public int getStatusHeight(Context context) {

        int statusHeight = -1;
        try {
            // From Android 10 the public dimen resource is used. Below that, the internal R dimen
            // class is read by reflection to get the resource id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                int resourceId = context.getResources()
                        .getIdentifier("status_bar_height", "dimen",
                                "android");
                if (resourceId <= 0){
                    return -1;
                }else {
                    statusHeight  = context.getResources().getDimensionPixelSize(resourceId);
                }
            }else {
                Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                Object object = clazz.newInstance();
                int height = Integer.parseInt(clazz.getField("status_bar_height")
                        .get(object).toString());
                statusHeight = context.getResources().getDimensionPixelSize(height);
            }
        } catch (Exception e) {
        }
        return statusHeight;

    }

    @Override
    public void onBackPressed() {
        // The entry is removed first, the same as on the back button path, so the registry matches
        // what is on screen.
        ContentPageUtils.getInstance().remove(pageId);
        super.onBackPressed();
    }
}
