/*
 * Full-screen video position: an AdBase whose SDK ad object uses the HNAd.FULL_VIDEO format.
 */
package com.jaltalor.ad;

import com.hn.union.ad.sdk.api.HNAd;

public class FullVideoAd extends AdBase {
    public FullVideoAd(String adPosName, String adPosId, long expireTime) {
        super(adPosName, adPosId, expireTime);
    }

    @Override
    protected int getAdType() {
        return HNAd.FULL_VIDEO;
    }
}
