/*
 * Stand-in for the ad network SDK's drawable helper: a rounded solid background.
 */
package com.qq.e.comm.plugin.util;

import android.graphics.drawable.GradientDrawable;

public class f0 {
    public static GradientDrawable a(float radius, int color, int alpha) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        drawable.setAlpha(alpha);
        return drawable;
    }
}
