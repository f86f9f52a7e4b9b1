/*
 * A label widget that can be moved, resized and rotated on a drawing board, built as an outer
 * FrameLayout holding a centred content layout and a corner handle, with every translation, size
 * and angle change written into the label's LabelAttributeBean. Touches on the content layout drag
 * the label, or in multiple selection mode forward the drag to the board. The same touches detect
 * single and double taps, and when the stored ticket_entrance flag is set they also clamp the
 * label to the board's limit lines. Touches on the handle resize the label. Position logic runs on
 * the rotated bounding box of the content layout, derived from the attribute's translation plus
 * the centring margins. Undoable changes go to a StackUtil as operation objects, mirror-mode
 * events go to the board through IDrawingBoardReceiveChildViewEvent, and subclasses supply the
 * content, default sizes and an optional measure view.
 */
package com.lanlatra.barcode4.widget.drawingboard;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.MirrorViewBean;
import com.lanlatra.barcode4.bean.drawingBoard.op.EnlargeOrNarrowOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.LabelAttributeUpdateOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.LockingOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.RotateOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.TouchChangeWidthHeightOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.TranslationOp;
import com.lanlatra.barcode4.databinding.LayoutBaseControlBinding;
import com.lanlatra.barcode4.listenner.drawingboard.IControlView;
import com.lanlatra.barcode4.listenner.drawingboard.IDrawingBoardReceiveChildViewEvent;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.DeepCopyUtil;
import com.lanlatra.barcode4.util.UIUtil;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;
import com.lanlatra.barcode4.util.drawingboard.LabelParameterUtil;
import com.lanlatra.barcode4.util.drawingboard.TemplateUtil;
import com.lanlatra.barcode4.widget.drawingboard.stack.StackUtil;

