/*
 * Hosts one label as a RelativeLayout and keeps everything the editor does to it. Elements are
 * children placed by margins in dots, with the label's corner at LABEL_LEFT, LABEL_TOP; printing
 * draws each printable child on the main thread into a label-sized bitmap shifted back by that
 * corner. Edits reach the undo list in two ways: as one record from an element (addEditRecord), or
 * as a step diffed from JSON snapshots of the selection (editSelected, touch edits, copy, delete).
 * goBack and goForward replay those snapshots through recoverFromJson. Pan, zoom, deselect and
 * single-mode events arrive through EventBus while the view is attached, and serial and Excel
 * printing works by setting an index and refreshing every IDTControlView.
 */
package com.lanlatra.barcode4.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.base.util.LogUtil;
import com.lanlatra.barcode4.bean.AttributeFragmentResult;
import com.lanlatra.barcode4.bean.ElementSelectedResult;
import com.lanlatra.barcode4.bean.ExcelKeyBean;
import com.lanlatra.barcode4.bean.PrintBitmap;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.event.BackForwardEvent;
import com.lanlatra.barcode4.event.ControlViewEditEvent;
import com.lanlatra.barcode4.event.CurrentEditViewEvent;
import com.lanlatra.barcode4.event.DeselectEvent;
import com.lanlatra.barcode4.event.MoveEvent;
import com.lanlatra.barcode4.event.SingleModeEvent;
import com.lanlatra.barcode4.event.SizeChangeEvent;
import com.lanlatra.barcode4.event.WriteBitmapEvent;
import com.lanlatra.barcode4.listenner.SaveCoverListener;
import com.lanlatra.barcode4.page.add.AttributeMultipleModuleFragment;
import com.lanlatra.barcode4.page.add.TemplateEditActivity;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.ExcelSXUtil;
import com.lanlatra.barcode4.util.ExcelUtil;
import com.lanlatra.barcode4.util.TextSizeUtil;
import com.lanlatra.barcode4.util.drawingboard.TemplateUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One label of the older editor. Its first five children are fixed: the zoom layer that takes
 * touches on empty space, the label's size caption, the label background (XlabelBgView) and two
 * centre guide lines; every later child is an element (BaseControlView), so a page with five
 * children is empty. Sizes are printer dots (ConvertUtil), the page is zoomed and panned as a whole,
 * and elements keep their layout size, so they print as they are laid out.
 * <p>
 * The page keeps the selection (one element, or several in multiple mode), the undo history of
 * element edits, the Excel data that elements may be bound to and the serial index being printed.
 */
public class TemplatePageView extends RelativeLayout {
    /**
     * Tag for this class's log lines.
     */
    private static final String TAG = "TemplatePageView";
    /**
     * Where the label's top-left corner sits on the page, in dots.
     */
    private static final int LABEL_LEFT = 40;
    /**
     * The size caption is placed a quarter of this from the page top, at 20 dots, above the label.
     */
    private static final int LABEL_TOP = 80;
    /**
     * Copies are put this far right and down of their original.
     */
    private static final int COPY_OFFSET = 16;

    //当前绑定的 Excel 文件名
    public String excelName = "";

    /**
     * Added first, so it lies beneath every later child.
     */
    private ZoomScrollLayout zoomLayout = null;
    private TextView sizeText = null;
    /**
     * The background is a BaseControlView too, so loops over getControlView reach it as well as
     * the elements.
     */
    private XlabelBgView labelBackground = null;
    private View hGuide = null;
    private View vGuide = null;

    /**
     * Zero until setLabelSize runs; the print bitmap then falls back to 1 by 1.
     */
    private int labelWidth = 0;
    private int labelHeight = 0;
    /**
     * Set by pinch events and handed to each element created here.
     */
    private float scale = 1;

    private boolean multipleMode = false;
    private final List<BaseControlView> selectedViews = new ArrayList<>();
    /**
     * Can stay set after deSelectAll empties the selection, so several readers first check that it
     * is still in selectedViews.
     */
    private BaseControlView currentView = null;

    //编辑记录，每一步为一组元素的修改
    private final List<List<ControlViewEditEvent>> templateEdits = new ArrayList<>();
    /**
     * Index of the last applied step in templateEdits; -1 means nothing to undo, and the steps
     * after it are the ones that can be redone.
     */
    private int editPos = -1;
    /**
     * Set by any recorded, undone or redone edit and by a label resize; only saveEditTemplate
     * clears it.
     */
    private boolean hasEditTemplate = false;
    /**
     * True while undo or redo applies states, so addEditStep drops any record made in the
     * meantime.
     */
    private boolean applyingHistory = false;
    //为 true 时元素各自的编辑记录并入当前这一步
    private boolean groupingEdit = false;
    /**
     * Selection snapshot held between beginTouchEdit and endTouchEdit; null outside a touch.
     */
    private Map<BaseControlView, JSONObject> touchSnapshot = null;

    //待创建的元素数据
    private final List<String> wantCreateElements = new ArrayList<>();

    private List<List<String>> excelData = null;
    private List<ExcelKeyBean> excelKeyData = null;
    /**
     * 1-based row of excelData shown now; excelMax is the row count from the last load.
     */
    private int excelIndex = 1;
    private int excelMax = 0;
    private int excelStart = 1;
    /**
     * -1 stands for the last row; see getExcelEnd.
     */
    private int excelEnd = -1;

    //序列号当前序号
    private int index = 0;
    /**
     * total and lineFedd are only stored and returned by this class.
     */
    private int total = 0;
    private int lineFedd = -1;
    /**
     * Where a print started, saved by serializedView and restored by recoverIndex.
     */
    private int serializedIndex = 0;
    private int serializedExcelIndex = 1;

    /**
     * True only while getPrintBitmap draws the children; read through isDrawingForPrint.
     */
    private boolean drawingForPrint = false;

    public TemplatePageView(Context context) {
        this(context, null);
    }

    public TemplatePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children may draw outside their own bounds.
        setClipChildren(false);
        zoomLayout = new ZoomScrollLayout(context, this);
        // The constructor adds the fixed children at indices 0 to 4, in this order: zoom layer,
        // size caption, background, horizontal guide, vertical guide; elements come after them.
        addView(zoomLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        sizeText = new TextView(context);
        LayoutParams sizeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        sizeParams.leftMargin = LABEL_LEFT;
        sizeParams.topMargin = LABEL_TOP / 4;
        addView(sizeText, sizeParams);

        // The background is built with scale 1, the starting value of scale.
        labelBackground = new XlabelBgView(this, scale);
        addView(labelBackground);

        hGuide = createGuide();
        vGuide = createGuide();
    }

    private View createGuide() {
        View guide = new View(getContext());
        guide.setBackgroundColor(Color.parseColor("#FFFF5252"));
        // Guides start hidden and appear only while a single dragged element sits on the label's
        // centre line.
        guide.setVisibility(GONE);
        // showGuide replaces this size with the line's own before showing it.
        addView(guide, new LayoutParams(1, 1));
        return guide;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check keeps a view that is detached and attached again from registering twice;
        // EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistered on detach, so a page that has left the window receives no more events.
        EventBus.getDefault().unregister(this);
    }

