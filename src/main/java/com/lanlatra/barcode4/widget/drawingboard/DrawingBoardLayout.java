/*
 * Hosts the label editor's drawing board and the views laid over it: the dot view, the two rulers
 * and the limit line. Drags the user starts on the board are taken from the child labels once they
 * pass the touch slop, and they pan the board. When the finger lifts, the board is clamped back
 * within the screen, and each pan step moves the rulers to follow the canvas view's position in
 * the window. Editing commands go to a DrawingBoardUpdateChildViewEventImpl, while labels added
 * here are handed a DrawingBoardReceiveChildViewEventImpl and the shared StackUtil for undo. The
 * rest of the class renders labels into a template-sized bitmap, collects and rewrites material
 * paths, counts label types and reorders label layers. setDrawingBoardManagerAndStackUtil must run
 * before labels are added or commands are forwarded, because both delegates and the undo stack are
 * unset until then.
 */
package com.lanlatra.barcode4.widget.drawingboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSONArray;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.bean.drawingBoard.BorderLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.ExcelBindAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.LogoLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.PictureLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.help.ExcelBindChangeEvent;
import com.lanlatra.barcode4.bean.drawingBoard.op.EnlargeOrNarrowOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.ExcelBindOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.LabelViewAddOrDelOp;
import com.lanlatra.barcode4.databinding.LayoutCanvasBinding;
import com.lanlatra.barcode4.listenner.drawingboard.DrawingBoardReceiveChildViewEventImpl;
import com.lanlatra.barcode4.listenner.drawingboard.DrawingBoardUpdateChildViewEventImpl;
import com.lanlatra.barcode4.listenner.drawingboard.OnDrawingBoardReceiveEvent;
import com.lanlatra.barcode4.listenner.drawingboard.OnDrawingBoardUpdateEvent;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.XLabelLogUtil;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;
import com.lanlatra.barcode4.util.drawingboard.TemplateDataSaveHelp;
import com.lanlatra.barcode4.util.drawingboard.TemplateUtil;
import com.lanlatra.barcode4.widget.drawingboard.stack.StackUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * <p>画板布局</p>
 */
public class DrawingBoardLayout extends FrameLayout implements OnDrawingBoardReceiveEvent {
    private static final String TAG = DrawingBoardLayout.class.getSimpleName();

    /**
     * Data-binding handle to the inflated layout_canvas; flDrawingBoard is the board that receives
     * the canvas and the labels, and the other bound views are positioned relative to it.
     */
    public LayoutCanvasBinding binding;

    /**
     * Both delegates are created only in setDrawingBoardManagerAndStackUtil, which is why every
     * forwarding method below checks them for null first.
     */
    private DrawingBoardReceiveChildViewEventImpl drawingBoardReceiveChildViewEventImpl;
    private DrawingBoardUpdateChildViewEventImpl drawingBoardUpdateChildViewEventImpl;

    /**
     * Screen size is read only in onFinishInflate and is used as the right and bottom bound when
     * the board is clamped after a pan.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * These location arrays are allocated once and reused on every move event;
     * getDrawingBoardPosition returns its array directly, so a caller must read it before the next
     * call overwrites it.
     */
    private int[] rulerHorizontalLocation;
    private int[] rulerVerticalLocation;
    private int[] drawingBoardLocation;
    private OnDrawingBoardUpdateEvent onDrawingBoardUpdateEvent;
    private DrawingBoardManager drawingBoardManager;
    private StackUtil stackUtil;
    /**
     * Added to the status bar height to give the vertical offset of the board area from the screen
     * top; window and screen y values are reduced by it before use.
     */
    int vp2HeightFromTop;

    /**
     * <p>画布视图（一般就是app标签编辑器中的白板）。</p>
     */
    private View viewCanvas;

    /**
     * float[0]:横坐标距离
     * float[1]:纵坐标距离
     */
    public float[] viewCanvasDistance = new float[2];

    public DrawingBoardLayout(@NonNull Context context) {
        this(context, null);
    }

