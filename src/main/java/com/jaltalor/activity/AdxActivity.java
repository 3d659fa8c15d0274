/*
 * Hosts the game player and layers startup, ad scheduling, background music and SDK lifecycle
 * forwarding on top of it. onCreate builds a main-looper WeakHandler, asks HNCUnionSDK for custom
 * data that can override AdManager's cool-down and cp4 interval, initializes AdManager, starts
 * login and overlays an advice image. After adviceImageShowTime that image is hidden, the user is
 * marked ready and startGame() runs. While resumed, a self-rescheduling handler loop tagged with
 * cp4Token asks AdManager for an ad on a timer. onPause sets activityPaused and removes those
 * callbacks, and onResume starts the loop again.
 */
package com.jaltalor.activity;

import ad.hn.R;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;
import com.jaltalor.ad.AdManager;
import com.jaltalor.common.LogUtils;
import com.jaltalor.common.Utils;
import com.jaltalor.common.WeakHandler;
import com.jaltalor.game.App;
import com.jaltalor.game.UnityPlayerActivity;

import java.io.IOException;
import java.util.List;

public class AdxActivity extends UnityPlayerActivity {
    /**
     * Posts to the main looper, so the advice timer and both ad loops run on the UI thread one at
     * a time.
     */
    protected WeakHandler adxHandler;
    protected View adContainerView;
    protected ImageView adviceView;
    protected MediaPlayer mediaPlayer;

    protected long adviceImageShowTime = 3000;
    protected boolean cp3FirstTime = true;
    protected boolean cp4FirstTime = true;

    /**
     * Milliseconds without touches, grown by touchDelay per tick; with the defaults, 30 idle ticks
     * of 500 ms reach the 15000 ms timeout.
     */
    private int noTouchTime = 0;
    private long touchDelay = 500;
    private long noTouchTimeout = 15000;

    /**
     * Zero means the cp4 loop has never stamped a time; the first tick only records the clock.
     */
    private long cp4LastShowTime = 0;
    /**
     * Tags the cp4 callbacks so onPause can remove exactly those and leave other posted work
     * alone.
     */
    private final Object cp4Token = new Object();

    protected boolean activityPaused = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adxHandler = new WeakHandler(Looper.getMainLooper());
        HNCUnionSDK.onMainActivityCreate(this);

