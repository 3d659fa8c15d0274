/*
 * Stand-in for the ad network SDK's ad button: its text on a rounded blue background, sized by b.
 */
package com.qq.e.comm.plugin.I;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.qq.e.comm.plugin.util.f0;

public class n extends TextView {
    public n(Context context, b params) {
        super(context);
        setText(params.text);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, params.textSize);
        setTextColor(Color.WHITE);
        setBackground(f0.a(params.height / 2f, 0xFF1A73E8, 255));
    }

    // The button's text, text size (sp), width and height
    public static class b {
        private final String text;
        private final int width;
        private final int height;
        private int textSize = 14;

        public b(String text, int width, int height) {
            this.text = text;
            this.width = width;
            this.height = height;
        }

        public void f(int textSize) {
            this.textSize = textSize;
        }

        public int a() {
            return height;
        }

        public int b() {
            return width;
        }
    }
}
