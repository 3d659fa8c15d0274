/*
 * Shows a full-screen splash ad, then hands off to the game. onCreate records the creation time,
 * calls super, makes the window full-screen and registers an ad listener with HNSplashMgr. It then
 * names MainActivity as the entry class and shows the splash for AdConfig.SPLASH_AD_01_POS_ID.
 */
package com.jaltalor.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.hn.union.ad.sdk.api.HNSplashActivity;
import com.hn.union.ad.sdk.api.HNSplashMgr;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.jaltalor.ad.AdConfig;
import com.jaltalor.common.LogUtils;
import com.jaltalor.common.WeakHandler;
import com.jaltalor.game.MainActivity;

public class SplashActivity extends HNSplashActivity {
    private static String TAG = "SplashActivity";

    private WeakHandler handler;
    private long createTime;
    protected View privacyView;

    private int timeDelay = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both are set before super.onCreate, so they exist before any base-class code that runs
        // during creation.
        handler = new WeakHandler();
        createTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LogUtils.e("SplashActivity onCreate");
        HNSplashMgr.getInstance().createSplash(new IHNAdListener() {
            @Override
            public void onAdShow() {
                LogUtils.e("splash onAdShow");
            }

            @Override
            public void onAdFailed(HNAdError hnAdError) {
                LogUtils.e("splash onAdFailed: " + hnAdError.toString());
            }

            @Override
            public void onAdReady() {
                LogUtils.e("splash onAdReady");
            }

            @Override
            public void onAdClick() {
                LogUtils.e("splash onAdClick");
            }

            @Override
            public void onAdDismissed() {
                LogUtils.e("splash onAdDismissed");
                // Within this listener, only dismissal finishes the activity; a failure is only
                // logged.
                finish();
            }

            @Override
            public void onAdReward() {
                LogUtils.e("splash onAdReward");
            }
        });
        // Set after the listener but before showSplash(), so the entry class is known when the
        // splash starts.
        HNSplashMgr.getInstance().setSplashEntryClsNm(MainActivity.class.getName());
        showSplash();
    }

    /**
     * 展示闪屏
     */
    private void showSplash() {
        HNSplashMgr.getInstance().showSplash(AdConfig.SPLASH_AD_01_POS_ID);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
