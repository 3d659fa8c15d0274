package com.jaltalor.ad;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counters by tag, kept in the SharedPreferences of AdManager's activity so that they last across
 * restarts.
 */
public class AdApi {
    private static SharedPreferences prefs() {
        return AdManager.inst().getActivity().getSharedPreferences("ad_api", Context.MODE_PRIVATE);
    }

    public static int getTagNum(String tag) {
        return prefs().getInt(tag, 0);
    }

    public static void addTagNum(String tag) {
        prefs().edit().putInt(tag, getTagNum(tag) + 1).apply();
    }
}
