package com.jaltalor.ad;

import android.app.Activity;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.jaltalor.common.LogUtils;

/**
 * One ad position over the SDK's ad object. A loaded ad is ready until expireTime has passed, and
 * shows once.
 */
public abstract class AdBase implements IHNAdListener {
    public String adPosName;
    public String adPosId;
    public String adContent;

    private final long expireTime;
    private HNAd ad;
    private AdCallback adCallback;
    private boolean showWhenLoaded;
    private boolean loaded;
    private long loadTime;
    private boolean show;

    public AdBase(String adPosName, String adPosId, long expireTime) {
        this.adPosName = adPosName;
        this.adPosId = adPosId;
        this.expireTime = expireTime;
    }

    /**
     * The SDK format of this position, one of HNAd's types.
     */
    protected abstract int getAdType();

    /**
     * The SDK's ad object, made for AdManager's activity; null while there is none.
     */
    public HNAd getAd() {
        Activity activity = AdManager.inst().getActivity();
        if (ad == null && activity != null) {
            ad = new HNAd(activity, getAdType(), adPosId, this);
        }
        return ad;
    }

    public void load(boolean showWhenLoaded, AdCallback adCallback) {
        this.showWhenLoaded = showWhenLoaded;
        this.adCallback = adCallback;
        loaded = false;
        if (getAd() != null) {
            ad.load();
        } else {
            onAdFailed(new HNAdError(HNAdError.NO_ACTIVITY, "no activity"));
        }
    }

    /**
     * Shows a loaded ad at once, else loads and shows once loaded.
     */
    public void show(AdCallback adCallback) {
        this.adCallback = adCallback;
        if (isReady()) {
            showLoaded();
        } else {
            load(true, adCallback);
        }
    }

    private void showLoaded() {
        showWhenLoaded = false;
        loaded = false;
        if (!ad.show() && adCallback != null) {
            adCallback.onShowFailed(-1, "the SDK refused to show " + adPosName);
        }
    }

    public void hide() {
        if (ad != null) {
            ad.hide();
        }
        show = false;
    }

    public boolean isShow() {
        return show;
    }

    /**
     * Loaded and younger than expireTime. An expired ad reports onExpired and must be loaded anew.
     */
    public boolean isReady() {
        if (loaded && System.currentTimeMillis() - loadTime >= expireTime) {
            loaded = false;
            LogUtils.e(adPosName + " expired");
            if (adCallback != null) {
                adCallback.onExpired();
            }
        }
        return loaded;
    }

    @Override
    public void onAdReady() {
        loaded = true;
        loadTime = System.currentTimeMillis();
        if (adCallback != null) {
            adCallback.onReqSucceed();
        }
        if (showWhenLoaded) {
            showLoaded();
        }
    }

    @Override
    public void onAdFailed(HNAdError hnAdError) {
        if (adCallback != null) {
            adCallback.onReqFailed(hnAdError.getCode(), hnAdError.getMsg());
        }
    }

    @Override
    public void onAdShow() {
        show = true;
        adContent = ad.getAdContent();
        if (adCallback != null) {
            adCallback.onShowSucceed();
        }
    }

    @Override
    public void onAdClick() {
        if (adCallback != null) {
            adCallback.onClicked();
        }
    }

    @Override
    public void onAdDismissed() {
        show = false;
        if (adCallback != null) {
            adCallback.onClosed();
        }
    }

    @Override
    public void onAdReward() {
        LogUtils.e(adPosName + " onAdReward");
    }
}
