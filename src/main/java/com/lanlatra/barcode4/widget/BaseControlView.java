package com.lanlatra.barcode4.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.library.base.util.LogUtil;
import com.lanlatra.barcode4.config.AttributeModuleFragment;
import com.lanlatra.barcode4.dialog.ContentEditDialog;
import com.lanlatra.barcode4.event.DeleteEditViewEvent;
import com.lanlatra.barcode4.event.EditContentEvent;
import com.lanlatra.barcode4.page.impact.BaseControlViewImpact;
import com.lanlatra.barcode4.util.ConvertUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of every element on a label page (TemplatePageView). The element's own layout (layoutId)
 * is inflated into mRoot; its place and size are its RelativeLayout params on the page, in printer
 * dots, and its JSON stores them in millimetres from the label's top-left corner. A touch selects
 * it, a drag moves the selection, the bottom-right handle resizes it, the top-left handle deletes
 * it and a double tap edits its content. Changes made through runWithTemplateEdit become undo
 * records of the page.
 */
public abstract class BaseControlView extends RelativeLayout {
    protected final String TAG = this.getClass().getSimpleName();

    protected final String KEY_ELEMENT_TYPE = "elementType";
    protected final String KEY_X = "x";
    protected final String KEY_Y = "y";
    protected final String KEY_WIDTH = "width";
    protected final String KEY_HEIGHT = "height";
    protected final String KEY_ROTATION_ANGLE = "rotationAngle";
    protected final String KEY_LOCK_LOCATION = "lockLocation";
    protected final String KEY_CONTROL_TYPE = "controlType";
    protected final String KEY_TAKE_PRINT = "takePrint";
    protected final String KEY_CONTENT = "content";

    /**
     * Side of the delete and resize handles, in view pixels.
     */
    private static final int HANDLE_SIZE = 24;
    private static final long DOUBLE_TAP_TIME = 300;

    protected TemplatePageView templatePage = null;
    protected RelativeLayout mRoot = null;
    protected JSONObject saveObject = new JSONObject();
    protected AttributeModuleFragment attributeModuleFragment = null;
    //固定的元素（背景）不响应触摸，也不参与选择
    protected boolean isFixed = false;
    //是否打印
    protected boolean takePrint = true;
    //锁定位置
    protected boolean lockLocation = false;

    private float finalScale = 1;
    private boolean selected = false;
    /**
     * 0 free sizing, 1 fixed (background), 2 kept square, 3 width only (height follows the
     * content).
     */
    private int controlType = 0;
    private int rotationAngle = 0;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastRawX, lastRawY;
    private boolean resizing = false;
    private boolean moved = false;
    private long lastTapTime = 0;