public abstract class LabelBaseControlView<T> extends FrameLayout
        implements IControlView<T> {
    private static final String TAG = "LabelBaseControlView";
    /**
     * Window in milliseconds for tap handling. A second tap must end within this much of the
     * previous one to count as a double click, and a single click is delayed by the same amount so
     * that a double click can still cancel it.
     */
    private static final int DOUBLE_CLICK_DELAY = 300;
    /**
     * 大于3像素才绘制子视图移动
     **/
    public static int touchViewDrawPixelLimit = 3;
    /**
     * Fallback minimum content size in pixels. getMinWidth and getMinHeight use it whenever the
     * subclass hook returns zero or less.
     */
    private final int minHeight = 150;
    private final int minWidth = 150;
    protected LayoutBaseControlBinding binding;
    /**
     * Rotated bounding box {minX, maxX, minY, maxY} of the content layout, saved after the last
     * rotation, move or alignment. Resizing shifts the label so the edges that should stay put
     * land back on these values. It is null until initRotation or a refresh runs, and
     * correctLabelViewVertexCoordinates reads it for every angle except 0.
     */
    public int[] defaultContentViewGroupVertexCoordinates;
    /**
     * Half the gap between the outer frame and the centred content layout on each axis, so the
     * content's left edge sits at translationX plus leftRightMargin. Both margins are set once the
     * first layout pass has run in initLabelBaseControlViewPosition.
     */
    public float topBottomMargin;
    public float leftRightMargin;
    /**
     * Centre of the label on the board. refreshCenterPointOfLabel updates it only for label type
     * 4; other types keep the last value, which starts at {0, 0}.
     */
    public int[] labelCenterPointCoordinates = new int[2];
    /**
     * Set when a touch down in multiple selection mode is what selected this label, so the single
     * click that follows does not deselect it straight away. onSingleClick resets it.
     */
    boolean multipleSelectionModeGetFocusInterceptEvent = false;
    protected DrawingBoardManager drawingBoardManager;
    private LabelAttributeBean<T> labelAttributeBean;
    private IDrawingBoardReceiveChildViewEvent iDrawingBoardReceiveChildViewEvent;
    /**
     * Taps counted toward a double click. It is reset by a press far from the last tap and after
     * each single or double click fires.
     */
    private int doubleClickCount;
    private long mLastClickTime;
    /**
     * Reused by getViewRootPosition, which hands back the same array instance on every call, so a
     * caller that keeps the values must copy them.
     */
    private int[] viewRootLocation;
    /**
     * This is bound to the main looper, and each label instance has its own.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private float mRightLimitPosition;
    private float mInitPosition;
    private float mInitTranslationX;
    /**
     * Bounds used by setViewTranslationX and setViewTranslationY to clamp drags. setParentLayoutWH
     * substitutes the screen size for a zero or negative value; if that setter is never called,
     * both bounds stay 0.
     */
    private int parentLayoutWidth;
    private int parentLayoutHeight;
    /**
     * Content size and attribute translation captured when the resize handle goes down. On release
     * they are compared with the new size to decide whether an undo operation is recorded.
     */
    private int oldW;
    private int oldH;
    private int oldTranslationX;
    private int oldTranslationY;
    private StackUtil stackUtil;
    /**
     * True between a touch down and its release, on either the content layout or the handle. While
     * it is true, moves skip recentring and size-change callbacks report that a touch is in
     * progress.
     */
    private boolean downEvent = false;
    /**
     * The single Matrix handed out by getMyMatrix, which resets it on every request so rotations
     * never pile up across calls.
     */
    private Matrix matrix;
    /**
     * Last raw screen position whose motion has been applied. Deltas below the draw threshold are
     * left to accumulate against this anchor.
     */
    private int mTouchX;
    private int mTouchY;
    /**
     * Touch-down position in the content layout's own coordinates. A release within 25 px of it
     * counts as a tap, and a new press within 25 px continues a double-tap count.
     */
    private int mClickX;
    private int mClickY;
    /**
     * Frame translation at touch down. If the translation is unchanged on release, the gesture was
     * a click rather than a drag.
     */
    private int mOpTranslationX;
    private int mOpTranslationY;

    /**
     * Every other constructor ends up here. init builds the attribute, inflates the layout and
     * wires the listeners, so the subclass hooks run during construction, before the subclass's
     * own field initialisers have run.
     */
    public LabelBaseControlView(Context context, AttributeSet attrs, int defStyleAttr, LabelAttributeBean bean,
                                DrawingBoardManager drawingBoardManager) {
        super(context, attrs, defStyleAttr);
        init(context, bean, drawingBoardManager);
    }

    /**
     * Called only when no bean was passed in. If it also returns null, init falls back to an empty
     * bean from the builder.
     */
    protected abstract <T> LabelAttributeBean<T> createControlViewAttribute();

    /**
     * Hook for subclasses to fill defaults into the attribute; it is empty here. init runs it
     * before the layout is inflated, and onAttributeCopy runs it again.
     */
    protected void initLabelAttributeParameter(LabelAttributeBean<T> attributeBean) {

    }

    /**
     * Optional child whose width drives the label's width. When it returns null, resizing sets the
     * content layout's own layout params instead.
     */
    protected abstract View getMeasureView();

    /**
     * The subclass value wins when it is positive: minWidth() returning 0 gives 150, and returning
     * 200 gives 200.
     */
    public int getMinWidth() {
        return minWidth() <= 0 ? minWidth : minWidth();
    }

    protected abstract int minWidth();

    public int getMinHeight() {
        return minHeight() <= 0 ? minHeight : minHeight();
    }

    protected abstract int minHeight();

    protected abstract void onClickView();

    public boolean setEnlarge() {
        // Grows the content by 10% on both axes and records the new size in the attribute. In
        // ticket mode the growth is refused, leaving both offsets at 0, when the new width exceeds
        // the distance between the limit lines or the new height exceeds the canvas height. If the
        // board reports no canvas distance, that height range is 0 and any growth is refused.
        // Returns true on every path.
        boolean ticket_entrance = Hawk.get("ticket_entrance", false);
        int lw = 0, lh = 0;
        float limitLineWidth = drawingBoardManager.getLimitLineEndX() - drawingBoardManager.getLimitLineStartX();
        float limitLineY1, limitLineY2;
        limitLineY1 = limitLineY2 = 0;
        if (iDrawingBoardReceiveChildViewEvent != null && iDrawingBoardReceiveChildViewEvent.getViewCanvasDistance() != null) {
            limitLineY1 = iDrawingBoardReceiveChildViewEvent.getViewCanvasDistance()[1];
            limitLineY2 = limitLineY1 + drawingBoardManager.getCanvasHPx();
        }
        // These locals shadow the oldW and oldH fields that the resize handle uses, so those
        // fields are left untouched here.
        int oldW = getLabelAttribute().getWidth();
        int oldH = getLabelAttribute().getHeight();
        if (ticket_entrance) {
            //放大后超出限制区域时，保持原尺寸
            float tw = oldW * 1.1F;
            if (tw > limitLineWidth) {
                lw = oldW;
                lh = oldH;
            } else {
                float th = oldH * 1.1F;
                if (th > (limitLineY2 - limitLineY1)) {
                    lw = oldW;
                    lh = oldH;
                } else {
                    lw = (int) tw;
                    lh = (int) th;
                }
            }
        } else {
            lw = (int) (oldW * 1.1F);
            lh = (int) (oldH * 1.1F);
        }
        // The offsets are negative when growing. A 200×100 label gives lw 220, lh 110 and offsets
        // −20 and −10. At angle 0, setWidthOrHeight subtracts them divided by the board scale, so
        // at scale 1 the size becomes 220×110.
        int offsetW = oldW - lw;
        int offsetH = oldH - lh;
        // setWidthOrHeight maps a screen drag onto width and height according to the angle, so the
        // arguments are pre-swapped and negated to cancel that mapping. At 90 it subtracts moveY
        // from the width and adds moveX to the height, so passing (−offsetH, offsetW) grows the
        // width by −offsetW and the height by −offsetH. Angles other than the four right angles
        // change nothing.
        switch (getLabelAttribute().getRotationAngle()) {
            case 0:
                setWidthOrHeight(offsetW, offsetH);
                break;
            case 90:
                setWidthOrHeight(-offsetH, offsetW);
                break;
            case 180:
                setWidthOrHeight(-offsetW, -offsetH);
                break;
            case 270:
                setWidthOrHeight(offsetH, -offsetW);
                break;
        }
        // The size is read back from the layout params because setWidthOrHeight may have raised it
        // to the minimum or let the interceptor change it.
        FrameLayout.LayoutParams lp = (LayoutParams) getContentViewGroup().getLayoutParams();
        if (getLabelAttribute() != null) {
            getLabelAttribute().setWidth(lp.width);
            getLabelAttribute().setHeight(lp.height);
        }
        return true;
    }

    /**
     * Shrinks by dividing by 1.1 with truncation, so 200×100 becomes 181×90 before the
     * minimum-size clamp. Unlike setEnlarge, there is no ticket-mode check. Returns true on every
     * path.
     */
    public boolean setNarrow() {
        int oldW = getLabelAttribute().getWidth();
        int oldH = getLabelAttribute().getHeight();
        int lw = (int) (oldW / 1.1F);
        int lh = (int) (oldH / 1.1F);
        int offsetW = oldW - lw;
        int offsetH = oldH - lh;
        switch (getLabelAttribute().getRotationAngle()) {
            case 0:
                setWidthOrHeight(offsetW, offsetH);
                break;
            case 90:
                setWidthOrHeight(-offsetH, offsetW);
                break;
            case 180:
                setWidthOrHeight(-offsetW, -offsetH);
                break;
            case 270:
                setWidthOrHeight(offsetH, -offsetW);
                break;
        }
        FrameLayout.LayoutParams lp = (LayoutParams) getContentViewGroup().getLayoutParams();
        if (getLabelAttribute() != null) {
            getLabelAttribute().setWidth(lp.width);
            getLabelAttribute().setHeight(lp.height);
        }
        return true;
    }

    public void setStackUtil(StackUtil stackUtil) {
        this.stackUtil = stackUtil;
    }

    /**
     * A zero or negative size, for example from a parent that has not been laid out yet, falls
     * back to the screen size.
     */
    public void setParentLayoutWH(int width, int height) {
        this.parentLayoutWidth = width <= 0 ? UIUtil.getScreenWidth() : width;
        this.parentLayoutHeight = height <= 0 ? UIUtil.getScreenHeight() : height;
    }

    public LabelBaseControlView(Context context) {
        this(context, (AttributeSet) null);
    }

    public LabelBaseControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, null, null);
    }

    public LabelBaseControlView(Context context, LabelAttributeBean labelAttributeBean) {
        this(context, null, 0, labelAttributeBean, null);
    }

    public LabelBaseControlView(Context context, LabelAttributeBean bean, DrawingBoardManager drawingBoardManager) {
        this(context, null, 0, bean, drawingBoardManager);
    }

    public LabelBaseControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, null, null);
    }

    public void setIDrawingBoard(IDrawingBoardReceiveChildViewEvent iDrawingBoardReceiveChildViewEvent) {
        this.iDrawingBoardReceiveChildViewEvent = iDrawingBoardReceiveChildViewEvent;
    }

    public IDrawingBoardReceiveChildViewEvent getIDrawingBoardReceiveChildViewEvent() {
        return iDrawingBoardReceiveChildViewEvent;
    }

    public LabelAttributeBean<T> getLabelAttribute() {
        return labelAttributeBean;
    }

    public void setLabelAttributeBean(LabelAttributeBean<T> labelAttributeBean) {
        this.labelAttributeBean = labelAttributeBean;
    }

    private void init(Context context, LabelAttributeBean bean, DrawingBoardManager drawingBoardManager) {
        this.drawingBoardManager = drawingBoardManager;
        // The manager is stored first, and the attribute must exist before inflation because the
        // layout setup below reads its lock state, angle and ext.
        if (bean == null) {
            bean = createControlViewAttribute();
        }
        this.setLabelAttributeBean(bean);
        if (getLabelAttribute() == null) {
            this.setLabelAttributeBean(new LabelAttributeBean.Builder<T>().build());
        }
        initLabelAttributeParameter(getLabelAttribute());
        // Inflated with attachToRoot set to true, so the bound layout becomes a child of this
        // frame. getContentViewGroup and the handle both come from this binding, so none of the
        // steps below can run before it. The initial position is only posted, so it runs after the
        // first layout, when sizes are known.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_base_control, this, true);
        initLayoutParams();
        initLayoutView(getContentViewGroup());
        initLabelBaseControlViewPosition();
        initView(getLabelAttribute().getExt());
        initListener();
    }

    /**
     * Applies the stored angle to the whole frame, then refreshes the centre point and the anchor
     * box, since both depend on the angle.
     */
    private void initRotation() {
        super.setRotation(getLabelAttribute().getRotationAngle());
        refreshCenterPointOfLabel();
        refreshDefaultContentViewGroupVertexCoordinates();
    }

    /**
     * Call this after anything that moves or rotates the label, because resizing anchors itself to
     * this box.
     */
    public void refreshDefaultContentViewGroupVertexCoordinates() {
        defaultContentViewGroupVertexCoordinates = getContentViewGroupVertexCoordinates();
    }

    /**
     * Horizontal offset for a new label in ticket mode. Stored type 58, which is also the default
     * when nothing is stored, gives 5 mm; types 80 and 112 give 4 mm. Each is scaled by the
     * canvas-to-template width ratio, and any other type gives 0.
     */
    private float getLimitLinePosition() {
        float ratio = drawingBoardManager.getCanvasTemplateWidthRatio();
        int configTicketMachineType = Hawk.get("ticker_machine_type", 58);
        switch (configTicketMachineType) {
            case 58:
                return ratio * ConvertUtil.mm2px(5);
            case 80:
            case 112:
                return ratio * ConvertUtil.mm2px(4);
        }
        return 0;
    }

    public void initLabelBaseControlViewPosition() {
        // Posted so the frame and the content have real sizes. If the board has no canvas distance
        // yet, nothing is positioned and the rotation is not applied either.
        post(() -> {
            if (iDrawingBoardReceiveChildViewEvent != null && iDrawingBoardReceiveChildViewEvent.getViewCanvasDistance() != null) {
                int vh = getContentViewGroup().getHeight();
                int vw = getContentViewGroup().getWidth();
                getLabelAttribute().setWidth(vw);
                getLabelAttribute().setHeight(vh);
                // The content is centred in the frame, so each margin is half the size difference.
                // For example, a 260 px wide frame around 200 px of content gives leftRightMargin
                // 30.
                float offsetY = (getHeight() - vh) / 2.0f;
                float offsetX = (getWidth() - vw) / 2.0f;
                this.topBottomMargin = offsetY;
                this.leftRightMargin = offsetX;
                float[] addLabelOffXY = {0, 0};
                float mIsTicketEntrance = 0;
                // Only labels flagged for automatic placement get extra offsets: the board's
                // add-label offset, given in millimetres and converted with the template ratios,
                // plus the limit-line offset in ticket mode.
                if (getLabelAttribute().isAutoInitTranslationXY()) {
                    addLabelOffXY = drawingBoardManager.getAddLabelOffXY();
                    boolean ticket_entrance = Hawk.get("ticket_entrance", false);
                    if (ticket_entrance) {
                        //小票机的默认标签偏移量
                        mIsTicketEntrance = getLimitLinePosition();
                    }
                }
                // Subtracting the margin from the canvas distance puts the content's left edge,
                // not the frame's, at the canvas edge. With canvas x 40, margin 30 and stored
                // translation 0, translationX becomes 10 and the content starts at 40. The
                // overridden setTranslationX also writes the result back, so the attribute now
                // holds the frame's position on the board.
                this.setTranslationX(iDrawingBoardReceiveChildViewEvent.getViewCanvasDistance()[0] - offsetX + getLabelAttribute().getTranslationX()
                        + ConvertUtil.mm2px(addLabelOffXY[0] * drawingBoardManager.getCanvasTemplateWidthRatio()) + mIsTicketEntrance);
                this.setTranslationY(iDrawingBoardReceiveChildViewEvent.getViewCanvasDistance()[1] - offsetY + getLabelAttribute().getTranslationY()
                        + ConvertUtil.mm2px(addLabelOffXY[1] * drawingBoardManager.getCanvasTemplateHeightRatio()));
                initRotation();
            }
        });
    }

    /**
     * Re-places the label when the canvas changes size. The content's position relative to the old
     * canvas is scaled by the old-to-new ratios and added back to the current canvas distance.
     * With margin 30, stored translationX 110, old offset 40 and width ratio 1.5, cx is 100, which
     * scales to 150; subtracting the margin gives 120, and adding a canvas distance of 40 gives
     * translationX 160.
     */
    public void updateLabelBaseControlViewPosition(float[] labelOffsetXY, DrawingBoardManager oldDrawingBoardManager) {
        post(() -> {
            if (iDrawingBoardReceiveChildViewEvent != null && iDrawingBoardReceiveChildViewEvent.getViewCanvasDistance() != null) {
                float cx = getLabelAttribute().getTranslationX() + leftRightMargin - labelOffsetXY[0];
                float cy = getLabelAttribute().getTranslationY() + topBottomMargin - labelOffsetXY[1];
                //按新旧画布的宽高比例换算位置
                float wr = oldDrawingBoardManager.getOldNewChangeCanvasWidthRatio();
                float hr = oldDrawingBoardManager.getOldNewChangeCanvasHeightRatio();
                cx = cx * wr - leftRightMargin;
                cy = cy * hr - topBottomMargin;
                this.setTranslationX(iDrawingBoardReceiveChildViewEvent.getViewCanvasDistance()[0] + cx);
                this.setTranslationY(iDrawingBoardReceiveChildViewEvent.getViewCanvasDistance()[1] + cy);
            }
        });
    }

    protected abstract void initLayoutView(MeasureRelativeLayout relativeLayout);

    /**
     * Returns whether the ext was applied. updateLabelAttribute records an undo step only when
     * this is true.
     */
    protected abstract boolean initView(T controlViewAttribute);

    public MeasureRelativeLayout getContentViewGroup() {
        return binding.rlRoot;
    }

    /**
     * Initial size of the content layout in pixels, applied in initLayoutParams before the first
     * layout.
     */
    protected abstract int defaultWidth();

    protected abstract int defaultHeight();

    /**
     * The outer frame wraps its content from the top-left, while the content layout gets the
     * subclass's default size centred inside it, which makes the margins symmetric. The handle's
     * icon shows the lock state from the start.
     */
    private void initLayoutParams() {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        setLayoutParams(lp);
        lp = new LayoutParams(defaultWidth(), defaultHeight());
        lp.gravity = Gravity.CENTER;
        getContentViewGroup().setLayoutParams(lp);
        if (!getLabelAttribute().isLocking()) {
            binding.ivMultiFunction.setBackgroundResource(R.drawable.zoom);
        } else {
            binding.ivMultiFunction.setBackgroundResource(R.drawable.icon_move_lock);
        }
    }

    private void initListener() {
        // Resize handle. Each delta is the last position minus the current one, so dragging right
        // or down gives negative values, which setWidthOrHeight subtracts to grow the label. For
        // example, dragging 30 px right at board scale 1.5 adds 20 px of width at angle 0.
        binding.ivMultiFunction.setOnTouchListener((view, event) -> {
            boolean ticket_entrance = Hawk.get("ticket_entrance", false);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downEvent = true;
                    mTouchX = (int) event.getRawX();
                    mTouchY = (int) event.getRawY();
                    oldW = getContentViewGroup().getMeasuredWidth();
                    oldH = getContentViewGroup().getMeasuredHeight();
                    oldTranslationX = (int) getLabelAttribute().getTranslationX();
                    oldTranslationY = (int) getLabelAttribute().getTranslationY();
                    Log.d(TAG, "oldw -> " + oldW + ", " + "oldh -> " + oldH);
                    // Stops the board from taking over the gesture while the handle is held. The
                    // same request is repeated on every move.
                    requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    requestDisallowInterceptTouchEvent(true);
                    // A locked label still consumes moves so nothing else reacts to them, but its
                    // size is left alone.
                    if (getLabelAttribute().isLocking()) {
                        return true;
                    }
                    int[] ints = getContentViewGroupVertexCoordinates();
                    int left = ints[0];
                    int right = ints[1];
                    int top = ints[2];
                    int bottom = ints[3];
                    float limitLineY1, limitLineY2;
                    limitLineY1 = limitLineY2 = 0;
                    if (iDrawingBoardReceiveChildViewEvent != null && iDrawingBoardReceiveChildViewEvent.getViewCanvasDistance() != null) {
                        limitLineY1 = iDrawingBoardReceiveChildViewEvent.getViewCanvasDistance()[1];
                        limitLineY2 = limitLineY1 + drawingBoardManager.getCanvasHPx();
                    }
                    float limitLineX1, limitLineX2;
                    limitLineX1 = drawingBoardManager.getLimitLineStartX();
                    limitLineX2 = drawingBoardManager.getLimitLineEndX();
                    int touchX = (int) event.getRawX();
                    int touchY = (int) event.getRawY();
                    int moveX = mTouchX - touchX;
                    int moveY = mTouchY - touchY;
                    // Motions of 3 px or less on both axes are ignored without moving the anchor,
                    // so slow drags build up until they pass the threshold.
                    if (Math.abs(moveX) > touchViewDrawPixelLimit || Math.abs(moveY) > touchViewDrawPixelLimit) {
                        // In ticket mode, a resize that would make the rotated box wider than the
                        // limit lines or taller than the canvas is dropped. The anchor still
                        // moves, so that motion is not replayed on the next event.
                        if (ticket_entrance) {
                            float changeW = right - left - moveX;
                            float changeH = bottom - top - moveY;
                            if (changeW > (limitLineX2 - limitLineX1)) {
                                mTouchX = touchX;
                                mTouchY = touchY;
                                return true;
                            }
                            if (changeH > (limitLineY2 - limitLineY1)) {
                                mTouchX = touchX;
                                mTouchY = touchY;
                                return true;
                            }
                        }
                        //没有测量视图时直接调整内容布局的宽高
                        if (getMeasureView() == null) {
                            setWidthOrHeight(moveX, moveY);
                        } else {
                            setMeasureWidthOrHeight(moveX, moveY);
                        }
                        mTouchX = touchX;
                        mTouchY = touchY;
                        // Posted to the content layout so the vertex coordinates are read after
                        // the new size has been laid out. The mirror event, code 4, carries the
                        // raw deltas.
                        getContentViewGroup().post(() -> {
                            if (iDrawingBoardReceiveChildViewEvent != null) {
                                int[] contentViewGroupVertexCoordinates = getContentViewGroupVertexCoordinates();
                                if (drawingBoardManager.isMirrorMode()) {
                                    iDrawingBoardReceiveChildViewEvent.onFindMirrorView(
                                            new MirrorViewBean<>(getLabelAttribute(), 4, moveX, moveY, getLabelAttribute().getId())
                                    );
                                }
                                iDrawingBoardReceiveChildViewEvent.onChildViewMovePosition(
                                        LabelBaseControlView.this,
                                        getContentViewGroup(),
                                        contentViewGroupVertexCoordinates[0],
                                        contentViewGroupVertexCoordinates[1],
                                        contentViewGroupVertexCoordinates[2],
                                        contentViewGroupVertexCoordinates[3]
                                );
                            }
                        });
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // On release, the laid-out size is compared with the snapshot taken at touch
                    // down. Only a real change updates the attribute and pushes a
                    // TouchChangeWidthHeightOp with the old and new sizes and translations. The
                    // translation is included because vertex correction can shift the frame while
                    // resizing.
                    int measuredWidth = getContentViewGroup().getMeasuredWidth();
                    int measuredHeight = getContentViewGroup().getMeasuredHeight();
                    downEvent = false;
                    onContentViewGroupWHChange(measuredWidth, measuredHeight, false);
                    if (oldW != measuredWidth || oldH != measuredHeight) {
                        getLabelAttribute().setWidth(measuredWidth);
                        getLabelAttribute().setHeight(measuredHeight);
                        TouchChangeWidthHeightOp ctOp = new TouchChangeWidthHeightOp(
                                getLabelAttribute().getOperationId(),
                                getLabelAttribute().getLabelType(),
                                4,
                                oldW, oldH,
                                measuredWidth, measuredHeight,
                                oldTranslationX, oldTranslationY,
                                (int) getLabelAttribute().getTranslationX(), (int) getLabelAttribute().getTranslationY());
                        stackUtil.addRetrogressiveOperation(ctOp);
                    }
                    getParent().requestDisallowInterceptTouchEvent(false);
                    refreshCenterPointOfLabel();
                    getContentViewGroup().post(() -> {
                        if (iDrawingBoardReceiveChildViewEvent != null) {
                            if (drawingBoardManager.isMirrorMode()) {
                                iDrawingBoardReceiveChildViewEvent.onFindMirrorView(
                                        new MirrorViewBean<>(getLabelAttribute(), 12, null, null,
                                                getLabelAttribute().getId())
                                );
                            }
                            iDrawingBoardReceiveChildViewEvent.onDismissDotLine(LabelBaseControlView.this);
                        }
                    });
                    break;
            }
            return true;
        });
        // Body touches handle dragging, tap detection and focus. The X limits are the board's
        // limit lines. The Y limits are the canvas's vertical extent when the board reports a
        // canvas distance; otherwise the Y range collapses to 0..0.
        getContentViewGroup().setOnTouchListener((view, event) -> {
            boolean ticket_entrance = Hawk.get("ticket_entrance", false);
            float limitLineX1, limitLineX2, limitLineY1, limitLineY2;
            limitLineY1 = limitLineY2 = 0;
            if (iDrawingBoardReceiveChildViewEvent != null && iDrawingBoardReceiveChildViewEvent.getViewCanvasDistance() != null) {
                limitLineY1 = iDrawingBoardReceiveChildViewEvent.getViewCanvasDistance()[1];
                limitLineY2 = limitLineY1 + drawingBoardManager.getCanvasHPx();
            }
            limitLineX1 = drawingBoardManager.getLimitLineStartX();
            limitLineX2 = drawingBoardManager.getLimitLineEndX();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A press more than 25 px from the previous tap's position starts a fresh
                    // double-tap count.
                    if (Math.abs(mClickX - (int) event.getX()) > 25 || Math.abs(mClickY - (int) event.getY()) > 25) {
                        doubleClickCount = 0;
                    }
                    downEvent = true;
                    mTouchX = (int) event.getRawX();
                    mTouchY = (int) event.getRawY();
                    mClickX = (int) event.getX();
                    mClickY = (int) event.getY();
                    mOpTranslationX = (int) getTranslationX();
                    mOpTranslationY = (int) getTranslationY();
                    requestDisallowInterceptTouchEvent(true);
                    // Outside multiple selection mode, every press takes focus. Inside it, only an
                    // unselected label takes focus, and the flag records that this press selected
                    // it.
                    if (!drawingBoardManager.isMultipleSelectionMode()) {
                        getTouchFocus();
                    } else {
                        //多选模式下，必须确保自己的选择器非选中状态下，才需要走下面的逻辑
                        if (!getLabelAttribute().isSelect()) {
                            multipleSelectionModeGetFocusInterceptEvent = true;
                            //标签获取焦点
                            getTouchFocus();
                        }
                    }
                    //矫正原始越界逻辑
                    int[] ints = getContentViewGroupVertexCoordinates();
                    int left = ints[0];
                    int right = ints[1];
                    int top = ints[2];
                    int bottom = ints[3];
                    // In ticket mode, a label already outside the limit lines is pulled back in on
                    // press. The start translation is then re-read so the correction is not
                    // mistaken for a drag.
                    if (ticket_entrance) {
                        setLabelLimitPosition(this, left, right, top, bottom, limitLineX1, limitLineX2, limitLineY1, limitLineY2);
                        mOpTranslationX = (int) getTranslationX();
                        mOpTranslationY = (int) getTranslationY();
                    }
                    onTouchActionDownEvent(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    requestDisallowInterceptTouchEvent(true);
                    if (getLabelAttribute().isLocking()) {
                        return true;
                    }
                    int touchX = (int) event.getRawX();
                    int touchY = (int) event.getRawY();
                    int moveX = mTouchX - touchX;
                    int moveY = mTouchY - touchY;
                    boolean isMove = false;
                    // Each axis moves only once its accumulated delta passes the threshold. In
                    // multiple selection mode the label does not move itself, but it still marks
                    // the motion so the board can move the whole selection.
                    if (Math.abs(moveX) > touchViewDrawPixelLimit) {
                        if (!drawingBoardManager.isMultipleSelectionMode()) {
                            //标签的移动必须在标签获得焦点之后才能操作的逻辑
                            setViewTranslationX(this, moveX, false);
                            refreshDefaultContentViewGroupVertexCoordinates();
                        }
                        isMove = true;
                    }
                    if (Math.abs(moveY) > touchViewDrawPixelLimit) {
                        if (!drawingBoardManager.isMultipleSelectionMode()) {
                            setViewTranslationY(this, moveY, false);
                            refreshDefaultContentViewGroupVertexCoordinates();
                        }
                        isMove = true;
                    }
                    // When either axis moved, the anchor resets on both axes, so a sub-threshold
                    // drift on the other axis is discarded. Axes that did not pass the threshold
                    // are sent to the board as null.
                    if (isMove) {
                        mTouchX = touchX;
                        mTouchY = touchY;
                        if (iDrawingBoardReceiveChildViewEvent != null) {
                            if (drawingBoardManager.isMultipleSelectionMode()) {
                                if (drawingBoardManager.isMirrorMode()) {
                                    iDrawingBoardReceiveChildViewEvent.onAllMirrorViewMove(
                                            this,
                                            Math.abs(moveX) > touchViewDrawPixelLimit ? moveX : null,
                                            Math.abs(moveY) > touchViewDrawPixelLimit ? moveY : null,
                                            getLabelAttribute().isMirroredView()
                                    );
                                } else {
                                    iDrawingBoardReceiveChildViewEvent.onAllSelectViewSyncMove(
                                            Math.abs(moveX) > touchViewDrawPixelLimit ? moveX : null,
                                            Math.abs(moveY) > touchViewDrawPixelLimit ? moveY : null
                                    );
                                }
                            } else {
                                if (drawingBoardManager.isMirrorMode()) {
                                    MirrorViewBean bean = new MirrorViewBean<>(getLabelAttribute(), 1,
                                            Math.abs(moveX) > touchViewDrawPixelLimit ? moveX : null,
                                            Math.abs(moveY) > touchViewDrawPixelLimit ? moveY : null,
                                            getLabelAttribute().getId()
                                    );
                                    iDrawingBoardReceiveChildViewEvent.onFindMirrorView(bean);
                                }
                            }
                        }

                        if (iDrawingBoardReceiveChildViewEvent != null) {
                            int[] contentViewGroupVertexCoordinates = getContentViewGroupVertexCoordinates();
                            iDrawingBoardReceiveChildViewEvent.onChildViewMovePosition(
                                    LabelBaseControlView.this,
                                    getContentViewGroup(),
                                    contentViewGroupVertexCoordinates[0],
                                    contentViewGroupVertexCoordinates[1],
                                    contentViewGroupVertexCoordinates[2],
                                    contentViewGroupVertexCoordinates[3]
                            );
                        }
                    }

                    // Re-clamps after every move event in ticket mode, since setViewTranslationX
                    // and setViewTranslationY only clamp to the parent layout bounds.
                    ints = getContentViewGroupVertexCoordinates();
                    left = ints[0];
                    right = ints[1];
                    top = ints[2];
                    bottom = ints[3];
                    if (ticket_entrance) {
                        setLabelLimitPosition(this, left, right, top, bottom, limitLineX1, limitLineX2, limitLineY1, limitLineY2);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    downEvent = false;
                    // An unchanged translation means no drag, and a release within 25 px of the
                    // press adds a tap. For example, a first release at t=0 gives count 1 and
                    // schedules a single click for t=300. A second release at t=200 gives count 2
                    // inside the window, so the pending single click is removed and onDoubleClick
                    // runs. Removing all callbacks also drops any delayed focus-clear notice
                    // posted by clearTouchFocus.
                    if (mOpTranslationX == (int) getTranslationX() && mOpTranslationY == (int) getTranslationY()) {
                        if (Math.abs(mClickX - event.getX()) <= 25 && Math.abs(mClickY - event.getY()) <= 25) {
                            doubleClickCount++;
                        }
                        long tmp = System.currentTimeMillis();
                        if ((tmp - mLastClickTime < DOUBLE_CLICK_DELAY) && doubleClickCount >= 2) {
                            //双击
                            mHandler.removeCallbacksAndMessages(null);
                            onDoubleClick();
                        } else {
                            mHandler.removeCallbacksAndMessages(null);
                            mHandler.postDelayed(() -> onSingleClick(event.getX(), event.getY()), DOUBLE_CLICK_DELAY);
                        }
                        mLastClickTime = tmp;
                    } else {
                        if (drawingBoardManager.isMultipleSelectionMode() && iDrawingBoardReceiveChildViewEvent != null) {
                            if (drawingBoardManager.isMirrorMode()) {
                                iDrawingBoardReceiveChildViewEvent.onCancelAllMirrorViewMove(this);
                            } else {
                                iDrawingBoardReceiveChildViewEvent.onCancelAllSelectViewSyncMove();
                            }
                        } else {
                            TranslationOp dt = new TranslationOp(
                                    getLabelAttribute().getOperationId(),
                                    getLabelAttribute().getLabelType(),
                                    1,
                                    mOpTranslationX, mOpTranslationY,
                                    getLabelAttribute().getTranslationX(), getLabelAttribute().getTranslationY()
                            );
                            stackUtil.addRetrogressiveOperation(dt);
                        }
                    }

                    refreshCenterPointOfLabel();
                    refreshDefaultContentViewGroupVertexCoordinates();
                    requestDisallowInterceptTouchEvent(false);
                    if (iDrawingBoardReceiveChildViewEvent != null) {
                        iDrawingBoardReceiveChildViewEvent.onDismissDotLine(LabelBaseControlView.this);
                    }
                    break;
            }
            return true;
        });

        // Registered after layout so that size changes reported by the content layout reach
        // onContentViewGroupWHChange, tagged with whether a touch is currently down.
        post(() -> getContentViewGroup().setOnMeasureRelativeLayoutListener((changeWidth, changeHeight) ->
                onContentViewGroupWHChange(changeWidth, changeHeight, downEvent)));
    }


    /**
     * 小票机设置标签限制位置
     **/
    public void setTicketLabelLimitPosition() {
        // Applies the same limit-line clamp used on press, for callers outside touch handling. The
        // Y range is 0..0 when the board reports no canvas distance.
        float limitLineX1, limitLineX2, limitLineY1, limitLineY2;
        limitLineY1 = limitLineY2 = 0;
        limitLineX1 = drawingBoardManager.getLimitLineStartX();
        limitLineX2 = drawingBoardManager.getLimitLineEndX();
        if (iDrawingBoardReceiveChildViewEvent != null && iDrawingBoardReceiveChildViewEvent.getViewCanvasDistance() != null) {
            limitLineY1 = iDrawingBoardReceiveChildViewEvent.getViewCanvasDistance()[1];
            limitLineY2 = limitLineY1 + drawingBoardManager.getCanvasHPx();
        }
        //矫正原始越界逻辑
        int[] ints = getContentViewGroupVertexCoordinates();
        int left = ints[0];
        int right = ints[1];
        int top = ints[2];
        int bottom = ints[3];
        setLabelLimitPosition(this, left, right, top, bottom, limitLineX1, limitLineX2, limitLineY1, limitLineY2);
    }

    /**
     * Mirror copy of a handle resize. The deltas are negated so the mirror label grows the
     * opposite way from the original, and a locked mirror ignores the call.
     */
    public void setMirrorViewTouchWH(int moveX, int moveY) {
        if (getLabelAttribute().isLocking()) {
            return;
        }
        //这里需要传递 move 反方向的位移距离
        if (getMeasureView() == null) {
            setWidthOrHeight(-moveX, -moveY);
        } else {
            setMeasureWidthOrHeight(-moveX, -moveY);
        }
    }

    /**
     * Mirror counterpart of the handle's release. It updates the attribute's size but pushes no
     * undo operation, and it compares against the oldW and oldH fields, which only a handle press
     * on this view sets.
     */
    public void setMirrorViewUpdateWH() {
        int measuredWidth = getContentViewGroup().getMeasuredWidth();
        int measuredHeight = getContentViewGroup().getMeasuredHeight();
        downEvent = false;
        onContentViewGroupWHChange(measuredWidth, measuredHeight, false);
        if (oldW != measuredWidth || oldH != measuredHeight) {
            getLabelAttribute().setWidth(measuredWidth);
            getLabelAttribute().setHeight(measuredHeight);
        }
        getParent().requestDisallowInterceptTouchEvent(false);
        refreshCenterPointOfLabel();
    }

    /**
     * Pushes the label back inside the limit box, one axis at a time. If the left edge is past x1,
     * the label shifts right by the overshoot. Otherwise, if the right edge is past x2, it shifts
     * left so the right edge meets x2; if the label is at least as wide as the box, the left edge
     * is aligned to x1 instead. For example, box 0..300 and label 250..350 give a shift of −50. Y
     * follows the same rule.
     */
    private void setLabelLimitPosition(View labelView, int left, int right, int top, int bottom, float limitLineX1, float limitLineX2, float limitLineY1, float limitLineY2) {
        if (left < limitLineX1) {
            float diffX = left - limitLineX1;
            labelView.setTranslationX(labelView.getTranslationX() - diffX);
        } else if (right > limitLineX2) {
            if ((right - left) < (limitLineX2 - limitLineX1)) {
                float diffX = right - limitLineX2;
                labelView.setTranslationX(labelView.getTranslationX() - diffX);
            } else {
                float diffX = left - limitLineX1;
                labelView.setTranslationX(labelView.getTranslationX() - diffX);
            }
        }
        if (top < limitLineY1) {
            float diffY = top - limitLineY1;
            labelView.setTranslationY(labelView.getTranslationY() - diffY);
        } else if (bottom > limitLineY2) {
            if ((bottom - top) < (limitLineY2 - limitLineY1)) {
                float diffY = bottom - limitLineY2;
                labelView.setTranslationY(labelView.getTranslationY() - diffY);
            } else {
                float diffY = top - limitLineY1;
                labelView.setTranslationY(labelView.getTranslationY() - diffY);
            }
        }
    }

    /**
     * Runs 300 ms after a release unless a second tap cancels it. In multiple selection mode,
     * tapping an already selected label deselects it, while a tap whose press has just selected
     * the label keeps the selection.
     */
    private void onSingleClick(float x, float y) {
        doubleClickCount = 0;
        Log.d("lbv", "单击" + x + "," + y);
        //多选模式下，且不是本次按下时刚获取焦点，才清除焦点
        if (drawingBoardManager.isMultipleSelectionMode() && !multipleSelectionModeGetFocusInterceptEvent) {
            clearTouchFocus(true);
        }
        multipleSelectionModeGetFocusInterceptEvent = false;
        if (iDrawingBoardReceiveChildViewEvent != null) {
            iDrawingBoardReceiveChildViewEvent.onLabelSingleClick(getLabelAttribute());
        }
    }

    private void onDoubleClick() {
        doubleClickCount = 0;
        if (iDrawingBoardReceiveChildViewEvent != null) {
            iDrawingBoardReceiveChildViewEvent.onLabelDoubleClick(getLabelAttribute());
        }
    }

    /**
     * 计算内容布局旋转后在画布上的边界坐标：{最小X, 最大X, 最小Y, 最大Y}
     **/
    public int[] getContentViewGroupVertexCoordinates() {
        // Takes the attribute's translation plus the margins as the content's unrotated top-left,
        // rotates the four corners about their own centre and returns the bounding box. For
        // example, 200×100 content at (0, 0) rotated by 90 turns about (100, 50) and gives {50,
        // 150, −50, 150}.
        int w = getContentViewGroup().getWidth();
        int h = getContentViewGroup().getHeight();
        final int rotationAngle = getLabelAttribute().getRotationAngle();
        Matrix matrix = getMyMatrix();
        final int left = (int) (getLabelAttribute().getTranslationX() + leftRightMargin);
        final int right = w + left;
        final int top = (int) (getLabelAttribute().getTranslationY() + topBottomMargin);
        final int botton = h + top;
        matrix.postRotate(rotationAngle,
                left + Math.abs((right - left)) / 2f,
                top + Math.abs((botton - top)) / 2f);
        float[] pts = {left, top, right, top, right, botton, left, botton};
        matrix.mapPoints(pts);
        int currentMinX = (int) Math.min(Math.min(Math.min(pts[0], pts[2]), pts[4]), pts[6]);
        int currentMaxX = (int) Math.max(Math.max(Math.max(pts[0], pts[2]), pts[4]), pts[6]);
        int currentMinY = (int) Math.min(Math.min(Math.min(pts[1], pts[3]), pts[5]), pts[7]);
        int currentMaxY = (int) Math.max(Math.max(Math.max(pts[1], pts[3]), pts[5]), pts[7]);
        return new int[]{currentMinX, currentMaxX, currentMinY, currentMaxY};
    }

    /**
     * 刷新标签中心点坐标
     **/
    public void refreshCenterPointOfLabel() {
        // Only label type 4 gets a centre. The rect's top-left is passed as the last two arguments
        // of getVertex, and the centre is the midpoint of the returned min and max on each axis.
        int labelType = getLabelAttribute().getLabelType();
        if (labelType == 4) {
            int rotationAngle = getLabelAttribute().getRotationAngle();
            Rect labelRect = LabelParameterUtil.getLabelRect(getLabelAttribute(), getContentViewGroup(), leftRightMargin, topBottomMargin);
            int[] vertexPoint = LabelParameterUtil.getVertex(labelRect.left, labelRect.right, labelRect.top, labelRect.bottom
                    , rotationAngle, labelRect.left, labelRect.top);
            labelCenterPointCoordinates[0] = (int) (vertexPoint[0] + Math.abs(vertexPoint[0] - vertexPoint[1]) / 2f);
            labelCenterPointCoordinates[1] = (int) (vertexPoint[2] + Math.abs(vertexPoint[2] - vertexPoint[3]) / 2f);
            Log.e("lbv","labelCenterPointCoordinates -> " + labelCenterPointCoordinates[0] + "," + labelCenterPointCoordinates[1]);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Multi-finger events are consumed here and the parent is allowed to intercept again, so
        // such gestures neither move nor resize the label.
        if (ev.getPointerCount() > 1) {
            getParent().requestDisallowInterceptTouchEvent(false);
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * 获取内容布局在屏幕上的坐标，Y轴减去画板未填满屏幕的高度
     **/
    public int[] getViewRootPosition() {
        if (viewRootLocation == null) {
            viewRootLocation = new int[2];
        }
        viewRootLocation[0] = 0;
        viewRootLocation[1] = 0;
        getContentViewGroup().getLocationOnScreen(viewRootLocation);
        viewRootLocation[1] -= drawingBoardManager.getDrawingBoardSurplusDistanceScreenFillHeight();
        return viewRootLocation;
    }

    /**
     * toLeft arrives as a raw delta (last minus current touch X, positive when the finger moves
     * left). Dividing it by the board scale and subtracting it from the current translation gives
     * the new translation. Returns null when the label is unselected or locked, and otherwise the
     * clamped translation as an int.
     */
    public Integer setViewTranslationX(View labelView, float toLeft, boolean upTag) {
        //判断是否可以调整位置
        if (!getLabelAttribute().isSelect() || getLabelAttribute().isLocking()) {
            return null;
        }
        if (labelView == null) {
            labelView = this;
        }
        float translationX = labelView.getTranslationX();
        toLeft = translationX - (toLeft / drawingBoardManager.getLastScale());
        int offsetW = 0;
        // At 90 or 270 the visible box is the frame with width and height swapped, so the clamp
        // bounds move by half the size difference. For example, a 300×100 frame gives offsetW 100,
        // which lets the translation go 100 px past the usual left bound.
        switch (getLabelAttribute().getRotationAngle()) {
            case 90:
            case 270:
                if (labelView.getWidth() > labelView.getHeight()) {
                    offsetW = labelView.getWidth() / 2 - labelView.getHeight() / 2;
                } else {
                    offsetW = -(labelView.getHeight() / 2 - labelView.getWidth() / 2);
                }
                break;
            case 0:
            case 180:
                break;
        }
        // Keeps the frame within 0..parentLayoutWidth measured from its layout position, widened
        // or narrowed by the rotation allowance.
        if (toLeft <= -labelView.getLeft() - offsetW) {
            toLeft = -labelView.getLeft() - offsetW;
        } else if (toLeft >= parentLayoutWidth - labelView.getWidth() + offsetW) {
            toLeft = parentLayoutWidth - labelView.getWidth() + offsetW;
        }
        this.setTranslationX(toLeft);
        // The operation is built after the move, so its new X is read from the attribute, which
        // the overridden setTranslationX has already updated. Y is the same on both sides.
        if (upTag) {
            TranslationOp dt = new TranslationOp(
                    getLabelAttribute().getOperationId(),
                    getLabelAttribute().getLabelType(),
                    1,
                    translationX, getLabelAttribute().getTranslationY(),
                    getLabelAttribute().getTranslationX(), getLabelAttribute().getTranslationY()
            );
            stackUtil.addRetrogressiveOperation(dt);
        }
        // During a drag, the centre is refreshed once on release instead of on every step.
        if (!downEvent) {
            refreshCenterPointOfLabel();
        }
        return (int) toLeft;
    }

    /**
     * Vertical counterpart of setViewTranslationX. It uses the height/width half-difference as the
     * rotation allowance and parentLayoutHeight as the far bound.
     */
    public Integer setViewTranslationY(View labelView, float toTop, boolean upTag) {
        //判断是否可以调整位置
        if (!getLabelAttribute().isSelect() || getLabelAttribute().isLocking()) {
            return null;
        }
        if (labelView == null) {
            labelView = this;
        }
        float translationY = labelView.getTranslationY();
        toTop = translationY - (toTop / drawingBoardManager.getLastScale());
        int offsetH = 0;
        switch (getLabelAttribute().getRotationAngle()) {
            case 90:
            case 270:
                if (labelView.getHeight() > labelView.getWidth()) {
                    offsetH = labelView.getHeight() / 2 - labelView.getWidth() / 2;
                } else {
                    offsetH = -(labelView.getWidth() / 2 - labelView.getHeight() / 2);
                }
                break;
            case 0:
            case 180:
                break;
        }
        if (toTop <= -labelView.getTop() - offsetH) {
            toTop = -labelView.getTop() - offsetH;
        } else if (toTop >= parentLayoutHeight - labelView.getHeight() + offsetH) {
            toTop = parentLayoutHeight - labelView.getHeight() + offsetH;
        }
        this.setTranslationY(toTop);
        if (upTag) {
            TranslationOp dt = new TranslationOp(
                    getLabelAttribute().getOperationId(),
                    getLabelAttribute().getLabelType(),
                    1,
                    getLabelAttribute().getTranslationX(), translationY,
                    getLabelAttribute().getTranslationX(), getLabelAttribute().getTranslationY()
            );
            stackUtil.addRetrogressiveOperation(dt);
        }
        if (!downEvent) {
            refreshCenterPointOfLabel();
        }
        return (int) toTop;
    }

    public void getTouchFocus() {
        getTouchFocus(true);
    }

    //为true时通知画板焦点状态的变化
    public void getTouchFocus(boolean isShowTextOpPanel) {
        Log.e("lbv","getTouchFocus");
        // Selecting an already selected label has no effect. The handle is hidden for mirrored
        // labels. The board is told of the change only when isShowTextOpPanel is true and a
        // listener is set, and the mirror event (code 10) is sent only in mirror mode.
        if (getLabelAttribute().isSelect()) {
            return;
        }
        //如果是镜像的话，不显示放大和锁定按钮
        binding.ivMultiFunction.setVisibility(getLabelAttribute().isMirroredView()?View.GONE:View.VISIBLE);
        getContentViewGroup().setBackground(getContext().getResources().getDrawable(R.drawable.bg_view_base_control_frame));
        //设置选中状态
        getLabelAttribute().setSelect(true);
        MirrorViewBean bean = new MirrorViewBean<>(getLabelAttribute(), 10, null, null,
                getLabelAttribute().getId()
        );
        if (isShowTextOpPanel) {
            Log.d("lbv","开始执行获取焦点事件的通知");
            if (iDrawingBoardReceiveChildViewEvent != null) {
                iDrawingBoardReceiveChildViewEvent.onChildViewStateChangeEvent(this, getLabelAttribute());
                if (drawingBoardManager.isMirrorMode()) {
                    iDrawingBoardReceiveChildViewEvent.onFindMirrorView(bean);
                }
            }
        }
    }

    /**
     * This does nothing if the label is not selected. The board is notified 100 ms later, and only
     * in multiple selection mode. Clearing this label's handler also cancels its pending single
     * click.
     */
    @Override
    public void clearTouchFocus(boolean isCloseTextOpPanel) {
        //原理：清除焦点时，把焦点置为false
        if (!getLabelAttribute().isSelect()) {
            return;
        }
        //取消选中状态
        getLabelAttribute().setSelect(false);
        // INVISIBLE keeps the handle's space in the layout, unlike the GONE used by the other
        // selection setters.
        binding.ivMultiFunction.setVisibility(View.INVISIBLE);
        getContentViewGroup().setBackground(null);
        if (isCloseTextOpPanel) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(() -> {
                Log.d("lbv","开始执行取消焦点事件的通知");
                if (drawingBoardManager.isMultipleSelectionMode()) {
                    if (iDrawingBoardReceiveChildViewEvent != null) {
                        iDrawingBoardReceiveChildViewEvent.onChildViewStateChangeEvent(this, getLabelAttribute());
                        //镜像视图调用
                        if (drawingBoardManager.isMirrorMode()) {
                            iDrawingBoardReceiveChildViewEvent.onFindMirrorView(new MirrorViewBean<>(getLabelAttribute(), 11, null, null, getLabelAttribute().getId()));
                        }
                        Log.d("lbv","关于子视图状态更改事件处理完成");
                    }
                }
            }, 100);
        }
    }

    /**
     * Only toggles the frame background and the selected flag. The handle is hidden in both states
     * and nothing is reported to the board.
     */
    public void setMirrorLabelSelectState(boolean selected) {
        if (getLabelAttribute().isSelect()==selected){
            return;
        }
        binding.ivMultiFunction.setVisibility(View.GONE);
        getContentViewGroup().setBackground(selected?getContext().getResources().getDrawable(R.drawable.bg_view_base_control_frame):null);
        //设置选中状态
        getLabelAttribute().setSelect(selected);
    }

    /**
     * 顺时针旋转90度角
     **/
    public RotateOp setRotation(LabelAttributeBean bean) {
        //必须点中标签才可以操作
        if (!getLabelAttribute().isSelect()) {
            return null;
        }
        // A locked label rotates only when given its own bean, matched by id; an unselected label
        // has already returned null. This method overloads, rather than overrides,
        // View.setRotation, and applies the angle through super.setRotation(float).
        if (getLabelAttribute().isLocking()) {
            //标签锁定状态下，只有传入自身的属性时才可旋转
            if (bean == null || bean.getId() != getLabelAttribute().getId()) {
                return null;
            }
        }

        //切换到下一个角度值
        int oldRotationAngle = getLabelAttribute().getRotationAngle();//0 90 180 270 360
        if (bean != null) {
            // A bean from another label whose relatedId points at this label is a related label,
            // so its angle goes through TemplateUtil.changeAngle. Any other bean's angle is copied
            // as is.
            if (bean.getId() != getLabelAttribute().getId() && bean.getRelatedId() == getLabelAttribute().getId()) {
                //关联标签使用转换后的角度
                getLabelAttribute().setRotationAngle(TemplateUtil.changeAngle(bean.getRotationAngle()));
            } else {
                getLabelAttribute().setRotationAngle(bean.getRotationAngle());
            }
        } else {
            // Without a bean, the angle steps clockwise through the right angles and wraps from
            // 270 to 0. Any other angle gains 90 and loses 360 once it passes 360, so 45 becomes
            // 135 and 300 becomes 30.
            int rotationAngle = getLabelAttribute().getRotationAngle();
            switch (rotationAngle) {
                case 0:
                    getLabelAttribute().setRotationAngle(90);
                    break;
                case 90:
                    getLabelAttribute().setRotationAngle(180);
                    break;
                case 180:
                    getLabelAttribute().setRotationAngle(270);
                    break;
                case 270:
                    getLabelAttribute().setRotationAngle(0);
                    break;
                default:
                    int nextAngle = getLabelAttribute().getRotationAngle() + 90;
                    if (nextAngle > 360) {
                        nextAngle -= 360;
                    }
                    getLabelAttribute().setRotationAngle(nextAngle);
                    break;
            }
        }
        // The RotateOp is returned to the caller, not pushed to the undo stack here.
        RotateOp op = new RotateOp(getLabelAttribute().getOperationId(), getLabelAttribute().getLabelType(),
                2, oldRotationAngle, getLabelAttribute().getRotationAngle());
        super.setRotation(getLabelAttribute().getRotationAngle());
        refreshCenterPointOfLabel();
        refreshDefaultContentViewGroupVertexCoordinates();
        return op;
    }

    /**
     * @return 引用标签控件
     * @描述: 注销删除标签
     */
    public LabelBaseControlView onDelView() {
        //必须点中标签才可以操作
        if (!getLabelAttribute().isSelect()) {
            return null;
        }
        // Removes this view from a ViewGroup parent and returns it, so the caller keeps a
        // reference. Returns null when the label is unselected or has no ViewGroup parent.
        ViewParent parent = getParent();
        if (parent != null && (parent instanceof ViewGroup)) {
            ((ViewGroup) parent).removeView(this);
            return this;
        }
        return null;
    }

    /**
     * @return 标签锁定操作对象
     * @描述: 设置标签锁定状态
     */
    public LockingOp setLockingState(boolean locking, boolean ignoreSelect) {
        //必须点中标签才可以操作
        if (!getLabelAttribute().isSelect() && !ignoreSelect) {
            return null;
        }
        // Setting the current state again yields no operation. Callers therefore get null for a
        // no-op as well as for an unselected label when ignoreSelect is false.
        if (getLabelAttribute().isLocking() == locking) {
            return null;
        }
        boolean oldLocking = getLabelAttribute().isLocking();
        if (!locking) {
            binding.ivMultiFunction.setBackgroundResource(R.drawable.zoom);
        } else {
            binding.ivMultiFunction.setBackgroundResource(R.drawable.icon_move_lock);
        }
        getLabelAttribute().setLocking(locking);
        LockingOp op = new LockingOp(getLabelAttribute().getOperationId(),
                getLabelAttribute().getLabelType(), 3, oldLocking, locking);
        return op;
    }

    public LockingOp setLockingState(boolean locking) {
        return setLockingState(locking, false);
    }

    /**
     * 设置是否为选中状态
     *
     * @param isSelect true-选中 false-未选中
     **/
    public void setSelectState(boolean isSelect) {
        // Changes the selection without telling the board. The handle and frame follow the new
        // state, and the handle stays hidden for mirrored labels.
        if (getLabelAttribute().isSelect() == isSelect) {
            return;
        }
        if (getLabelAttribute().isMirroredView()){
            binding.ivMultiFunction.setVisibility(View.GONE);
        }else {
            binding.ivMultiFunction.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        }
        getContentViewGroup().setBackground(isSelect ? getContext().getResources().getDrawable(R.drawable.bg_view_base_control_frame) : null);
        //设置选中状态
        getLabelAttribute().setSelect(isSelect);
    }

    public EnlargeOrNarrowOp setEnlargeView() {
        //必须选中标签、并且标签的锁定状态为否，才可以进行变大操作
        if (getLabelAttribute().isSelect() && !getLabelAttribute().isLocking()) {
            // Takes DeepCopyUtil copies before and after setEnlarge so the operation compares the
            // two. The op is returned, not pushed here. Since setEnlarge returns true on every
            // path, a selected, unlocked label always yields an op.
            LabelAttributeBean oldBean = DeepCopyUtil.deepCopy(getLabelAttribute());
            boolean ok = setEnlarge();
            if (ok) {
                LabelAttributeBean currentBean = DeepCopyUtil.deepCopy(getLabelAttribute());
                return getEnlargeOrNarrowOp(oldBean, currentBean);
            }
        }
        return null;
    }

    public EnlargeOrNarrowOp setNarrowView() {
        //必须选中标签、并且标签的锁定状态为否，才可以进行缩小操作
        if (getLabelAttribute().isSelect() && !getLabelAttribute().isLocking()) {
            LabelAttributeBean oldBean = DeepCopyUtil.deepCopy(getLabelAttribute());
            boolean ok = setNarrow();
            if (ok) {
                LabelAttributeBean currentBean = DeepCopyUtil.deepCopy(getLabelAttribute());
                return getEnlargeOrNarrowOp(oldBean, currentBean);
            }
        }
        return null;
    }

    /**
     * Builds an operation (code 8) from the two snapshots' sizes and their translations truncated
     * to int. The last two arguments are null.
     */
    public EnlargeOrNarrowOp getEnlargeOrNarrowOp(LabelAttributeBean<T> oldBean, LabelAttributeBean<T> currentBean) {
        EnlargeOrNarrowOp op = new EnlargeOrNarrowOp<>(currentBean.getOperationId(),
                currentBean.getLabelType(),
                8,
                oldBean.getWidth(), oldBean.getHeight(),
                currentBean.getWidth(), currentBean.getHeight(),
                (int) oldBean.getTranslationX(), (int) oldBean.getTranslationY(),
                (int) currentBean.getTranslationX(), (int) currentBean.getTranslationY(),
                null,
                null
        );
        return op;
    }

    /**
     * 自动对齐
     **/
    public void onAlignment(Integer toLeft, Integer toTop) {
        //判断是否可以调整位置
        if (!getLabelAttribute().isSelect() || getLabelAttribute().isLocking()) {
            return;
        }
        // A TranslationOp from the previous attribute translation is pushed even when both targets
        // are null, in which case the old and new positions match. A null target leaves that axis
        // untouched.
        float oldTranslationX = getLabelAttribute().getTranslationX();
        float oldTranslationY = getLabelAttribute().getTranslationY();
        if (toLeft != null) {
            this.setTranslationX(toLeft);
        }
        if (toTop != null) {
            this.setTranslationY(toTop);
        }
        if (iDrawingBoardReceiveChildViewEvent != null && drawingBoardManager.isMirrorMode()) {
            MirrorViewBean bean = new MirrorViewBean<>(getLabelAttribute(), 16, toLeft, toTop,
                    getLabelAttribute().getId()
            );
            iDrawingBoardReceiveChildViewEvent.onFindMirrorView(bean);
        }
        refreshCenterPointOfLabel();
        refreshDefaultContentViewGroupVertexCoordinates();
        //需要记录对齐前的两个点位，并视为一次移动操作记录在栈中
        TranslationOp dt = new TranslationOp(
                getLabelAttribute().getOperationId(),
                getLabelAttribute().getLabelType(),
                1,
                oldTranslationX, oldTranslationY,
                getLabelAttribute().getTranslationX(), getLabelAttribute().getTranslationY()
        );
        stackUtil.addRetrogressiveOperation(dt);
    }

    /**
     * 镜像视图自动对齐
     **/
    public void onMirrorAlignment(LabelBaseControlView mirrorLabelBaseControlView, Integer toLeft, Integer toTop) {
        //判断是否可以调整位置
        if (!getLabelAttribute().isSelect() || getLabelAttribute().isLocking()) {
            return;
        }
        // Converts the original's target into this mirror's position through getMirrorTransX and
        // getMirrorTransY, and records no undo operation.
        if (toLeft != null) {
            this.setTranslationX(getMirrorTransX(mirrorLabelBaseControlView, toLeft));
        }
        if (toTop != null) {
            this.setTranslationY(getMirrorTransY(mirrorLabelBaseControlView, toTop));
        }
        refreshCenterPointOfLabel();
        refreshDefaultContentViewGroupVertexCoordinates();
    }

    public void setWidthOrHeight(int moveX, int moveY) {
        // Applies a drag delta to the content layout's params. WRAP_CONTENT and MATCH_PARENT are
        // zero or negative, so they are first replaced by the measured size and the arithmetic
        // starts from real pixels.
        FrameLayout.LayoutParams lp = (LayoutParams) getContentViewGroup().getLayoutParams();
        if (lp.width <= 0 || lp.height <= 0) {
            lp.width = getContentViewGroup().getMeasuredWidth();
            lp.height = getContentViewGroup().getMeasuredHeight();
        }
        // Deltas are in screen pixels. Dividing by the board scale converts them to label pixels,
        // and the int fields truncate the result.
        float scale = drawingBoardManager.getLastScale();
        // The angle decides which screen axis drives which content axis. At 90, a downward drag
        // (negative moveY) widens the label and a rightward drag (negative moveX) shortens it.
        // Stretch direction 1 changes the width only, using the quadrant for angles between right
        // angles; direction 0 ignores other angles, and any other direction changes neither axis.
        int rotationAngle = getLabelAttribute().getRotationAngle();
        int stretchDirection = getLabelAttribute().getStretchDirection();
        //拉伸方向为0时同时调整宽高，为1时只调整宽度
        if (stretchDirection == 0) {
            switch (rotationAngle) {
                case 0:
                    lp.width -= moveX / scale;
                    lp.height -= moveY / scale;
                    break;
                case 90:
                    lp.width -= moveY / scale;
                    lp.height += moveX / scale;
                    break;
                case 180:
                    lp.width += moveX / scale;
                    lp.height += moveY / scale;
                    break;
                case 270:
                    lp.width += moveY / scale;
                    lp.height -= moveX / scale;
                    break;
            }

        } else if (stretchDirection == 1) {
            switch (rotationAngle) {
                case 0:
                    lp.width -= moveX / scale;
                    break;
                case 90:
                    lp.width -= moveY / scale;
                    break;
                case 180:
                    lp.width += moveX / scale;
                    break;
                case 270:
                    lp.width += moveY / scale;
                    break;
                default:
                    if (rotationAngle >= 0 && rotationAngle < 90) {
                        lp.width -= moveX / scale;
                        break;
                    } else if (rotationAngle >= 90 && rotationAngle < 180) {
                        lp.width -= moveY / scale;
                        break;
                    } else if (rotationAngle >= 180 && rotationAngle < 270) {
                        lp.width += moveX / scale;
                        break;
                    } else {
                        lp.width += moveY / scale;
                        break;
                    }
            }

        }
        // The interceptor gets lp first and may change it. The minimum size is enforced
        // afterwards, so the result is never below getMinWidth × getMinHeight.
        widthAndHeightChangeInterceptor(lp);
        lp.width = Math.max(lp.width, getMinWidth());
        lp.height = Math.max(lp.height, getMinHeight());
        // The new rotated box is computed from the params before they are applied, so
        // correctLabelViewVertexCoordinates shifts the frame in the same step and the anchored
        // edges do not jump.
        Rect labelRect = LabelParameterUtil.getLabelRect(getLabelAttribute(), lp, leftRightMargin, topBottomMargin);
        int[] vertexs = LabelParameterUtil.getVertex(labelRect.left, labelRect.right, labelRect.top, labelRect.bottom, rotationAngle,
                labelRect.left + Math.abs((labelRect.right - labelRect.left)) / 2f,
                labelRect.top + Math.abs((labelRect.bottom - labelRect.top)) / 2f);
        correctLabelViewVertexCoordinates(rotationAngle, vertexs);
        getContentViewGroup().setLayoutParams(lp);
    }

    /**
     * Acts only for stretch direction 1; any other direction changes nothing. The content layout
     * is set to wrap, and the measure view's width becomes the content's previous width plus the
     * scaled delta, with its height wrapping.
     */
    public void setMeasureWidthOrHeight(int moveX, int moveY) {
        View measureView = this.getMeasureView();
        FrameLayout.LayoutParams lp = (LayoutParams) getContentViewGroup().getLayoutParams();
        // The starting width is the content layout's, not the measure view's; when the content
        // wraps, its measured width is used. Angles other than the four right angles leave the
        // measure view's width as it was, apart from the minimum clamp.
        int lastWidth = lp.width;
        if (lp.width <= 0) {
            lastWidth = getContentViewGroup().getMeasuredWidth();
        }
        int rotationAngle = getLabelAttribute().getRotationAngle();
        int stretchDirection = getLabelAttribute().getStretchDirection();
        float lastScale = drawingBoardManager.getLastScale();
        if (stretchDirection == 1) {
            lp.height = LayoutParams.WRAP_CONTENT;
            lp.width = LayoutParams.WRAP_CONTENT;
            getContentViewGroup().setLayoutParams(lp);
            RelativeLayout.LayoutParams measureLp = (android.widget.RelativeLayout.LayoutParams) measureView.getLayoutParams();
            switch (rotationAngle) {
                case 0:
                    measureLp.width = (int) (lastWidth - (moveX / lastScale));
                    measureLp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    break;
                case 90:
                    measureLp.width = (int) (lastWidth - (moveY / lastScale));
                    measureLp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    break;
                case 180:
                    measureLp.width = (int) (lastWidth + (moveX / lastScale));
                    measureLp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    break;
                case 270:
                    measureLp.width = (int) (lastWidth + (moveY / lastScale));
                    measureLp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    break;
            }
            measureLp.width = Math.max(measureLp.width, getMinWidth());
            if (measureLp != null) {
                measureView.setLayoutParams(measureLp);
            }
            Rect labelRect = LabelParameterUtil.getLabelRect(getLabelAttribute(), measureView, leftRightMargin, topBottomMargin);
            int[] vertexs = LabelParameterUtil.getVertex(labelRect.left, labelRect.right, labelRect.top, labelRect.bottom, rotationAngle,
                    labelRect.left + Math.abs((labelRect.right - labelRect.left)) / 2f,
                    labelRect.top + Math.abs((labelRect.bottom - labelRect.top)) / 2f);
            correctLabelViewVertexCoordinates(rotationAngle, vertexs);
        }
    }

    /**
     * Shifts the frame so chosen edges of the new rotated box line up with the saved anchor box:
     * top and right at 90, bottom and right at 180, bottom and left at 270, and nothing at 0. For
     * example, at 90 an anchor right edge of 300 and a new right edge of 310 give toLeft −10,
     * moving the frame 10 px left. It needs defaultContentViewGroupVertexCoordinates set for every
     * non-zero angle.
     */
    public void correctLabelViewVertexCoordinates(int rotationAngle, int[] vertexs) {
        float toUp = 0, toLeft = 0;
        switch (rotationAngle) {
            case 0:
                break;
            case 90:
                toUp = defaultContentViewGroupVertexCoordinates[2] - vertexs[2];//顶点的Y坐标
                toLeft = -(vertexs[1] - defaultContentViewGroupVertexCoordinates[1]);//右点的X坐标
                break;
            case 180:
                toUp = -(vertexs[3] - defaultContentViewGroupVertexCoordinates[3]);//底点的Y坐标
                toLeft = -(vertexs[1] - defaultContentViewGroupVertexCoordinates[1]);//右点的X坐标
                break;
            case 270:
                toUp = defaultContentViewGroupVertexCoordinates[3] - vertexs[3];//底点的Y坐标
                toLeft = -(vertexs[0] - defaultContentViewGroupVertexCoordinates[0]);//左点的X坐标
                break;
            default:
                if (rotationAngle > 0 && rotationAngle < 90) {
                    toUp = defaultContentViewGroupVertexCoordinates[2] - vertexs[2];//顶点的Y坐标
                    toLeft = -(vertexs[0] - defaultContentViewGroupVertexCoordinates[0]);//左点的X坐标
                } else if (rotationAngle > 90 && rotationAngle < 180) {
                    toUp = defaultContentViewGroupVertexCoordinates[2] - vertexs[2];//顶点的Y坐标
                    toLeft = -(vertexs[1] - defaultContentViewGroupVertexCoordinates[1]);//右点的X坐标
                } else if (rotationAngle > 180 && rotationAngle < 270) {
                    toUp = defaultContentViewGroupVertexCoordinates[3] - vertexs[3];//底点的Y坐标
                    toLeft = -(vertexs[1] - defaultContentViewGroupVertexCoordinates[1]);//右点的X坐标
                } else if (rotationAngle > 270 && rotationAngle < 360) {
                    toUp = defaultContentViewGroupVertexCoordinates[3] - vertexs[3];//底点的Y坐标
                    toLeft = -(vertexs[0] - defaultContentViewGroupVertexCoordinates[0]);//左点的X坐标
                }
        }
        if (toUp != 0) {
            setTranslationY(getTranslationY() + toUp);
        }
        if (toLeft != 0) {
            setTranslationX(getTranslationX() + toLeft);
        }
    }

    /**
     * Restores a lock state by setting the icon and the flag without producing an operation.
     * Unlike setLockingState, it notifies the board.
     */
    public void recoveryLockingState(boolean isLocking) {
        if (!isLocking) {
            binding.ivMultiFunction.setBackgroundResource(R.drawable.zoom);
        } else {
            binding.ivMultiFunction.setBackgroundResource(R.drawable.icon_move_lock);
        }
        getLabelAttribute().setLocking(isLocking);
        if (iDrawingBoardReceiveChildViewEvent != null) {
            iDrawingBoardReceiveChildViewEvent.onChildViewStateChangeEvent(this, getLabelAttribute());
        }
    }

    /**
     * Sets the angle without refreshing the centre point or the anchor box.
     */
    public void recoveryRotation(int rotationAngle) {
        getLabelAttribute().setRotationAngle(rotationAngle);
        super.setRotation(getLabelAttribute().getRotationAngle());
    }

    /**
     * With a measure view, the content wraps and only label types 1 and 9 take the width, so the
     * height argument is unused in that case. Without one, the width and height go straight to the
     * content layout. A null translation leaves that axis as it is.
     */
    public void recoveryWidthAndHeight(int width, int height, Integer translationX, Integer translationY) {
        View measureView = this.getMeasureView();
        FrameLayout.LayoutParams lp = (LayoutParams) getContentViewGroup().getLayoutParams();
        if (measureView != null) {
            lp.height = LayoutParams.WRAP_CONTENT;
            lp.width = LayoutParams.WRAP_CONTENT;
            getContentViewGroup().setLayoutParams(lp);
            RelativeLayout.LayoutParams measureLp = (RelativeLayout.LayoutParams) measureView.getLayoutParams();
            int labelType = getLabelAttribute().getLabelType();
            if (labelType == 1 || labelType == 9) {
                measureLp.width = width;
            }
            measureView.setLayoutParams(measureLp);
        } else {
            lp.width = width;
            lp.height = height;
            getContentViewGroup().setLayoutParams(lp);
        }
        if (translationX != null) {
            this.setTranslationX(translationX);
        }
        if (translationY != null) {
            this.setTranslationY(translationY);
        }
    }

    /**
     * Reflects a position across the canvas width: canvas left plus canvas width, minus the
     * position, the move and both margins, with the canvas left then added once more. For example,
     * canvas left 40, width 400, transX 100, moveX 0 and margin 30 give 280 + 40 = 320. When the
     * board reports no canvas distance, the canvas left is 0.
     */
    public int recoveryMirrorTransX(Integer moveX, Integer transX) {
        //镜像默认位置
        float shareLocationLeft = 0;
        if (iDrawingBoardReceiveChildViewEvent != null && iDrawingBoardReceiveChildViewEvent.getViewCanvasDistance() != null) {
            shareLocationLeft = iDrawingBoardReceiveChildViewEvent.getViewCanvasDistance()[0];
        }
        //镜像标签需要处理的位移 = (共享画布位置 + 画板宽 - 显示尺寸 - 操作位移 - 左右边距*2) + 共享画布位置
        int lastTranslationX = (int) ((int) (shareLocationLeft + drawingBoardManager.getCanvasWPx() - transX - moveX - leftRightMargin * 2) + shareLocationLeft);
        return lastTranslationX;
    }

    /**
     * Vertical counterpart of recoveryMirrorTransX, using the canvas height and topBottomMargin.
     */
    public int recoveryMirrorTransY(Integer moveY, Integer transY) {
        //镜像默认位置
        float shareLocationTop = 0;
        if (iDrawingBoardReceiveChildViewEvent != null && iDrawingBoardReceiveChildViewEvent.getViewCanvasDistance() != null) {
            shareLocationTop = iDrawingBoardReceiveChildViewEvent.getViewCanvasDistance()[1];
        }
        //镜像标签需要处理的位移 = (共享画布位置 + 画板高 - 显示尺寸 - 操作位移 - 上下边距*2) + 共享画布位置
        int lastTranslationY = (int) ((int) (shareLocationTop + drawingBoardManager.getCanvasHPx() - transY - moveY - topBottomMargin * 2) + shareLocationTop);
        return lastTranslationY;
    }

    /**
     * The same reflection, but it subtracts the other label's measured width instead of the
     * margins. Canvas left 40, width 400, toLeft 100 and a 260 px wide label give 80 + 40 = 120.
     */
    public int getMirrorTransX(LabelBaseControlView mirrorLabelBaseControlView, float toLeft) {
        //镜像默认位置
        float shareLocationLeft = 0;
        if (iDrawingBoardReceiveChildViewEvent != null && iDrawingBoardReceiveChildViewEvent.getViewCanvasDistance() != null) {
            shareLocationLeft = iDrawingBoardReceiveChildViewEvent.getViewCanvasDistance()[0];
        }
        //镜像标签需要处理的位移 = (共享画布位置 + 画板宽-显示尺寸-操作位移) +共享画布位置
        int lastTranslationX = (int) ((int) (shareLocationLeft + drawingBoardManager.getCanvasWPx() - toLeft - mirrorLabelBaseControlView.getMeasuredWidth()) + shareLocationLeft);
        return lastTranslationX;
    }

    /**
     * Vertical counterpart of getMirrorTransX, using the canvas height and the other label's
     * measured height.
     */
    public int getMirrorTransY(LabelBaseControlView mirrorLabelBaseControlView, float toTop) {
        //镜像默认位置
        float shareLocationTop = 0;
        if (iDrawingBoardReceiveChildViewEvent != null && iDrawingBoardReceiveChildViewEvent.getViewCanvasDistance() != null) {
            shareLocationTop = iDrawingBoardReceiveChildViewEvent.getViewCanvasDistance()[1];
        }
        //镜像标签需要处理的位移 = (共享画布位置 + 画板高-显示尺寸-操作位移) +共享画布位置
        int lastTranslationY = (int) ((int) (shareLocationTop + drawingBoardManager.getCanvasHPx() - toTop - mirrorLabelBaseControlView.getMeasuredHeight()) + shareLocationTop);
        return lastTranslationY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only when both specs are AT_MOST is the measured size replaced, by the sum of all
        // children's widths and the sum of their heights; with a single child this equals that
        // child's size. Otherwise the FrameLayout result stands.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (heightMode == MeasureSpec.AT_MOST && widthMode == MeasureSpec.AT_MOST) {
            int width = 0;
            int height = 0;
            //遍历所有的子View
            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                //对子View进行测量
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                //获取到测量的宽和高
                int measuredHeight = childView.getMeasuredHeight();
                int measuredWidth = childView.getMeasuredWidth();
                //计算 控件的总高度
                height += measuredHeight;
                //计算 控件的总宽度
                width += measuredWidth;
            }
            setMeasuredDimension(width, height);
        }
    }

    /**
     * This label's pending clicks and delayed notifications are dropped before this view goes
     * away.
     */
    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * Both translation setters write the value into the attribute as well, so the attribute tracks
     * the frame whenever the translation is set through them. The vertex and mirror calculations
     * read this stored value.
     */
    @Override
    public void setTranslationY(float translationY) {
        super.setTranslationY(translationY);
        getLabelAttribute().setTranslationY(translationY);
    }

    @Override
    public void setTranslationX(float translationX) {
        super.setTranslationX(translationX);
        getLabelAttribute().setTranslationX(translationX);
    }

    @Override
    public LabelAttributeUpdateOp updateLabelAttribute(LabelAttributeBean<T> labelAttributeBean, boolean ignoreTag) {
        // Only the ext part of the new bean is applied to the live attribute; the rest of it lives
        // only in the operation. The op (code 7) is pushed only when ignoreTag is false and
        // initView accepts the ext, but it is returned either way.
        LabelAttributeBean oldCopy = DeepCopyUtil.deepCopy(getLabelAttribute());
        LabelAttributeBean<T> currentCopy = DeepCopyUtil.deepCopy(labelAttributeBean);
        LabelAttributeUpdateOp op = new LabelAttributeUpdateOp(oldCopy.getOperationId(),
                oldCopy.getLabelType(), 7, oldCopy, currentCopy);
        getLabelAttribute().setExt(currentCopy.getExt());
        boolean ok = initView(currentCopy.getExt());
        if (!ignoreTag && ok) {
            stackUtil.addRetrogressiveOperation(op);
        }
        return op;
    }

    @Override
    public void recoveryLabelAttribute(LabelAttributeBean<T> labelAttributeBean) {
        // Restores the ext and rebuilds the view without recording anything.
        getLabelAttribute().setExt(labelAttributeBean.getExt());
        initView(getLabelAttribute().getExt());
    }

    @Override
    public void onAttributeCopy(LabelAttributeBean<T> copyLabelAttributeBean) {
        // Adopts the copied bean and unlocks it. It then offsets the label by 3 ×
        // touchViewDrawPixelLimit (9 px by default) on each axis, so the copy does not sit exactly
        // on its source. Finally the angle, stored size and ext are reapplied.
        setLabelAttributeBean(copyLabelAttributeBean);
        initLabelAttributeParameter(copyLabelAttributeBean);
        getLabelAttribute().setLocking(false);
        setTranslationX(copyLabelAttributeBean.getTranslationX() + touchViewDrawPixelLimit * 3);
        setTranslationY(copyLabelAttributeBean.getTranslationY() + touchViewDrawPixelLimit * 3);
        recoveryRotation(getLabelAttribute().getRotationAngle());
        recoveryWidthAndHeight(getLabelAttribute().getWidth(), getLabelAttribute().getHeight(), null, null);
        initView(getLabelAttribute().getExt());
    }

    @Override
    public void onActivelyRefreshLabelAttributeOperationPanel() {
        if (iDrawingBoardReceiveChildViewEvent != null) {
            iDrawingBoardReceiveChildViewEvent.onActivelyRefreshLabelAttributeOperationPanel(getLabelAttribute());
        }
    }

    @Override
    public void refreshDrawingBoardManager(DrawingBoardManager drawingBoardManager) {
        // Scales the current content size by the new manager's old-to-new canvas ratios, so a 200
        // px width with ratio 1.5 becomes 300. The height changes only when it is not
        // WRAP_CONTENT. The width goes to the measure view when there is one, otherwise to the
        // content layout. The manager is stored last, so the ratios come from the argument.
        MeasureRelativeLayout contentViewGroup = getContentViewGroup();
        int contentWidth = contentViewGroup.getMeasuredWidth();
        int contentHeight = contentViewGroup.getMeasuredHeight();
        int newWidth = (int) (contentWidth * drawingBoardManager.getOldNewChangeCanvasWidthRatio());
        int newHeight = (int) (contentHeight * drawingBoardManager.getOldNewChangeCanvasHeightRatio());
        //更新内容布局
        ViewGroup.LayoutParams flp = getContentViewGroup().getLayoutParams();
        LabelAttributeBean<T> labelAttributeBean = getLabelAttribute();
        labelAttributeBean.setWidth(newWidth);
        if (flp.height != LayoutParams.WRAP_CONTENT) {
            flp.height = newHeight;
            labelAttributeBean.setHeight(newHeight);
        }
        if (getMeasureView() != null) {
            ViewGroup.LayoutParams mflp = getMeasureView().getLayoutParams();
            mflp.width = newWidth;
            getMeasureView().setLayoutParams(mflp);
        } else {
            flp.width = newWidth;
            getContentViewGroup().setLayoutParams(flp);
        }
        this.drawingBoardManager = drawingBoardManager;
    }

    /**
     * Returns the shared matrix reset to identity. The result is valid only until the next call.
     */
    public Matrix getMyMatrix() {
        if (matrix == null) {
            matrix = new Matrix();
        }
        matrix.reset();
        return matrix;
    }
}
