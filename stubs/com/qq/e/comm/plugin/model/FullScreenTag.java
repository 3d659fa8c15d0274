/*
 * Stand-in for the ad network SDK's ad tag: its text c and icon URL d.
 */
package com.qq.e.comm.plugin.model;

public class FullScreenTag {
    public final String c;
    public final String d;

    public FullScreenTag(String text, String iconUrl) {
        this.c = text;
        this.d = iconUrl;
    }
}
