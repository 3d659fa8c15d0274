/*
 * Lays out an ad card from child views. p() sets a background, then adds an icon, a subtitle, a
 * title, the view from b(15), an optional row of tags and an action button, and registers this as
 * the click listener. The children are placed with RelativeLayout rules that point at ids such as
 * R.xml.provider_paths and R.xml.ksad_file_paths, so views with those ids must be in the same
 * parent for the rules to take effect. Tag labels hide themselves once their single line gets
 * ellipsized.
 */
package com.qq.e.comm.plugin.r.j;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.R;
import com.qq.e.comm.plugin.I.n;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.model.FullScreenTag;
import com.qq.e.comm.plugin.util.b0;
import com.qq.e.comm.plugin.util.f0;

import java.io.File;
import java.util.List;

public class i extends a {

  // Span that draws an icon loaded from a file in front of the tag text
  private static class TagIconSpan extends DynamicDrawableSpan {

    private final Context context;
    private final File iconFile;

    private TagIconSpan(Context context, File iconFile) {
      // ALIGN_BASELINE puts the bottom of the drawable on the text baseline of the line.
      super(ALIGN_BASELINE);
      this.context = context;
      this.iconFile = iconFile;
    }


    @Override
    public Drawable getDrawable() {

      // Crops 2dp off the left and bottom edges and scales the icon to 10dp
      Bitmap icon = BitmapFactory.decodeFile(iconFile.getAbsolutePath());
      // The file must decode to a bitmap larger than the b0.a(context, 2) offset in both
      // dimensions. The crop starts at that x offset and at y = 0, so width and height each shrink
      // by the same amount.
      Drawable drawable = new BitmapDrawable(Bitmap.createBitmap(icon, b0.a(context, 2), 0,
          icon.getWidth() - b0.a(context, 2), icon.getHeight() - b0.a(context, 2)));
      drawable.setBounds(0, 0, b0.a(context, 10), b0.a(context, 10));
      return drawable;
    }

  }

  /**
   * Parsed once, when the class loads, and shared by every tag label.
   */
  private static final int TAG_BACKGROUND_COLOR = Color.parseColor("#EFF3F9");
  private static final int TAG_TEXT_COLOR = Color.parseColor("#7F7F7F");


  i(Context context, View contentView, BaseAdInfo adInfo, int linkStyle,
      boolean officialAdFlag) {
    super(context, contentView, adInfo, linkStyle, officialAdFlag);
  }


