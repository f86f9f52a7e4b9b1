/*
 * Robolectric tests of DrawingBoardActivity, driven through its own views. Each test builds the
 * extras with editTemplateIntent and opens the activity with open. It then alternates taps with
 * waitFor, which runs the main looper and sleeps in real time so that both background threads and
 * delayed messages progress. The helpers boards, labels and types read back the board fragments in
 * position order and the label views on a board. Results are checked on label attributes, toasts,
 * activities started for a result, LitePal rows, JsBridge events and the templates received by the
 * class-wide StubServer. Tests share that server, the server-address property, Hawk keys and the
 * static click-debouncing state.
 */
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
    /**
     * A format string whose %s String.format fills with the text. elementType 1 comes back from
     * getLabelType as 1, as 2 does for BARCODE and 7 for QRCODE; the input panel test reads
     * textSize 3 back.
     */
    private static final String TEXT = "{" + BASE + "\"elementType\":1,\"x\":2,\"y\":2,\"width\":20,\"height\":5,\"content\":\"%s\",\"textSize\":3,\"fontType\":1}";
    private static final String BARCODE = "{" + BASE + "\"elementType\":2,\"x\":2,\"y\":10,\"width\":30,\"height\":10,\"content\":\"123456789012\",\"barcodeType\":1,\"showText\":1}";
    private static final String QRCODE = "{" + BASE + "\"elementType\":7,\"x\":30,\"y\":10,\"width\":10,\"height\":10,\"content\":\"hello\"}";

    /**
     * One server serves the whole class, and its templates() keeps growing across tests, so the
     * cloud tests compare against counts taken just before they save.
     */
    private static stubserver.StubServer server;

    /** The replacement web server, set before the app starts (it reads the address once). */
    @org.junit.BeforeClass
    public static void startServer() throws java.io.IOException {
        server = stubserver.StubServer.start(0);
        System.setProperty(com.lanlatra.barcode4.config.ServerAddress.PROPERTY, server.url());
    }

    @org.junit.AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property keeps the replacement address out of test classes that run later
        // in the same JVM.
        System.clearProperty(com.lanlatra.barcode4.config.ServerAddress.PROPERTY);
    }

    /** The app's React instance, which MainActivity creates at start; the editor's pages reach it through MainApplication. */
    @org.junit.Before
    public void startReact() throws Exception {
        // Done first, so that no butterknife button in this test starts out disabled.
        butterknifeTakesTaps();
        // ClickUtil keeps its last tap in a static field: taps closer than 500 ms count as one, so
        // a test does not start inside the previous test's window.
        Thread.sleep(600);
        ((com.facebook.react.ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().createReactContextInBackground();
    }

    /**
     * Butterknife's click listeners take one tap, then the next only after a post to the main
     * looper; Robolectric drops that post when a test ends just after such a tap, which would
     * leave every later butterknife button of the same sandbox dead. A new process starts enabled.
     */
    public static void butterknifeTakesTaps() throws ReflectiveOperationException {
        // getDeclaredField reaches the private static flag and setAccessible lifts the access
        // check; setBoolean takes null as its target because the field is static.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The extras RouteModule.editTemplate builds for the drawing board (shotType 0, no mirror). */
    static Intent editTemplateIntent(String configJson, String content) {
        // Delegates with type 0, so the editor opens for editing.
        return editTemplateIntent(configJson, content, 0);
    }

    /** type 0 edits; RouteModule.printTemplate opens the editor with type 3 to print at once. */
    static Intent editTemplateIntent(String configJson, String content, int type) {
        // fastjson builds the bean that the activity reads back as a Serializable extra. Fields
        // absent from the JSON keep the bean's defaults. content may be null, as openEmpty passes
        // it.
        TemplateConfigBean config = JSONObject.parseObject(configJson, TemplateConfigBean.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_template_config", config);
        bundle.putString("data_template_content", content);
        bundle.putInt("type", type);
        bundle.putBoolean("isUpdate", false);
        bundle.putBoolean("isLocal", false);
        return new Intent(RuntimeEnvironment.getApplication(), DrawingBoardActivity.class).putExtras(bundle);
    }

    static DrawingBoardActivity open(Intent intent) {
        // setup() takes the activity through create, start, resume and visible; idle then runs
        // what those steps posted to the main looper.
        ActivityController<DrawingBoardActivity> controller = Robolectric.buildActivity(DrawingBoardActivity.class, intent).setup();
        idle();
        return controller.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // a minute: recognition runs tesseract, which is slow on a busy machine
        long end = System.currentTimeMillis() + 60_000;
        // Each round sleeps 20 ms of real time for background threads and moves the looper clock
        // by 20 ms; the loop ends early once the condition holds.
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            Thread.sleep(20);
            // lets the delayed messages (the Wi-Fi connection check, the print steps) come due
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        // The condition is checked once more after the loop, so the test fails only if it is still
        // false at the deadline; the latest toast is shown as the likeliest hint of why.
        assertTrue("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
    }

    static List<DrawingBoardFragment> boards(DrawingBoardActivity activity) {
        List<DrawingBoardFragment> boards = new ArrayList<>();
        // getFragments also holds other fragments, such as the LabelListFragment menu pages, so
        // only DrawingBoardFragment instances are kept.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DrawingBoardFragment) {
                boards.add((DrawingBoardFragment) fragment);
            }
        }
        // Sorting by the position argument makes index 0 the first board; for example, fragments
        // with positions 1 and 0 come back in the order 0, 1.
        boards.sort((a, b) -> a.getArguments().getInt("position") - b.getArguments().getInt("position"));
        return boards;
    }

    static List<LabelBaseControlView> labels(DrawingBoardFragment board) {
        DrawingBoardLayout layout = board.getView().findViewById(R.id.layout_drawing_board);
        // Label views are children of the board view inside DrawingBoardLayout; other children are
        // skipped, and the list keeps child order.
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
        // The pager can hold several LabelListFragment pages at once; the wanted page is the one
        // whose list matches LabelHelp.getAddLabelList(page) in size and in its first item's name
        // resource.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LabelListFragment && fragment.getView() != null) {
                RecyclerView rv = fragment.getView().findViewById(R.id.rv);
                LabelListFragment list = (LabelListFragment) fragment;
                if (list.list != null && list.list.size() == LabelHelp.getAddLabelList(page).size()
                        && list.list.get(0).getNameResourcesId() == LabelHelp.getAddLabelList(page).get(0).getNameResourcesId()) {
                    // Measuring and laying out at 1000 x 1000 px makes the RecyclerView create
                    // holders for the items that fit, which findViewHolderForAdapterPosition
                    // needs; a position outside that area has no holder.
                    rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
                    rv.layout(0, 0, 1000, 1000);
                    return rv;
                }
            }
        }
        // Reached when no fragment with a view matches, for example when the pager has not yet
        // created that page.
        throw new AssertionError("no menu page " + page);
    }

    static void tapMenu(DrawingBoardActivity activity, int page, int position) {
        // swiped to that page of the menu
        ((androidx.viewpager2.widget.ViewPager2) activity.findViewById(R.id.vp2_add_label)).setCurrentItem(page, false);
        idle();
        // position counts from 0 within the page's adapter; the click goes through the item view's
        // own listener, as a tap would.
        menu(activity, page).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static DrawingBoardActivity openEmpty() throws Exception {
        String config = "{\"name\":\"t\",\"width\":50,\"height\":40,\"paperType\":1,\"machineType\":1,\"labelNum\":1}";
        // A null content opens a blank board at the config's size; the wait covers the fragment
        // being added and given its view.
        DrawingBoardActivity activity = open(editTemplateIntent(config, null));
        waitFor(() -> boards(activity).size() == 1 && boards(activity).get(0).getView() != null);
        return activity;
    }

    static int[] types(DrawingBoardActivity activity) {
        // Label types of the first board in child order; for example, {1, 2} after adding a text
        // and then a barcode.
        return labels(boards(activity).get(0)).stream().mapToInt(l -> l.getLabelAttribute().getLabelType()).toArray();
    }

    @Test
    public void theMenuAddsEachKindOfLabel() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        // text, barcode, QR code, table, shape, line, then (after logo and picture) time
        for (int position : new int[]{0, 1, 2, 3, 4, 5, 8}) {
            tapMenu(activity, 0, position);
        }
        // The order follows the taps, since each new label is appended to the board.
        org.junit.Assert.assertArrayEquals(new int[]{1, 2, 7, 10, 999, 4, 9}, types(activity));
    }

    @Test
    public void undoRedoAndDelete() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        tapMenu(activity, 0, 0);
        tapMenu(activity, 0, 1);
        assertEquals(2, labels(boards(activity).get(0)).size());

        // ll_back undoes the barcode's addition so only the text remains; ll_forward then restores
        // it.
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
        // Fetched before the save; the bridge records the events sent to JavaScript, which the
        // test reads below.
        com.facebook.react.bridge.JsBridge bridge = com.facebook.react.bridge.JsBridge.of(
                com.lanlatra.barcode4.MainApplication.getReactContext());

        activity.findViewById(R.id.txt_save).performClick();
        // The save finishes asynchronously, so the test polls the LitePal table instead of idling
        // once.
        waitFor(() -> org.litepal.LitePal.findAll(com.lanlatra.barcode4.bean.TemplateSaveBean.class).size() == 1);

        com.lanlatra.barcode4.bean.TemplateSaveBean saved = org.litepal.LitePal.findAll(com.lanlatra.barcode4.bean.TemplateSaveBean.class).get(0);
        assertEquals("t", saved.getName());
        // The stored data is a JSON array of elements; at least one of them has elementType 2, the
        // barcode added from the menu.
        com.alibaba.fastjson.JSONArray data = com.alibaba.fastjson.JSON.parseArray(saved.getData());
        assertTrue(data.toJSONString(), data.stream().anyMatch(e -> ((JSONObject) e).getIntValue("elementType") == 2));
        // getCover holds a file path, and the cover image must exist there.
        assertTrue(new java.io.File(saved.getCover()).exists());
        waitFor(() -> bridge.getEvents().stream().anyMatch(e -> "save_success".equals(e.name)));
        // A successful local save also closes the editor.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theInputPanelEditsTheSelectedText() throws Exception {
        String config = "{\"name\":\"t\",\"width\":60,\"height\":30,\"paperType\":1,\"machineType\":1,\"labelNum\":1}";
        DrawingBoardActivity activity = open(editTemplateIntent(config, "[" + String.format(TEXT, "Quince jam 340g") + "]"));
        waitFor(() -> boards(activity).size() == 1 && labels(boards(activity).get(0)).size() == 1);
        LabelBaseControlView label = labels(boards(activity).get(0)).get(0);
        // A down and an up at (5, 5) on the label's content view make a tap that selects the
        // label, which the input panel then edits.
        DrawingBoardLabelOpsTest.touch(label.getContentViewGroup(), android.view.MotionEvent.ACTION_DOWN, 5, 5);
        DrawingBoardLabelOpsTest.touch(label.getContentViewGroup(), android.view.MotionEvent.ACTION_UP, 5, 5);
        // one tap on Input shows the selected text's content and size
        activity.findViewById(R.id.ll_input).performClick();
        idle();
        android.widget.EditText content = activity.findViewById(R.id.edit_name);
        assertEquals("Quince jam 340g", content.getText().toString());
        View size = activity.findViewById(R.id.vp2_operation_info).findViewById(R.id.ad_text_size);
        // The size field sits in the operation pager and shows textSize 3 from TEXT.
        assertEquals("3", ((android.widget.EditText) size.findViewById(R.id.edit)).getText().toString());
        // The label's attribute takes the new text after the field's listeners run, so the test
        // waits for it.
        content.setText("Price 9.90");
        waitFor(() -> "Price 9.90".equals(((com.lanlatra.barcode4.bean.drawingBoard.TextLabelAttributeBean) label.getLabelAttribute().getExt()).getText()));

        // one undo step takes the edit back
        activity.findViewById(R.id.ll_back).performClick();
        idle();
        // The board's first label is fetched again after undo, and its text must no longer be the
        // edited one.
        LabelBaseControlView undone = labels(boards(activity).get(0)).get(0);
        assertTrue(!"Price 9.90".equals(((com.lanlatra.barcode4.bean.drawingBoard.TextLabelAttributeBean) undone.getLabelAttribute().getExt()).getText()));
    }

    @Test
    public void copyRotateAndLockActOnTheSelectedLabel() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        tapMenu(activity, 0, 1);
        // One tap turns the just-added barcode from 0 to 90 degrees.
        activity.findViewById(R.id.ll_rorate).performClick();
        idle();
        assertEquals(90, labels(boards(activity).get(0)).get(0).getLabelAttribute().getRotationAngle());

        activity.findViewById(R.id.ll_copy).performClick();
        idle();
        // Copy duplicates the selected barcode, leaving two labels of type 2.
        org.junit.Assert.assertArrayEquals(new int[]{2, 2}, types(activity));

        activity.findViewById(R.id.ll_lock).performClick();
        idle();
        // Lock acts on the one selected label, and both are barcodes, so anyMatch is enough.
        assertTrue(labels(boards(activity).get(0)).stream().anyMatch(l -> l.getLabelAttribute().isLocking()));
    }

    @Test
    public void theArrowsSwitchBetweenTheBoardsOfAMultiLabelTemplate() throws Exception {
        String config = "{\"name\":\"t\",\"width\":50,\"height\":40,\"paperType\":1,\"machineType\":1,\"labelNum\":2,\"multiLabelType\":0}";
        String content = "[[{\"elementType\":3}," + String.format(TEXT, "first") + "],[{\"elementType\":3}," + QRCODE + "]]";
        DrawingBoardActivity activity = open(editTemplateIntent(config, content));
        waitFor(() -> boards(activity).size() == 2);

        // The next arrow shows the second board: the counter reads 2/2 and the visible fragment
        // has position 1.
        activity.findViewById(R.id.iv_multi_row_next).performClick();
        idle();
        assertEquals("2/2", ((android.widget.TextView) activity.findViewById(R.id.tv_multi_row_num)).getText().toString());
        assertEquals(1, activity.getCurrentVisibleDrawingBoardFragment().getArguments().getInt("position"));
        // taps closer than 500 ms apart count as one (ClickUtil)
        Thread.sleep(600);
        activity.findViewById(R.id.iv_multi_row_back).performClick();
        // waitFor allows the back arrow's switch to take more than one looper pass.
        waitFor(() -> activity.getCurrentVisibleDrawingBoardFragment().getArguments().getInt("position") == 0);
        assertEquals("1/2", ((android.widget.TextView) activity.findViewById(R.id.tv_multi_row_num)).getText().toString());
    }

    @Test
    public void anEmptyTemplateIsNeitherSavedNorPrinted() throws Exception {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO,
                android.Manifest.permission.READ_MEDIA_AUDIO);
        com.orhanobut.hawk.Hawk.put("no_prompt_again", true);
        DrawingBoardActivity activity = openEmpty();
        // the menu's default text alone does not count
        tapMenu(activity, 0, 0);

        activity.findViewById(R.id.txt_save).performClick();
        // The test waits for the empty-template toast and then checks that no row was stored.
        waitFor(() -> activity.getString(R.string.TheTemplateIsEmptyAndCannotBeUploaded).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(0, org.litepal.LitePal.findAll(com.lanlatra.barcode4.bean.TemplateSaveBean.class).size());

        // taps closer than 500 ms apart count as one (ClickUtil)
        Thread.sleep(600);
        activity.findViewById(R.id.txt_print).performClick();
        idle();
        assertEquals(activity.getString(R.string.ThePrintTemplateCannotBeEmpty), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Print is refused with a toast, and no screen is started for a result.
        assertEquals(null, shadowOf(activity).peekNextStartedActivityForResult());
    }

    @Test
    public void printWithNoPrinterConnectedOpensTheDeviceList() throws Exception {
        // An earlier test may have left the singleton connected; resetting it makes print find no
        // printer.
        com.lanlatra.barcode4.util.XlabelPrintUtil.getInstance().resetStatus();
        DrawingBoardActivity activity = openEmpty();
        tapMenu(activity, 0, 1);

        activity.findViewById(R.id.txt_print).performClick();
        idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The device list is started with request code 188.
        assertEquals(188, started.requestCode);
        assertEquals(com.lanlatra.barcode4.page.setting.DeviceListActivity.class.getName(), started.intent.getComponent().getClassName());
    }

    @Test
    public void aBorderFromThePickerCoversTheCanvasBelowTheOtherLabels() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        tapMenu(activity, 0, 1);
        // Page 1 of the menu holds the operations; its item 1 starts BorderManagerActivity for a
        // result.
        tapMenu(activity, 1, 1);
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(com.lanlatra.barcode4.page.drawingboard.manager.BorderManagerActivity.class.getName(), picker.intent.getComponent().getClassName());

        // what BorderListFragment hands back for the border tapped
        com.lanlatra.barcode4.dto.online_data.BorderData border = new com.lanlatra.barcode4.dto.online_data.BorderData(
                "Lines", 1, "http://127.0.0.1/fill.png", "http://127.0.0.1/head.png", "http://127.0.0.1/foot.png", "http://127.0.0.1/thumb.png");
        // The border comes back under BorderListFragment.BORDER; its image URLs point at
        // 127.0.0.1.
        shadowOf(activity).receiveResult(picker.intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra(com.lanlatra.barcode4.page.drawingboard.manager.BorderListFragment.BORDER, border));
        idle();

        // The border (type 12) is inserted at child index 0, before the barcode; views draw in
        // child order, so it lies beneath the barcode.
        org.junit.Assert.assertArrayEquals(new int[]{12, 2}, types(activity));
        DrawingBoardFragment board = boards(activity).get(0);
        LabelBaseControlView frame = labels(board).get(0);
        // The border is locked and exactly as wide, in pixels, as the canvas.
        assertTrue(frame.getLabelAttribute().isLocking());
        assertEquals(board.drawingBoardManager.getCanvasWPx(), frame.getLabelAttribute().getWidth());
    }

    @Test
    public void aLogoFromTheLogoScreenIsAddedTenMillimetresSquare() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        // Item 6 of page 0 starts LogoManagerActivity with request code 3.
        tapMenu(activity, 0, 6);
        org.robolectric.shadows.ShadowActivity.IntentForResult logos = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3, logos.requestCode);
        assertEquals(com.lanlatra.barcode4.page.add.LogoManagerActivity.class.getName(), logos.intent.getComponent().getClassName());

        // what LogoItemFragment hands back for the logo tapped
        shadowOf(activity).receiveResult(logos.intent, android.app.Activity.RESULT_OK,
                new Intent().putExtra("data_logo_address", "http://127.0.0.1/logo.png"));
        idle();

        // The chosen address becomes one logo label of type 5, whose content is that address.
        org.junit.Assert.assertArrayEquals(new int[]{5}, types(activity));
        assertEquals("http://127.0.0.1/logo.png",
                ((com.lanlatra.barcode4.bean.drawingBoard.LogoLabelAttributeBean) labels(boards(activity).get(0)).get(0).getLabelAttribute().getExt()).getContent());
    }

    @Test
    public void excelColumnsBecomeTextLabelsShowingTheFirstRow() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        // Item 9 of page 0 starts the Excel folder screen with request code 9.
        tapMenu(activity, 0, 9);
        org.robolectric.shadows.ShadowActivity.IntentForResult folder = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9, folder.requestCode);

        // what XlabelFolderActivity and ExcelKeyDataListActivity hand back for two chosen columns
        java.util.ArrayList<java.util.List<String>> rows = new java.util.ArrayList<>();
        rows.add(java.util.Arrays.asList("Apple", "1.20", "kg"));
        rows.add(java.util.Arrays.asList("Pear", "2.50", "kg"));
        java.util.ArrayList<com.lanlatra.barcode4.bean.ExcelKeyBean> keys = new java.util.ArrayList<>();
        keys.add(new com.lanlatra.barcode4.bean.ExcelKeyBean("name", 0));
        keys.add(new com.lanlatra.barcode4.bean.ExcelKeyBean("price", 1));
        keys.add(new com.lanlatra.barcode4.bean.ExcelKeyBean("unit", 2));
        // Of the three keys, only name and price (columns 0 and 1) are chosen, so two text labels
        // are made. excelData holds both rows, matching dataMaxLineCount 2 and the 2/2 page
        // counter checked later.
        Intent data = new Intent()
                .putStringArrayListExtra("key", new java.util.ArrayList<>(java.util.Arrays.asList("name", "price")))
                .putIntegerArrayListExtra("postions", new java.util.ArrayList<>(java.util.Arrays.asList(0, 1)))
                .putExtra("path", "/sdcard/fruit.xls")
                .putExtra("showkey", false)
                .putExtra("excelData", rows)
                .putParcelableArrayListExtra("excelKeyData", keys)
                .putExtra("dataMaxLineCount", 2)
                .putExtra("excelName", "fruit.xls");
        // The result is handed back with result code 1 rather than RESULT_OK (-1).
        shadowOf(activity).receiveResult(folder.intent, 1, data);
        waitFor(() -> labels(boards(activity).get(0)).size() == 2);

        java.util.List<String> texts = new java.util.ArrayList<>();
        for (LabelBaseControlView label : labels(boards(activity).get(0))) {
            com.lanlatra.barcode4.bean.drawingBoard.TextLabelAttributeBean text =
                    (com.lanlatra.barcode4.bean.drawingBoard.TextLabelAttributeBean) label.getLabelAttribute().getExt();
            // Both labels carry inputDataType 3, the value the Excel import gives them.
            assertEquals(3, text.getInputDataType());
            texts.add(text.getText());
        }
        // excelImportLabel puts a space after each value
        assertEquals(java.util.Arrays.asList("Apple ", "1.20 "), texts);

        // another row, chosen in the Excel list
        Thread.sleep(600);
        // The pagination control starts the Excel row list with request code 10020, passing the
        // same rows as its data extra.
        activity.findViewById(R.id.layout_excel_paginate).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult list = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10020, list.requestCode);
        assertEquals(rows, list.intent.getSerializableExtra("data"));
        // Choosing index 1 fills the labels from the second row, giving Pear and 2.50 with no
        // trailing space, and the page counter moves to 2/2.
        shadowOf(activity).receiveResult(list.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("index", 1));
        idle();
        java.util.List<String> row2 = new java.util.ArrayList<>();
        for (LabelBaseControlView label : labels(boards(activity).get(0))) {
            row2.add(((com.lanlatra.barcode4.bean.drawingBoard.TextLabelAttributeBean) label.getLabelAttribute().getExt()).getText());
        }
        assertEquals(java.util.Arrays.asList("Pear", "2.50"), row2);
        assertEquals("2/2", ((android.widget.TextView) activity.findViewById(R.id.tv_page)).getText().toString());
    }

    @Test
    public void saveToTheCloudSendsTheTemplateToTheServer() throws Exception {
        try {
            org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO,
                    android.Manifest.permission.READ_MEDIA_AUDIO);
            // signed in
            com.orhanobut.hawk.Hawk.put("user_id", 7);
            // a name of its own: the server refuses a second template of the same name (5001)
            DrawingBoardActivity activity = open(editTemplateIntent(
                    "{\"name\":\"cloud\",\"width\":50,\"height\":40,\"paperType\":1,\"machineType\":1,\"labelNum\":1}", null));
            waitFor(() -> boards(activity).size() == 1 && boards(activity).get(0).getView() != null);
            // Item 2 of page 0 adds a QR code, type 7.
            tapMenu(activity, 0, 2);
            com.facebook.react.bridge.JsBridge bridge = com.facebook.react.bridge.JsBridge.of(
                    com.lanlatra.barcode4.MainApplication.getReactContext());

            // the printing tests send their templates to the server too
            int before = server.templates().size();
            // Save first shows a popup asking where the template should go.
            activity.findViewById(R.id.txt_save).performClick();
            idle();
            // the save type popup: online
            android.app.Dialog popup = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            popup.findViewById(R.id.btn_save_online).performClick();
            idle();

            // After save_success, the server's new templates must include one named cloud whose
            // JSON has a 7 after elementType before the next comma; for example, "elementType":"7"
            // matches, while "elementType":"2","x":7 does not.
            waitFor(() -> bridge.getEvents().stream().anyMatch(e -> "save_success".equals(e.name)));
            // the saved template with the QR code added (elementType 7), among what the server got since
            assertTrue(server.templates().subList(before, server.templates().size()).stream()
                    .anyMatch(sent -> "cloud".equals(sent.get("name").getAsString()) && sent.toString().matches(".*elementType[^,]*7.*")));
            // A cloud save stores nothing in LitePal.
            assertEquals(0, org.litepal.LitePal.findAll(com.lanlatra.barcode4.bean.TemplateSaveBean.class).size());
        } finally {
            // Removing user_id in finally keeps later tests signed out even when an assertion
            // fails.
            com.orhanobut.hawk.Hawk.delete("user_id");
        }
    }

    /** Opens a one-label template of that name with a QR code on it and saves it to the cloud. */
    private static DrawingBoardActivity saveOnline(String name) throws Exception {
        // The QR code makes the template non-empty; the save then goes online through the popup
        // without waiting for the outcome.
        DrawingBoardActivity activity = open(editTemplateIntent(
                "{\"name\":\"" + name + "\",\"width\":50,\"height\":40,\"paperType\":1,\"machineType\":1,\"labelNum\":1}", "[" + QRCODE + "]"));
        waitFor(() -> boards(activity).size() == 1 && labels(boards(activity).get(0)).size() == 1);
        activity.findViewById(R.id.txt_save).performClick();
        idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_save_online).performClick();
        idle();
        return activity;
    }

    @Test
    public void aSecondCloudTemplateOfTheSameNameIsRefusedAndOffersARename() throws Exception {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO,
                android.Manifest.permission.READ_MEDIA_AUDIO);
        com.orhanobut.hawk.Hawk.put("user_id", 7);
        try {
            DrawingBoardActivity first = saveOnline("twice");
            // The first save succeeds and finishes its editor; saved then holds the server's
            // count.
            waitFor(first::isFinishing);
            int saved = server.templates().size();

            Thread.sleep(600);
            DrawingBoardActivity second = saveOnline("twice");
            // The second save under the same name gets the duplication dialog instead: the server
            // count stays the same and the editor stays open.
            waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.lanlatra.barcode4.dialog.CloudDuplicationTipsDialog);
            assertEquals(saved, server.templates().size());
            assertTrue(!second.isFinishing());

            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
            // lets the click debouncing of the dialog's buttons end
            idle();
            // Confirming starts TemplateConfigEditActivity with request code 4, where the name can
            // be changed.
            org.robolectric.shadows.ShadowActivity.IntentForResult rename = shadowOf(second).getNextStartedActivityForResult();
            assertEquals(4, rename.requestCode);
            assertEquals(com.lanlatra.barcode4.page.add.TemplateConfigEditActivity.class.getName(), rename.intent.getComponent().getClassName());
        } finally {
            com.orhanobut.hawk.Hawk.delete("user_id");
        }
    }

    @Test
    public void rotatingTheCanvasSwapsItsWidthAndHeight() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        DrawingBoardFragment board = boards(activity).get(0);
        // Canvas size in pixels before the rotation, for the 50 x 40 mm config.
        int width = board.drawingBoardManager.getCanvasWPx();
        int height = board.drawingBoardManager.getCanvasHPx();

        Thread.sleep(600);
        activity.findViewById(R.id.canvas_rorate).performClick();
        idle();

        // Rotation swaps the config's millimetres, so 50 x 40 becomes 40 x 50, and it flags the
        // canvas as rotated.
        assertEquals(40f, activity.templateConfig.getWidth(), 0f);
        assertEquals(50f, activity.templateConfig.getHeight(), 0f);
        assertTrue(activity.templateConfig.isCanvasRotate());
        // the canvas is fitted to the screen again, now 40 wide by 50 high
        assertTrue(width > height);
        // After the refit, the ratio approaches 40 / 50 = 0.8; waitFor allows the refit to land
        // later, and 0.05 leaves room for pixel rounding.
        waitFor(() -> Math.abs(board.drawingBoardManager.getCanvasWPx() / (float) board.drawingBoardManager.getCanvasHPx() - 0.8f) < 0.05f);
    }

    @Test
    public void aNewSizeFromTheTemplateSettingsResizesTheBoard() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        Thread.sleep(600);
        activity.findViewById(R.id.btn_set_template_config).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 4 is the settings screen, and its intent carries the current config under
        // data_template_config.
        assertEquals(4, settings.requestCode);

        // what TemplateConfigEditActivity hands back after the size was changed to 60 x 30 mm
        TemplateConfigBean changed = (TemplateConfigBean) settings.intent.getSerializableExtra("data_template_config");
        // Copied so the changes stay off the bean the intent holds, which in the test's single
        // process can be the activity's own config; the activity then sees them only through the
        // result.
        changed = com.lanlatra.barcode4.util.DeepCopyUtil.deepCopy(changed);
        changed.setWidth(60);
        changed.setHeight(30);
        shadowOf(activity).receiveResult(settings.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("data_template_config", changed));
        idle();

        // The title shows the new size as whole numbers.
        assertEquals("60", ((android.widget.TextView) activity.findViewById(R.id.tv_title_label_width)).getText().toString());
        assertEquals("30", ((android.widget.TextView) activity.findViewById(R.id.tv_title_label_height)).getText().toString());
        DrawingBoardFragment board = boards(activity).get(0);
        // The board refits to a ratio of 60 / 30 = 2, within 0.05.
        waitFor(() -> Math.abs(board.drawingBoardManager.getCanvasWPx() / (float) board.drawingBoardManager.getCanvasHPx() - 2f) < 0.05f);
    }

    /** A board saved by this editor: the canvas element with its version first, then the labels. */
    static final String CANVAS = "{\"elementType\":\"3\",\"versionCode\":1}";

    @Test
    public void javaScriptOpensTheEditorThroughRouteModuleEditTemplate() throws Exception {
        com.facebook.react.bridge.JsBridge bridge = com.facebook.react.bridge.JsBridge.of(
                com.lanlatra.barcode4.MainApplication.getReactContext());
        String config = "{\"name\":\"js\",\"width\":50,\"height\":40,\"paperType\":1,\"machineType\":1,\"labelNum\":1}";

        // editTemplate takes its arguments as one JSON array string: the config, the board content
        // starting with CANVAS, then three more values passed as they are.
        bridge.call("RouteModule", "editTemplate", new org.json.JSONArray().put(config)
                .put("[" + CANVAS + "," + QRCODE + "]").put(0).put(false).put(1).toString());

        // The module starts the editor through the application, so the test reads the intent from
        // the application's shadow and opens it itself with open.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DrawingBoardActivity.class.getName(), started.getComponent().getClassName());
        DrawingBoardActivity activity = open(started);
        waitFor(() -> boards(activity).size() == 1 && labels(boards(activity).get(0)).size() == 1);
        assertEquals(7, labels(boards(activity).get(0)).get(0).getLabelAttribute().getLabelType());
        assertEquals("js", activity.templateConfig.getName());
    }

    /** Opens the template settings, changes the config there as change does, and hands it back. */
    static void changeSettings(DrawingBoardActivity activity, String screen, java.util.function.Consumer<TemplateConfigBean> change) throws Exception {
        Thread.sleep(600);
        activity.findViewById(R.id.btn_set_template_config).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4, settings.requestCode);
        // Strips everything up to the last dot, so .page.add.TemplateConfigEditActivity gives
        // TemplateConfigEditActivity; this checks that the config picked the expected settings
        // screen.
        assertEquals(screen, settings.intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        TemplateConfigBean changed = com.lanlatra.barcode4.util.DeepCopyUtil.deepCopy(
                (TemplateConfigBean) settings.intent.getSerializableExtra("data_template_config"));
        change.accept(changed);
        // The changed copy comes back as the result for request 4, and idle lets the activity
        // apply it.
        shadowOf(activity).receiveResult(settings.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("data_template_config", changed));
        idle();
    }

    @Test
    public void mirrorOnInTheTemplateSettingsAddsATurnedPartnerToEachLabel() throws Exception {
        String config = "{\"name\":\"t\",\"width\":50,\"height\":40,\"paperType\":1,\"machineType\":1,\"labelNum\":1}";
        DrawingBoardActivity activity = open(editTemplateIntent(config, "[" + BARCODE + "]"));
        waitFor(() -> boards(activity).size() == 1 && labels(boards(activity).get(0)).size() == 1);

        changeSettings(activity, "TemplateConfigEditActivity", changed -> changed.setMirrorImage(true));

        List<LabelBaseControlView> labels = labels(boards(activity).get(0));
        // Mirroring adds a second label that is marked as a mirrored view, tied to the original by
        // relatedId and turned 180 degrees.
        assertEquals(2, labels.size());
        LabelBaseControlView original = labels.get(0);
        LabelBaseControlView partner = labels.get(1);
        assertTrue(partner.getLabelAttribute().isMirroredView());
        assertEquals(Integer.valueOf(original.getLabelAttribute().getId()), partner.getLabelAttribute().getRelatedId());
        assertEquals(180, partner.getLabelAttribute().getRotationAngle());

        changeSettings(activity, "TemplateConfigEditActivity", changed -> changed.setMirrorImage(false));
        // Turning mirroring off again removes the partner label.
        assertEquals(1, labels(boards(activity).get(0)).size());
    }

    @Test
    public void aTicketTemplateHasItsOwnSettingsScreen() throws Exception {
        // A ticket config (paperType 2, machineType 2, with a ticketMachineType) makes
        // changeSettings expect TicketTemplateConfigEditActivity.
        String config = "{\"name\":\"t\",\"width\":80,\"height\":40,\"paperType\":2,\"machineType\":2,\"ticketMachineType\":2,\"labelNum\":1}";
        DrawingBoardActivity activity = open(editTemplateIntent(config, null));
        waitFor(() -> boards(activity).size() == 1 && boards(activity).get(0).getView() != null);

        changeSettings(activity, "TicketTemplateConfigEditActivity", changed -> changed.setWidth(58));

        assertEquals(58f, activity.templateConfig.getWidth(), 0f);
        assertEquals("58", ((android.widget.TextView) activity.findViewById(R.id.tv_title_label_width)).getText().toString());
    }

    @Test
    public void aPinchZoomsTheBoardAndTheResetButtonTakesItBack() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        DrawingBoardFragment board = boards(activity).get(0);
        android.widget.TextView scale = activity.findViewById(R.id.tv_scale);
        String before = scale.getText().toString();
        // The touches go straight to the ZoomLayout in the board's view tree.
        View zoom = zoomLayout(board.getView());

        // two fingers moving apart
        long t = android.os.SystemClock.uptimeMillis();
        // One finger goes down at x 200, then the second at x 400 as pointer index 1, shifted into
        // the action as ACTION_POINTER_DOWN requires.
        zoom.dispatchTouchEvent(pinch(t, android.view.MotionEvent.ACTION_DOWN, 1, 100));
        zoom.dispatchTouchEvent(pinch(t, android.view.MotionEvent.ACTION_POINTER_DOWN | (1 << android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 100));
        // Ten moves, 20 ms apart, spread the fingers from 200 px apart to 2 * (100 + 300) = 800
        // px, four times the starting distance.
        for (int i = 1; i <= 10; i++) {
            zoom.dispatchTouchEvent(pinch(t + i * 20, android.view.MotionEvent.ACTION_MOVE, 2, 100 + i * 30));
        }
        zoom.dispatchTouchEvent(pinch(t + 240, android.view.MotionEvent.ACTION_POINTER_UP | (1 << android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, 400));
        zoom.dispatchTouchEvent(pinch(t + 260, android.view.MotionEvent.ACTION_UP, 1, 400));
        idle();
        float zoomed = board.drawingBoardManager.getLastScale();
        // The scale must exceed 1.2, and the scale text shows that value followed by x.
        assertTrue(zoomed + "", zoomed > 1.2f);
        assertEquals(zoomed + "x", scale.getText().toString());

        Thread.sleep(600);
        activity.findViewById(R.id.rl_reset_scale).performClick();
        idle();
        // Reset brings the scale text back to what it showed before the pinch.
        assertEquals(before, scale.getText().toString());
    }

    /**
     * A depth-first search for the first ZoomLayout; a view that is not a ViewGroup ends the loop
     * at once, and null means there is none in this subtree.
     */
    static View zoomLayout(View view) {
        if (view instanceof com.lanlatra.barcode4.widget.drawingboard.ZoomLayout) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = zoomLayout(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Fingers on a horizontal line through (300, 300), half apart each side; the first alone when count is 1. */
    static android.view.MotionEvent pinch(long time, int action, int count, float half) {
        // Pointer ids run from 0 to count - 1; for example, half 100 puts finger 0 at x 200 and
        // finger 1 at x 400, both at y 300.
        android.view.MotionEvent.PointerProperties[] properties = new android.view.MotionEvent.PointerProperties[count];
        android.view.MotionEvent.PointerCoords[] coords = new android.view.MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new android.view.MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = android.view.MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new android.view.MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? 300 - half : 300 + half;
            coords[i].y = 300;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // After the times, action, count, properties and coords come meta state 0, button state 0,
        // x and y precision 1, device id 0, edge flags 0, source 0 and flags 0.
        return android.view.MotionEvent.obtain(time, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void saveAsStoresACopyUnderTheNewName() throws Exception {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO,
                android.Manifest.permission.READ_MEDIA_AUDIO);
        com.orhanobut.hawk.Hawk.put("no_prompt_again", true);
        String config = "{\"name\":\"t\",\"width\":50,\"height\":40,\"paperType\":1,\"machineType\":1,\"labelNum\":1}";
        DrawingBoardActivity activity = open(editTemplateIntent(config, "[" + QRCODE + "]"));
        waitFor(() -> boards(activity).size() == 1 && labels(boards(activity).get(0)).size() == 1);

        Thread.sleep(600);
        // Save as shows a dialog for the new name, and confirming it stores one row.
        activity.findViewById(R.id.img_save_as).performClick();
        idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.et_template_name)).setText("t copy");
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> org.litepal.LitePal.findAll(com.lanlatra.barcode4.bean.TemplateSaveBean.class).size() == 1);

        // The only row in the table is the copy, under its new name.
        assertEquals("t copy", org.litepal.LitePal.findAll(com.lanlatra.barcode4.bean.TemplateSaveBean.class).get(0).getName());
    }
}