    public DrawingBoardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here, so init runs exactly once per instance.
     */
    public DrawingBoardLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflation uses attachToRoot true, so the layout's views become children of this FrameLayout.
     * Being clickable makes the super.onTouchEvent call on ACTION_DOWN consume the press, so later
     * move events for a pan keep arriving.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_canvas, this, true);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        setClickable(true);
    }

    /**
     * Creates both delegates and gives the receive delegate this same viewCanvasDistance array
     * instance, so later updates made by updateViewCanvasDistance go into that array. The posted
     * task stores vp2HeightFromTop plus the status bar height in the manager.
     */
    public void setDrawingBoardManagerAndStackUtil(DrawingBoardManager drawingBoardManager, StackUtil stackUtil,int vp2HeightFromTop) {
        this.drawingBoardManager = drawingBoardManager;
        this.stackUtil = stackUtil;
        this.vp2HeightFromTop = vp2HeightFromTop;
        drawingBoardReceiveChildViewEventImpl = new DrawingBoardReceiveChildViewEventImpl(getDrawingBoardView(), binding.dotView,
                binding.rulerHorizontal, binding.rulerVertical, binding.limitLineView, viewCanvasDistance, this.drawingBoardManager,
                this.stackUtil, this);
        drawingBoardUpdateChildViewEventImpl = new DrawingBoardUpdateChildViewEventImpl(this, this.drawingBoardManager, this.stackUtil);
        // 设置画板那最底部按钮贴着屏幕剩余的距离
        getDrawingBoardView().post(() -> drawingBoardManager.setDrawingBoardSurplusDistanceScreenFillHeight(getDrawingBoardSurplusDistanceScreenFillHeight()));
    }

    /**
     * If this runs before setDrawingBoardManagerAndStackUtil, the receive delegate does not exist
     * yet and never gets the listener, because it is built later without it; only the board
     * receives it then.
     */
    public void setOnDrawingBoardUpdateEvent(OnDrawingBoardUpdateEvent onDrawingBoardUpdateEvent) {
        this.onDrawingBoardUpdateEvent = onDrawingBoardUpdateEvent;
        if (null != drawingBoardReceiveChildViewEventImpl) {
            drawingBoardReceiveChildViewEventImpl.setDrawingBoardUpdateEvent(this.onDrawingBoardUpdateEvent);
        }
        binding.flDrawingBoard.setDrawingBoardUpdateEvent(this.onDrawingBoardUpdateEvent);
    }

    public BoardLayout getDrawingBoardView(){
        return binding.flDrawingBoard;
    }
    public View getCanvasView(){
        return viewCanvas;
    }
    /**
     * Screen size comes from the application context; onFinishInflate runs only when this view is
     * inflated from XML, so a view built in code keeps both values at 0.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int[] screenSize = ScreenUtils.getScreenSize(MainApplication.getInstance());
        screenWidth = screenSize[0];
        screenHeight = screenSize[1];
    }

    /////////////////////////////// 事件拦截 ///////////////////////////////
    int mTouchSlop;
    /**
     * The dispatch pair and the intercept pair both hold the ACTION_DOWN point, but each is tested
     * separately: one decides when the parent loses interception and the other decides when this
     * view takes the gesture from a child.
     */
    int mDispatchX;
    int mDispatchY;
    int mInterceptX;
    int mInterceptY;

    //用来修复滑动到边缘无法继续let父控件拦截事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Example with mTouchSlop 16: a press at (100,100) and a move to (110,117) gives dy 17,
        // which reaches the slop, so the parent is told not to intercept and stops taking the drag
        // for its own scrolling. UP or CANCEL hands interception back.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDispatchX = (int) ev.getX();
                mDispatchY = (int) ev.getY();

                // The pan origin is recorded here rather than in onTouchEvent, because a gesture
                // that is intercepted halfway never delivers ACTION_DOWN to onTouchEvent, and the
                // first pan move is measured from this point.
                mTouchX = (int) ev.getX();
                mTouchY = (int) ev.getY();
                // 设置拦截触摸事件X坐标
                mInterceptX = (int) ev.getX();
                mInterceptY = (int) ev.getY();
                // 以免预览图截断拖动界面
                binding.dotView.bringToFront();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(mDispatchX - ev.getX()) >= mTouchSlop
                        || Math.abs(mDispatchY - ev.getY()) >= mTouchSlop) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                mDispatchX = mDispatchY = 0;

                break;
        }

        // Every event with more than one pointer is consumed here without reaching the children or
        // onTouchEvent, so pinching never moves a label or pans the board; dot guide lines are
        // dismissed as well.
        if (ev.getPointerCount() > 1) {
            // 当遇到多点触摸时交出事件不拦截
            getParent().requestDisallowInterceptTouchEvent(false);
            if (drawingBoardReceiveChildViewEventImpl != null)
                drawingBoardReceiveChildViewEventImpl.onDismissDotLine(null);
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ACTION_DOWN is never intercepted, so a label under the finger receives the press. Once a
        // move passes the slop from the down point, the method returns true: the child is sent
        // CANCEL and the rest of the gesture goes to onTouchEvent as a board pan.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                super.onInterceptTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(mInterceptX - ev.getX()) >= mTouchSlop
                        || Math.abs(mInterceptY - ev.getY()) >= mTouchSlop) {
                    Log.d(TAG, "拦截事件");
                    return true;
                }
                break;
            // UP or CANCEL arrives here only while a child still holds a gesture that never passed
            // the slop; focus is cleared from all labels and the panel is hidden before the child
            // sees the event.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mInterceptX = 0;
                mInterceptY = 0;
                if (drawingBoardUpdateChildViewEventImpl != null) {
                    // 清除所有标签焦点并隐藏标签操作面板
                    drawingBoardUpdateChildViewEventImpl.onClearFocusEvent(null, true);
                    onDrawingBoardUpdateEvent.onHideLabelOperationPanel();
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Last point at which a pan step was applied; it is updated only when a step is actually
     * taken, so small moves accumulate until they cross the limit.
     */
    int mTouchX;
    int mTouchY;


    //处理滑动
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // dX is the last point minus the current point, and the new translation is the current
        // translation minus dX. Example: mTouchX 200, finger at 230, dX -30; if 30 exceeds the
        // pixel limit, translation 10 becomes 40 and the board follows the finger right. The
        // method always returns true so the whole stream keeps coming here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.e(TAG, "onTouchEvent");
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getX();
                int y = (int) event.getY();
                int dX = mTouchX - x;
                int dY = mTouchY - y;
                if (Math.abs(dX) > LabelBaseControlView.touchViewDrawPixelLimit) {
                    float currentTranslationX = getDrawingBoardView().getTranslationX();
                    setCanvasTranslationX(currentTranslationX, (int) (currentTranslationX - dX), getDrawingBoardView());
                    mTouchX = x;
                    mTouchY = y;
                }
                if (Math.abs(dY) > LabelBaseControlView.touchViewDrawPixelLimit) {
                    float currentTranslationY = getDrawingBoardView().getTranslationY();
                    setCanvasTranslationY(currentTranslationY, (int) (currentTranslationY - dY), getDrawingBoardView());
                    mTouchX = x;
                    mTouchY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchX = mTouchY = 0;
                // Once the pan ends, the board is pulled back if it was dragged past a screen
                // edge.
                sketchpadFaultTolerantProcessing();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * <p>画板容错处理</p>
     */
    protected void sketchpadFaultTolerantProcessing() {
        // 当前画板位置
        int[] position = getDrawingBoardPosition();
        // currentX is the left edge of the board on screen, and currentY is its top relative to
        // the board area. Example: screen width 1080 and a scaled board 1500 wide allow x from
        // -420 to 0. At x = -500, distance = -500 + 420 = -80, so the translation grows by 80 and
        // the right edge meets the screen edge again.
        int currentX = position[0];
        int currentY = position[1];
        // x坐标
        if (currentX > 0) { // 从左侧翻出屏幕
            float translationString = getDrawingBoardView().getTranslationX() - currentX;
            getDrawingBoardView().setTranslationX(translationString);
            refreshRulerHorizontalPosition();
        } else if (currentX < 0 // 从右侧翻出屏幕
                && currentX < -(getDrawingBoardView().getWidth() * getDrawingBoardView().getScaleX() - screenWidth)) {
            float distance = currentX + (getDrawingBoardView().getWidth() * getDrawingBoardView().getScaleX()
                    - screenWidth);
            float translationString = getDrawingBoardView().getTranslationX() - distance;
            getDrawingBoardView().setTranslationX(translationString);
            refreshRulerHorizontalPosition();
        }
        // y坐标
        if (currentY > 0) {// 从顶部翻出屏幕
            float translationString = getDrawingBoardView().getTranslationY() - currentY;
            getDrawingBoardView().setTranslationY(translationString);
            refreshRulerVerticalPosition();
        } else if (currentY < 0
                && currentY < -(getDrawingBoardView().getHeight() * getDrawingBoardView().getScaleY() - // 从底部翻出屏幕
                screenHeight + getDrawingBoardSurplusDistanceScreenFillHeight())) {
            float distance = currentY + (getDrawingBoardView().getHeight() * getDrawingBoardView().getScaleY()
                    - screenHeight + getDrawingBoardSurplusDistanceScreenFillHeight());
            float translationString = getDrawingBoardView().getTranslationY() - distance;
            getDrawingBoardView().setTranslationY(translationString);
            refreshRulerVerticalPosition();
        }
    }

    /**
     * The int target is compared with the truncated current translation, and the translation and
     * ruler change only when they differ. Example: current 12.7 and dY 3 give (int) 9.7 = 9, and 9
     * differs from 12, so 9 is applied and the fraction is dropped.
     */
    private void setCanvasTranslationY(float translationDoubleString, int translationString, View gestureView) {
        if (translationString != (int)translationDoubleString) {
            gestureView.setTranslationY(translationString);
            refreshRulerVerticalPosition();
        }
    }

    /**
     * Horizontal version of the same rule; the ruler is refreshed only when the translation really
     * changed.
     */
    private void setCanvasTranslationX(float translationDoubleString, int translationString, View gestureView) {
        if (translationString != (int)translationDoubleString) {
            gestureView.setTranslationX(translationString);
            refreshRulerHorizontalPosition();
        }
    }

    /**
     * 刷新横尺位置到画布位置
     */
    public void refreshRulerHorizontalPosition() {
        // The canvas view's window x already includes the board's translation and scale, so the
        // ruler's zero follows the canvas's left edge. Nothing happens until a canvas or image
        // child has been added through addView.
        if (getCanvasView() == null) { // 未添加画布view
            return;
        }
        if (null == rulerHorizontalLocation) {
            rulerHorizontalLocation = new int[2];
        }
        rulerHorizontalLocation[0] = 0;
        rulerHorizontalLocation[1] = 0;
        getCanvasView().getLocationInWindow(rulerHorizontalLocation);
        int x = rulerHorizontalLocation[0];
        binding.rulerHorizontal.setHorizontalStartX(x);
    }

    public void refreshRulerVerticalPosition() {
        if (getCanvasView() == null) { // 未添加画布view
            return;
        }
        if (null == rulerVerticalLocation) {
            rulerVerticalLocation = new int[2];
        }
        rulerVerticalLocation[0] = 0;
        rulerVerticalLocation[1] = 0;
        getCanvasView().getLocationInWindow(rulerVerticalLocation);
        // The same board-area offset used in getDrawingBoardPosition is taken off here, turning
        // the window y into a position inside the area that the vertical ruler measures.
        int y = rulerVerticalLocation[1] - getDrawingBoardSurplusDistanceScreenFillHeight();
        binding.rulerVertical.setVerticalStartY(y);
    }

    /**
     * 获取画板position
     */
    public int[] getDrawingBoardPosition() {
        // Example: a board top at screen y 350 with vp2HeightFromTop 200 and status bar 60 gives y
        // 90; a negative y means the top has scrolled above the area.
        if (null == drawingBoardLocation) {
            drawingBoardLocation = new int[2];
        }
        drawingBoardLocation[0] = 0;
        drawingBoardLocation[1] = 0;
        getDrawingBoardView().getLocationOnScreen(drawingBoardLocation);
        drawingBoardLocation[1] -= getDrawingBoardSurplusDistanceScreenFillHeight();
        return drawingBoardLocation;
    }

    private int getDrawingBoardSurplusDistanceScreenFillHeight() {
        return vp2HeightFromTop + ScreenUtils.getStatusBarHeight();
    }

    /**
     * 恢复画板的拖动位置
     */
    public void restoreTranslationXY() {
        // The rulers are refreshed after the translation is reset, because they follow the
        // canvas's window position and would otherwise keep the old offset.
        getDrawingBoardView().setTranslationX(0);
        getDrawingBoardView().setTranslationY(0);
        refreshRulerHorizontalPosition();
        refreshRulerVerticalPosition();
    }

    /**
     * X is reset to 0, and Y is moved up by the given amount from its current value rather than
     * reset.
     */
    public void restoreTranslationXY1(int y) {
        getDrawingBoardView().setTranslationX(0);
        getDrawingBoardView().setTranslationY(getDrawingBoardView().getTranslationY()- y);
        refreshRulerHorizontalPosition();
        refreshRulerVerticalPosition();
    }
    /**
     * Both axes are moved relative to their current translation: the board shifts up by y and left
     * by x.
     */
    public void restoreTranslationXY1(float y,float x) {
        getDrawingBoardView().setTranslationX(getDrawingBoardView().getTranslationX() - x);
        getDrawingBoardView().setTranslationY(getDrawingBoardView().getTranslationY() -y);
        refreshRulerHorizontalPosition();
        refreshRulerVerticalPosition();
    }
    /**
     * Despite its name, the parameter is taken off the current X translation, while Y is reset to
     * 0.
     */
    public void restoreTranslationXY2(float y) {
        getDrawingBoardView().setTranslationX(getDrawingBoardView().getTranslationX()- y);
        getDrawingBoardView().setTranslationY(0);
        refreshRulerHorizontalPosition();
        refreshRulerVerticalPosition();
    }

    /////////////////////////////// 接收子视图view事件回调 ///////////////////////////////
    public BoardLayout drawingBoardView(){
        return getDrawingBoardView();
    }

    /**
     * One-argument adds are sent to the board rather than to this layout, and they are always
     * recorded for undo.
     */
    @Override
    public void addView(View child) {
        addView(child, true);
    }

    // isAddLayerList为true时，将标签添加操作记录到撤销栈
    public void addView(View child, boolean isAddLayerList) {
        if (child == null)
            return;

        // 获取画板宽高
        FrameLayout.LayoutParams drawingBoardLayoutParams = (LayoutParams) getDrawingBoardView().getLayoutParams();

        if (child instanceof LabelBaseControlView) {
            LabelBaseControlView labelBaseControlView = (LabelBaseControlView) child;
            labelBaseControlView.setIDrawingBoard(drawingBoardReceiveChildViewEventImpl);
            labelBaseControlView.setParentLayoutWH(drawingBoardLayoutParams.width, drawingBoardLayoutParams.height);
            labelBaseControlView.setStackUtil(stackUtil);
            // The added label goes on the undo stack as a one-element add operation; passing false
            // adds the view with no undo record.
            if (isAddLayerList) {
                List<LabelBaseControlView> labelBaseControlViewList = new ArrayList<>();
                labelBaseControlViewList.add(labelBaseControlView);
                LabelViewAddOrDelOp labelViewAddOrDelOp = new LabelViewAddOrDelOp(5, labelBaseControlViewList);
                stackUtil.addRetrogressiveOperation(labelViewAddOrDelOp);
            }

            // 边框标签插入到其他标签的下方，其余视图添加到末尾
            LabelAttributeBean labelAttribute = labelBaseControlView.getLabelAttribute();
            // The loop counts leading children until it reaches the first label whose labelType is
            // not 12, then inserts there. Example: children [canvas, type-12 label, text label]
            // stop at index 2, so the new label goes above the canvas and earlier type-12 labels
            // but below every other label.
            if (labelAttribute.getType() == 12) {
                // 将dotView置于最上层
                binding.dotView.bringToFront();
                int index = 0;
                for (int i = 0; i < getDrawingBoardView().getChildCount(); i++) {
                    View childAt = getDrawingBoardView().getChildAt(i);
                    if (childAt instanceof LabelBaseControlView &&
                            ((LabelBaseControlView) childAt).getLabelAttribute().getLabelType() != 12) {
                        break;
                    }
                    index++;
                }
                getDrawingBoardView().addView(child, index);
                return;
            }
        } else if (child instanceof CanvasView || child instanceof ImageView) {
            try {
                viewCanvas = child;
                updateViewCanvasDistance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Every other child is appended to the end of the board and so drawn above the earlier
        // ones; the dot view is then raised again so it stays over the new child.
        getDrawingBoardView().addView(child);
        // 将dotView置于最上层
        binding.dotView.bringToFront();
    }

    /**
     * The offset is recomputed only when the canvas gravity is CENTER; with any other gravity the
     * earlier values stay. Example: board 1000 wide, canvas 600, leftMargin 20, rightMargin 0
     * gives 200 - 0 + 20 = 220.
     */
    public void updateViewCanvasDistance() {
        // 画板宽高
        FrameLayout.LayoutParams drawingBoardLayoutParams = (LayoutParams) getDrawingBoardView().getLayoutParams();
        try {
            FrameLayout.LayoutParams canvasLayoutParams = (LayoutParams) viewCanvas.getLayoutParams();
            if (canvasLayoutParams.gravity == Gravity.CENTER) {
                viewCanvasDistance[0] = (drawingBoardLayoutParams.width - canvasLayoutParams.width) / 2.0f - canvasLayoutParams.rightMargin + canvasLayoutParams.leftMargin;
                viewCanvasDistance[1] = (drawingBoardLayoutParams.height - canvasLayoutParams.height) / 2.0f - canvasLayoutParams.bottomMargin + canvasLayoutParams.topMargin;
                // 判断是否是小票入口
                boolean isTicket = Hawk.get("ticket_entrance", false);
                XLabelLogUtil.d("isTicket = " + isTicket);
                if (isTicket) {
                    // Example: canvas offset 220, canvas width 600 px and an inset of 30 give a
                    // start at 250 and an end at 220 + 600 - 30 = 790.
                    float limitLineStartX = viewCanvasDistance[0] + getLimitLinePosition();
                    float limitLineEndX = viewCanvasDistance[0] + drawingBoardManager.getCanvasWPx() - getLimitLinePosition();
                    drawingBoardManager.setLimitLineStartX(limitLineStartX);
                    drawingBoardManager.setLimitLineEndX(limitLineEndX);
                    binding.limitLineView.setPosition(limitLineStartX, limitLineEndX, 0, 0);
                    // Posted so it runs after addView's dotView.bringToFront that follows this
                    // call, leaving the limit line on top.
                    post(() -> binding.limitLineView.bringToFront()); // 延后将限制线置于最上层
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取限制线距画布边缘的实际px
     */
    private float getLimitLinePosition() {
        // The inset in millimetres depends on the machine type stored in Hawk (58 if none): 5 mm
        // for 58, 4 mm for 80 and 112, and 0 for any other value, which puts the lines on the
        // canvas edges. It is then converted to px and scaled by the manager's canvas-to-template
        // width ratio.
        float canvasTemplateWidthRatio = drawingBoardManager.getCanvasTemplateWidthRatio();
        int type = Hawk.get("ticker_machine_type", 58);
        float templateWidthPx = 0;
        switch (type) {
            case 58:
                templateWidthPx = ConvertUtil.mm2px(5.0f);
                break;
            case 80:
            case 112:
                templateWidthPx = ConvertUtil.mm2px(4.0f);
                break;
        }
        return canvasTemplateWidthRatio * templateWidthPx;
    }

    /**
     * Like the other forwarders, this does nothing before setDrawingBoardManagerAndStackUtil has
     * created the update delegate.
     */
    @Override
    public void setChildViewRotateEvent(LabelAttributeBean labelAttributeBean) {
        if (null != drawingBoardUpdateChildViewEventImpl)
            drawingBoardUpdateChildViewEventImpl.onRotateEvent(labelAttributeBean);
    }

    @Override
    public void setChildViewLockingStateEvent(boolean isLocking) {
        if (null != drawingBoardUpdateChildViewEventImpl)
            drawingBoardUpdateChildViewEventImpl.onLockingEvent(isLocking);
    }

    @Override
    public void onCopySelectChildViewEvent() {
        if (null != drawingBoardUpdateChildViewEventImpl)
            drawingBoardUpdateChildViewEventImpl.onCopyEvent();
    }

    @Override
    public void onDelChildViewEvent() {
        if (null != drawingBoardUpdateChildViewEventImpl)
            drawingBoardUpdateChildViewEventImpl.onDelEvent();
    }

    @Override
    public void onMoveChildViewEvent(int keyCode) {
        if (null != drawingBoardUpdateChildViewEventImpl)
            drawingBoardUpdateChildViewEventImpl.onTranslationChildViewEvent(keyCode);
    }

    /**
     * In multi-selection mode, a select pass makes two scans. The first clears isAllUnLock as soon
     * as any selected label is unlocked, so the flag stays true only when every selected label is
     * locked or none is selected. The second reports the first selected label, in child order, as
     * the operation target. Outside that mode, a deselect shows the unlocked state.
     */
    @Override
    public void onSelectAllChildView(boolean isSelect) {
        if (null != drawingBoardUpdateChildViewEventImpl)
            drawingBoardUpdateChildViewEventImpl.onSelectEvent(isSelect);
        // 多标签模式 - 是判断所有标签是否有锁定的标签，并且通知显示全部标签的锁定图标显示。
        if (drawingBoardManager.isMultipleSelectionMode()) {
            if (!isSelect) {
                // 多标签模式下，标签默认是选中所以取消标签的话就中止后续操作
                return;
            }
            if (onDrawingBoardUpdateEvent != null) {
                boolean isAllUnLock = true;
                // 是否有解锁的状态的标签
                for (int i = 0; i < getDrawingBoardView().getChildCount(); i++) {
                    View childAt = getDrawingBoardView().getChildAt(i);
                    if (childAt instanceof LabelBaseControlView) {
                        LabelBaseControlView labelBaseControlView = (LabelBaseControlView) childAt;
                        LabelAttributeBean labelAttribute = labelBaseControlView.getLabelAttribute();
                        if (isAllUnLock && labelAttribute.isSelect() && !labelAttribute.isLocking()) {
                            isAllUnLock = false;
                        }
                    }
                }
                // 更新 所有标签属性编辑的对象。index永远都是第一个选中的标签。
                for (int i = 0; i < getDrawingBoardView().getChildCount(); i++) {
                    View childAt = getDrawingBoardView().getChildAt(i);
                    if (childAt instanceof LabelBaseControlView) {
                        LabelBaseControlView labelBaseControlView = (LabelBaseControlView) childAt;
                        LabelAttributeBean labelAttribute = labelBaseControlView.getLabelAttribute();
                        if (labelAttribute.isSelect()) {
                            onDrawingBoardUpdateEvent.onUpdateWaitOperationLabelEvent(labelAttribute);
                            break;
                        }
                    }
                }
                onDrawingBoardUpdateEvent.onShowLockingState(isAllUnLock);
            }
        } else { // 非多选模式下取消选中时，显示未锁定状态
            if (!isSelect && onDrawingBoardUpdateEvent != null) {
                onDrawingBoardUpdateEvent.onShowLockingState(false);
            }
        }
    }

    /**
     * Returns null before the update delegate exists, so callers must handle a null list.
     */
    @Override
    public List<EnlargeOrNarrowOp> onEnlargeChildViewEvent() {
        return null != drawingBoardUpdateChildViewEventImpl ? drawingBoardUpdateChildViewEventImpl.onEnlargeEvent() : null;
    }

    @Override
    public List<EnlargeOrNarrowOp> onNarrowChildViewEvent() {
        return null != drawingBoardUpdateChildViewEventImpl ? drawingBoardUpdateChildViewEventImpl.onNarrowEvent() : null;
    }

    @Override
    public void onAlignmentEvent(int alignmentType) {
        if (null != drawingBoardUpdateChildViewEventImpl)
            drawingBoardUpdateChildViewEventImpl.onAlignmentEvent(alignmentType);
    }

    @Override
    public void onPerformRetrogressiveOperation() {
        if (null != drawingBoardUpdateChildViewEventImpl)
            drawingBoardUpdateChildViewEventImpl.onPerformRetrogressiveOperationEvent();
    }

    @Override
    public void onPerformForwardOperation() {
        if (null != drawingBoardUpdateChildViewEventImpl)
            drawingBoardUpdateChildViewEventImpl.onPerformForwardOperationEvent();
    }

    @Override
    public void onUpdateLabelAttribute(LabelAttributeBean labelAttributeBean) {
        if (null != drawingBoardUpdateChildViewEventImpl)
            drawingBoardUpdateChildViewEventImpl.onUpdateLabelAttribute(labelAttributeBean);
    }

    /**
     * Returns null before setup; after that the delegate decides which label's attributes become
     * the edit target.
     */
    @Override
    public LabelAttributeBean onMultipleSelectionModeChange(boolean isMultipleSelectionMode) {
        return null != drawingBoardUpdateChildViewEventImpl ? drawingBoardUpdateChildViewEventImpl.onMultipleSelectionModeChangeEvent(isMultipleSelectionMode) : null;
    }

    @Override
    public void onExcelBindChange(ExcelBindOp old, ExcelBindOp newEntity, ExcelBindChangeEvent type, boolean isUser) {
        if (null != drawingBoardUpdateChildViewEventImpl)
            drawingBoardUpdateChildViewEventImpl.onExcelBindChange(old, newEntity, type, isUser);
    }

    /**
     * Evaluation short-circuits, giving false before setup without calling the delegate.
     */
    @Override
    public boolean onCurrentExcelDataSelectPositionChangeEvent(int x, int y, List<List<String>> excelData, boolean isSelectPosition, Integer refreshTabKeyPosition) {
        return null != drawingBoardUpdateChildViewEventImpl && drawingBoardUpdateChildViewEventImpl.onCurrentExcelDataSelectPositionChangeEvent(x, y, excelData, isSelectPosition, refreshTabKeyPosition);
    }

    /**
     * Collects the distinct Excel key positions of labels whose ext is an ExcelBindAttributeBean.
     * It returns null, not an empty list, when there are none, and the order comes from the
     * HashSet, so it is not child order.
     */
    public ArrayList<Integer> getExcelKeyBindPositionList() {
        HashSet<Integer> excelKeyPositionSet = new HashSet<>();
        for (int i = 0; i < getDrawingBoardView().getChildCount(); i++) {
            View childAt = getDrawingBoardView().getChildAt(i);
            if (childAt instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseControlView = (LabelBaseControlView) childAt;
                LabelAttributeBean labelAttribute = labelBaseControlView.getLabelAttribute();
                if (labelAttribute.getExt() instanceof ExcelBindAttributeBean)
                    excelKeyPositionSet.add(((ExcelBindAttributeBean) labelAttribute.getExt()).getSelectExcelKeyPosition());
            }
        }
        return excelKeyPositionSet.isEmpty() ? null : new ArrayList<>(excelKeyPositionSet);
    }

    @Override
    public void onBasedCanvasLabelCoordinateRefresh(float[] oldCanvasWh, DrawingBoardManager drawingBoardManager) {
        if (null != drawingBoardUpdateChildViewEventImpl)
            drawingBoardUpdateChildViewEventImpl.onBasedCanvasLabelCoordinateRefresh(oldCanvasWh, drawingBoardManager);
    }


    /**
     * The bitmap is the template size in px, with width and height swapped for 90 and 270. Device
     * offsets apply only for machine type 1 outside size-switch preview. Scaling maps canvas px to
     * template px; for example, a 400 px canvas and a 320 px template give 0.8.
     */
    public Bitmap getDrawingBoardBitmap(TemplateConfigBean currentTemplateConfigBean, int rotate, boolean isBakeWhiteBackground, int backGroundColor, boolean isSwitchSizePreview) {
        // 画布、画板或模板配置不存在时，返回null
        if (getCanvasView() == null || getDrawingBoardView() == null || currentTemplateConfigBean == null)
            return null;
        int drawX = 0;
        int drawY = 0;
        if (currentTemplateConfigBean.getMachineType() == 1 && !isSwitchSizePreview) {
            drawX = ConvertUtil.mm2px(currentTemplateConfigBean.gethOffset());
            drawY = ConvertUtil.mm2px(currentTemplateConfigBean.getvOffset());
        }
        int templateW = ConvertUtil.mm2px(currentTemplateConfigBean.getWidth());
        int templateH = ConvertUtil.mm2px(currentTemplateConfigBean.getHeight());
        Bitmap bitmap;
        if (rotate == 0 || rotate == 180) {
            bitmap = Bitmap.createBitmap(templateW, templateH, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(templateH, templateW, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // 画板的所有子视图
        ViewGroup flDrawingBoard = getDrawingBoardView();
        int childCount = flDrawingBoard.getChildCount();
        // 模板尺寸与画布尺寸的缩放比例
        float scalingFactorW = templateW / Float.valueOf(getCanvasView().getWidth());
        float scalingFactorH = templateH / Float.valueOf(getCanvasView().getHeight());
        // With baking on, only the first ImageView or CanvasView child is drawn, rotated about the
        // bitmap centre, centred and scaled to template size; the loop then stops. Without it the
        // whole bitmap is filled with backGroundColor.
        if (isBakeWhiteBackground) {
            for (int index = 0; index < childCount; index++) {
                View child = flDrawingBoard.getChildAt(index);
                if (child == null) {
                    continue;
                }
                // 当前控件w
                int cropW = (int) (child.getWidth() * scalingFactorW);
                // 当前控件h
                int cropH = (int) (child.getHeight() * scalingFactorH);
                // 标签过滤
                if (child instanceof LabelBaseControlView) {
                    continue;
                }
                if (child instanceof ImageView || child instanceof CanvasView) {
                    canvas.save();
                    canvas.rotate(rotate, bitmap.getWidth() / 2, bitmap.getHeight() / 2); //旋转画布
                    canvas.translate((bitmap.getWidth() - cropW) / 2, (bitmap.getHeight() - cropH) / 2);
                    canvas.scale(scalingFactorW, scalingFactorH);
                    child.draw(canvas);
                    canvas.restore();
                    break;
                }
            }
        } else {
            canvas.drawColor(backGroundColor);
        }
        // 绘制标签，跳过默认生成的文字和不可绘制的标签
        for (int index = 0; index < childCount; index++) {
            View child = flDrawingBoard.getChildAt(index);
            if (child == null
                    || !(child instanceof LabelBaseControlView)) {
                continue;
            }
            LabelBaseControlView labelBaseControlView = ((LabelBaseControlView) child);
            LabelAttributeBean labelAttributeBean = labelBaseControlView.getLabelAttribute();
            if (TemplateUtil.isDefaultGenerationText(labelAttributeBean) ||
                    !labelAttributeBean.isDrawEnable())
                continue;
            float w = child.getWidth();
            float h = child.getHeight();
            // 标签相对画布的坐标
            float cropX = (labelAttributeBean.getTranslationX() - viewCanvasDistance[0]) * scalingFactorW;
            float cropY = (labelAttributeBean.getTranslationY() - viewCanvasDistance[1]) * scalingFactorH;
            w = w * scalingFactorW;
            h = h * scalingFactorH;
            //设置选择角度或者默认角度
            canvas.save();
            //有效的x,y坐标
            if (rotate == 90) {
                canvas.translate( -(bitmap.getHeight() - bitmap.getWidth()) / 2f,  (bitmap.getHeight() - bitmap.getWidth()) / 2f);
            } else if (rotate == 270) {
                canvas.translate( -(bitmap.getHeight() - bitmap.getWidth()) / 2f,  (bitmap.getHeight() - bitmap.getWidth()) / 2f);
            }
            float rotateAngle = labelAttributeBean.getRotationAngle();
            canvas.rotate(rotate, templateW / 2f, templateH / 2f);
            // Device offsets are already in px and are added after scaling, so they are not
            // multiplied by the scaling factor.
            cropX = cropX+drawX;
            cropY = cropY+drawY;
            // The label's own angle turns about its scaled centre, and then translate and scale
            // let the view draw in its own coordinates at template size.
            canvas.rotate(rotateAngle, cropX + w / 2f, cropY + h / 2f);
            canvas.translate(cropX, cropY);
            canvas.scale(scalingFactorW, scalingFactorH);
            labelBaseControlView.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    /**
     * 获取素材列表 - 在线
     */
    public List<String> getMaterialUrl() {
        List<String> result = new ArrayList<>();
        ViewGroup flDrawingBoard = getDrawingBoardView();
        int childCount = flDrawingBoard.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = flDrawingBoard.getChildAt(i);
            if (childAt instanceof LabelBaseControlView) {
                LabelAttributeBean labelAttributeBean = ((LabelBaseControlView) childAt).getLabelAttribute();
                int labelType = labelAttributeBean.getLabelType();
                switch (labelType) {
                    case 5:
                        String content1 = ((LogoLabelAttributeBean) labelAttributeBean.getExt()).getContent();
                        if (content1.startsWith("http:") || content1.startsWith("https:")) {
                            result.add(content1);
                        }
                        break;
                    case 6:
                        String content2 = ((PictureLabelAttributeBean) labelAttributeBean.getExt()).getContent();
                        if (content2.startsWith("http:") || content2.startsWith("https:")) {
                            result.add(content2);
                        }
                        break;
                    case 12:
                        BorderLabelAttributeBean ext = ((BorderLabelAttributeBean) labelAttributeBean.getExt());
                        for (String item : Arrays.asList(ext.getHeaderImg(), ext.getFillImg(), ext.getFooterImg())) {
                            if (item.startsWith("http:") || item.startsWith("https:")) {
                                result.add(item);
                            }
                        }
                        break;
                }
            }
        }
        return result;
    }

    /**
     * 获取素材列表 - 本地
     */
    public List<String> getMaterialLocalPath() {
        // Same scan for content: and file: strings, but through a HashSet, so duplicates are
        // dropped and the order is unspecified; none found gives an empty list.
        HashSet<String> materialLocalPathSet = new HashSet<>();
        ViewGroup flDrawingBoard = getDrawingBoardView();
        int childCount = flDrawingBoard.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = flDrawingBoard.getChildAt(i);
            if (childAt instanceof LabelBaseControlView) {
                LabelAttributeBean labelAttributeBean = ((LabelBaseControlView) childAt).getLabelAttribute();
                int labelType = labelAttributeBean.getLabelType();
                switch (labelType) {
                    case 6:
                        String content2 = ((PictureLabelAttributeBean) labelAttributeBean.getExt()).getContent();
                        if (content2.startsWith("content:") || content2.startsWith("file:")) {
                            materialLocalPathSet.add(content2);
                        }
                        break;
                    case 5:
                        String content1 = ((LogoLabelAttributeBean) labelAttributeBean.getExt()).getContent();
                        if (content1.startsWith("content:") || content1.startsWith("file:")) {
                            materialLocalPathSet.add(content1);
                        }
                        break;
                    case 12:
                        BorderLabelAttributeBean ext = ((BorderLabelAttributeBean) labelAttributeBean.getExt());
                        for (String item : Arrays.asList(ext.getHeaderImg(), ext.getFillImg(), ext.getFooterImg())) {
                            if (item.startsWith("content:") || item.startsWith("file:")) {
                                materialLocalPathSet.add(item);
                            }
                        }
                        break;
                }
            }
        }
        return materialLocalPathSet.isEmpty() ? new ArrayList<>() : new ArrayList<>(materialLocalPathSet);
    }

    /**
     * oldNewPath[0] is matched against the content of type 6 and type 5 labels, and matches are
     * set to oldNewPath[1]; type 12 image fields are not changed. Returns true if at least one
     * label was updated.
     */
    public boolean refreshMaterialPath(String[] oldNewPath) {
        boolean result = false;
        ViewGroup flDrawingBoard = getDrawingBoardView();
        int childCount = flDrawingBoard.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = flDrawingBoard.getChildAt(i);
            if (childAt instanceof LabelBaseControlView) {
                LabelAttributeBean labelAttributeBean = ((LabelBaseControlView) childAt).getLabelAttribute();
                int labelType = labelAttributeBean.getLabelType();
                switch (labelType) {
                    case 6:
                        PictureLabelAttributeBean pictureLabelAttributeBean = ((PictureLabelAttributeBean) labelAttributeBean.getExt());
                        if (TextUtils.equals(pictureLabelAttributeBean.getContent(), oldNewPath[0])) {
                            pictureLabelAttributeBean.setContent(oldNewPath[1]);
                            result = true;
                        }
                        break;
                    case 5:
                        LogoLabelAttributeBean logoLabelAttributeBean = ((LogoLabelAttributeBean) labelAttributeBean.getExt());
                        if (TextUtils.equals(logoLabelAttributeBean.getContent(), oldNewPath[0])) {
                            logoLabelAttributeBean.setContent(oldNewPath[1]);
                            result = true;
                        }
                        break;

                }
            }
        }
        return result;
    }


    /**
     * Serialisation uses the canvas offset so stored coordinates are relative to the canvas, and
     * the resulting array is then put in order by jsonSort.
     */
    public JSONArray getJson(TemplateConfigBean templateConfigBean) {
        JSONArray jsonArray = TemplateDataSaveHelp.getJson(getDrawingBoardView(), drawingBoardManager, viewCanvasDistance, templateConfigBean);
        return TemplateDataSaveHelp.jsonSort(jsonArray);
    }

    /**
     * 数据显示刷新
     */
    @Override
    public boolean onRefreshPrintUIEvent(int type) {
        if (null != drawingBoardUpdateChildViewEventImpl) {
            return drawingBoardUpdateChildViewEventImpl.onRefreshPrintUI(type);
        }
        return false;
    }

    /**
     * 判断标签中是否存在流水号输入框的标签
     */
    @Override
    public boolean onCheckLabelExistSerialNumberInputEvent() {
        if (null != drawingBoardUpdateChildViewEventImpl) {
            return drawingBoardUpdateChildViewEventImpl.onLabelExistSerialNumberInput();
        }
        return false;
    }

    /**
     * 是否全选状态
     */
    @Override
    public boolean onAllSelectLabelState() {
        if (null != drawingBoardUpdateChildViewEventImpl) {
            return drawingBoardUpdateChildViewEventImpl.onAllSelectLabelState();
        }
        return false;
    }

    /**
     * 清除画板所有组件
     */
    @Override
    public void onClearAllEvent() {
        if (null != drawingBoardUpdateChildViewEventImpl) {
            drawingBoardUpdateChildViewEventImpl.onClearAllEvent();
        }
    }

    /**
     * Example: two type-6 labels and one type-5 label give {6=2, 5=1}; merge sums the count for
     * each repeated type.
     */
    public Map<Integer, Integer> getLabelTypeMap() {
        Map<Integer, Integer> drawingBoardMap = new HashMap<>();
        ViewGroup flDrawingBoard = getDrawingBoardView();
        int childCount = flDrawingBoard.getChildCount();
        // 统计各标签类型的数量
        for (int index = 0; index < childCount; index++) {
            View child = flDrawingBoard.getChildAt(index);
            if (child instanceof LabelBaseControlView) {
                int labelType = ((LabelBaseControlView) child).getLabelAttribute().getLabelType();
                drawingBoardMap.merge(labelType, 1, (oldValue, newValue) -> Integer.sum(oldValue, newValue));
            }
        }
        return drawingBoardMap;
    }

    /**
     * @param base          当前操作控件的属性，可以为null
     * @param includeSelect <p>是否包括所有选中状态的组件一起操作
     *                      <li>false，只操作当前控件</li>
     *                      <li>true，全部选中的组件</li></p>
     */
    public void clearAllLabelFocus(LabelAttributeBean base, boolean includeSelect) {
        // With includeSelect false only the given label is affected, and base may be null.
        if (null != drawingBoardUpdateChildViewEventImpl) {
            drawingBoardUpdateChildViewEventImpl.onClearFocusEvent(base, includeSelect);
        }
    }

    /**
     * 获取选中的标签数量
     */
    public int getLabelSelectCount() {
        // Counts only LabelBaseControlView children whose attribute is marked selected.
        int count = 0;
        for (int i = 0; i < getDrawingBoardView().getChildCount(); i++) {
            View childAt = getDrawingBoardView().getChildAt(i);
            if (childAt instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseControlView = (LabelBaseControlView) childAt;
                if (labelBaseControlView != null && labelBaseControlView.getLabelAttribute().isSelect()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Each label's coordinates[3] is floored at the canvas top offset, the largest value is capped
     * at the canvas bottom, and the offset is then subtracted. Example: offset 100, canvas height
     * 500, values 350 and 420 give 420 - 100 = 320. Default generated text is ignored.
     */
    public int getLastLabelY() {
        View canvasView = getCanvasView();
        if (canvasView == null)
            return 0;
        ViewGroup.LayoutParams layoutParams = canvasView.getLayoutParams();
        int defaultHeight = layoutParams.height;
        XLabelLogUtil.d("viewCanvasDistance[1] = " + viewCanvasDistance[1]);
        XLabelLogUtil.d("defaultHeight = " + defaultHeight);
        int lastY = 0;
        ViewGroup flDrawingBoard = getDrawingBoardView();
        int childCount = flDrawingBoard.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = flDrawingBoard.getChildAt(index);
            if (child instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseControlView = (LabelBaseControlView) child;
                LabelAttributeBean labelAttributeBean = labelBaseControlView.getLabelAttribute();
                if (TemplateUtil.isDefaultGenerationText(labelAttributeBean)) {
                    continue;
                }
                int[] coordinates = labelBaseControlView.getContentViewGroupVertexCoordinates();
                int lastY1 = coordinates[3];
                XLabelLogUtil.d("lastY1 = " + lastY1);
                int lastY2 = (int) Math.max(viewCanvasDistance[1], lastY1);
                XLabelLogUtil.d("lastY2 = " + lastY2);
                lastY = Math.max(lastY, lastY2);
                XLabelLogUtil.d("lastY3 = " + lastY2);
            }
        }

        lastY = (int) Math.min(viewCanvasDistance[1] + layoutParams.height, lastY);

        XLabelLogUtil.d("lastY = " + lastY);
        defaultHeight = (int) (lastY - viewCanvasDistance[1]);
        XLabelLogUtil.d("defaultHeight = " + defaultHeight);
        return defaultHeight;
    }

    /**
     * 获取选中的组件列表。
     *
     * @param containsLockingState 为true时返回空列表
     * @return 组件列表
     */
    public List<LabelBaseControlView> getAllSelectedLabels(boolean containsLockingState) {
        // Returns labels in child order. Passing true makes the last filter reject every label, so
        // the list is empty.
        return IntStream.range(0, getDrawingBoardView().getChildCount())
                .mapToObj(i -> getDrawingBoardView().getChildAt(i))
                .filter(childAt -> childAt instanceof LabelBaseControlView)
                .map(childAt -> (LabelBaseControlView) childAt)
                .filter(labelBaseControlView -> labelBaseControlView.getLabelAttribute().isSelect())
                .filter(labelBaseControlView -> !containsLockingState)
                .collect(Collectors.toList());
    }

    /**
     * Mirror labels are moved only when the first move actually moved a view. The label whose id
     * equals the moved label's related id gets the same layer change. A mirror is selected
     * together with its label, so in mirror mode mirrored views are left out of the first move.
     */
    public void changeLabelLayerZ(int direction, boolean isMirror) {
        // In mirror mode, mirrored views are removed before the move so only the original label is
        // counted and moved.
        List<LabelBaseControlView> allSelectedLabels = getAllSelectedLabels(false);
        if (isMirror) {
            allSelectedLabels.removeIf(label -> label.getLabelAttribute().isMirroredView());
        }
        LabelBaseControlView parent = optionLayer(direction, allSelectedLabels);
        if (isMirror && parent != null) {
            optionLayer(direction, getMirrorLabelViews(parent));
        }
    }

    /**
     * Returns at most one view: the first label whose id equals the parent's related id, or an
     * empty list when none matches.
     */
    private List<LabelBaseControlView> getMirrorLabelViews(LabelBaseControlView parent) {
        List<LabelBaseControlView> labelBaseControlViews = new ArrayList<>();
        for (int i = 0; i < getDrawingBoardView().getChildCount(); i++) {
            View childAt = getDrawingBoardView().getChildAt(i);
            if (childAt instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseControlView = (LabelBaseControlView) childAt;
                LabelAttributeBean labelAttribute = labelBaseControlView.getLabelAttribute();
                if (parent.getLabelAttribute().getRelatedId().equals(labelAttribute.getId())) {
                    labelBaseControlViews.add(labelBaseControlView);
                    break;
                }
            }
        }
        return labelBaseControlViews;
    }

    /**
     * Works only when exactly one label is given; otherwise it logs and returns null. Flags 0 and
     * 1 move the label to the top or up one, and 3 and 2 move it to the bottom or down one. Any
     * other flag returns the label without moving it.
     */
    private LabelBaseControlView optionLayer(int layerFlag, List<LabelBaseControlView> labelBaseControlViews) {
        if(labelBaseControlViews.size() != 1){
            XLabelLogUtil.e("标签图层操作只能有一个选中标签，当前选中标签数量为"+labelBaseControlViews.size());
            return null;
        }
        LabelBaseControlView labelBaseControlView = labelBaseControlViews.get(0);
        int childCount = getDrawingBoardView().getChildCount();
        XLabelLogUtil.d("DrawingBoard childCount -> " + childCount);
        int indexOfChild = getDrawingBoardView().indexOfChild(labelBaseControlView);
        XLabelLogUtil.d("indexOfView -> " + indexOfChild);
        switch (layerFlag) {
            case 0:
            // Example: children [canvas, A, B, C], moving A (index 1). topLabelIndex is 3; after
            // the removal [canvas, B, C], adding at 3 appends A to the top, while "up one" adds at
            // index 2, giving [canvas, B, A, C].
            case 1:
                // 寻找到顶部索引
                int topLabelIndex = IntStream.iterate(childCount - 1, operand -> operand - 1)
                        .limit(childCount)
                        .filter(index -> getDrawingBoardView().getChildAt(index) instanceof LabelBaseControlView)
                        .findFirst()
                        .orElse(-1);
                XLabelLogUtil.d("LabelBaseControlView topLabelIndex -> " + topLabelIndex);
                // Being at or above the top-most label index means it is already the top label, so
                // null is returned and the mirror is left alone.
                if (indexOfChild >= topLabelIndex) {
                    XLabelLogUtil.w("标签图层到顶了");
                    return null;
                }
                getDrawingBoardView().removeView(labelBaseControlView);
                if(layerFlag == 0){
                    // 移动到顶部
                    getDrawingBoardView().addView(labelBaseControlView, topLabelIndex);
                }else {
                    //上移一层
                    getDrawingBoardView().addView(labelBaseControlView, indexOfChild + 1);
                }
                break;
            case 2:
            case 3:
                // 寻找到底部索引
                int bottomLabelIndex = IntStream.range(0, childCount)
                        .filter(index -> getDrawingBoardView().getChildAt(index) instanceof LabelBaseControlView)
                        .findFirst()
                        .orElse(-1);
                XLabelLogUtil.d("LabelBaseControlView bottomLabelIndex -> " + bottomLabelIndex);
                // Labels below bottomLabelIndex can't exist, so equality means it is already the
                // bottom label. Because its own index is larger, removing it leaves
                // bottomLabelIndex and indexOfChild - 1 unchanged for the re-insert.
                if (indexOfChild <= bottomLabelIndex) {
                    XLabelLogUtil.w("标签图层到底了");
                    return null;
                }
                getDrawingBoardView().removeView(labelBaseControlView);
                if(layerFlag == 3){
                    // 移动到底部
                    getDrawingBoardView().addView(labelBaseControlView, bottomLabelIndex);
                }else {
                    // 下移一层
                    getDrawingBoardView().addView(labelBaseControlView, indexOfChild - 1);
                }
                break;
        }
        return labelBaseControlView;
    }

}
