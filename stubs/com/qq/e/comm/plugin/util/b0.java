/*
 * Stand-in for the ad network SDK's unit helper: dp to pixels.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;

public class b0 {
    public static int a(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
