/*
 * Feed position: an AdBase whose SDK ad object uses the HNAd.FEED format.
 */
package com.jaltalor.ad;

import com.hn.union.ad.sdk.api.HNAd;

public class FeedAd extends AdBase {
    public FeedAd(String adPosName, String adPosId, long expireTime) {
        super(adPosName, adPosId, expireTime);
    }

    @Override
    protected int getAdType() {
        return HNAd.FEED;
    }
}
