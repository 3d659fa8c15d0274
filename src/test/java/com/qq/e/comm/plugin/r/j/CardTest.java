/*
 * Builds the card from a BaseAdInfo with three tags in a plain activity, waits for its images,
 * then checks the pixel positions of its parts and that a click on it reaches the supplied content
 * view's listener.
 */
package com.qq.e.comm.plugin.r.j;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.e.R;
import com.qq.e.comm.plugin.model.BaseAdInfo;
import com.qq.e.comm.plugin.model.FullScreenTag;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Counts DynamicDrawableSpans in a tag's text; plain strings count 0, which is how a tag
     * without an icon shows up.
     */
    private static int iconSpans(TextView tag) {
        CharSequence text = tag.getText();
        return text instanceof Spanned ? ((Spanned) text).getSpans(0, text.length(), DynamicDrawableSpan.class).length : 0;
    }

    @Test
    public void cardLaysOutAdInfoAndHandsClicksOn() throws Exception {
        File png = folder.newFile("icon.png");
        // A real 24×24 PNG whose file URI serves as a loadable icon.
        ImageIO.write(new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB), "png", png);
        String iconUrl = png.toURI().toString();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View contentView = new View(activity);
        boolean[] clicked = {false};
        contentView.setOnClickListener(v -> clicked[0] = true);

        // The README's example
        List<FullScreenTag> tags = Arrays.asList(
                new FullScreenTag("Hot", iconUrl),
                new FullScreenTag("New", new File(folder.getRoot(), "missing.png").toURI().toString()),
                new FullScreenTag("Free", null));
        BaseAdInfo adInfo = new BaseAdInfo("A title", "A description", iconUrl, "Open", tags);
        i card = new i(activity, contentView, adInfo, 0, true);
        activity.addContentView(card, card.getLayoutParams());

        ImageView icon = card.findViewById(R.xml.provider_paths);
        // The tag row is expected as the fifth child; its second child is the tag whose icon file
        // is missing.
        LinearLayout tagRow = (LinearLayout) card.getChildAt(4);
        TextView failed = (TextView) tagRow.getChildAt(1);
        // Up to 100 rounds of a 50 ms real sleep plus a looper idle, about five seconds, until the
        // icon has a drawable and the missing-icon tag has text.
        for (int n = 0; n < 100 && (icon.getDrawable() == null || failed.getText().length() == 0); n++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // A further 100 ms lets work posted after those results run before measuring.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));

        TextView subtitle = card.findViewById(R.xml.gdt_file_path);
        TextView title = card.findViewById(R.xml.tt_file_paths);
        View button = card.findViewById(R.xml.ksad_file_paths);
        assertNotNull(icon.getDrawable());
        // Expected layout in pixels: icon 11 from the left, subtitle top-aligned with it, title 4
        // below subtitle, tag row 8 below title.
        assertEquals(11, icon.getLeft());
        assertEquals("A description", subtitle.getText().toString());
        assertEquals(icon.getTop(), subtitle.getTop());
        assertEquals("A title", title.getText().toString());
        assertEquals(subtitle.getBottom() + 4, title.getTop());
        assertEquals(title.getBottom() + 8, tagRow.getTop());
        // Only the first tag, whose icon loaded, gets a span; the missing file and the null URL
        // leave text only.
        assertEquals(1, iconSpans((TextView) tagRow.getChildAt(0)));
        assertEquals("New", failed.getText().toString());
        assertEquals(0, iconSpans(failed) + iconSpans((TextView) tagRow.getChildAt(2)));
        // The button ends 10 px inside the card's right edge; the card measures 359 × 88.
        assertEquals(card.getWidth() - 10, button.getRight());
        assertEquals(88, card.getHeight());
        assertEquals(359, card.getWidth());

        // performClick on the card must reach the content view's own listener.
        card.performClick();
        assertTrue(clicked[0]);
    }
}
