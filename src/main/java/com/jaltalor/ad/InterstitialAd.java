/*
 * Interstitial position: an AdBase whose SDK ad object uses the HNAd.INTERSTITIAL format.
 */
package com.jaltalor.ad;

import com.hn.union.ad.sdk.api.HNAd;

public class InterstitialAd extends AdBase {
    public InterstitialAd(String adPosName, String adPosId, long expireTime) {
        super(adPosName, adPosId, expireTime);
    }

    @Override
    protected int getAdType() {
        return HNAd.INTERSTITIAL;
    }
}