    /*****************************************************
     *               标签尺寸与缩放
     *****************************************************/

    /**
     * Sizes the label background, in dots.
     */
    public void setLabelSize(int width, int height) {
        // Width and height are dots. The caption converts them to millimetres and rounds to a
        // tenth: 37.54 mm becomes 375.4, rounds to 375 and shows as 37.5.
        labelWidth = width;
        labelHeight = height;
        // The background is initialised first, then its params are sized and placed at LABEL_LEFT,
        // LABEL_TOP.
        labelBackground.initBgView(width, height);
        LayoutParams params = labelBackground.getParams();
        params.width = width;
        params.height = height;
        params.leftMargin = LABEL_LEFT;
        params.topMargin = LABEL_TOP;
        labelBackground.setLayoutParams(params);
        // to a tenth of a millimetre: whole dots seldom make whole millimetres
        sizeText.setText(Math.round(ConvertUtil.px2mm(width) * 10) / 10f + " × "
                + Math.round(ConvertUtil.px2mmV(height) * 10) / 10f + " mm");
    }

    /**
     * Resizes the label of an edited template. Elements keep their places.
     */
    public void changeLabelSize(int width, int height) {
        setLabelSize(width, height);
        // Only marks the template as changed; the resize makes no undo step.
        setHasEditTemplate();
    }

    public int getLabelWidth() {
        return labelWidth;
    }

    public int getLabelHeight() {
        return labelHeight;
    }

    public int getLabelLeft() {
        return LABEL_LEFT;
    }

    public int getLabelTop() {
        return LABEL_TOP;
    }

    public XlabelBgView getLabelBackground() {
        return labelBackground;
    }

    public ZoomScrollLayout getZoomLayout() {
        return zoomLayout;
    }

    public float getScale() {
        return scale;
    }

    public void resetScale() {
        // Undoes every zoom and pan applied by onMoveEvent.
        scale = 1;
        setScaleX(1);
        setScaleY(1);
        setTranslationX(0);
        setTranslationY(0);
    }

    /**
     * The page's top in the window, in pixels.
     */
    public int getLocation() {
        int[] location = new int[2];
        getLocationInWindow(location);
        // Index 1 of the window location is the top edge.
        return location[1];
    }

    /**
     * Drags (type 1) and pinches (type 2) from the zoom layer move and scale the whole page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoveEvent(MoveEvent event) {
        // On each axis the reported distance is subtracted from the current translation, so drags
        // add up.
        if (event.getType() == MoveEvent.MOVE_CAVAS) {
            setTranslationX(getTranslationX() - event.getDistanceX());
            setTranslationY(getTranslationY() - event.getDistanceY());
        } else if (event.getType() == MoveEvent.SCALE_CAVAS) {
            // The pivot is the label's centre, so zooming keeps it in place: a 400 by 240 label
            // pivots at (240, 200).
            scale = event.getScale();
            setPivotX(LABEL_LEFT + labelWidth / 2f);
            setPivotY(LABEL_TOP + labelHeight / 2f);
            setScaleX(scale);
            setScaleY(scale);
        }
    }

    //点击空白处取消选中
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeselectEvent(DeselectEvent event) {
        // Clears the selection; currentView is left as it was.
        deSelectAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSingleModeEvent(SingleModeEvent event) {
        // Returning to single mode goes through setMultipleMode, which keeps only the current
        // element selected.
        setMultipleMode(false);
    }

    /*****************************************************
     *               元素的加载与添加
     *****************************************************/

    /**
     * Queues element data for load(): a JSON array of element objects, or of strings that each
     * become a text.
     */
    public void setWantCreateElementsByString(String elements) {
        // Strings are only queued here; nothing is parsed until load.
        wantCreateElements.add(elements);
    }

