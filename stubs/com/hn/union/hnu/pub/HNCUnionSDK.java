/*
 * Stand-in for the ad and sign-in SDK's entry point. The SDK and its servers are not rebuilt:
 * custom data is what setCustomData gave, login gives a guest, quit is a plain dialog, the special
 * area a plain message, and the lifecycle and result hooks only log.
 */
package com.hn.union.hnu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.model.UserInfo;

public class HNCUnionSDK {
    private static final String TAG = "HNCUnionSDK";
    private static String customData;

    /**
     * For a test's or the start class's own call: the custom data that requests answer with, or
     * null for none.
     */
    public static void setCustomData(String data) {
        customData = data;
    }

    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        if (customData != null) {
            listener.onSuccess(customData);
        } else {
            listener.onFail("no custom data");
        }
    }

    public static void login(Activity activity, IHNELoginResultListener listener) {
        listener.onSuccess(new UserInfo("guest", "Guest"));
    }

    public static void quit(Activity activity, IHNQuitResultListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", (dialog, which) -> listener.onQuit())
                .setNegativeButton("Cancel", (dialog, which) -> listener.onCancel())
                .show();
    }

    public static void jumpSpecialArea(Activity activity) {
        Toast.makeText(activity, "Special area", Toast.LENGTH_SHORT).show();
    }

    public static void onMainActivityCreate(Activity activity) {
        log("onMainActivityCreate", activity);
    }

    public static void onStart(Activity activity) {
        log("onStart", activity);
    }

    public static void onRestart(Activity activity) {
        log("onRestart", activity);
    }

    public static void onResume(Activity activity) {
        log("onResume", activity);
    }

    public static void onPause(Activity activity) {
        log("onPause", activity);
    }

    public static void onStop(Activity activity) {
        log("onStop", activity);
    }

    public static void onDestroy(Activity activity) {
        log("onDestroy", activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        log("onNewIntent", activity);
    }

    public static void onSaveInstanceState(Activity activity, Bundle outState) {
        log("onSaveInstanceState", activity);
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        log("onConfigurationChanged", activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult", activity);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult", activity);
    }

    private static void log(String hook, Activity activity) {
        Log.d(TAG, hook + " " + activity.getClass().getSimpleName());
    }
}
