/*
 * Stand-in for the ad SDK's splash manager. The ad network is not rebuilt: a position id that it
 * can fill (a non-empty one) shows a plain placeholder, reports ready and shown, and after a few
 * seconds dismissed, then opens the entry class; an empty one reports failed and opens it at once.
 */
package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

public class HNSplashMgr {
    private static final long SHOW_TIME = 3000;
    private static HNSplashMgr instance;

    Activity activity;
    private IHNAdListener listener;
    private String entryClsNm;

    public static HNSplashMgr getInstance() {
        if (instance == null) {
            instance = new HNSplashMgr();
        }
        return instance;
    }

    public void createSplash(IHNAdListener listener) {
        this.listener = listener;
    }

    public void setSplashEntryClsNm(String entryClsNm) {
        this.entryClsNm = entryClsNm;
    }

    public void showSplash(String posId) {
        Activity splash = activity;
        IHNAdListener splashListener = listener;
        if (TextUtils.isEmpty(posId)) {
            splashListener.onAdFailed(new HNAdError(HNAdError.NO_FILL, "no splash position id"));
            openEntry(splash);
            return;
        }
        TextView view = new TextView(splash);
        view.setText("Splash ad " + posId);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF283593);
        view.setGravity(Gravity.CENTER);
        splash.setContentView(view);
        splashListener.onAdReady();
        splashListener.onAdShow();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            splashListener.onAdDismissed();
            openEntry(splash);
        }, SHOW_TIME);
    }

    private void openEntry(Activity splash) {
        splash.startActivity(new Intent().setClassName(splash, entryClsNm));
    }
}