    public BaseControlView(TemplatePageView templatePageView, float scale) {
        super(templatePageView.getContext());
        this.templatePage = templatePageView;
        this.finalScale = scale;
        setWillNotDraw(false);
        setClipChildren(false);
        mRoot = (RelativeLayout) LayoutInflater.from(getContext()).inflate(layoutId(), this, false);
        addView(mRoot, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // New elements start at the label's top-left corner, no larger than the label.
        int width = defaultWidth();
        int height = defaultHeight();
        if (templatePageView.getLabelWidth() > 0) {
            width = Math.min(width, templatePageView.getLabelWidth());
            height = Math.min(height, templatePageView.getLabelHeight());
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = templatePageView.getLabelLeft();
        params.topMargin = templatePageView.getLabelTop();
        setLayoutParams(params);

        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        framePaint.setColor(Color.parseColor("#FF2C9CF5"));
        framePaint.setPathEffect(new DashPathEffect(new float[]{6, 4}, 0));
        handlePaint.setColor(Color.parseColor("#FF2C9CF5"));
    }

    protected abstract int layoutId();

    protected abstract AttributeModuleFragment createAttributeModule();

    protected abstract int elementType();

    protected abstract int defaultWidth();

    protected abstract int defaultHeight();

    public abstract String getContent();

    /**
     * Subclasses store the content and then call this, so an open panel shows it.
     */
    public void setContent(String content) {
        if (attributeModuleFragment != null) {
            attributeModuleFragment.setContent(content);
        }
    }

    public int getElementType() {
        return elementType();
    }

    /**
     * The element's attribute panel, made on first use and bound to this element.
     */
    public AttributeModuleFragment getAttributeModuleFragment() {
        if (attributeModuleFragment == null) {
            createAttributeModule();
            if (attributeModuleFragment != null) {
                attributeModuleFragment.setAttribute(templatePage, this);
            }
        }
        return attributeModuleFragment;
    }

    public float getFinalScale() {
        return finalScale;
    }

    protected void setControlType(int controlType) {
        this.controlType = controlType;
    }

    public int getControlType() {
        return controlType;
    }

    /**
     * Applies the sizing rule of the control type and redraws.
     */
    protected void updateView() {
        RelativeLayout.LayoutParams params = getParams();
        if (params != null && controlType == 3) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(params);
            ViewGroup.LayoutParams rootParams = mRoot.getLayoutParams();
            rootParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mRoot.setLayoutParams(rootParams);
        }
        requestLayout();
        invalidate();
    }

    public void refreshUI() {
        updateView();
        if (attributeModuleFragment != null) {
            attributeModuleFragment.refreshAttribute();
        }
    }

    public RelativeLayout.LayoutParams getParams() {
        return (RelativeLayout.LayoutParams) getLayoutParams();
    }

    public int getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(int rotationAngle) {
        this.rotationAngle = ((rotationAngle % 360) + 360) % 360;
        setRotation(this.rotationAngle);
    }

    public boolean isFixed() {
        return isFixed;
    }

    public boolean isTakePrint() {
        return takePrint;
    }

    public boolean isLockLocation() {
        return lockLocation;
    }

    public void setLockLocation(boolean lockLocation) {
        this.lockLocation = lockLocation;
        invalidate();
    }

    public boolean isControlSelected() {
        return selected;
    }

    public void setControlSelected(boolean selected) {
        this.selected = selected;
        invalidate();
    }

    public float getTextSize() {
        return 0;
    }

    public void setTextSize(float textSize) {
    }

    public int getAlignment() {
        return 1;
    }

    public int getTextWidth() {
        return 0;
    }

    public Boolean isTextBold() {
        return false;
    }

    public Boolean isTextUnderLine() {
        return false;
    }

    /**
     * Whether the font size buttons apply to this element.
     */
    public boolean canAdjustFontSize() {
        return false;
    }

    /**
     * Runs one edit and hands the JSON before and after it to the page as an undo record.
     */
    protected void runWithTemplateEdit(TemplateEditTask task) {
        JSONObject oldObject = copyJson(getJson());
        task.run();
        JSONObject newObject = copyJson(getJson());
        templatePage.addEditRecord(this, oldObject, newObject);
    }

    protected JSONObject copyJson(JSONObject jsonObject) {
        try {
            return new JSONObject(jsonObject.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Place and size in millimetres from the label's top-left corner; numbers are stored as
     * strings, as in the saved templates.
     */
    public JSONObject getJson() {
        saveObject = new JSONObject();
        try {
            RelativeLayout.LayoutParams params = getParams();
            int width = getWidth() > 0 ? getWidth() : Math.max(params.width, 0);
            int height = getHeight() > 0 ? getHeight() : Math.max(params.height, 0);
            saveObject.put(KEY_ELEMENT_TYPE, String.valueOf(elementType()));
            saveObject.put(KEY_X, String.valueOf(ConvertUtil.px2mm(params.leftMargin - templatePage.getLabelLeft())));
            saveObject.put(KEY_Y, String.valueOf(ConvertUtil.px2mmV(params.topMargin - templatePage.getLabelTop())));
            saveObject.put(KEY_WIDTH, String.valueOf(ConvertUtil.px2mm(width)));
            saveObject.put(KEY_HEIGHT, String.valueOf(ConvertUtil.px2mmV(height)));
            saveObject.put(KEY_ROTATION_ANGLE, String.valueOf(rotationAngle));
            saveObject.put(KEY_LOCK_LOCATION, lockLocation);
            saveObject.put(KEY_CONTROL_TYPE, String.valueOf(controlType));
            saveObject.put(KEY_TAKE_PRINT, takePrint);
            saveObject.put(KEY_CONTENT, getContent());
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        return saveObject;
    }

    /**
     * Restores place, size, rotation and lock. Missing keys keep their current values; a height
     * follows the content when the control type sizes by width only.
     */
    public void recoverFromJson(JSONObject jsonObject) {
        RelativeLayout.LayoutParams params = getParams();
        if (jsonObject.has(KEY_X)) {
            params.leftMargin = templatePage.getLabelLeft() + ConvertUtil.mm2px(getObjectFloat(jsonObject, KEY_X));
        }
        if (jsonObject.has(KEY_Y)) {
            params.topMargin = templatePage.getLabelTop() + ConvertUtil.mm2pxV(getObjectFloat(jsonObject, KEY_Y));
        }
        if (jsonObject.has(KEY_WIDTH)) {
            params.width = ConvertUtil.mm2px(getObjectFloat(jsonObject, KEY_WIDTH));
        }
        if (jsonObject.has(KEY_HEIGHT) && controlType != 3) {
            params.height = ConvertUtil.mm2pxV(getObjectFloat(jsonObject, KEY_HEIGHT));
        }
        setLayoutParams(params);
        setRotationAngle((int) getObjectFloat(jsonObject, KEY_ROTATION_ANGLE, rotationAngle));
        lockLocation = getObjectBoolean(jsonObject, KEY_LOCK_LOCATION, lockLocation);
        takePrint = getObjectBoolean(jsonObject, KEY_TAKE_PRINT, takePrint);
    }

    protected float getObjectFloat(JSONObject jsonObject, String key) {
        return getObjectFloat(jsonObject, key, 0);
    }

    /**
     * Reads a number stored either as a number or as a numeric string.
     */
    protected float getObjectFloat(JSONObject jsonObject, String key, float defaultValue) {
        if (jsonObject == null || !jsonObject.has(key)) {
            return defaultValue;
        }
        return (float) jsonObject.optDouble(key, defaultValue);
    }

    protected boolean getObjectBoolean(JSONObject jsonObject, String key) {
        return getObjectBoolean(jsonObject, key, false);
    }

    /**
     * Reads a flag stored either as a boolean or as "true"/"false".
     */
    protected boolean getObjectBoolean(JSONObject jsonObject, String key, boolean defaultValue) {
        if (jsonObject == null || !jsonObject.has(key)) {
            return defaultValue;
        }
        return jsonObject.optBoolean(key, defaultValue);
    }

    /**
     * Shows the content editor for this element and tells the screen it is being edited.
     */
    protected void editContent() {
        ContentEditDialog dialog = new ContentEditDialog(getContext(), this instanceof XlabelBarCodeView);
        dialog.setEditView(this);
        dialog.show();
        EventBus.getDefault().post(this instanceof BaseControlViewImpact
                ? new EditContentEvent((BaseControlViewImpact) this) : new EditContentEvent(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isFixed) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                moved = false;
                resizing = false;
                // The handles work only on an element that is already selected.
                if (selected && event.getX() < HANDLE_SIZE && event.getY() < HANDLE_SIZE) {
                    EventBus.getDefault().post(new DeleteEditViewEvent());
                    return false;
                }
                if (selected && !lockLocation && event.getX() > getWidth() - HANDLE_SIZE
                        && event.getY() > getHeight() - HANDLE_SIZE) {
                    resizing = true;
                }
                templatePage.selectControlView(this);
                templatePage.beginTouchEdit();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Finger movement is on screen; the page may be zoomed.
                float scale = templatePage.getScale();
                int dx = (int) ((event.getRawX() - lastRawX) / scale);
                int dy = (int) ((event.getRawY() - lastRawY) / scale);
                if (dx == 0 && dy == 0) {
                    return true;
                }
                lastRawX += dx * scale;
                lastRawY += dy * scale;
                moved = true;
                if (resizing) {
                    resizeBy(dx, dy);
                } else {
                    templatePage.moveSelectedBy(dx, dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                templatePage.endTouchEdit();
                if (!moved && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    long now = event.getEventTime();
                    if (now - lastTapTime < DOUBLE_TAP_TIME) {
                        lastTapTime = 0;
                        editContent();
                    } else {
                        lastTapTime = now;
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void resizeBy(int dx, int dy) {
        RelativeLayout.LayoutParams params = getParams();
        int width = Math.max(HANDLE_SIZE * 2, (params.width > 0 ? params.width : getWidth()) + dx);
        params.width = width;
        if (controlType == 2) {
            params.height = width;
        } else if (controlType != 3) {
            params.height = Math.max(HANDLE_SIZE * 2, (params.height > 0 ? params.height : getHeight()) + dy);
        }
        setLayoutParams(params);
        updateView();
    }

    /**
     * Draws the selection frame and its handles over the element, never into a print bitmap.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected && !templatePage.isDrawingForPrint()) {
            canvas.drawRect(1, 1, getWidth() - 1, getHeight() - 1, framePaint);
            canvas.drawCircle(HANDLE_SIZE / 2f, HANDLE_SIZE / 2f, HANDLE_SIZE / 3f, handlePaint);
            if (!lockLocation) {
                canvas.drawRect(getWidth() - HANDLE_SIZE / 2f, getHeight() - HANDLE_SIZE / 2f,
                        getWidth(), getHeight(), handlePaint);
            }
        }
    }
}
