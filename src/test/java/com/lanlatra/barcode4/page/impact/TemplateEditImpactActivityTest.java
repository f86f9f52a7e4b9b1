package com.lanlatra.barcode4.page.impact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.TemplateConfigBean;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The dot-matrix ticket editor, opened with the extras RouteModule.editTemplate puts in its Intent.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateEditImpactActivityTest {
    static final String CONFIG = "{\"name\":\"ticket\",\"width\":63,\"height\":40,\"gap\":0,"
            + "\"printDirection\":0,\"paperType\":1,\"machineType\":3,\"labelNum\":1}";
    private static final String CONTENT = "["
            + "{\"elementType\":\"3\",\"printDensity\":\"6\",\"printSpeed\":\"2\"},"
            + "{\"elementType\":\"1\",\"x\":\"2\",\"y\":\"3\",\"width\":\"20\",\"height\":\"3\",\"content\":\"Apples\",\"textSize\":\"16\",\"inputDataType\":\"1\"},"
            + "{\"elementType\":\"9\",\"x\":\"2\",\"y\":\"12\",\"width\":\"20\",\"height\":\"3\"}]";

    static ActivityController<TemplateEditImpactActivity> open(String config, String content, int type) {
        Intent intent = new Intent();
        intent.putExtra("data_template_config", JSON.parseObject(config, TemplateConfigBean.class));
        intent.putExtra("data_template_content", content);
        intent.putExtra("type", type);
        intent.putExtra("isUpdate", false);
        ActivityController<TemplateEditImpactActivity> controller =
                Robolectric.buildActivity(TemplateEditImpactActivity.class, intent).setup();
        // the elements are created 100 ms after start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return controller;
    }

    static TemplatePageViewImpact page(TemplateEditImpactActivity activity) {
        return activity.findViewById(R.id.base_template_page_view);
    }

    @Test
    public void openingATicketTemplateShowsItsElements() {
        TemplateEditImpactActivity activity = open(CONFIG, CONTENT, 1).get();
        TemplatePageViewImpact page = page(activity);

        assertEquals(7, page.getChildCount());
        XlabelTextViewImpact text = (XlabelTextViewImpact) page.getControlView(5);
        assertEquals("Apples", text.getContent());
        assertEquals(16f, text.getTextSize(), 0);
        assertTrue(page.getControlView(6) instanceof XlabelTimeViewImpact);
        assertEquals(6, page.getLabelBackground().getPrintDensity());
        // 63 x 40 mm at the dot-matrix printer's 3.54 x 2.36 dots a millimetre
        assertEquals(223, page.getLabelWidth());
        assertEquals(94, page.getLabelHeight());
    }
}