  // Hides the text view once its last line gets ellipsized
  private void hideWhenEllipsized(final TextView textView) {
    // The listener stays registered and runs on every layout pass. Nothing sets the view visible
    // again, so a tag hidden once stays hidden.
    textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        Layout layout = textView.getLayout();
        // The layout is null before the first layout pass. With one line, getLineCount() - 1 is 0,
        // so only that line is checked.
        if (layout != null && layout.getEllipsisCount(layout.getLineCount() - 1) > 0) {
          textView.setVisibility(View.GONE);
        }
      }
    });
  }

  // Creates a single-line tag label with a rounded background
  private TextView createTagView() {
    TextView textView = new TextView(getContext());
    int radius = b0.a(getContext(), 2);
    GradientDrawable bckgDrawable = new GradientDrawable();
    bckgDrawable.setColor(TAG_BACKGROUND_COLOR);
    bckgDrawable.setCornerRadius(radius);
    // A single line with END ellipsizing is what lets the listener from
    // hideWhenEllipsized(TextView) detect an overflowing tag.
    textView.setLines(1);
    textView.setEllipsize(TextUtils.TruncateAt.END);
    textView.setBackgroundDrawable(bckgDrawable);
    textView.setPadding(b0.a(getContext(), 4), 0, b0.a(getContext(), 4), 0);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
    textView.setTextColor(TAG_TEXT_COLOR);
    hideWhenEllipsized(textView);
    return textView;
  }



  /**
   * Placed right of the provider_paths view, left of the ksad_file_paths view and below the
   * gdt_file_path view, with a b0.a(getContext(), 4) top margin.
   */
  private void addTitle() {
    TextView title = k();
    title.setSingleLine(true);
    RelativeLayout.LayoutParams titleParam =
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);
    titleParam.addRule(RelativeLayout.RIGHT_OF, R.xml.provider_paths);
    titleParam.addRule(RelativeLayout.LEFT_OF, R.xml.ksad_file_paths);
    titleParam.addRule(RelativeLayout.BELOW, R.xml.gdt_file_path);
    titleParam.topMargin = b0.a(getContext(), 4);
    addView(title, titleParam);
  }


  private void addIcon() {
    // Sized b0.a(getContext(), 64) in both dimensions, pinned to the left edge and centred
    // vertically.
    ImageView icon = a(15);
    RelativeLayout.LayoutParams iconParam =
        new RelativeLayout.LayoutParams(b0.a(getContext(), 64), b0.a(getContext(), 64));
    iconParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    iconParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
    iconParam.leftMargin = b0.a(getContext(), 11);
    iconParam.rightMargin = b0.a(getContext(), 10);
    addView(icon, iconParam);
  }


  private void t() {
    // Added with no explicit LayoutParams, so its placement comes from the params the view already
    // carries, or from the parent's defaults.
    addView(b(15));
  }


  private void addButton() {
    n.b adParams =
        a(d_3.z(), b0.a(getContext(), 82));
    adParams.f(14);
    n adButton = a(adParams);
    RelativeLayout.LayoutParams buttonParam = new RelativeLayout.LayoutParams(adParams.b(), adParams.a());
    buttonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    buttonParam.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
    buttonParam.rightMargin = b0.a(getContext(), 10);
    buttonParam.leftMargin = b0.a(getContext(), 7);
    addView(adButton, buttonParam);
  }


  // Adds a row of tag labels, each with an optional icon in front of its text
  private void addTagRow() {
    final List<FullScreenTag> tagList = d_3.J();
    // A null or empty list adds no row at all, and no space is kept for it.
    if (tagList != null && tagList.size() > 0) {
      LinearLayout tagLayout = new LinearLayout(getContext());
      RelativeLayout.LayoutParams tagParams =
          new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
              RelativeLayout.LayoutParams.WRAP_CONTENT);
      // Sits below the tt_file_paths view and between the same two views that bound the title
      // horizontally.
      tagParams.addRule(RelativeLayout.BELOW, R.xml.tt_file_paths);
      tagParams.addRule(RelativeLayout.RIGHT_OF, R.xml.provider_paths);
      tagParams.addRule(RelativeLayout.LEFT_OF, R.xml.ksad_file_paths);
      tagParams.topMargin = b0.a(getContext(), 8);
      tagLayout.setOrientation(LinearLayout.HORIZONTAL);
      LinearLayout.LayoutParams childParams =
          new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
              LinearLayout.LayoutParams.WRAP_CONTENT);
      // One LayoutParams object is shared by all labels, so changing it changes the spacing of
      // every tag.
      childParams.rightMargin = b0.a(getContext(), 4);
      for (final FullScreenTag tag : tagList) {
        final TextView tagView = createTagView();
        // When tag.d is empty, no request is made and the label shows tag.c as plain text at once.
        if (!TextUtils.isEmpty(tag.d)) {
          com.qq.e.comm.plugin.v.a.a().a(tag.d, new com.qq.e.comm.plugin.v.b() {
            @Override
            public void a(String url, int code, Exception exception) {
              tagView.setText(tag.c);
            }

            @Override
            public void a(String url, ImageView imageView, com.qq.e.comm.plugin.v.f imageResult) {
              if (imageResult != null && imageResult.c() != null) {
                // The leading space is a placeholder; the span over [0, 1) draws the icon in place
                // of that character.
                SpannableString spannableString = new SpannableString(" " + tag.c);
                spannableString.setSpan(new TagIconSpan(i.this.getContext(), imageResult.c()), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tagView.setText(spannableString);
              } else {
                tagView.setText(tag.c);
              }
            }
          });

        } else {
          tagView.setText(tag.c);
        }
        tagLayout.addView(tagView, childParams);
      }
      // A measure spec of 0 is UNSPECIFIED, so each child is measured at its natural size.
      tagLayout.measure(0, 0);
      addView(tagLayout, tagParams);
    }
  }

  @Override
  protected RelativeLayout.LayoutParams b(boolean originalAd) {
      // Both branches use a height of b0.a(getContext(), 88); originalAd switches only the width,
      // between b0.a(getContext(), 359) and MATCH_PARENT.
      return originalAd ? new RelativeLayout.LayoutParams(b0.a(this.getContext
              (), 359), b0.a(this.getContext(), 88)) : new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, b0.a(this.getContext(), 88));
  }

  @Override
  protected int n() {
    return 2;
  }

  @Override
  protected void p() {
    setBackgroundDrawable(f0.a(b0.a(getContext(), 15),
        Color.WHITE, 255));
    // Views added later draw above earlier ones where they overlap, so the button from addButton() is
    // drawn last.
    addIcon();
    addSubTitle();
    addTitle();
    t();
    addTagRow();
    addButton();
    // The card itself takes clicks that no child consumes.
    setOnClickListener(this);
  }


  private void addSubTitle() {
    // Shares the title's horizontal bounds, but its top lines up with the provider_paths view
    // instead of sitting below another view.
    TextView subTitle = l();
    subTitle.setSingleLine(true);
    RelativeLayout.LayoutParams subTitleParam =
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT);

    subTitleParam.addRule(RelativeLayout.RIGHT_OF, R.xml.provider_paths);
    subTitleParam.addRule(RelativeLayout.LEFT_OF, R.xml.ksad_file_paths);
    subTitleParam.addRule(RelativeLayout.ALIGN_TOP, R.xml.provider_paths);
    addView(subTitle, subTitleParam);
  }

}