    /**
     * Creates the queued elements. Arrays of rows (multi-row content) are left to the caller, who
     * passes each row to autoAddElementByData.
     */
    public void load(int rows) {
        // Each queued string is parsed on its own; one that is not a JSON array is logged and the
        // others still load.
        for (String elements : wantCreateElements) {
            try {
                JSONArray jsonArray = new JSONArray(elements);
                int textCount = 0;
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object item = jsonArray.get(i);
                    if (item instanceof JSONObject) {
                        addLoadedElement((JSONObject) item);
                    } else if (item instanceof String) {
                        // Plain strings become texts stacked 5 mm apart downwards, counted per
                        // queued string: the third string of an array sits 2 × mm2pxV(5) below the
                        // first.
                        BaseControlView textView = createTextView((String) item);
                        textView.getParams().topMargin += textCount * ConvertUtil.mm2pxV(5);
                        // Loaded elements are added with addView, not addElementViewList, so
                        // loading makes no undo step.
                        addView(textView);
                        textCount++;
                    }
                }
            } catch (JSONException e) {
                LogUtil.e(TAG, "元素数据解析失败=" + e);
            }
        }
        // Cleared so a later load does not create the same elements again.
        wantCreateElements.clear();
    }

    /**
     * Adds the elements of one label; the canvas background entry (type 3) sets the background.
     */
    public void autoAddElementByData(JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            // optJSONObject gives null for entries that are not objects, and those are skipped.
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject != null) {
                addLoadedElement(jsonObject);
            }
        }
    }

    private void addLoadedElement(JSONObject jsonObject) {
        // A background entry updates the existing background child instead of adding a view.
        if (jsonObject.optInt("elementType") == 3) {
            labelBackground.setViewByJson(jsonObject);
            return;
        }
        BaseControlView view = createElementByJson(jsonObject);
        if (view != null) {
            addView(view);
        }
    }

    /**
     * A text element showing content, for the strings of queued element data.
     */
    protected BaseControlView createTextView(String content) {
        return new XlabelTextView(this, content, scale);
    }

    /**
     * An element made from its JSON, or null for types this editor has no view for (lines,
     * shapes and borders of the drawing board).
     */
    protected BaseControlView createElementByJson(JSONObject jsonObject) {
        BaseControlView view;
        // Each view starts with empty content; recoverFromJson below fills in content, place and
        // style from the JSON.
        switch (jsonObject.optInt("elementType")) {
            case 1:
                view = new XlabelTextView(this, "", scale);
                break;
            case 2:
                view = new XlabelBarCodeView(this, "", scale);
                break;
            case 5:
                view = new XlabelLogoView("", this, scale);
                break;
            case 6:
                view = new XlabelPictureView("", this, scale);
                break;
            case 7:
                view = new XlabelQrCodeView(this, "", scale);
                break;
            case 9:
                view = new XlabelTimeView(this, scale);
                break;
            case 10:
                view = new XlabelTableView(this, scale);
                break;
            // Types without a case, such as 4 or 8, are logged and give null, which callers skip.
            default:
                LogUtil.e(TAG, "不支持的元素类型=" + jsonObject.optInt("elementType"));
                return null;
        }
        view.recoverFromJson(jsonObject);
        return view;
    }

    /**
     * Adds a new element, selects it and records the addition.
     */
    public void addElementView(BaseControlView view) {
        // Offset 0 leaves the element where its constructor placed it.
        addElementViewList(view, 0);
        selectControlView(view);
    }

    /**
     * Adds a new element offset dots below the label's top and records the addition.
     */
    public void addElementViewList(BaseControlView view, int offset) {
        view.getParams().topMargin += offset;
        addView(view);
        // The record's old state is null, which marks an addition: undo removes the element and
        // redo adds it back.
        addEditRecord(view, null, view.copyJson(view.getJson()));
    }

    public BaseControlView getControlView(int i) {
        View view = getChildAt(i);
        // Null for any child that is not a BaseControlView, such as the caption and the guides.
        return view instanceof BaseControlView ? (BaseControlView) view : null;
    }

    private List<BaseControlView> getElements() {
        List<BaseControlView> elements = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            BaseControlView view = getControlView(i);
            // Views that report isFixed are left out.
            if (view != null && !view.isFixed()) {
                elements.add(view);
            }
        }
        return elements;
    }

    /*****************************************************
     *               选中
     *****************************************************/

    /**
     * A touched element becomes the current one. In single mode it is the only one selected; in
     * multiple mode it joins the selection.
     */
    public void selectControlView(BaseControlView view) {
        if (!multipleMode) {
            // In single mode the other elements are deselected before this one joins.
            deselectOtherControlView(view);
        }
        // A view already selected is not added twice.
        if (!selectedViews.contains(view)) {
            selectedViews.add(view);
        }
        view.setControlSelected(true);
        currentView = view;
        // Posted on every selection, also when the view was already selected.
        EventBus.getDefault().post(new CurrentEditViewEvent());
    }

    public void deselectOtherControlView(BaseControlView view) {
        // Iterates over a copy because the loop removes from selectedViews.
        for (BaseControlView selected : new ArrayList<>(selectedViews)) {
            if (selected != view) {
                selected.setControlSelected(false);
                selectedViews.remove(selected);
            }
        }
    }

    public void deSelectAll() {
        for (BaseControlView selected : selectedViews) {
            selected.setControlSelected(false);
        }
        // currentView is left set; hasSelectedElement and getStyleTargets test whether it is still
        // selected.
        selectedViews.clear();
    }

    /**
     * Drops the locked elements from the selection.
     */
    public void deSelectAllLock() {
        for (BaseControlView selected : new ArrayList<>(selectedViews)) {
            // Only locked elements leave the selection; unlocked ones stay.
            if (selected.isLockLocation()) {
                selected.setControlSelected(false);
                selectedViews.remove(selected);
            }
        }
    }

    public void selectAll() {
        // Selects every element without switching to multiple mode or posting an event.
        for (BaseControlView view : getElements()) {
            if (!selectedViews.contains(view)) {
                selectedViews.add(view);
            }
            view.setControlSelected(true);
        }
        // An existing currentView is kept; only a null one takes the first selected element.
        if (currentView == null && !selectedViews.isEmpty()) {
            currentView = selectedViews.get(0);
        }
    }

    public boolean isAllChoose() {
        List<BaseControlView> elements = getElements();
        // An empty page is never all chosen.
        return !elements.isEmpty() && selectedViews.containsAll(elements);
    }

    public BaseControlView getCurrentView() {
        return currentView;
    }

    public ElementSelectedResult hasSelectedElement() {
        // currentView counts only while it is still selected; otherwise the first selected element
        // stands for the selection, or null when none is selected.
        BaseControlView view = selectedViews.contains(currentView) ? currentView
                : (selectedViews.isEmpty() ? null : selectedViews.get(0));
        return new ElementSelectedResult(view, selectedViews.size());
    }

    /**
     * The attribute panel of a single selected element; with none or several, only the count.
     */
    public AttributeFragmentResult getAttributeFragment() {
        // With zero or several selected there is no panel, and currentView is passed as it is,
        // whether it is selected or not.
        if (selectedViews.size() == 1) {
            BaseControlView view = selectedViews.get(0);
            return new AttributeFragmentResult(view.getAttributeModuleFragment(), 1, view);
        }
        return new AttributeFragmentResult(null, selectedViews.size(), currentView);
    }

    public boolean isMultipleMode() {
        return multipleMode;
    }

    /**
     * Leaving multiple mode keeps only the current element selected.
     */
    public void setMultipleMode(boolean multipleMode) {
        this.multipleMode = multipleMode;
        // Leaving multiple mode narrows the selection only when the current element is part of it;
        // otherwise the selection stays as it is.
        if (!multipleMode && currentView != null && selectedViews.contains(currentView)) {
            deselectOtherControlView(currentView);
        }
    }

    /**
     * Before printing or saving: back to single selection.
     */
    public void abs() {
        setMultipleMode(false);
    }

    /**
     * True when at least one selected element has its location locked.
     */
    public boolean isSomeLock() {
        for (BaseControlView selected : selectedViews) {
            if (selected.isLockLocation()) {
                return true;
            }
        }
        return false;
    }

    /*****************************************************
     *               对选中元素的操作
     *****************************************************/

    /**
     * Runs an edit on the selected elements and records it as one undo step.
     */
    private void editSelected(Runnable edit) {
        // The order matters. The snapshot is taken before the edit, groupingEdit keeps each
        // element from recording its own step while the edit runs, and recordChanges then diffs
        // every selected element into one step. If the edit throws, the flag is still reset but
        // nothing is recorded.
        Map<BaseControlView, JSONObject> before = snapshot(selectedViews);
        groupingEdit = true;
        try {
            edit.run();
        } finally {
            groupingEdit = false;
        }
        recordChanges(before);
    }

    /**
     * Keyed in selection order, so a step's events follow the selection; goBack applies them in
     * reverse.
     */
    private Map<BaseControlView, JSONObject> snapshot(List<BaseControlView> views) {
        Map<BaseControlView, JSONObject> snapshot = new LinkedHashMap<>();
        for (BaseControlView view : views) {
            snapshot.put(view, view.copyJson(view.getJson()));
        }
        return snapshot;
    }

    private void recordChanges(Map<BaseControlView, JSONObject> before) {
        List<ControlViewEditEvent> step = new ArrayList<>();
        for (Map.Entry<BaseControlView, JSONObject> entry : before.entrySet()) {
            JSONObject after = entry.getKey().copyJson(entry.getKey().getJson());
            // Elements whose JSON text did not change give no event; addEditStep drops a step with
            // no events.
            if (!after.toString().equals(entry.getValue().toString())) {
                step.add(new ControlViewEditEvent(entry.getValue(), after, entry.getKey()));
            }
        }
        addEditStep(step);
    }

    /**
     * A touch on an element starts; its end records what the drag or resize changed.
     */
    public void beginTouchEdit() {
        // Snapshot of the selection as the touch starts; endTouchEdit diffs against it.
        touchSnapshot = snapshot(selectedViews);
    }

    public void endTouchEdit() {
        hGuide.setVisibility(GONE);
        vGuide.setVisibility(GONE);
        // Null when no touch began or it has already ended, so a second call records nothing.
        if (touchSnapshot != null) {
            recordChanges(touchSnapshot);
            touchSnapshot = null;
        }
    }

    /**
     * Moves the unlocked selected elements. A single element whose centre meets the label's centre
     * line shows that line.
     */
    public void moveSelectedBy(int dx, int dy) {
        for (BaseControlView view : selectedViews) {
            // Locked elements stay put; all others shift by the same dx and dy.
            if (view.isLockLocation()) {
                continue;
            }
            LayoutParams params = view.getParams();
            params.leftMargin += dx;
            params.topMargin += dy;
            view.setLayoutParams(params);
        }
        // Guides are checked only for a lone selection, with a tolerance of one dot. On a label
        // 400 dots wide the vertical line lies at x = 240, so an element 100 wide shows it with a
        // left margin from 189 to 191.
        if (selectedViews.size() == 1) {
            BaseControlView view = selectedViews.get(0);
            LayoutParams params = view.getParams();
            int centerX = params.leftMargin + view.getWidth() / 2;
            int centerY = params.topMargin + view.getHeight() / 2;
            // The vertical guide is one dot wide and as tall as the label; the horizontal one is
            // as long as the label is wide.
            showGuide(vGuide, Math.abs(centerX - (LABEL_LEFT + labelWidth / 2)) <= 1,
                    LABEL_LEFT + labelWidth / 2, LABEL_TOP, 1, labelHeight);
            showGuide(hGuide, Math.abs(centerY - (LABEL_TOP + labelHeight / 2)) <= 1,
                    LABEL_LEFT, LABEL_TOP + labelHeight / 2, labelWidth, 1);
        }
    }

    private void showGuide(View guide, boolean show, int left, int top, int width, int height) {
        if (show) {
            // The guide's own params are reused and resized to the line before it is shown.
            LayoutParams params = (LayoutParams) guide.getLayoutParams();
            params.leftMargin = left;
            params.topMargin = top;
            params.width = width;
            params.height = height;
            guide.setLayoutParams(params);
            // bringToFront moves the guide to the end of the child list so it draws above the
            // elements; the number of children stays the same, so checks on getChildCount still
            // hold.
            guide.bringToFront();
        }
        // A hidden guide keeps its last place and size.
        guide.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Nudges the selection by one dot: 1 up, 2 down, 3 left, 4 right.
     */
    public void moveSelectedControlViewIndex(final int direction) {
        // The nudge is one undo step; a direction outside 1 to 4 moves nothing and, since no JSON
        // changes, records nothing.
        editSelected(new Runnable() {
            @Override
            public void run() {
                switch (direction) {
                    case 1:
                        moveSelectedBy(0, -1);
                        break;
                    case 2:
                        moveSelectedBy(0, 1);
                        break;
                    case 3:
                        moveSelectedBy(-1, 0);
                        break;
                    case 4:
                        moveSelectedBy(1, 0);
                        break;
                }
            }
        });
        // Hides any guide the nudge showed; with no touch in progress there is no snapshot, so
        // nothing more is recorded.
        endTouchEdit();
    }

    public void lockAllSelect(final boolean lock) {
        editSelected(new Runnable() {
            @Override
            public void run() {
                // Locked elements are included, since the lock itself is the change.
                for (BaseControlView view : selectedViews) {
                    view.setLockLocation(lock);
                }
            }
        });
    }

    /**
     * Turns the unlocked selected elements a quarter turn clockwise.
     */
    public void roteAllSelect() {
        editSelected(new Runnable() {
            @Override
            public void run() {
                for (BaseControlView view : selectedViews) {
                    if (!view.isLockLocation()) {
                        // Adds 90 to the stored angle, so 90 becomes 180; locked elements keep
                        // their angle.
                        view.setRotationAngle(view.getRotationAngle() + 90);
                    }
                }
            }
        });
    }

    /**
     * Adds a copy of each selected element, a little right of and below it, and selects the
     * copies.
     */
    public void copyAllSelect() {
        // Each copy is built from its original's JSON, so an original whose type
        // createElementByJson cannot build is left out. All the additions form a single undo step.
        List<BaseControlView> copies = new ArrayList<>();
        List<ControlViewEditEvent> step = new ArrayList<>();
        for (BaseControlView view : selectedViews) {
            JSONObject json = view.copyJson(view.getJson());
            BaseControlView copy = createElementByJson(json);
            if (copy == null) {
                continue;
            }
            LayoutParams params = copy.getParams();
            params.leftMargin += COPY_OFFSET;
            params.topMargin += COPY_OFFSET;
            copy.setLayoutParams(params);
            // A copy of a locked element is free to move.
            copy.setLockLocation(false);
            addView(copy);
            copies.add(copy);
            // An old state of null marks each copy as an addition.
            step.add(new ControlViewEditEvent(null, copy.copyJson(copy.getJson()), copy));
        }
        addEditStep(step);
        // The originals are deselected and the copies selected in their place, and the last copy
        // becomes current. If nothing was copied, the selection ends empty and the empty step is
        // dropped.
        deSelectAll();
        for (BaseControlView copy : copies) {
            selectedViews.add(copy);
            copy.setControlSelected(true);
            currentView = copy;
        }
    }

    public void deleteSelectedElement() {
        List<ControlViewEditEvent> step = new ArrayList<>();
        for (BaseControlView view : selectedViews) {
            // The old state is the element's JSON and the new one is null, so goBack puts the same
            // view object back through apply and redo removes it again.
            step.add(new ControlViewEditEvent(view.copyJson(view.getJson()), null, view));
            view.setControlSelected(false);
            removeView(view);
        }
        selectedViews.clear();
        // All removed elements share one step, so a single undo restores them all.
        currentView = null;
        addEditStep(step);
    }

    /*****************************************************
     *               对齐
     *****************************************************/

    private interface Aligner {
        /**
         * Receives the bounds the selection is aligned to and sets margins in params; the caller
         * applies them.
         */
        void align(BaseControlView view, LayoutParams params, int left, int top, int right, int bottom);
    }

    /**
     * Aligns the unlocked selected elements to the bounds of the selection, or a single element
     * to the label.
     */
    private void alignSelected(final Aligner aligner) {
        final List<BaseControlView> views = new ArrayList<>();
        // Locked elements do not move, but they still count in the bounds below, which come from
        // the whole selection.
        for (BaseControlView view : selectedViews) {
            if (!view.isLockLocation()) {
                views.add(view);
            }
        }
        if (views.isEmpty()) {
            return;
        }
        // For a single selected element the bounds are the label's box: a 400 by 240 label gives
        // left 40, top 80, right 440, bottom 320.
        int left = LABEL_LEFT, top = LABEL_TOP, right = LABEL_LEFT + labelWidth, bottom = LABEL_TOP + labelHeight;
        // This test counts locked elements too, so one unlocked element among several aligns to
        // the selection, not to the label.
        if (selectedViews.size() > 1) {
            // Start values that the first real margin replaces.
            left = Integer.MAX_VALUE;
            top = Integer.MAX_VALUE;
            right = Integer.MIN_VALUE;
            bottom = Integer.MIN_VALUE;
            for (BaseControlView view : selectedViews) {
                LayoutParams params = view.getParams();
                left = Math.min(left, params.leftMargin);
                top = Math.min(top, params.topMargin);
                right = Math.max(right, params.leftMargin + view.getWidth());
                bottom = Math.max(bottom, params.topMargin + view.getHeight());
            }
        }
        // Copied into finals for use inside the inner class.
        final int l = left, t = top, r = right, b = bottom;
        editSelected(new Runnable() {
            @Override
            public void run() {
                for (BaseControlView view : views) {
                    LayoutParams params = view.getParams();
                    aligner.align(view, params, l, t, r, b);
                    view.setLayoutParams(params);
                }
            }
        });
    }

    public void alignLeft() {
        alignSelected((view, params, left, top, right, bottom) -> params.leftMargin = left);
    }

    public void alignRight() {
        // Puts the element's right edge on the bound.
        alignSelected((view, params, left, top, right, bottom) -> params.leftMargin = right - view.getWidth());
    }

    public void alignTop() {
        alignSelected((view, params, left, top, right, bottom) -> params.topMargin = top);
    }

    public void alignBottom() {
        alignSelected((view, params, left, top, right, bottom) -> params.topMargin = bottom - view.getHeight());
    }

    /**
     * Centres vertically.
     */
    public void alignVertical() {
        // Centres in the box: top 80, bottom 320 and an element 40 high give a margin of (80 + 320
        // - 40) / 2 = 180, so its middle lies at 200.
        alignSelected((view, params, left, top, right, bottom) -> params.topMargin = (top + bottom - view.getHeight()) / 2);
    }

    /**
     * Centres horizontally.
     */
    public void alignHorizontally() {
        alignSelected((view, params, left, top, right, bottom) -> params.leftMargin = (left + right - view.getWidth()) / 2);
    }

    /**
     * Spaces three or more selected elements evenly from top to bottom, keeping the first and the
     * last in place.
     */
    public void alignVerticalEquidistant() {
        // Every selected element takes part, locked ones included; with fewer than three there is
        // nothing to space.
        final List<BaseControlView> views = new ArrayList<>(selectedViews);
        if (views.size() < 3) {
            return;
        }
        Collections.sort(views, new Comparator<BaseControlView>() {
            @Override
            public int compare(BaseControlView o1, BaseControlView o2) {
                // Sorted by top margin, so the first is the topmost and the last starts lowest.
                return o1.getParams().topMargin - o2.getParams().topMargin;
            }
        });
        editSelected(new Runnable() {
            @Override
            public void run() {
                BaseControlView last = views.get(views.size() - 1);
                int start = views.get(0).getParams().topMargin;
                // The free space is the span from the first top to the last bottom, minus all
                // heights. Tops 100, 150 and 300 with heights of 20 span 100 to 320, leave 220 -
                // 60 = 160 and a gap of 80, giving tops 100, 200 and 300.
                int space = last.getParams().topMargin + last.getHeight() - start;
                for (BaseControlView view : views) {
                    space -= view.getHeight();
                }
                // The gap is kept as a float and each top is rounded; overlapping elements give a
                // negative gap.
                float gap = (float) space / (views.size() - 1);
                float y = start;
                for (BaseControlView view : views) {
                    LayoutParams params = view.getParams();
                    if (!view.isLockLocation()) {
                        params.topMargin = Math.round(y);
                        view.setLayoutParams(params);
                    }
                    // The next top follows from the top actually set, so a locked element in the
                    // list decides where the ones after it go.
                    y = params.topMargin + view.getHeight() + gap;
                }
            }
        });
    }

    /*****************************************************
     *               选中元素的文字样式
     *****************************************************/

    /**
     * The elements text styles apply to: the whole selection in multiple mode, else the current
     * element.
     */
    private List<BaseControlView> getStyleTargets() {
        // Multiple mode styles the whole selection; single mode styles only the current element,
        // and none when it is no longer selected.
        if (multipleMode) {
            return new ArrayList<>(selectedViews);
        }
        List<BaseControlView> targets = new ArrayList<>();
        if (currentView != null && selectedViews.contains(currentView)) {
            targets.add(currentView);
        }
        return targets;
    }

    public void setTextSize(final float textSize) {
        editSelected(new Runnable() {
            @Override
            public void run() {
                for (BaseControlView view : getStyleTargets()) {
                    // Elements that report no adjustable font size keep theirs.
                    if (view.canAdjustFontSize()) {
                        view.setTextSize(textSize);
                    }
                }
            }
        });
        notifyTextSize();
    }

    private void notifyTextSize() {
        if (currentView != null) {
            // Posted for the current element even when several were styled, and also when it was
            // not among the targets.
            EventBus.getDefault().post(new SizeChangeEvent(currentView.getTextSize(), currentView.getElementType(), true, currentView));
        }
    }

    /**
     * One size step up the ladder of TextSizeUtil for each target.
     */
    public void addTextSize() {
        // One TextSizeUtil serves all targets; each element steps from its own size.
        final TextSizeUtil textSizeUtil = new TextSizeUtil();
        editSelected(new Runnable() {
            @Override
            public void run() {
                for (BaseControlView view : getStyleTargets()) {
                    if (view.canAdjustFontSize()) {
                        view.setTextSize(textSizeUtil.enlarge(view.getTextSize()));
                    }
                }
            }
        });
        notifyTextSize();
    }

    public void subTextSize() {
        final TextSizeUtil textSizeUtil = new TextSizeUtil();
        editSelected(new Runnable() {
            @Override
            public void run() {
                for (BaseControlView view : getStyleTargets()) {
                    if (view.canAdjustFontSize()) {
                        view.setTextSize(textSizeUtil.reduce(view.getTextSize()));
                    }
                }
            }
        });
        notifyTextSize();
    }

    /**
     * A step of the size bar: progress is the bar's new position.
     */
    public void addTextSize(int progress, int type) {
        // Both directions set the size found at the bar's new position.
        setTextSize(sizeAt(progress));
    }

    public void subTextSize(int progress, int type) {
        setTextSize(sizeAt(progress));
    }

    /**
     * Bar positions from 21 up read one entry back, as the bar has one more position than sizes.
     */
    private float sizeAt(int progress) {
        float[] sizes = TextSizeUtil.AllTextSizes;
        // Positions below 21 map one to one, and from 21 up one entry back, so 20 and 21 both give
        // entry 20 and 22 gives entry 21. The index is clamped to the array, so a negative
        // position gives the first size.
        int i = progress < 21 ? progress : progress - 1;
        return sizes[Math.max(0, Math.min(i, sizes.length - 1))];
    }

    public float getTextSize() {
        // Size 9 when no element is current.
        return currentView != null ? currentView.getTextSize() : 9;
    }

    public void setWordSpace(final float wordSpace) {
        editSelected(new Runnable() {
            @Override
            public void run() {
                for (BaseControlView view : getStyleTargets()) {
                    // Only text and time elements get letter spacing; others are left alone.
                    if (view instanceof XlabelTextView) {
                        ((XlabelTextView) view).setWordSpace(wordSpace);
                    } else if (view instanceof XlabelTimeView) {
                        ((XlabelTimeView) view).setWordSpace(wordSpace);
                    }
                }
            }
        });
    }

    /**
     * Letter spacing of the current element in steps of 0.2 mm.
     */
    public int getwordSpace() {
        if (currentView instanceof XlabelTextView) {
            // Rounded to a whole step.
            return Math.round(((XlabelTextView) currentView).getwordSpace());
        } else if (currentView instanceof XlabelTimeView) {
            return Math.round(((XlabelTimeView) currentView).getwordSpace());
        }
        return 0;
    }

    public void setLinesSpace(final float linesSpace) {
        editSelected(new Runnable() {
            @Override
            public void run() {
                for (BaseControlView view : getStyleTargets()) {
                    if (view instanceof XlabelTextView) {
                        ((XlabelTextView) view).setLinesSpace(linesSpace);
                    } else if (view instanceof XlabelTimeView) {
                        ((XlabelTimeView) view).setLinesSpace(linesSpace);
                    }
                }
            }
        });
    }

    /**
     * Line spacing of the current text in steps of half a millimetre.
     */
    public int getLinesSpace() {
        if (currentView instanceof XlabelTextView) {
            // Only text elements report line spacing; time elements give 0 here, though
            // setLinesSpace changes them.
            return ((XlabelTextView) currentView).getLinesSpaceStep();
        }
        return 0;
    }

    public void setFontType(final int fontType) {
        editSelected(new Runnable() {
            @Override
            public void run() {
                for (BaseControlView view : getStyleTargets()) {
                    if (view instanceof XlabelTextView) {
                        ((XlabelTextView) view).setFontType(fontType);
                    } else if (view instanceof XlabelTimeView) {
                        ((XlabelTimeView) view).setFontType(fontType);
                    }
                }
            }
        });
    }

    public int getFontType() {
        if (currentView instanceof XlabelTextView) {
            return ((XlabelTextView) currentView).getFontType();
        } else if (currentView instanceof XlabelTimeView) {
            return ((XlabelTimeView) currentView).getFontType();
        }
        // -2 when the current element is neither text nor time.
        return -2;
    }

    public void setBold(final boolean bold) {
        editSelected(new Runnable() {
            @Override
            public void run() {
                for (BaseControlView view : getStyleTargets()) {
                    if (view instanceof XlabelTextView) {
                        ((XlabelTextView) view).setBold(bold);
                    } else if (view instanceof XlabelTimeView) {
                        ((XlabelTimeView) view).setBold(bold);
                    }
                }
            }
        });
    }

    public void setItalic(final boolean italic) {
        editSelected(new Runnable() {
            @Override
            public void run() {
                for (BaseControlView view : getStyleTargets()) {
                    if (view instanceof XlabelTextView) {
                        ((XlabelTextView) view).setItalic(italic);
                    } else if (view instanceof XlabelTimeView) {
                        ((XlabelTimeView) view).setItalic(italic);
                    }
                }
            }
        });
    }

    public void setUnderline(final boolean underline) {
        editSelected(new Runnable() {
            @Override
            public void run() {
                for (BaseControlView view : getStyleTargets()) {
                    if (view instanceof XlabelTextView) {
                        ((XlabelTextView) view).setUnderline(underline);
                    } else if (view instanceof XlabelTimeView) {
                        ((XlabelTimeView) view).setUnderline(underline);
                    }
                }
            }
        });
    }

    /**
     * 1 left, 2 centre, 3 right.
     */
    public void sethAlignment(final int hAlignment) {
        editSelected(new Runnable() {
            @Override
            public void run() {
                // Time elements take the same codes as texts.
                for (BaseControlView view : getStyleTargets()) {
                    if (view instanceof XlabelTextView) {
                        ((XlabelTextView) view).sethAlignment(hAlignment);
                    } else if (view instanceof XlabelTimeView) {
                        ((XlabelTimeView) view).sethAlignment(hAlignment);
                    }
                }
            }
        });
    }

    /*****************************************************
     *               撤销与重做
     *****************************************************/

    /**
     * Called by an element after one of its edits. old is null for an added element and now for a
     * deleted one. Edits made while the history itself is being applied are not recorded, and
     * those made inside an edit of the whole selection become part of that step.
     */
    public void addEditRecord(BaseControlView view, JSONObject oldObject, JSONObject newObject) {
        // Inside an edit of the whole selection the element's own record is skipped; the snapshot
        // diff in editSelected records the change instead.
        if (groupingEdit) {
            return;
        }
        // An edit that leaves the JSON text unchanged is not recorded.
        if (oldObject != null && newObject != null && oldObject.toString().equals(newObject.toString())) {
            return;
        }
        List<ControlViewEditEvent> step = new ArrayList<>();
        step.add(new ControlViewEditEvent(oldObject, newObject, view));
        addEditStep(step);
    }

    private void addEditStep(List<ControlViewEditEvent> step) {
        // Steps that arrive while undo or redo runs, and empty steps, change nothing.
        if (applyingHistory || step.isEmpty()) {
            return;
        }
        // A new edit drops the steps that were undone.
        while (templateEdits.size() > editPos + 1) {
            templateEdits.remove(templateEdits.size() - 1);
        }
        templateEdits.add(step);
        editPos = templateEdits.size() - 1;
        hasEditTemplate = true;
        // Reports the new position and the number of steps.
        EventBus.getDefault().post(new BackForwardEvent(editPos, templateEdits.size()));
    }

    public void goBack() {
        // Nothing to undo when editPos is -1.
        if (editPos < 0 || editPos >= templateEdits.size()) {
            return;
        }
        applyingHistory = true;
        List<ControlViewEditEvent> step = templateEdits.get(editPos);
        // The step's edits are reversed last to first, each going from its new state back to its
        // old one.
        for (int i = step.size() - 1; i >= 0; i--) {
            ControlViewEditEvent edit = step.get(i);
            apply(edit.getControlView(), edit.getNewObject(), edit.getOldObject());
        }
        applyingHistory = false;
        // editPos moves back only after the step has been applied.
        editPos--;
        hasEditTemplate = true;
        EventBus.getDefault().post(new BackForwardEvent(editPos, templateEdits.size()));
    }

    public void goForward() {
        // Redo applies the step after editPos in its original order, from old state to new.
        if (editPos + 1 >= templateEdits.size()) {
            return;
        }
        editPos++;
        applyingHistory = true;
        for (ControlViewEditEvent edit : templateEdits.get(editPos)) {
            apply(edit.getControlView(), edit.getOldObject(), edit.getNewObject());
        }
        applyingHistory = false;
        hasEditTemplate = true;
        EventBus.getDefault().post(new BackForwardEvent(editPos, templateEdits.size()));
    }

    /**
     * Takes an element from state from to state to; a null state means it is not on the page.
     */
    private void apply(BaseControlView view, JSONObject from, JSONObject to) {
        // Going to a null state removes the element and clears it from the selection and from
        // currentView.
        if (to == null) {
            view.setControlSelected(false);
            selectedViews.remove(view);
            if (currentView == view) {
                currentView = null;
            }
            removeView(view);
        } else {
            // Going from null adds the view back when it has no parent; recoverFromJson then
            // restores its state in either case.
            if (from == null && view.getParent() == null) {
                addView(view);
            }
            view.recoverFromJson(to);
        }
    }

    public int getEditPos() {
        return editPos;
    }

    /**
     * Number of recorded steps, undone ones included.
     */
    public int getLemplateEditslistSize() {
        return templateEdits.size();
    }

    public boolean isHasEditTemplate() {
        return hasEditTemplate;
    }

    public void setHasEditTemplate() {
        hasEditTemplate = true;
    }

    /**
     * The template was saved, so there is nothing left to ask about on leaving.
     */
    public void saveEditTemplate() {
        hasEditTemplate = false;
    }

    /*****************************************************
     *               数据与封面
     *****************************************************/

    /**
     * The background entry, then every element, in the saved-template format.
     */
    public JSONArray getElementData() {
        JSONArray jsonArray = new JSONArray();
        // Children are read in order, so the background at index 2 comes before the elements,
        // which follow their drawing order; children that are not elements are skipped.
        for (int i = 0; i < getChildCount(); i++) {
            BaseControlView view = getControlView(i);
            if (view != null) {
                jsonArray.put(view.getJson());
            }
        }
        return jsonArray;
    }

    /**
     * Writes the label as the cover picture (through the screen's WriteBitmapEvent) and reports
     * its path.
     */
    public void saveCover(SaveCoverListener listener) {
        // The preview bitmap is used, so a background picture shows on the cover.
        Bitmap bitmap = getPrintBitmap(true);
        // Named by the current time in milliseconds, so each cover gets its own file.
        String name = "cover_" + System.currentTimeMillis() + ".png";
        EventBus.getDefault().post(new WriteBitmapEvent(bitmap, name));
        File file = new File(getContext().getExternalFilesDir("xlabel") + "/label/", name);
        // The file is looked for as soon as post returns, so success depends on the event's
        // handler having written it by then; otherwise onError is called.
        if (file.exists()) {
            listener.onComplate(file.getPath());
        } else {
            listener.onError();
        }
    }

    /**
     * The cover of a multi-row template is its first row.
     */
    public void saveCoverMulti(SaveCoverListener listener) {
        // Behaves like saveCover; the cover is drawn from the page as it stands.
        saveCover(listener);
    }

    /**
     * The child at i when it may hold a picture to upload (a picture or the background), else
     * null.
     */
    public BaseControlView getUploadPictureView(int i) {
        View view = getChildAt(i);
        // Only pictures and the background qualify; other children give null.
        if (view instanceof XlabelPictureView || view instanceof XlabelBgView) {
            return (BaseControlView) view;
        }
        return null;
    }

    /*****************************************************
     *               打印
     *****************************************************/

    public boolean isDrawingForPrint() {
        return drawingForPrint;
    }

    /**
     * The label as printed, label-sized on white. Elements not to be printed are left out; the
     * preview also shows a background picture when one is set.
     */
    public Bitmap getPrintBitmap(boolean preview) {
        // When called from another thread, the capture runs on the main thread and this thread
        // waits for it.
        if (!TemplateUtil.isMainThread()) {
            return onMainThread(() -> getPrintBitmap(preview));
        }
        // createBitmap rejects a zero size, so an unsized label gives a 1 by 1 white bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, labelWidth), Math.max(1, labelHeight), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Reset in finally, so an exception while drawing cannot leave it set.
        drawingForPrint = true;
        try {
            for (int i = 0; i < getChildCount(); i++) {
                BaseControlView view = getControlView(i);
                if (view == null) {
                    continue;
                }
                if (view instanceof XlabelBgView) {
                    String background = view.getContent();
                    // The background draws only in a preview and only when it has content; for
                    // printing it is always left out.
                    if (!preview || background == null || background.isEmpty()) {
                        continue;
                    }
                } else if (!view.isTakePrint()) {
                    continue;
                }
                // Children changed since the last layout pass are measured and laid out first, so
                // the bitmap shows their current size.
                layoutForPrint(view);
                LayoutParams params = view.getParams();
                // Page coordinates become bitmap coordinates: an element with left margin 140 and
                // top margin 130 draws at (100, 50).
                float left = params.leftMargin - LABEL_LEFT;
                float top = params.topMargin - LABEL_TOP;
                canvas.save();
                // The rotation is about the element's centre in bitmap coordinates and comes
                // before the translate, so the element prints turned as it appears on the page.
                canvas.rotate(view.getRotationAngle(), left + view.getWidth() / 2f, top + view.getHeight() / 2f);
                canvas.translate(left, top);
                view.draw(canvas);
                canvas.restore();
            }
        } finally {
            drawingForPrint = false;
        }
        return bitmap;
    }

    /**
     * Lays out an element changed since the last layout pass (a print can come before the next
     * pass).
     */
    private void layoutForPrint(BaseControlView view) {
        // A view already laid out with a width, and not asking for layout, is drawn as it is.
        if (!view.isLayoutRequested() && view.getWidth() > 0) {
            return;
        }
        LayoutParams params = view.getParams();
        // A fixed width is measured exactly and a wrapping one may grow up to the label's width;
        // the height has no limit unless it is fixed.
        int widthSpec = params.width >= 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(labelWidth, MeasureSpec.AT_MOST);
        int heightSpec = params.height >= 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        view.layout(params.leftMargin, params.topMargin,
                params.leftMargin + view.getMeasuredWidth(), params.topMargin + view.getMeasuredHeight());
    }

    public List<PrintBitmap> getPrintBitmaps(TemplateConfigBean templateConfig) {
        List<PrintBitmap> bitmaps = new ArrayList<>();
        // A single bitmap at position (0, 0).
        bitmaps.add(new PrintBitmap(0, 0, getPrintBitmap(false)));
        return bitmaps;
    }

    /**
     * The views are measured, laid out and drawn on the main thread alone, so a print worker
     * waits there for the capture.
     */
    private static Bitmap onMainThread(Callable<Bitmap> capture) {
        // Must not be called on the main thread: task.get would wait for a task that the blocked
        // main looper never runs. Both callers check the thread first.
        FutureTask<Bitmap> task = new FutureTask<>(capture);
        new Handler(Looper.getMainLooper()).post(task);
        try {
            return task.get();
        } catch (InterruptedException | ExecutionException e) {
            // Interruption and failures of the capture are rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * All rows of a multi-row template side by side, as the label editor joins them for a print.
     */
    public Bitmap getPrintBitmapMulti(boolean preview) {
        // Inside the editor activity, the activity joins the rows and is passed !preview;
        // elsewhere the single page is returned.
        if (getContext() instanceof TemplateEditActivity) {
            TemplateEditActivity editor = (TemplateEditActivity) getContext();
            return TemplateUtil.isMainThread() ? editor.drawLabel2BitmapMulti(!preview, false)
                    : onMainThread(() -> editor.drawLabel2BitmapMulti(!preview, false));
        }
        return getPrintBitmap(preview);
    }

    public List<PrintBitmap> getPrintBitmapsMulti() {
        List<PrintBitmap> bitmaps = new ArrayList<>();
        bitmaps.add(new PrintBitmap(0, 0, getPrintBitmapMulti(false)));
        return bitmaps;
    }

    /**
     * Whether labels differ from one another: serial numbers or Excel columns.
     */
    public boolean haveDynamicPrint() {
        for (BaseControlView view : getElements()) {
            // Any input type other than 1 counts, so serial and Excel elements both make the print
            // dynamic.
            if (view instanceof IDTControlView && ((IDTControlView) view).getInputDataType() != 1) {
                return true;
            }
        }
        return false;
    }

    public boolean haveExcelPrint() {
        // Excel-bound elements do not count while no rows are loaded.
        if (excelData == null || excelData.isEmpty()) {
            return false;
        }
        for (BaseControlView view : getElements()) {
            if (view instanceof IDTControlView && ((IDTControlView) view).getInputDataType() == 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Remembers the serial index and Excel row a print starts from, for recoverIndex.
     */
    public void serializedView() {
        // Call this before a print steps through indices and rows, then call recoverIndex to
        // return to them.
        serializedIndex = index;
        serializedExcelIndex = excelIndex;
    }

    public void recoverIndex() {
        index = serializedIndex;
        excelIndex = serializedExcelIndex;
        // The refresh shows the restored serial value and Excel row in every element.
        refreshElements();
    }

    /**
     * Shows the serial values of label number index (0 for the first).
     */
    public void setIndex(int index) {
        // Stored for later refreshElements calls; only serial elements refresh themselves here.
        this.index = index;
        for (BaseControlView view : getElements()) {
            if (view instanceof IDTControlView) {
                ((IDTControlView) view).setIndex(index);
            }
        }
    }

    /**
     * Shows Excel row index (from 1) of max rows.
     */
    public void setIndex(int index, int max) {
        // Sets the row and the count, then refreshes the elements.
        excelIndex = index;
        excelMax = max;
        refreshElements();
    }

    private void refreshElements() {
        // Every IDTControlView gets the serial index and refreshes, so Excel-bound ones read the
        // current row through getExcelCell.
        for (BaseControlView view : getElements()) {
            if (view instanceof IDTControlView) {
                ((IDTControlView) view).setIndex(index);
                ((IDTControlView) view).refresh();
            }
        }
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getLineFedd() {
        return lineFedd;
    }

    public void setLineFedd(int lineFedd) {
        this.lineFedd = lineFedd;
    }

    /*****************************************************
     *               Excel
     *****************************************************/

    /**
     * Reads an .xls or .xlsx file; true when it has a header row.
     */
    public boolean setExcelPath(String path) {
        List<ExcelKeyBean> keys;
        // The parser is chosen by extension, ignoring case: ".xlsx" goes to ExcelSXUtil, and
        // anything else, null included, goes to ExcelUtil.
        if (path != null && path.toLowerCase().endsWith(".xlsx")) {
            keys = ExcelSXUtil.getExcelData(path, new ExcelSXUtil.OnExcelSXDataAnalysisListener() {
                @Override
                public void onSuccess(List<List<String>> excelInfo, List<ExcelKeyBean> keyList, String filePath, int count) {
                    // Data is taken over only on success; onFail leaves the previous data in
                    // place.
                    setExcelLoaded(excelInfo, keyList, filePath, count);
                }

                @Override
                public void onFail() {
                }
            });
        } else {
            keys = ExcelUtil.getExcelData(path, new ExcelUtil.OnExcelDataAnalysisListener() {
                @Override
                public void onSuccess(List<List<String>> excelInfo, List<ExcelKeyBean> keyList, String filePath, int count) {
                    setExcelLoaded(excelInfo, keyList, filePath, count);
                }

                @Override
                public void onFail() {
                }
            });
        }
        // The result depends on the key list returned, not on the success callback.
        return keys != null && !keys.isEmpty();
    }

    private void setExcelLoaded(List<List<String>> data, List<ExcelKeyBean> keys, String path, int count) {
        excelData = data;
        excelKeyData = keys;
        // The path is kept on the background element; the displayed name is the file's last path
        // part.
        setExeclFile(path);
        excelName = new File(path).getName();
        // A load always starts at row 1 of count rows.
        setIndex(1, count);
    }

    /**
     * The cell of column position in the current row; "" past the row's end, null with no data.
     */
    public String getExcelCell(int position) {
        // Null with no data, a negative column, or a row outside 1 to the number of rows;
        // IDTControlView then shows the column name instead.
        if (excelData == null || position < 0 || excelIndex < 1 || excelIndex > excelData.size()) {
            return null;
        }
        // excelIndex is 1-based, so row 1 is entry 0.
        List<String> row = excelData.get(excelIndex - 1);
        // A short row or a null cell gives "", so the element shows nothing rather than its column
        // name.
        if (row == null || position >= row.size() || row.get(position) == null) {
            return "";
        }
        return row.get(position);
    }

    /**
     * The Excel columns the elements of this page are bound to.
     */
    public List<Integer> getNewPostions() {
        // A column bound by two elements is listed twice.
        List<Integer> positions = new ArrayList<>();
        for (BaseControlView view : getElements()) {
            if (view instanceof IDTControlView && ((IDTControlView) view).getInputDataType() == 3
                    && ((IDTControlView) view).getExcelPosition() >= 0) {
                positions.add(((IDTControlView) view).getExcelPosition());
            }
        }
        return positions;
    }

    /**
     * Shows the current Excel row in the bound elements.
     */
    public void laseForExcel() {
        refreshElements();
    }

    public String getCurrentPageStatus() {
        // Row and count as text, for example 3/10.
        return excelIndex + "/" + excelMax;
    }

    /**
     * Forgets the loaded Excel data; bound elements show their column names until a file is read
     * again.
     */
    public void clearData3() {
        // excelStart, excelEnd and the file path kept on the background stay as they were.
        excelData = null;
        excelKeyData = null;
        excelIndex = 1;
        excelMax = 0;
        excelName = "";
        refreshElements();
    }

    /**
     * The background's panel must be an AttributeMultipleModuleFragment, or the cast fails.
     */
    public void showExcelAttribute(boolean show) {
        ((AttributeMultipleModuleFragment) labelBackground.getAttributeModuleFragment()).showExcelAttribute(show);
    }

    public String getExeclFile() {
        return labelBackground.getExeclFile();
    }

    public void setExeclFile(String execlFile) {
        labelBackground.setExeclFile(execlFile);
    }

    public void setExcelName(String excelName) {
        this.excelName = excelName;
    }

    public List<List<String>> getExcelData() {
        return excelData;
    }

    public void setExcelData(List<List<String>> excelData) {
        // Unlike setExcelIndex, this does not refresh; the elements show the new data at their
        // next refresh.
        this.excelData = excelData;
    }

    public List<ExcelKeyBean> getExcelKeyData() {
        return excelKeyData;
    }

    public void setExcelKeyData(List<ExcelKeyBean> excelKeyData) {
        this.excelKeyData = excelKeyData;
    }

    public int getExcelIndex() {
        return excelIndex;
    }

    public void setExcelIndex(int excelIndex) {
        this.excelIndex = excelIndex;
        // Refreshes so the bound elements show the new row.
        refreshElements();
    }

    public int getExcelMax() {
        return excelMax;
    }

    public int getExcelStart() {
        return excelStart;
    }

    public void setExcelStart(int excelStart) {
        // Only stored and returned here.
        this.excelStart = excelStart;
    }

    /**
     * The last row to print; -1 (all rows) reads as the last row.
     */
    public int getExcelEnd() {
        // With excelEnd at -1 and 10 rows loaded, the end is row 10.
        return excelEnd == -1 ? excelMax : excelEnd;
    }

    public void setExcelEnd(int excelEnd) {
        this.excelEnd = excelEnd;
    }
}
