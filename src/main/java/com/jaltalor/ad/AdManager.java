/*
 * Keeps one shared registry of ad slots keyed by short position names and decides when each slot
 * may be shown. init stores the Activity, and initAd must run before the show, hide and query
 * methods find any slot. Names containing "cp" share a cooldown clock, and no "cp" or "qp" slot
 * may open while another one is showing. A comma-separated list of names can be tried in order,
 * moving to the next name when a request fails. The lifecycle methods pass each event to
 * HNCUnionSDK and then to every slot whose ad object exists.
 */
package com.jaltalor.ad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;

import com.hn.union.hnu.pub.HNCUnionSDK;
import com.jaltalor.common.LogUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.jaltalor.ad.AdConfig.BANNER;
import static com.jaltalor.ad.AdConfig.BANNER_01_POS_ID;
import static com.jaltalor.ad.AdConfig.FULL_VIDEO;
import static com.jaltalor.ad.AdConfig.FULL_VIDEO_01_POS_ID;
import static com.jaltalor.ad.AdConfig.INTERS_IMAGE1;
import static com.jaltalor.ad.AdConfig.INTERS_IMAGE2;
import static com.jaltalor.ad.AdConfig.INTERS_IMAGE3;
import static com.jaltalor.ad.AdConfig.INTERS_IMAGE4;
import static com.jaltalor.ad.AdConfig.INTERS_IMAGE_01_POS_ID;
import static com.jaltalor.ad.AdConfig.INTERS_IMAGE_02_POS_ID;
import static com.jaltalor.ad.AdConfig.INTERS_IMAGE_03_POS_ID;
import static com.jaltalor.ad.AdConfig.INTERS_IMAGE_04_POS_ID;
import static com.jaltalor.ad.AdConfig.NATIVE1;
import static com.jaltalor.ad.AdConfig.NATIVE1_01_POS_ID;
import static com.jaltalor.ad.AdConfig.REWARD_VIDEO;
import static com.jaltalor.ad.AdConfig.REWARD_VIDEO_01_POS_ID;

public class AdManager {
    /**
     * Minimum gap in milliseconds between two shows of slots whose names contain "cp": 15 * 1000 =
     * 15000.
     */
    public static long cpCoolTime = 15 * 1000;
    /**
     * Epoch millis of the last "cp" show; 0 means no cooldown is running, and hideAllAd sets it
     * back to 0.
     */
    public static long cpLastShowTime;

    public static long cp4IntervalTime = 2 * 60 * 1000;//第四个插屏间隔时间
    public static long cp3ShowPercent = 50;//第三个插屏的视频展示概率

    private static AdManager instance;
    private Activity activity;
    /**
     * Only initAd fills this map, so until it runs every lookup returns null and the show methods
     * just log and return.
     */
    private Map<String, AdBase> adMap = new HashMap<>();
    private BannerAd bannerAd;
    /**
     * Fallback orders for the list-based showAd: group one tries the four "cp" slots before "qp",
     * and group two tries "qp" first.
     */
    private String[] INTERS_GROUP1 = {"cp1", "cp2", "cp3", "cp4", "qp"};
    private String[] INTERS_GROUP2 = {"qp", "cp1", "cp2", "cp3", "cp4"};

