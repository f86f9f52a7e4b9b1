package com.lanlatra.barcode4.page.drawingboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.widget.drawingboard.DrawingBoardLayout;
import com.lanlatra.barcode4.widget.drawingboard.LabelBaseControlView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The label editor opened the way RouteModule.editTemplate opens it: the template config and its
 * content in the intent's extras.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawingBoardActivityTest {

    // Elements as a saved template holds them (TemplateDataSaveHelp writes lockLocation, controlType and takePrint).
    private static final String BASE = "\"lockLocation\":\"false\",\"controlType\":\"2\",\"takePrint\":\"true\",\"rotationAngle\":\"0\",";
    private static final String TEXT = "{" + BASE + "\"elementType\":1,\"x\":2,\"y\":2,\"width\":20,\"height\":5,\"content\":\"%s\",\"textSize\":3,\"fontType\":1}";
    private static final String BARCODE = "{" + BASE + "\"elementType\":2,\"x\":2,\"y\":10,\"width\":30,\"height\":10,\"content\":\"123456789012\",\"barcodeType\":1,\"showText\":1}";
    private static final String QRCODE = "{" + BASE + "\"elementType\":7,\"x\":30,\"y\":10,\"width\":10,\"height\":10,\"content\":\"hello\"}";

    /** The app's React instance, which MainActivity creates at start; the editor's pages reach it through MainApplication. */
    @org.junit.Before
    public void startReact() {
        ((com.facebook.react.ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().createReactContextInBackground();
    }

    /** The extras RouteModule.editTemplate builds for the drawing board (shotType 0, no mirror). */
    static Intent editTemplateIntent(String configJson, String content) {
        TemplateConfigBean config = JSONObject.parseObject(configJson, TemplateConfigBean.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_template_config", config);
        bundle.putString("data_template_content", content);
        bundle.putInt("type", 0);
        bundle.putBoolean("isUpdate", false);
        bundle.putBoolean("isLocal", false);
        return new Intent(RuntimeEnvironment.getApplication(), DrawingBoardActivity.class).putExtras(bundle);
    }

    static DrawingBoardActivity open(Intent intent) {
        ActivityController<DrawingBoardActivity> controller = Robolectric.buildActivity(DrawingBoardActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static List<DrawingBoardFragment> boards(DrawingBoardActivity activity) {
        List<DrawingBoardFragment> boards = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DrawingBoardFragment) {
                boards.add((DrawingBoardFragment) fragment);
            }
        }
        boards.sort((a, b) -> a.getArguments().getInt("position") - b.getArguments().getInt("position"));
        return boards;
    }

    static List<LabelBaseControlView> labels(DrawingBoardFragment board) {
        DrawingBoardLayout layout = board.getView().findViewById(R.id.layout_drawing_board);
        ViewGroup boardView = layout.getDrawingBoardView();
        List<LabelBaseControlView> labels = new ArrayList<>();
        for (int i = 0; i < boardView.getChildCount(); i++) {
            View child = boardView.getChildAt(i);
            if (child instanceof LabelBaseControlView) {
                labels.add((LabelBaseControlView) child);
            }
        }
        return labels;
    }

    @Test
    public void openTemplateShowsItsLabelsOnTheBoard() throws Exception {
        String config = "{\"name\":\"t\",\"width\":50,\"height\":40,\"paperType\":1,\"machineType\":1,\"labelNum\":1}";
        String content = "[" + String.format(TEXT, "Hello") + "," + BARCODE + "," + QRCODE + "]";
        DrawingBoardActivity activity = open(editTemplateIntent(config, content));

        waitFor(() -> boards(activity).size() == 1 && labels(boards(activity).get(0)).size() == 3);
        List<LabelBaseControlView> labels = labels(boards(activity).get(0));
        assertEquals(1, labels.get(0).getLabelAttribute().getLabelType());
        assertEquals(2, labels.get(1).getLabelAttribute().getLabelType());
        assertEquals(7, labels.get(2).getLabelAttribute().getLabelType());
    }

    @Test
    public void aTemplateOfSeveralLabelsGetsOneBoardEach() throws Exception {
        String config = "{\"name\":\"t\",\"width\":50,\"height\":40,\"paperType\":1,\"machineType\":1,\"labelNum\":2,\"multiLabelType\":0}";
        String content = "[[{\"elementType\":3}," + String.format(TEXT, "first") + "],[{\"elementType\":3}," + String.format(TEXT, "second") + "," + QRCODE + "]]";
        DrawingBoardActivity activity = open(editTemplateIntent(config, content));

        waitFor(() -> boards(activity).size() == 2
                && labels(boards(activity).get(0)).size() == 1 && labels(boards(activity).get(1)).size() == 2);
        assertNotNull(activity.getCurrentVisibleDrawingBoardFragment());
        assertEquals("1/2", ((android.widget.TextView) activity.findViewById(R.id.tv_multi_row_num)).getText().toString());
    }
}
