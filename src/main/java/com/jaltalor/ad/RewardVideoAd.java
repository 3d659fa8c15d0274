/*
 * Reward video position using HNAd.REWARD_VIDEO; a reward reported by the SDK is only logged by
 * AdBase.
 */
package com.jaltalor.ad;

import com.hn.union.ad.sdk.api.HNAd;

public class RewardVideoAd extends AdBase {
    public RewardVideoAd(String adPosName, String adPosId, long expireTime) {
        super(adPosName, adPosId, expireTime);
    }

    @Override
    protected int getAdType() {
        return HNAd.REWARD_VIDEO;
    }
}