    /**
     * Creates the instance lazily on the first call and checks again inside the lock, so two
     * callers racing on that first call still build one object.
     */
    public static AdManager inst() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void initAd() {
        // Every slot gets the same expiry of 10 * 60 * 1000 = 600000 ms. Calling this again
        // replaces all map entries and the banner reference with new objects.
        long expireTime = 10 * 60 * 1000;
        bannerAd = new BannerAd(BANNER, BANNER_01_POS_ID, expireTime);
        adMap.put(BANNER, bannerAd);

        AdBase rewardVideoAd = new RewardVideoAd(REWARD_VIDEO, REWARD_VIDEO_01_POS_ID, expireTime);
        adMap.put(REWARD_VIDEO, rewardVideoAd);

        AdBase interstitialAd1 = new InterstitialAd(INTERS_IMAGE1, INTERS_IMAGE_01_POS_ID, expireTime);
        adMap.put(INTERS_IMAGE1, interstitialAd1);
        AdBase interstitialAd2 = new InterstitialAd(INTERS_IMAGE2, INTERS_IMAGE_02_POS_ID, expireTime);
        adMap.put(INTERS_IMAGE2, interstitialAd2);
        AdBase interstitialAd3 = new InterstitialAd(INTERS_IMAGE3, INTERS_IMAGE_03_POS_ID, expireTime);
        adMap.put(INTERS_IMAGE3, interstitialAd3);
        AdBase interstitialAd4 = new InterstitialAd(INTERS_IMAGE4, INTERS_IMAGE_04_POS_ID, expireTime);
        adMap.put(INTERS_IMAGE4, interstitialAd4);

        AdBase fullVideoAd = new FullVideoAd(FULL_VIDEO, FULL_VIDEO_01_POS_ID, expireTime);
        adMap.put(FULL_VIDEO, fullVideoAd);

        AdBase nativeAd = new FeedAd(NATIVE1, NATIVE1_01_POS_ID, expireTime);
        adMap.put(NATIVE1, nativeAd);
    }

    public void hideAllAd() {
        LogUtils.e("hideAllAd");
        for (String key : adMap.keySet()) {
            AdBase ad = adMap.get(key);
            if (ad != null) {
                LogUtils.e("hideAllAd " + ad.adPosName);
                ad.hide();
            }
        }
        // Cleared so that a hidden interstitial leaves no cooldown to block the next one.
        cpLastShowTime = 0;
    }


    /**
     * True when any slot other than the banner reports that it is showing.
     */
    public boolean hasAd1() {
        LogUtils.e("hasAd1");
        for (String key : adMap.keySet()) {
            AdBase ad = adMap.get(key);
            if (ad != null && !ad.adPosName.equals(BANNER)) {
                if (ad.isShow()) return true;
            }
        }
        return false;
    }

    public boolean isRewardReady() {
        AdBase rewardVideoAd = adMap.get(REWARD_VIDEO);
        if (rewardVideoAd != null) {
            boolean isReady = rewardVideoAd.isReady();
            // A slot that is not ready is asked to load, but the value returned is its state
            // before that load, so a caller must ask again later.
            if (isReady == false) {
                rewardVideoAd.load(false, null);
            }
            return isReady;
        } else {
            LogUtils.e("激励视频没有初始化");
        }
        return false;
    }


    public boolean isBannerShow() {
        if (bannerAd != null) {
            return bannerAd.isShow();
        }
        return false;
    }

    public void hideBanner() {
        if (bannerAd != null && bannerAd.isShow()) {
            bannerAd.hide();
        }
    }

    public void preloadRewardVideo() {
        AdBase rewardVideoAd = adMap.get(REWARD_VIDEO);
        // Loads only when the slot already holds an SDK ad object.
        if (rewardVideoAd != null && rewardVideoAd.getAd() != null) {
            rewardVideoAd.load(false, null);
        }
    }

    /**
     * Returns false only when the requested name contains "cp" or "qp" and some such slot,
     * including the same one, is already showing; any other name passes. Example: with "cp2"
     * showing, "qp" gives false and "jl" gives true. A null name gives false, which keeps
     * showAd(String) from failing on null.
     */
    public boolean checkCpQp(String adPosName) {
        if (adPosName == null) return false;
        if (adPosName.contains("qp") || adPosName.contains("cp")) {
            for (String key : adMap.keySet()) {
                AdBase ad = adMap.get(key);
                if (ad != null && ad.isShow() && (ad.adPosName.contains("cp") || ad.adPosName.contains("qp"))) {
                    return false;
                }
            }
        }
        return true;
    }


