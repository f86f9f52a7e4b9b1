package com.lanlatra.barcode4.util;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The conversions the label settings screens show and store lengths with: sizes are kept in mm,
 * shown in inches when the unit is 1, and laid out in printer dots.
 */
@RunWith(RobolectricTestRunner.class)
public class ConvertUtilTest {

    @Before
    public void setUp() {
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        Hawk.put("device_dpi", 1);
        ConvertUtil.refreshRatio();
    }

    @Test
    public void inchTextHasAtMostTwoDecimalsAndADot() {
        assertEquals("2", ConvertUtil.toInch(50.8f));
        assertEquals("1.57", ConvertUtil.toInch(40));
        assertEquals("0.08", ConvertUtil.toInch(2));
        assertEquals(1.57f, ConvertUtil.toInchReturnFloat(40), 0f);
    }

    @Test
    public void inchesEnteredAreStoredAsMillimetres() {
        assertEquals(50.8f, ConvertUtil.toMm(2), 0.0001f);
        assertEquals(101.6f, ConvertUtil.toMm(4), 0.0001f);
    }

    @Test
    public void dotsAndMillimetresFollowTheResolution() {
        assertEquals(80, ConvertUtil.mm2px(10));
        assertEquals(10f, ConvertUtil.px2mm(80), 0f);
        // a 0.1 mm line still gets a dot
        assertEquals(1, ConvertUtil.mm2pxCeil(0.1f));
        Hawk.put("device_dpi", 2);
        ConvertUtil.refreshRatio();
        assertEquals(120, ConvertUtil.mm2px(10));
        assertEquals(37.5f, ConvertUtil.px2mm(450), 0f);
    }

    @Test
    public void lineSpacingInPointsAndMillimetres() {
        // 9 pt = 3.175 mm = 25.4 dots at 8 dots per mm
        assertEquals(25.4f, ConvertUtil.pt2pxWithScale(9), 0.001f);
        assertEquals(16f, ConvertUtil.mm2pxWithScale(2), 0f);
    }

    @Test
    public void analyticsValuesRoundHalfUpToTwoDecimals() {
        assertEquals("2.35", ConvertUtil.roundKeep2DecimalPlaces(2.345f));
        assertEquals("3.00", ConvertUtil.roundKeep2DecimalPlaces(3));
        assertEquals(2, ConvertUtil.floatToInt(1.9999f));
    }
}
