/*
 * Stand-in for the ad SDK's ad object, one class for every format. The ad network is not rebuilt:
 * a load fills when the position id is not empty and no test's own call has marked it unfilled,
 * and show puts a plain placeholder over the activity (full screen with a Close button, or a strip
 * at the bottom for banner and feed). A tap on the placeholder is a click.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

import java.util.HashSet;
import java.util.Set;

public class HNAd {
    public static final int BANNER = 0;
    public static final int INTERSTITIAL = 1;
    public static final int FULL_VIDEO = 2;
    public static final int REWARD_VIDEO = 3;
    public static final int FEED = 4;
    private static final String[] NAMES = {"banner", "interstitial", "full video", "reward video", "feed"};
    private static final int[] COLORS = {0xFF1565C0, 0xFF6A1B9A, 0xFF00695C, 0xFFBF360C, 0xFF37474F};
    private static final Set<String> unfilled = new HashSet<>();

    private final Activity activity;
    private final int type;
    private final String posId;
    private final IHNAdListener listener;
    private boolean loaded;
    private View view;

    public HNAd(Activity activity, int type, String posId, IHNAdListener listener) {
        this.activity = activity;
        this.type = type;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * For a test's own call: loads of this position id report no fill while it is marked.
     */
    public static void setUnfilled(String posId, boolean noFill) {
        if (noFill) {
            unfilled.add(posId);
        } else {
            unfilled.remove(posId);
        }
    }

    public void load() {
        loaded = !TextUtils.isEmpty(posId) && !unfilled.contains(posId);
        if (loaded) {
            listener.onAdReady();
        } else {
            listener.onAdFailed(new HNAdError(HNAdError.NO_FILL, "no fill for " + posId));
        }
    }

    /**
     * Shows the loaded ad once; false when nothing is loaded or it is already up.
     */
    public boolean show() {
        if (!loaded || view != null) {
            return false;
        }
        loaded = false;
        boolean fullScreen = type != BANNER && type != FEED;
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(COLORS[type]);
        box.setOnClickListener(v -> listener.onAdClick());
        TextView label = new TextView(activity);
        label.setText(getAdContent());
        label.setTextColor(Color.WHITE);
        box.addView(label);
        if (fullScreen) {
            Button close = new Button(activity);
            close.setText("Close");
            close.setOnClickListener(v -> {
                if (type == REWARD_VIDEO) {
                    listener.onAdReward();
                }
                hide();
                listener.onAdDismissed();
            });
            box.addView(close);
        }
        int height = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT
                : (int) (50 * activity.getResources().getDisplayMetrics().density);
        activity.addContentView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
        view = box;
        listener.onAdShow();
        return true;
    }

    public void hide() {
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            view = null;
        }
    }

    public String getAdContent() {
        return NAMES[type] + " ad " + posId;
    }

    public void onStart() {
        log("onStart");
    }

    public void onRestart() {
        log("onRestart");
    }

    public void onResume() {
        log("onResume");
    }

    public void onPause() {
        log("onPause");
    }

    public void onStop() {
        log("onStop");
    }

    public void onDestroy() {
        log("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent");
    }

    public void onSaveInstanceState(Bundle outState) {
        log("onSaveInstanceState");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        log("onConfigurationChanged");
    }

    private void log(String hook) {
        Log.d("HNAd", hook + " " + getAdContent());
    }
}