    public void showInterGroup1() {
        showAd(0, String.join(",", INTERS_GROUP1), null);
    }

    public void showInterGroup2() {
        showAd(0, String.join(",", INTERS_GROUP2), null);
    }


    public boolean showAd(String adPosName) {
        if (!checkCpQp(adPosName)) {
            return false;
        }
        // Only "cp" names wait for the cooldown; "qp" does not. Example: last show at t and now at
        // t + 10000 ms gives 10000 < 15000, so nothing is shown.
        if (adPosName.contains("cp")) {
            if (cpLastShowTime > 0 && System.currentTimeMillis() - cpLastShowTime < cpCoolTime) {
                return false;
            }
        }
        AdBase ad = adMap.get(adPosName);
        if (ad != null) {
            if (!ad.isShow()) {
                ad.show(null);
                // The clock starts when the show is requested, not when it succeeds, unlike the
                // list-based showAd, which starts it in onShowSucceed.
                if (adPosName.contains("cp")) {
                    cpLastShowTime = System.currentTimeMillis();
                }
                return true;
            }
        } else {
            LogUtils.e(adPosName + "没有初始化");
        }
        return false;
    }

    public void showFullVideo() {
        // Alternates by the parity of the stored count: 0 picks group one and 1 picks group two.
        // The count is then raised for the next call.
        int num = AdApi.getTagNum("full_video");
        if (num % 2 == 0) {
            showInterGroup1();
        } else {
            showInterGroup2();
        }
        AdApi.addTagNum("full_video");
    }


    public void hideAd(String adPosName) {
        AdBase ad = adMap.get(adPosName);
        if (ad != null) {
            LogUtils.e("hideAd " + adPosName);
            if (ad.isShow()) ad.hide();
        } else {
            LogUtils.e(adPosName + "没有初始化");
        }
    }


    /**
     * Shows the name at index in the comma-separated list, and the callback chain moves on to
     * index + 1 when a request fails. Each step repeats the open-slot and cooldown checks, so a
     * chain can stop early. An unknown name or an index past the end stops the chain without
     * error.
     */
    public void showAd(int index, String posIds, AdCallback adCallback) {
        LogUtils.e("showAd:" + index + "," + posIds);
        if (posIds == null || posIds.length() == 0) {
            LogUtils.e("showAd posIds==null||posIds.length()==0");
            return;
        }
        String[] posStrings = posIds.split(",");
        List<String> strings = Arrays.asList(posStrings);
        if (index >= strings.size()) return;
        String posId = strings.get(index);
        if (posId == null) {
            LogUtils.e("showAd posId is null");
            return;
        }
        AdBase ad = adMap.get(posId);
        if (ad == null) {
            LogUtils.e("showAd ad is null");
            return;
        }
        if (!checkCpQp(ad.adPosName)) return;
        if (ad.adPosName.contains("cp")) {
            if (cpLastShowTime > 0 && System.currentTimeMillis() - cpLastShowTime < cpCoolTime) {
                return;
            }
        }
        ad.show(new AdCallback() {
            @Override
            public void onReqSucceed() {
                LogUtils.e("onReqSucceed:" + ad.adPosName + "," + ad.adPosId);
                // Only request success reaches the caller's callback; every other event is just
                // logged here.
                if (adCallback != null) {
                    adCallback.onReqSucceed();
                }
            }

            @Override
            public void onReqFailed(int code, String msg) {
                LogUtils.e("onReqFailed:" + ad.adPosName + "," + ad.adPosId + "," + code + "," + msg);
                // fall back to the next ad position in the list
                if (index + 1 < strings.size()) {
                    // Waits 500 ms on the thread that delivers the failure before the next try.
                    // Example: for "cp1,cp2,cp3,cp4,qp", failures walk from index 0 to 4, and a
                    // failure of "qp" stops the chain because 5 is not less than 5.
                    SystemClock.sleep(500);
                    showAd(index + 1, posIds, adCallback);
                }
            }

            @Override
            public void onShowSucceed() {
                // In this path the cooldown clock starts only once the interstitial has actually
                // been shown.
                if (ad.adPosName.contains("cp")) {
                    cpLastShowTime = System.currentTimeMillis();
                }
                LogUtils.e("onShowSucceed:" + ad.adPosName + "," + ad.adPosId + "," + ad.adContent);
            }

            @Override
            public void onShowFailed(int code, String msg) {
                LogUtils.e("onShowFailed:" + ad.adPosName + "," + ad.adPosId + "," + code + "," + msg);
            }

            @Override
            public void onClosed() {
                LogUtils.e("onClosed:" + ad.adPosName + "," + ad.adPosId);
            }

            @Override
            public void onClicked() {
                LogUtils.e("onClicked:" + ad.adPosName + "," + ad.adPosId);
            }

            @Override
            public void onExpired() {
                LogUtils.e("onExpired:" + ad.adPosName + "," + ad.adPosId);
            }
        });
    }


