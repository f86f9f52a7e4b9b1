package com.lanlatra.barcode4.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab strip over a ViewPager2; attach it with material's TabLayoutMediator.
 */
public class SlidingTabLayout2 extends TabLayout {

    public SlidingTabLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
