/*
 * Stand-in for the ad network SDK's image load callback.
 */
package com.qq.e.comm.plugin.v;

import android.widget.ImageView;

public interface b {
    void a(String url, int code, Exception exception);

    void a(String url, ImageView imageView, f imageResult);
}