    /**
     * Every lifecycle method below follows the same pattern: the SDK gets the event first, then
     * each slot whose ad object exists. The slots come in no fixed order because adMap is a
     * HashMap.
     */
    public void onStart(Activity activity) {
        HNCUnionSDK.onStart(activity);
        for (String key : adMap.keySet()) {
            AdBase ad = adMap.get(key);
            if (ad != null && ad.getAd() != null) {
                ad.getAd().onStart();
            }
        }
    }
    public void onRestart(Activity activity) {
        HNCUnionSDK.onRestart(activity);
        for (String key : adMap.keySet()) {
            AdBase ad = adMap.get(key);
            if (ad != null && ad.getAd() != null) {
                ad.getAd().onRestart();
            }
        }
    }

    public void onResume(Activity activity) {
        HNCUnionSDK.onResume(activity);
        for (String key : adMap.keySet()) {
            AdBase ad = adMap.get(key);
            if (ad != null && ad.getAd() != null) {
                ad.getAd().onResume();
            }
        }
    }

    public void onPause(Activity activity) {
        HNCUnionSDK.onPause(activity);
        for (String key : adMap.keySet()) {
            AdBase ad = adMap.get(key);
            if (ad != null && ad.getAd() != null) {
                ad.getAd().onPause();
            }
        }
    }

    public void onStop(Activity activity) {
        HNCUnionSDK.onStop(activity);
        for (String key : adMap.keySet()) {
            AdBase ad = adMap.get(key);
            if (ad != null && ad.getAd() != null) {
                ad.getAd().onStop();
            }
        }
    }

    public void onDestroy(Activity activity) {
        HNCUnionSDK.onDestroy(activity);
        for (String key : adMap.keySet()) {
            AdBase ad = adMap.get(key);
            if (ad != null && ad.getAd() != null) {
                ad.getAd().onDestroy();
            }
        }
    }

    public void onNewIntent(Activity activity, Intent intent) {
        HNCUnionSDK.onNewIntent(activity, intent);
        for (String key : adMap.keySet()) {
            AdBase ad = adMap.get(key);
            if (ad != null && ad.getAd() != null) {
                ad.getAd().onNewIntent(intent);
            }
        }
    }

    public void onSaveInstanceState(Activity activity, Bundle bundle) {
        HNCUnionSDK.onSaveInstanceState(activity, bundle);
        for (String key : adMap.keySet()) {
            AdBase ad = adMap.get(key);
            if (ad != null && ad.getAd() != null) {
                ad.getAd().onSaveInstanceState(bundle);
            }
        }
    }
    /**
     * Slots whose ad object is still null do not receive the new configuration.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        HNCUnionSDK.onConfigurationChanged(activity, newConfig);
        for (String key : adMap.keySet()) {
            AdBase ad = adMap.get(key);
            if (ad != null && ad.getAd() != null) {
                ad.getAd().onConfigurationChanged(newConfig);
            }
        }
    }


}
