/*
 * Stand-in for the Unity player view. The engine is not rebuilt: the player is a plain FrameLayout
 * that shows the views added over it.
 */
package com.unity3d.player;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    public void addViewToPlayer(View view, boolean requestFocus) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (requestFocus) {
            view.requestFocus();
        }
    }
}
