/*
 * Exercises AdManager with the real AdBase subclasses on one set-up game screen: showing and
 * hiding by name, the waterfall over unfilled positions, reward readiness with expiry, and the
 * timed interstitial chain across pause and resume. HNAd fills or fails inside load itself, so
 * readiness changes within the same call; timers run only as far as the test idles the looper.
 */
package com.jaltalor.ad;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;

import com.hn.union.ad.sdk.api.HNAd;
import com.jaltalor.game.MainActivity;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private ActivityController<MainActivity> gameScreen;
    private AdManager ads;

    @Before
    public void setUp() {
        // AdManager's statics outlive a test.
        AdManager.cpCoolTime = 15 * 1000;
        AdManager.cpLastShowTime = 0;
        AdManager.cp4IntervalTime = 2 * 60 * 1000;
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600 * 1000, 0));
        gameScreen = Robolectric.buildActivity(MainActivity.class).setup();
        ads = AdManager.inst();
    }

    @After
    public void tearDown() {
        // Unfilled marks are static in HNAd, so they are cleared or later tests' loads of these
        // positions would keep failing.
        HNAd.setUnfilled(AdConfig.INTERS_IMAGE_01_POS_ID, false);
        HNAd.setUnfilled(AdConfig.INTERS_IMAGE_02_POS_ID, false);
    }

    private static List<String> logs(String tag, String prefix) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith(prefix)).collect(Collectors.toList());
    }

    @Test
    public void showAndHideByNameFollowOverlapAndCooldown() {
        assertTrue(ads.showAd("cp1"));
        assertTrue(ads.hasAd1());
        // While cp1 is up, hasAd1 holds and cp2 is refused.
        assertFalse(ads.showAd("cp2"));
        ads.hideAd("cp1");
        assertFalse(ads.hasAd1());
        // Hiding cp1 by name is still expected to leave cp2 refused; only after hideAllAd may it
        // show.
        assertFalse(ads.showAd("cp2"));
        ads.hideAllAd();
        assertTrue(ads.showAd("cp2"));
        ads.hideAd("cp2");
        // Waiting a full cpCoolTime, 15 s from setUp, must let cp1 show again.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(AdManager.cpCoolTime));
        assertTrue(ads.showAd("cp1"));

        assertFalse(ads.isBannerShow());
        // hf is expected to be the banner; an unknown name shows nothing.
        assertTrue(ads.showAd("hf"));
        assertTrue(ads.isBannerShow());
        ads.hideBanner();
        assertFalse(ads.isBannerShow());
        assertFalse(ads.showAd("nope"));
    }

    @Test
    public void waterfallMovesOnOnlyAfterFailedRequests() {
        HNAd.setUnfilled(AdConfig.INTERS_IMAGE_01_POS_ID, true);
        HNAd.setUnfilled(AdConfig.INTERS_IMAGE_02_POS_ID, true);
        // With both image positions failing, the call must take at least a second of uptime, log
        // two failed requests and end on cp3.
        long start = SystemClock.uptimeMillis();
        ads.showInterGroup1();
        assertTrue(SystemClock.uptimeMillis() - start >= 1000);
        assertEquals(2, logs("jaltalor", "onReqFailed:").size());
        assertEquals(1, logs("jaltalor", "onShowSucceed:cp3,").size());

        ads.hideAllAd();
        ads.showFullVideo();
        ads.hideAllAd();
        ads.showFullVideo();
        // The first showAd:0 line came from showInterGroup1; the two showFullVideo calls are
        // expected to start at cp1 and then at qp.
        List<String> groups = logs("jaltalor", "showAd:0,");
        assertTrue(groups.get(1).startsWith("showAd:0,cp1,"));
        assertTrue(groups.get(2).startsWith("showAd:0,qp,"));
        assertEquals(1, logs("jaltalor", "onShowSucceed:qp,").size());
    }

    @Test
    public void rewardReadyStartsLoadWhenNotReadyOrExpired() {
        // The first call finds nothing loaded and starts a load; since HNAd fills inside load, the
        // second call sees it ready.
        assertFalse(ads.isRewardReady());
        assertTrue(ads.isRewardReady());

        ads.initAd();
        ads.preloadRewardVideo();
        assertTrue(ads.isRewardReady());

        // Ten idle minutes are expected to pass the reward position's expireTime, so isReady drops
        // it and a reload follows.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertFalse(ads.isRewardReady());
        assertTrue(ads.isRewardReady());
    }

    @Test
    public void timedInterstitialHidesBannerAndShowsCp3UntilPaused() {
        ads.showAd("hf");
        // At exactly two intervals nothing has shown; one more second hides the banner and brings
        // up the timed ad.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2 * AdManager.cp4IntervalTime));
        assertTrue(ads.isBannerShow());
        assertFalse(ads.hasAd1());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ads.isBannerShow());
        assertTrue(ads.hasAd1());

        // After a pause the chain must stop: three more intervals pass with nothing shown.
        gameScreen.pause();
        ads.hideAllAd();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3 * AdManager.cp4IntervalTime));
        assertFalse(ads.hasAd1());
    }

    @Test
    public void pauseAndResumeBeforeFirstTickLeaveOneTimedChain() {
        // Worked timing with interval I: pause and resume at 0.5 I; at 2 I + 1 s, where the first
        // chain would have shown, nothing is up; at 2.5 I + 2 s the restarted chain's ad is up.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(AdManager.cp4IntervalTime / 2));
        gameScreen.pause().resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(AdManager.cp4IntervalTime * 3 / 2 + 1000));
        assertFalse(ads.hasAd1());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(AdManager.cp4IntervalTime / 2 + 1000));
        assertTrue(ads.hasAd1());
    }

    @Test
    public void pauseReachesEachAdObject() {
        gameScreen.pause();
        // Eight HNAd objects are expected to exist, each logging its own onPause.
        assertEquals(8, logs("HNAd", "onPause ").size());
    }
}
