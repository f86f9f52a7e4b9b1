package com.lanlatra.barcode4.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.AttributeSet;
import com.lanlatra.barcode4.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The seek bar reads its layout attributes by styleable index: each value must reach its own field. */
@RunWith(RobolectricTestRunner.class)
public class TextThumbSeekBarTest {

    @Test
    public void layoutAttributesReachTheirFields() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.textColor, "#ff112233")
                .addAttribute(R.attr.paddingTop, "3px")
                .addAttribute(R.attr.paddingHorizontal, "5px")
                .addAttribute(R.attr.showSeek, "true")
                .addAttribute(R.attr.textSize, "7px")
                .addAttribute(R.attr.textBarGap, "11px")
                .build();

        TextThumbSeekBar bar = new TextThumbSeekBar(activity, attrs);

        assertEquals(0xff112233, (int) bar.textColor);
        assertEquals(3f, bar.paddingTop, 0f);
        assertEquals(5f, bar.paddingHorizontal, 0f);
        assertTrue(bar.showSeek);
        assertEquals(7f, bar.textSize, 0f);
        assertEquals(11f, bar.textBarGap, 0f);
        // the thumb's half width plus the horizontal padding on each side, the top padding on top
        assertEquals(bar.dp2px(10) / 2 + 5, bar.getPaddingLeft());
        assertEquals(3, bar.getPaddingTop());
    }
}
