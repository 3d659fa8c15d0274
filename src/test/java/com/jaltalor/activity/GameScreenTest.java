/*
 * Drives the splash and the game screen under Robolectric and checks the splash hand-off, custom
 * data applied to AdManager's timers, the advice image, the back-key quit dialog, background music
 * across pause and resume, and SDK lifecycle logging. Time moves only through main-looper idle
 * calls, so each delay is reached explicitly.
 */
package com.jaltalor.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.hn.R;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.hn.union.hnu.pub.HNCUnionSDK;
import com.jaltalor.ad.AdConfig;
import com.jaltalor.ad.AdManager;
import com.jaltalor.game.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    @Before
    public void setUp() {
        // AdManager's and the SDK stand-in's statics outlive a test.
        AdManager.cpCoolTime = 15 * 1000;
        AdManager.cpLastShowTime = 0;
        AdManager.cp4IntervalTime = 2 * 60 * 1000;
        HNCUnionSDK.setCustomData(null);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600 * 1000, 0));
    }

    private static ActivityController<MainActivity> gameScreen() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static boolean logged(String tag, String msg) {
        // Prefix match, so messages may carry trailing details.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.startsWith(msg));
    }

    @Test
    public void splashShowsItsPositionThenOpensGameScreenAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The splash content is the TextView HNSplashMgr puts up, whose text includes the splash
        // position id.
        assertTrue(((TextView) content.getChildAt(0)).getText().toString().contains(AdConfig.SPLASH_AD_01_POS_ID));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Three seconds is HNSplashMgr's SHOW_TIME; its posted callback opens the entry class,
        // expected to be MainActivity, and the splash is expected to finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void gameScreenStartAppliesCustomDataLogsInAndShowsAdvice() {
        // The enabled event with value 30 is expected to become a 30 000 ms cooldown; the disabled
        // one must leave cp4IntervalTime at setUp's two minutes.
        HNCUnionSDK.setCustomData("{\"customEvents\":["
                + "{\"eventId\":\"cooltime_mtrdcg\",\"eventSwitch\":true,\"eventValue\":\"30\"},"
                + "{\"eventId\":\"gametime_mtrdcg\",\"eventSwitch\":false,\"eventValue\":\"60\"}]}");
        MainActivity activity = gameScreen().get();
        assertEquals(30 * 1000, AdManager.cpCoolTime);
        assertEquals(2 * 60 * 1000, AdManager.cp4IntervalTime);
        assertTrue(logged("jaltalor", "login onSuccess"));

        View advice = activity.findViewById(R.id.iv_advice);
        assertTrue(advice.isShown());
        // Advancing exactly adviceImageShowTime must be enough for the advice image to go GONE.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(activity.adviceImageShowTime));
        assertEquals(View.GONE, advice.getVisibility());
    }

    @Test
    public void backRequestsFullScreenAdAndOpensQuitDialog() {
        MainActivity activity = gameScreen().get();
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // The consumed back press is expected to request a full-screen ad that hasAd1 then reports
        // as up.
        assertTrue(AdManager.inst().hasAd1());

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button dismisses the dialog once idle runs, and the activity must stay
        // open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void bgmLoopsOnceResumedAndStopsOnPause() {
        ActivityController<MainActivity> controller = gameScreen();
        // With no preparation delay the asynchronous prepare completes on this idle.
        shadowOf(getMainLooper()).idle();
        MediaPlayer player = controller.get().mediaPlayer;
        assertTrue(player.isLooping());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

        // Pausing must release the player to END and clear the field, so resume makes a new one.
        controller.pause();
        assertNull(controller.get().mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void bgmPausedWhilePreparingIsReleasedAndRestartsOnResume() {
        // A 100 ms preparation delay keeps the player preparing when pause comes right after
        // setup.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600 * 1000, 100));
        ActivityController<MainActivity> controller = gameScreen();
        MediaPlayer player = controller.get().mediaPlayer;
        controller.pause();
        // Even after the delayed prepare would have completed, the released player must stay in
        // END.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());

        controller.resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(controller.get().mediaPlayer).getState());
    }

    @Test
    public void lifecycleReachesSdkUnderItsOwnHooks() {
        // Each step is expected to reach HNCUnionSDK, logged as the hook name followed by the
        // activity's simple name.
        gameScreen().pause().stop().destroy();
        assertTrue(logged("HNCUnionSDK", "onResume MainActivity"));
        assertTrue(logged("HNCUnionSDK", "onPause MainActivity"));
        assertTrue(logged("HNCUnionSDK", "onStop MainActivity"));
        assertTrue(logged("HNCUnionSDK", "onDestroy MainActivity"));
    }

    @Test
    public void jumpSpecialAreaReachesSdk() {
        gameScreen().get().jumpSpecialArea();
        assertEquals("Special area", ShadowToast.getTextOfLatestToast());
    }
}
