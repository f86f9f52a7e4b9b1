package com.lanlatra.barcode4.page.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.widget.BaseControlView;
import com.lanlatra.barcode4.widget.TemplatePageView;
import com.lanlatra.barcode4.widget.XlabelBarCodeView;
import com.lanlatra.barcode4.widget.XlabelQrCodeView;
import com.lanlatra.barcode4.widget.XlabelTextView;
import com.lanlatra.barcode4.widget.XlabelViewPager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The older label editor, opened with the extras RouteModule.editTemplate puts in its Intent.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateEditActivityTest {
    private static final String CONFIG = "{\"name\":\"box\",\"width\":40,\"height\":30,\"gap\":2,"
            + "\"printDirection\":0,\"paperType\":1,\"machineType\":1,\"labelNum\":1}";
    private static final String CONTENT = "["
            + "{\"elementType\":\"3\",\"printDensity\":\"6\",\"printSpeed\":\"2\"},"
            + "{\"elementType\":\"1\",\"x\":\"2\",\"y\":\"3\",\"width\":\"30\",\"height\":\"5\",\"content\":\"Apples\",\"textSize\":\"12\",\"inputDataType\":\"1\"},"
            + "{\"elementType\":\"2\",\"x\":\"2\",\"y\":\"10\",\"width\":\"30\",\"height\":\"10\",\"content\":\"123456\",\"barcodeType\":\"1\"},"
            + "{\"elementType\":\"7\",\"x\":\"30\",\"y\":\"20\",\"width\":\"8\",\"height\":\"8\",\"content\":\"https://example.org\",\"codeType\":\"2\"}]";

    static ActivityController<TemplateEditActivity> open(String config, String content, int type) {
        Intent intent = new Intent();
        intent.putExtra("data_template_config", JSON.parseObject(config, TemplateConfigBean.class));
        intent.putExtra("data_template_content", content);
        intent.putExtra("type", type);
        intent.putExtra("isUpdate", false);
        ActivityController<TemplateEditActivity> controller =
                Robolectric.buildActivity(TemplateEditActivity.class, intent).setup();
        // the elements are created 10 ms after start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return controller;
    }

    static TemplatePageView page(TemplateEditActivity activity) {
        XlabelViewPager pager = activity.findViewById(R.id.viewPager);
        return (TemplatePageView) pager.getChildAt(0);
    }

    @Test
    public void openingAnOlderTemplateShowsItsElements() {
        TemplateEditActivity activity = open(CONFIG, CONTENT, 1).get();
        TemplatePageView page = page(activity);

        assertEquals(8, page.getChildCount());
        XlabelTextView text = (XlabelTextView) page.getControlView(5);
        assertEquals("Apples", text.getContent());
        assertEquals(12f, text.getTextSize(), 0);
        assertEquals("123456", ((XlabelBarCodeView) page.getControlView(6)).getContent());
        assertEquals("https://example.org", ((XlabelQrCodeView) page.getControlView(7)).getContent());
        // 2 mm from the label's left edge at 8 dots a millimetre
        BaseControlView barcode = page.getControlView(6);
        assertEquals(page.getLabelLeft() + 16, barcode.getParams().leftMargin);
        assertEquals(6, page.getLabelBackground().getPrintDensity());
        assertTrue(page.getLabelWidth() == 320 && page.getLabelHeight() == 240);
    }
}
