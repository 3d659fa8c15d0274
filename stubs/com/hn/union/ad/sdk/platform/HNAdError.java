/*
 * Stand-in for the ad SDK's error: a code and a message.
 */
package com.hn.union.ad.sdk.platform;

public class HNAdError {
    public static final int NO_FILL = 20001;
    public static final int NO_ACTIVITY = 20002;

    private final int code;
    private final String msg;

    public HNAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "HNAdError{code=" + code + ", msg=" + msg + "}";
    }
}
