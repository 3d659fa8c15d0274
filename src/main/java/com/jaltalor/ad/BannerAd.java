/*
 * Banner position: an AdBase whose SDK ad object uses the HNAd.BANNER format.
 */
package com.jaltalor.ad;

import com.hn.union.ad.sdk.api.HNAd;

public class BannerAd extends AdBase {
    public BannerAd(String adPosName, String adPosId, long expireTime) {
        super(adPosName, adPosId, expireTime);
    }

    @Override
    protected int getAdType() {
        return HNAd.BANNER;
    }
}
