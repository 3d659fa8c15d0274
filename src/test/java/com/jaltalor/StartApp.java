/*
 * Robolectric records started activities but does not run them, so the loop builds each recorded
 * intent's activity itself and then watches only the newest one.
 */
package com.jaltalor;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import ad.hn.R;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.hn.union.hnu.pub.HNCUnionSDK;
import com.jaltalor.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app under Robolectric, its host here: `mvn -q test -Dtest=StartApp`. It launches
 * SplashActivity, follows each activity that is started, lets the splash and advice time pass and
 * prints the app's log. Its name keeps it out of plain `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Routes every android.util.Log call to standard output, which is how the app's log gets
        // printed.
        ShadowLog.stream = System.out;
        // Each media file reports an hour-long duration and no preparation delay, so music can
        // start on the next idle.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600 * 1000, 0));
        // The same enabled event that GameScreenTest expects to set AdManager.cpCoolTime to 30
        // seconds.
        HNCUnionSDK.setCustomData("{\"customEvents\":[{\"eventId\":\"cooltime_mtrdcg\",\"eventSwitch\":true,\"eventValue\":\"30\"}]}");
        Activity activity = launch(new Intent().setClassName("com.cn.mtrdcg", SplashActivity.class.getName()));
        String advice = null;
        // Ten one-second steps cover the three-second splash and what follows on the game screen.
        for (int second = 0; second < 10; second++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = launch(next);
            }
            View adviceView = activity.findViewById(R.id.iv_advice);
            // Null when the current activity has no advice view, as on the splash; isShown also
            // needs every ancestor visible.
            String now = adviceView == null ? null : adviceView.isShown() ? "shown" : "hidden";
            // Printed only on a change, so a steady state gives one line.
            if (now != null && !now.equals(advice)) {
                System.out.println("== " + activity.getClass().getSimpleName() + ": advice " + now);
            }
            advice = now;
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        System.out.println("== started " + name);
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // Passing the intent keeps its extras for getIntent; setup runs create, start,
        // post-create, resume and visible.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
