/*
 * Stand-in for the ad network SDK's abstract ad card, with only what its card i uses: it keeps the
 * ad info, takes its size from b(boolean), builds its views through p() and hands a click on the
 * card on to the content view.
 */
package com.qq.e.comm.plugin.r.j;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.R;
import com.qq.e.comm.plugin.I.n;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.util.b0;
import com.qq.e.comm.plugin.util.f0;

public abstract class a extends RelativeLayout implements View.OnClickListener {
    protected final BaseAdInfo d_3;
    private final View contentView;

    public a(Context context, View contentView, BaseAdInfo adInfo, int linkStyle, boolean officialAdFlag) {
        super(context);
        this.contentView = contentView;
        this.d_3 = adInfo;
        setLayoutParams(b(officialAdFlag));
        p();
    }

    protected abstract RelativeLayout.LayoutParams b(boolean officialAdFlag);

    protected abstract int n();

    protected abstract void p();

    // The icon, with rounded corners of the given dp, filled from the ad's icon URL
    protected ImageView a(int radius) {
        final ImageView icon = new ImageView(getContext());
        icon.setId(R.xml.provider_paths);
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        icon.setBackground(f0.a(b0.a(getContext(), radius), Color.LTGRAY, 255));
        icon.setClipToOutline(true);
        com.qq.e.comm.plugin.v.a.a().a(d_3.getIconUrl(), new com.qq.e.comm.plugin.v.b() {
            @Override
            public void a(String url, int code, Exception exception) {
            }

            @Override
            public void a(String url, ImageView imageView, com.qq.e.comm.plugin.v.f imageResult) {
                icon.setImageBitmap(BitmapFactory.decodeFile(imageResult.c().getAbsolutePath()));
            }
        });
        return icon;
    }

    protected TextView l() {
        return text(R.xml.gdt_file_path, d_3.getDesc(), 12, Color.GRAY);
    }

    protected TextView k() {
        return text(R.xml.tt_file_paths, d_3.getTitle(), 15, Color.BLACK);
    }

    private TextView text(int id, String text, int sp, int color) {
        TextView textView = new TextView(getContext());
        textView.setId(id);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(color);
        return textView;
    }

    // The small ad mark, with rounded corners of the given dp
    protected View b(int radius) {
        TextView mark = text(View.NO_ID, "AD", 8, Color.WHITE);
        mark.setBackground(f0.a(b0.a(getContext(), radius), Color.BLACK, 102));
        mark.setPadding(b0.a(getContext(), 3), 0, b0.a(getContext(), 3), 0);
        return mark;
    }

    protected n.b a(String text, int width) {
        return new n.b(text, width, b0.a(getContext(), 30));
    }

    protected n a(n.b params) {
        n button = new n(getContext(), params);
        button.setId(R.xml.ksad_file_paths);
        return button;
    }

    @Override
    public void onClick(View v) {
        contentView.performClick();
    }
}
