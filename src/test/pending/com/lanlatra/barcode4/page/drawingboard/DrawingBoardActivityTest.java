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
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.barcode4.bean.drawingBoard.help.LabelHelp;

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
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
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

    /** The add-label menu page (0 labels, 1 operations) laid out, so that its items can be tapped. */
    static RecyclerView menu(DrawingBoardActivity activity, int page) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LabelListFragment && fragment.getView() != null) {
                RecyclerView rv = fragment.getView().findViewById(R.id.rv);
                LabelListFragment list = (LabelListFragment) fragment;
                if (list.list != null && list.list.size() == LabelHelp.getAddLabelList(page).size()
                        && list.list.get(0).getNameResourcesId() == LabelHelp.getAddLabelList(page).get(0).getNameResourcesId()) {
                    rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
                    rv.layout(0, 0, 1000, 1000);
                    return rv;
                }
            }
        }
        throw new AssertionError("no menu page " + page);
    }

    static void tapMenu(DrawingBoardActivity activity, int page, int position) {
        menu(activity, page).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static DrawingBoardActivity openEmpty() throws Exception {
        String config = "{\"name\":\"t\",\"width\":50,\"height\":40,\"paperType\":1,\"machineType\":1,\"labelNum\":1}";
        DrawingBoardActivity activity = open(editTemplateIntent(config, null));
        waitFor(() -> boards(activity).size() == 1 && boards(activity).get(0).getView() != null);
        return activity;
    }

    static int[] types(DrawingBoardActivity activity) {
        return labels(boards(activity).get(0)).stream().mapToInt(l -> l.getLabelAttribute().getLabelType()).toArray();
    }

    @Test
    public void theMenuAddsEachKindOfLabel() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        // text, barcode, QR code, table, shape, line, then (after logo and picture) time
        for (int position : new int[]{0, 1, 2, 3, 4, 5, 8}) {
            tapMenu(activity, 0, position);
        }
        org.junit.Assert.assertArrayEquals(new int[]{1, 2, 7, 10, 999, 4, 9}, types(activity));
    }

    @Test
    public void undoRedoAndDelete() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        tapMenu(activity, 0, 0);
        tapMenu(activity, 0, 1);
        assertEquals(2, labels(boards(activity).get(0)).size());

        activity.findViewById(R.id.ll_back).performClick();
        idle();
        org.junit.Assert.assertArrayEquals(new int[]{1}, types(activity));
        activity.findViewById(R.id.ll_forward).performClick();
        idle();
        org.junit.Assert.assertArrayEquals(new int[]{1, 2}, types(activity));

        // the label added last has the focus: delete takes it away
        activity.findViewById(R.id.ll_delete).performClick();
        idle();
        org.junit.Assert.assertArrayEquals(new int[]{1}, types(activity));
    }

    @Test
    public void saveLocallyStoresTheTemplateAndTellsJavaScript() throws Exception {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO,
                android.Manifest.permission.READ_MEDIA_AUDIO);
        // signed out, and the save tip was turned off before
        com.orhanobut.hawk.Hawk.put("no_prompt_again", true);
        DrawingBoardActivity activity = openEmpty();
        // a barcode: the menu's default text alone counts as an empty template
        tapMenu(activity, 0, 1);
        com.facebook.react.bridge.JsBridge bridge = com.facebook.react.bridge.JsBridge.of(
                com.lanlatra.barcode4.MainApplication.getReactContext());

        activity.findViewById(R.id.txt_save).performClick();
        waitFor(() -> org.litepal.LitePal.findAll(com.lanlatra.barcode4.bean.TemplateSaveBean.class).size() == 1);

        com.lanlatra.barcode4.bean.TemplateSaveBean saved = org.litepal.LitePal.findAll(com.lanlatra.barcode4.bean.TemplateSaveBean.class).get(0);
        assertEquals("t", saved.getName());
        com.alibaba.fastjson.JSONArray data = com.alibaba.fastjson.JSON.parseArray(saved.getData());
        assertTrue(data.toJSONString(), data.stream().anyMatch(e -> ((JSONObject) e).getIntValue("elementType") == 2));
        assertTrue(new java.io.File(saved.getCover()).exists());
        waitFor(() -> bridge.getEvents().stream().anyMatch(e -> "save_success".equals(e.name)));
        assertTrue(activity.isFinishing());
    }
}