        HNCUnionSDK.requestCustomData(this, new IHNCustomListener() {
            @Override
            public void onSuccess(String data) {
                LogUtils.e("custom data str : " + data);
                // The field names of HNCustomEvents and HNEvent must match the JSON keys for the
                // values to be filled.
                HNCustomEvents customEvents = (HNCustomEvents) Utils.json2Object2(data, HNCustomEvents.class);
                if (customEvents.customEvents.size() > 0) {
                    for (int i = 0; i < customEvents.customEvents.size(); i++) {
                        HNEvent event = customEvents.customEvents.get(i);
                        if ("cooltime_mtrdcg".equals(event.eventId)) {
                            if (event.eventSwitch) {
                                // eventValue is read as whole seconds and stored as milliseconds,
                                // so "30" becomes 30000L; a non-numeric value makes
                                // Integer.parseInt throw NumberFormatException. When eventSwitch
                                // is false, the current AdManager value stays.
                                AdManager.cpCoolTime = Integer.parseInt(event.eventValue) * 1000L;
                            }
                        } else if ("gametime_mtrdcg".equals(event.eventId)) {
                            if (event.eventSwitch) {
                                // A loop already posted keeps its old delay, but the next tick
                                // compares elapsed time against this new value.
                                AdManager.cp4IntervalTime = Integer.parseInt(event.eventValue) * 1000L;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(String data) {
                LogUtils.e(data);
            }
        });

        AdManager.inst().init(this);
        AdManager.inst().initAd();

        login();
        initView();
    }

    class HNCustomEvents {
        public List<HNEvent> customEvents;
    }

    class HNEvent {
        public String eventId;
        public boolean eventSwitch;
        public String eventValue;
    }

    private void initView() {
        // Inflated with no parent, so the root's layout params come from addViewToPlayer rather
        // than from a container.
        adContainerView = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.adx_container_view, null);
        adviceView = adContainerView.findViewById(R.id.iv_advice);
        // Places the overlay over the player view, which is why the advice image can cover the
        // game while it loads.
        mUnityPlayer.addViewToPlayer(adContainerView, false);
        showAdvice();
    }

    private void showAdvice() {
        adviceView.setVisibility(View.VISIBLE);
        // The game starts only from this delayed runnable or from hideAdvice(), so startGame()
        // waits at least adviceImageShowTime in this path.
        adxHandler.postDelayed(() -> {
            adviceView.setVisibility(View.GONE);
            App.inst().setUserReady(true);
            startGame();
        }, adviceImageShowTime);
    }

    protected void hideAdvice() {
        adviceView.setVisibility(View.GONE);
        App.inst().setUserReady(true);
        startGame();
    }

    public void login() {
        // The result is only logged; nothing here depends on the login finishing before the game
        // starts.
        HNCUnionSDK.login(this, new IHNELoginResultListener() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                LogUtils.e("login onSuccess ");
                if (userInfo != null) {
                    LogUtils.e(userInfo.toString());
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        userInfo.getUserId();
                    }
                    if (!TextUtils.isEmpty(userInfo.getUserId())) {
                        userInfo.getUserName();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                LogUtils.e("login onFailure errMsg=" + errMsg);
            }
        });
    }

    public void jumpSpecialArea() {
        HNCUnionSDK.jumpSpecialArea(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN of the back key is consumed; the matching ACTION_UP falls through to
        // super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                AdManager.inst().showFullVideo();
                LogUtils.e("调用退出接口---->");
                // onCancel does nothing, so the game resumes. onQuit finishes the activity, then
                // kills the process and exits the VM, and no lifecycle code after finish() is
                // relied on.
                HNCUnionSDK.quit(this, new IHNQuitResultListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onQuit() {
                        finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                });
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void checkAndShowCp3() {
        // Runs every touchDelay ms. A tick that sees activityPaused returns without reposting,
        // which ends this loop.
        adxHandler.postDelayed(() -> {
            if (activityPaused) return;
            int touchCount = 1;
            // Until the game scene reports ready, the count is treated as 1, so idle time is not
            // counted during loading.
            if (App.inst().isGameSceneInitOk()) {
                touchCount = App.inst().getTouchCount();
            }
            if (touchCount == 0) {
                noTouchTime += touchDelay;
                // Example: noTouchTime at 14500 plus 500 reaches 15000, and a roll is made on this
                // tick.
                if (noTouchTime >= noTouchTimeout) {
                    // roll runs from 0 to 99, and a value above cp3ShowPercent resets the counter
                    // without an ad. With cp3ShowPercent at 50, an ad is tried in 51 of 100 rolls.
                    int roll = (int) (Math.random() * 100);
                    if (roll > AdManager.cp3ShowPercent) {
                        noTouchTime = 0;
                    } else {
                        AdManager.inst().hideBanner();
                        boolean shown = AdManager.inst().showAd("cp3");
                        // If no ad could be shown, the counter is kept at or above the timeout, so
                        // the next tick tries again.
                        if (shown) {
                            noTouchTime = 0;
                        }
                    }
                }
            } else {
                noTouchTime = 0;
            }
            // While cp3FirstTime is true, the counter is zeroed on every tick, so no cp3 ad is
            // tried.
            if (cp3FirstTime) {
                noTouchTime = 0;
            }
            checkAndShowCp3();
        }, touchDelay);
    }

    private void checkAndShowCp4(long delay) {
        adxHandler.postDelayed(() -> {
            if (activityPaused) return;
            boolean shown = false;
            // cp4LastShowTime survives onPause, so after a resume the first tick measures from the
            // last stamp made before the pause.
            if (cp4LastShowTime > 0) {
                // The comparison is strict. With a 60000 ms interval, exactly 60000 ms elapsed
                // does not show an ad, and the loop retries after 1000 ms.
                if (System.currentTimeMillis() - cp4LastShowTime > AdManager.cp4IntervalTime) {
                    AdManager.inst().hideBanner();
                    shown = AdManager.inst().showAd("cp3");
                }
                if (shown) {
                    cp4LastShowTime = System.currentTimeMillis();
                    checkAndShowCp4(AdManager.cp4IntervalTime);
                } else {
                    checkAndShowCp4(1000);
                }
            } else {
                cp4LastShowTime = System.currentTimeMillis();
                checkAndShowCp4(AdManager.cp4IntervalTime);
            }
        }, cp4Token, delay);
    }

    /**
     * Empty hook, reached once the advice screen ends; subclasses put game start-up here.
     */
    protected void startGame() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdManager.inst().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AdManager.inst().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Creates a fresh player on each resume; onPause releases it through stopBgMusic().
        playBgMusic();
        activityPaused = false;
        AdManager.inst().onResume(this);
        noTouchTime = 0;
        // Restarts the cp4 loop; the previous chain was removed by onPause, so only one chain
        // runs.
        checkAndShowCp4(AdManager.cp4IntervalTime);
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopBgMusic();
        AdManager.inst().onPause(this);
        activityPaused = true;
        // Removes only cp4Token callbacks. The advice runnable and any cp3 tick stay queued, and
        // the cp3 tick stops itself through activityPaused.
        adxHandler.removeCallbacksAndMessages(cp4Token);
    }

    @Override
    protected void onStop() {
        // AdManager is told before super.onStop, and in onDestroy before super.onDestroy, so it
        // runs while the activity is still fully valid.
        AdManager.inst().onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        AdManager.inst().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AdManager.inst().onNewIntent(this, intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        AdManager.inst().onSaveInstanceState(this, outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AdManager.inst().onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        HNCUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HNCUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Empty hook with no caller in this class.
     */
    protected void setCrashOn() {
    }

    private void playBgMusic() {
        // Releases any previous player first, so a repeated call does not leave two players
        // holding audio.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        AssetManager am = getAssets();
        try {
            AssetFileDescriptor afd = am.openFd("bgm.mp3");
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });
        // Looping is set before the asynchronous prepare, and playback starts only from the
        // onPrepared callback.
        mediaPlayer.setLooping(true);
        mediaPlayer.prepareAsync();
    }

    protected void stopBgMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
