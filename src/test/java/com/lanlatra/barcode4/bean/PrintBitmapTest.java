package com.lanlatra.barcode4.bean;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import com.lanlatra.barcode4.util.ConvertUtil;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Where a slice of a label lands on a page turned by the print direction (TemplatePrintWorker):
 * the page width in dots follows the printer resolution of the "device_dpi" setting.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintBitmapTest {
    private PrintBitmap slice;

    @Before
    public void setUp() {
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        slice = new PrintBitmap(10, 20, Bitmap.createBitmap(100, 30, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void a203DpiPrinterHasEightDotsPerMillimetre() {
        Hawk.put("device_dpi", 1);
        ConvertUtil.refreshRatio();
        // 50 mm page = 400 dots: 400 - 10 - 100
        assertEquals(290, slice.getX(180, 50));
        // 30 mm page = 240 dots: 240 - 10 - 100
        assertEquals(130, slice.getY(270, 30));
        assertEquals(10, slice.getX(0, 50));
    }

    @Test
    public void a300DpiPrinterHasTwelveDotsPerMillimetre() {
        Hawk.put("device_dpi", 2);
        ConvertUtil.refreshRatio();
        // 50 mm page = 600 dots: 600 - 10 - 100
        assertEquals(490, slice.getX(180, 50));
        // at 90 degrees the slice's height counts: 600 - 20 - 30
        assertEquals(550, slice.getX(90, 50));
    }

    @Test
    public void theLabelPrinterSettingComesBackAfterTheDotMatrixTicket() {
        Hawk.put("device_dpi", 2);
        ConvertUtil.refreshRatio(true);
        // the dot-matrix ticket's dots: 3.54 a millimetre across, 2.36 down
        assertEquals(177, ConvertUtil.mm2px(50));
        assertEquals(118, ConvertUtil.mm2pxV(50));
        ConvertUtil.refreshRatio(false);
        assertEquals(12, ConvertUtil.getRatio());
        assertEquals(490, slice.getX(180, 50));
    }

    @Test
    public void noSettingMeans203Dpi() {
        Hawk.delete("device_dpi");
        ConvertUtil.refreshRatio();
        assertEquals(8, ConvertUtil.getRatio());
    }
}
