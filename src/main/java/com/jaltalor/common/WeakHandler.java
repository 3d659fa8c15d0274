package com.jaltalor.common;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the given Looper, or on the current thread's one when none is given.
 */
public class WeakHandler extends Handler {
    public WeakHandler() {
        this(Looper.myLooper());
    }

    public WeakHandler(Looper looper) {
        super(looper);
    }
}
