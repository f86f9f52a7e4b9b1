/*
 * Hosts one label-design board. It reads its template arguments, parses the template JSON on a
 * pool thread, sizes a canvas view from the screen width, and places label views in a
 * DrawingBoardLayout that a zoom root scales. Most commands from the activity-scoped
 * DrawingBoardViewModel (add, delete, rotate, align, zoom, undo, redo) reach the layout through
 * observers that act only while this fragment is resumed. Layout events flow back into the same
 * model through OnDrawingBoardUpdateEvent callbacks. In mirror mode, each label other than type 12
 * gets a deep-copied partner that is rotated 180 degrees, placed on the opposite side of the
 * canvas centre, and linked to it by relatedId in both directions. Excel binding state lives in
 * the fragment's own ChildDrawingBoardViewModel, and DrawingBoardManager carries canvas sizes,
 * scales and selection modes between all of these parts.
 */
package com.lanlatra.barcode4.page.drawingboard;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.ali.onepass.AppUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.hjq.toast.Toaster;
import com.library.base.util.ToastUtil;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.BaseFragmentVM;
import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.ExcelKeyBean;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.bean.drawingBoard.BarCodeLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.CanvasBgBean;
import com.lanlatra.barcode4.bean.drawingBoard.ExcelBindAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.TableLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.TextLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.TimeLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.help.ExcelBindChangeEvent;
import com.lanlatra.barcode4.bean.drawingBoard.op.ExcelBindOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.LabelAttributeUpdateOp;
import com.lanlatra.barcode4.bean.drawingBoard.op.LabelViewAddOrDelOp;
import com.lanlatra.barcode4.databinding.FragmentDrawingBoardBinding;
import com.lanlatra.barcode4.function.XlabelFolderActivity;
import com.lanlatra.barcode4.listenner.drawingboard.OnDrawingBoardUpdateEvent;
import com.lanlatra.barcode4.listenner.drawingboard.OnScaleGestureListener;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.DeepCopyUtil;
import com.lanlatra.barcode4.util.DisplayUtil;
import com.lanlatra.barcode4.util.ExcelSXUtil;
import com.lanlatra.barcode4.util.ExcelUtil;
import com.lanlatra.barcode4.util.XLabelLogUtil;
import com.lanlatra.barcode4.util.XlabelToastUtil;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;
import com.lanlatra.barcode4.util.drawingboard.MyDrawingBoardFragmentHandler;
import com.lanlatra.barcode4.util.drawingboard.TemplateDataParsingHelp;
import com.lanlatra.barcode4.util.drawingboard.TemplateThreadPoolManager;
import com.lanlatra.barcode4.util.drawingboard.TemplateUtil;
import com.lanlatra.barcode4.vm.ChildDrawingBoardViewModel;
import com.lanlatra.barcode4.vm.DrawingBoardViewModel;
import com.lanlatra.barcode4.widget.drawingboard.CanvasView;
import com.lanlatra.barcode4.widget.drawingboard.DrawingBoardLayout;
import com.lanlatra.barcode4.widget.drawingboard.LabelBaseControlView;
import com.lanlatra.barcode4.widget.drawingboard.stack.DrawingBoardStackOperationImpl;
import com.lanlatra.barcode4.widget.drawingboard.stack.StackUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.IntStream;

public class DrawingBoardFragment extends BaseFragmentVM<ChildDrawingBoardViewModel, FragmentDrawingBoardBinding> {

    public static final String POSITION_TAG = "drawing_board_";
    /**
     * Activity-scoped model shared with the host and with other board fragments. It is assigned in
     * initObserver, so initListener and every later method that touches it depend on initObserver
     * having run first in onViewCreated.
     */
    public DrawingBoardViewModel drawingBoardViewModel;
    /**
     * Created fresh in initData each time the view is built. It holds the canvas pixel and
     * millimetre sizes, the scale values used by zoom reset, and the mirror and multi-select flags
     * that zoomRoot and the layout also read.
     */
    public DrawingBoardManager drawingBoardManager;
    /**
     * Stays null until the template parse callback supplies one or initCanvasBg creates a default.
     * Some methods return early on null, but zoom reset, initRulerData and the template size
     * changes dereference it directly, so they need it set.
     */
    public CanvasBgBean canvasBgBean;
    /**
     * Written by parseData on a pool thread. It is an empty list when fastjson yields no array for
     * the template content.
     */
    public List<LabelAttributeBean> labelAttributeBeanList;
    private DrawingBoardStackOperationImpl drawingBoardStackOperation;
    private StackUtil stackUtil;
    private MyDrawingBoardFragmentHandler handler;
    /**
     * Pixel height available to the canvas, taken from the arguments. The 80% and 60% fractions of
     * this value decide the auto-zoom scale and the strip-canvas scale.
     */
    private int heightBoundary;
    private String templateContent;
    /*Excel文件绑定的参数*/
    public ExcelBindChangeEvent initExcelBindChangeEvent;
    /**
     * Replaced on each addAllMirrorViews call by the labels whose mirrored flag is false, so it
     * reflects the board as it was at that call.
     */
    public List<LabelBaseControlView> selfViewList = new ArrayList<>();

    /**
     * delAllMirrorViews appends each mirrored view it finds here before removing those views from
     * the board.
     */
    public List<LabelBaseControlView> mirrorViewList = new ArrayList<>();

    private TemplateConfigBean templateConfigBean;

    /**
     * Index of this board among its siblings. For linked multi-label templates only index 0
     * reports counts, the type map and JSON, and refreshPrintUI compares it with the model's
     * current board position.
     */
    public int position;
    public long start;

    public int type;
    /**
     * Passed to the layout in initView and subtracted from the canvas y position when zoom reset
     * restores the board translation.
     */
    private int vp2HeightFromTop;


    /**
     * Records the creation time in milliseconds before any view work starts.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        start = System.currentTimeMillis();
    }


    /**
     * Stores every parameter in the arguments bundle, so that initData can read them back after
     * Android recreates the fragment. templateConfigBean must therefore be Serializable and
     * non-null, because initData dereferences it without a check.
     */
    public static DrawingBoardFragment newInstance(String tag, int position, TemplateConfigBean templateConfigBean, String templateContent, int heightBoundary, int type, int vp2HeightFromTop) {
        DrawingBoardFragment fragment = new DrawingBoardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        bundle.putInt("position", position);
        bundle.putString("templateContent", templateContent);
        bundle.putSerializable("templateConfigBean", templateConfigBean);
        bundle.putInt("heightBoundary", heightBoundary);
        bundle.putInt("type", type);
        bundle.putInt("vp2HeightFromTop", vp2HeightFromTop);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int setContent() {
        // Layout id used by the base class to inflate bindingView before onViewCreated runs.
        return R.layout.fragment_drawing_board;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showContentView();
        // The handler and stackUtil are created before initData because initData can send message
        // 0 at once, and sendMessageToHandler silently drops messages while the handler is null.
        handler = new MyDrawingBoardFragmentHandler(this, bindingView);
        stackUtil = new StackUtil();
        // Order matters. initData creates drawingBoardManager, which initObserver and initView
        // use. initObserver assigns drawingBoardViewModel, which initListener observes and stores
        // into the stack operation object.
        initData();
        initObserver();
        initView();
        initListener();
    }

    private void initData() {
        drawingBoardManager = new DrawingBoardManager();
        Bundle arguments = getArguments();
        templateContent = arguments.getString("templateContent");
        // Read without a null check, so a missing or non-serializable config fails on the next
        // line. newInstance is the expected way to supply it.
        templateConfigBean = (TemplateConfigBean) arguments.getSerializable("templateConfigBean");
        drawingBoardManager.setMirrorMode(templateConfigBean.isMirrorImage());
        position = arguments.getInt("position");

        heightBoundary = arguments.getInt("heightBoundary");
        type = arguments.getInt("type");
        vp2HeightFromTop = arguments.getInt("vp2HeightFromTop");

        // Non-empty content is parsed off the main thread, and parseData sends message 0 when it
        // finishes. Empty content skips parsing and sends message 0 straight away, which leaves
        // canvasBgBean null, so initCanvasBg builds a default canvas from templateConfigBean.
        if (!TextUtils.isEmpty(templateContent)) {
            TemplateThreadPoolManager.INSTANCE.executeRunnable(() -> parseData(templateContent, templateConfigBean));
        } else {
            sendMessageToHandler(0, 0);
        }
    }

    private void initObserver() {
        // Read once from Hawk storage and captured by the zoom-reset lambda, so a later change to
        // this flag is not seen until the view is created again.
        boolean ticketEntrance = Hawk.get("ticket_entrance", false);
        drawingBoardViewModel = new ViewModelProvider(requireActivity()).get(DrawingBoardViewModel.class);
        // Each observer first calls startObserve. The view model is shared by every board in the
        // activity, and the RESUMED check lets only the visible, resumed board apply the event;
        // other instances ignore it.
        drawingBoardViewModel.labelDirectionLivedData.observe(getViewLifecycleOwner(), isHorizontalOrVertical -> {
            if (!startObserve()) return;
            bindingView.layoutDrawingBoard.onMoveChildViewEvent(isHorizontalOrVertical);
        });
        drawingBoardViewModel.labelLockingLiveData.observe(getViewLifecycleOwner(), isLocking -> {
            if (!startObserve()) return;
            bindingView.layoutDrawingBoard.setChildViewLockingStateEvent(isLocking);
        });
        drawingBoardViewModel.labelCopyLivedData.observe(getViewLifecycleOwner(), copyLabel -> {
            if (!startObserve()) return;
            // Before duplicating the selection, the operation panel is hidden and both the pending
            // and the current label attributes are cleared, so the panel does not keep editing the
            // original label.
            drawingBoardViewModel.hideLabelOperationPanel.setValue(null);
            drawingBoardViewModel.waitOperationLabelAttribute.setValue(null);
            drawingBoardViewModel.currentOperationLabelAttribute.setValue(null);
            bindingView.layoutDrawingBoard.onCopySelectChildViewEvent();
        });
        drawingBoardViewModel.labelRotationLivedData.observe(getViewLifecycleOwner(), aDouble -> {
            if (!startObserve()) return;
            bindingView.layoutDrawingBoard.setChildViewRotateEvent(aDouble);
        });
        drawingBoardViewModel.labelSelectAllLiveData.observe(getViewLifecycleOwner(), selectAllState -> {
            if (!startObserve()) return;
            // Select-all also switches on multi-select mode, and the new mode is echoed to
            // multipleSelectionModeEvent. On deselect, the panel state is cleared and the
            // select-all indicator is reset to false.
            drawingBoardManager.setAllSelect(selectAllState);
            drawingBoardManager.setMultipleSelectionMode(selectAllState);
            bindingView.layoutDrawingBoard.onSelectAllChildView(selectAllState);
            drawingBoardViewModel.multipleSelectionModeEvent.setValue(selectAllState);
            if (!selectAllState) {
                drawingBoardViewModel.hideLabelOperationPanel.setValue(null);
                drawingBoardViewModel.waitOperationLabelAttribute.setValue(null);
                drawingBoardViewModel.currentOperationLabelAttribute.setValue(null);
                drawingBoardViewModel.labelSelectAllStateUpdateLiveData.setValue(false);
            }
        });
        drawingBoardViewModel.labelMultipleChoiceLiveData.observe(getViewLifecycleOwner(), multipleChoiceState -> {
            if (!startObserve()) return;
            drawingBoardManager.setMultipleSelectionMode(multipleChoiceState);

            // The layout reports which label should become pending after the mode change. The
            // value is used only when multi-select is switched off, when it becomes
            // waitOperationLabelAttribute and the current attribute is cleared.
            LabelAttributeBean waitOperationLabelAttribute = bindingView.layoutDrawingBoard.onMultipleSelectionModeChange(multipleChoiceState);
            boolean b = bindingView.layoutDrawingBoard.onAllSelectLabelState();
            drawingBoardViewModel.labelSelectAllStateUpdateLiveData.setValue(b);

            // Publishes how many labels are currently selected, so the host UI can show the count
            // after the mode switch.
            drawingBoardViewModel.labelSelectCountNotice.setValue(bindingView.layoutDrawingBoard.getLabelSelectCount());

            if (!multipleChoiceState) {
                drawingBoardViewModel.hideLabelOperationPanel.setValue(null);
                drawingBoardViewModel.waitOperationLabelAttribute.setValue(waitOperationLabelAttribute);
                drawingBoardViewModel.currentOperationLabelAttribute.setValue(null);
            }
        });
        drawingBoardViewModel.labelAttributeUpdateLiveData.observe(getViewLifecycleOwner(), newLabelAttributeBean -> {
            // This observer has no RESUMED check. Instead, the update is applied only when its id
            // equals the label currently open in the panel, and a null update or a null current
            // label is ignored.
            if (newLabelAttributeBean == null || drawingBoardViewModel.currentOperationLabelAttribute.getValue() == null || drawingBoardViewModel.currentOperationLabelAttribute.getValue().getId() != newLabelAttributeBean.getId()) {
                return;
            }
            bindingView.layoutDrawingBoard.onUpdateLabelAttribute(newLabelAttributeBean);
        });
        drawingBoardViewModel.alignmentEvent.observe(getViewLifecycleOwner(), alignmentCode -> {
            if (!startObserve()) return;
            bindingView.layoutDrawingBoard.onAlignmentEvent(alignmentCode);
        });
        // Acts as a toggle. When lastScale is 1 it zooms to a fitted scale; otherwise it returns
        // to 1 and restores the board translation relative to the canvas position.
        drawingBoardViewModel.zoomResetScale.observe(getViewLifecycleOwner(), unused -> {
            if (!startObserve()) return;

            int[] canvasPosition = bindingView.zoomRoot.getCanvasPosition();
            int bottomMargin = vp2HeightFromTop;

            // A portrait canvas taller than 80% of heightBoundary, outside ticket mode, toggles
            // between 1 and the auto scale. For example, with heightBoundary 1500 and canvas
            // height 1600, autoZoomLayout1 stored 0.75, so pressing once gives 0.75 and pressing
            // again gives 1.
            if (heightBoundary * 0.8f < (float) canvasBgBean.getCanvasH() && canvasBgBean.getCanvasW() < canvasBgBean.getCanvasH() && !ticketEntrance) {
                if (drawingBoardManager.getLastScale() == 1) {
                    bindingView.zoomRoot.setScale(drawingBoardManager.getmAutoScale());
                    drawingBoardManager.setLastScale(drawingBoardManager.getmAutoScale());
                    bindingView.layoutDrawingBoard.restoreTranslationXY1(canvasPosition[1] - bottomMargin);
                } else {
                    bindingView.zoomRoot.setScale(1.0f);
                    drawingBoardManager.setLastScale(1.0f);
                    bindingView.layoutDrawingBoard.restoreTranslationXY1(canvasPosition[1] - bottomMargin);
                }
            } else {
                if (drawingBoardManager.getLastScale() == 1) {
                    // The canvas is wider than the screen, which is the strip-canvas case from
                    // refreshCanvasBg1, so it shrinks by the manager's rotate scale and is
                    // re-centred horizontally.
                    if (canvasBgBean.getCanvasW() > AppUtils.getPhoneWidthPixels(MainApplication.application)) {
                        bindingView.zoomRoot.setScale(drawingBoardManager.getmRotateScale());
                        drawingBoardManager.setLastScale(drawingBoardManager.getmRotateScale());
                        // Horizontal space left after scaling. With a 1080 px screen, rotate scale
                        // 0.1 and canvas width 9046, this is 1080 - 904.6 = 175.4, and the restore
                        // uses canvas x minus 87.7.
                        float v = AppUtils.getPhoneWidthPixels(MainApplication.application) - drawingBoardManager.getmRotateScale() * canvasBgBean.getCanvasW();
                        bindingView.layoutDrawingBoard.restoreTranslationXY2(canvasPosition[0] - v / 2);
                    } else {
                        bindingView.zoomRoot.setScale(drawingBoardManager.getResetScale());
                        drawingBoardManager.setLastScale(drawingBoardManager.getResetScale());
                        bindingView.layoutDrawingBoard.restoreTranslationXY();
                    }
                } else {
                    // Zoomed in away from 1: if the canvas at scale 1 would still overflow the
                    // screen width, it resets to 1 and keeps a 20 dp left inset.
                    if ((float) (canvasBgBean.getCanvasW()) / drawingBoardManager.getLastScale() > AppUtils.getPhoneWidthPixels(MainApplication.application)) {
                        bindingView.zoomRoot.setScale(1.0f);
                        drawingBoardManager.setLastScale(1.0f);
                        bindingView.layoutDrawingBoard.restoreTranslationXY2(canvasPosition[0] - DisplayUtil.dip2px(getContext(), 20f));
                    } else {
                        bindingView.zoomRoot.setScale(1.0f);
                        bindingView.zoomRoot.setScale(drawingBoardManager.getResetScale());
                        drawingBoardManager.setLastScale(drawingBoardManager.getResetScale());
                        bindingView.layoutDrawingBoard.restoreTranslationXY();
                        drawingBoardManager.setLastScale(1.0f);
                        bindingView.layoutDrawingBoard.restoreTranslationXY();
                    }
                }
            }
        });

        // Creates the label with the manager's defaults. A null view, for example from a type the
        // manager does not build, ends the handler before anything is added.
        drawingBoardViewModel.addViewEvent.observe(getViewLifecycleOwner(), labelType -> {
            if (!startObserve()) return;
            View labelView = drawingBoardManager.createLabel(labelType, drawingBoardManager);
            if (labelView == null) return;
            // Deselects every existing label so that only the new one takes touch focus after
            // layout.
            bindingView.layoutDrawingBoard.onSelectAllChildView(false);
            bindingView.layoutDrawingBoard.addView(labelView);

            if (labelView instanceof LabelBaseControlView) {
                ((LabelBaseControlView) labelView).post(() -> ((LabelBaseControlView) labelView).getTouchFocus());
            }

            // In mirror mode the real label's attribute is deep-copied into its partner. The
            // partner gets a new random id, 180 degrees more rotation and the mirrored flag, and
            // the two relatedId fields point at each other.
            if (templateConfigBean.isMirrorImage()) {
                LabelBaseControlView realLabelView = (LabelBaseControlView) labelView;
                LabelAttributeBean realLabelAttribute = realLabelView.getLabelAttribute();
                LabelAttributeBean realLabelAttributeBean = DeepCopyUtil.deepCopy(realLabelAttribute);

                realLabelAttributeBean.setId(new Random().nextInt());
                realLabelAttributeBean.setRotationAngle(realLabelAttributeBean.getRotationAngle() + 180);
                realLabelAttributeBean.setMirroredView(true);
                // Automatic initial positioning is turned off because the mirror position is
                // computed from the real label below.
                realLabelAttributeBean.setAutoInitTranslationXY(false);
                realLabelAttributeBean.setRelatedId(realLabelAttribute.getId());
                realLabelAttribute.setRelatedId(realLabelAttributeBean.getId());

                // Type 12 keeps the relatedId links set above, but no partner view is created for
                // it.
                if (realLabelAttribute.getLabelType() == 12) {
                    return;
                }

                // 先把真实标签添加进视图，然后再通过位置设置成反向标签
                if (realLabelAttribute.getLabelType() == 1 || realLabelAttribute.getLabelType() == 9) {
                    // Types 1 and 9 compute the mirror position only after the real view has been
                    // laid out, because setTxtMirrorLabelPosition uses its measured height. Other
                    // types use the attribute's stored width and height at once.
                    labelView.post(() -> {
                        setTxtMirrorLabelPosition(realLabelAttribute, realLabelAttributeBean, realLabelView);
                    });
                } else {
                    setMirrorLabelPosition(realLabelAttribute, realLabelAttributeBean);
                }
                // The partner view is built from the copied attribute rather than the manager's
                // defaults, so it carries the rotation and the mirrored flag set above.
                View mirrorLabelView = drawingBoardManager.createLabel(labelType, realLabelAttributeBean, drawingBoardManager);
                if (mirrorLabelView == null) return;
                bindingView.layoutDrawingBoard.onSelectAllChildView(false);
                bindingView.layoutDrawingBoard.addView(mirrorLabelView, false);
                // The partner's selection look is applied after its own layout pass, through post.
                if (mirrorLabelView instanceof LabelBaseControlView) {
                    ((LabelBaseControlView) mirrorLabelView).post(() -> ((LabelBaseControlView) mirrorLabelView).setMirrorLabelSelectState(true));
                }
            }
        });
        drawingBoardViewModel.delChildViewEvent.observe(getViewLifecycleOwner(), unused -> {
            if (!startObserve()) return;
            bindingView.layoutDrawingBoard.onDelChildViewEvent();
        });
        drawingBoardViewModel.narrowChildViewEvent.observe(getViewLifecycleOwner(), unused -> {
            if (!startObserve()) return;
            bindingView.layoutDrawingBoard.onNarrowChildViewEvent();
        });
        drawingBoardViewModel.enlargeChildViewEvent.observe(getViewLifecycleOwner(), unused -> {
            if (!startObserve()) return;
            bindingView.layoutDrawingBoard.onEnlargeChildViewEvent();
        });
        // Undo and redo are replayed by the layout, which was given stackUtil in initView and
        // records its operations there.
        drawingBoardViewModel.performRetrogressiveOperationEvent.observe(getViewLifecycleOwner(), unused -> {
            if (!startObserve()) return;
            bindingView.layoutDrawingBoard.onPerformRetrogressiveOperation();
        });
        drawingBoardViewModel.performForwardOperationEvent.observe(getViewLifecycleOwner(), unused -> {
            if (!startObserve()) return;
            bindingView.layoutDrawingBoard.onPerformForwardOperation();
        });
        drawingBoardViewModel.multipleSelectionModeEvent.observe(getViewLifecycleOwner(), multipleChoice -> {
            if (!startObserve()) return;
            drawingBoardManager.setMultipleSelectionMode(multipleChoice);
        });
        // This observer has no RESUMED check. A successful download re-enters
        // initParsingExcelPath, which then finds the local file and parses it. A failed download
        // sends message 2 directly, the same message a finished parse ends with.
        viewModel.fileDownloadLiveData.observe(getViewLifecycleOwner(), aBoolean -> {
            if (aBoolean) {
                initParsingExcelPath();
            } else {
                sendMessageToHandler(2, 0);
            }
        });
        drawingBoardViewModel.clearAllEvent.observe(getViewLifecycleOwner(), unused -> {
            if (!startObserve()) return;
            bindingView.layoutDrawingBoard.onClearAllEvent();
        });
    }


    /**
     * Places the partner at the opposite corner of the canvas from the real label, minus a
     * configured millimetre offset scaled to the canvas. With canvas width 864, real x 100, width
     * 200 and zero offset, the partner x is 864 - 100 - 200 = 564.
     */
    public void setMirrorLabelPosition(LabelAttributeBean realLabelAttributeBean, LabelAttributeBean labelAttributeBeanItem) {
        float realLabelViewX = realLabelAttributeBean.getTranslationX();
        float realLabelViewY = realLabelAttributeBean.getTranslationY();
        int w = drawingBoardManager.getCanvasWPx();
        int h = drawingBoardManager.getCanvasHPx();
        float[] addMirrorLabelOffXY = drawingBoardManager.getAddMirrorLabelOffXY();
        int mainViewH = realLabelAttributeBean.getHeight();
        labelAttributeBeanItem.setTranslationX(w - realLabelViewX - realLabelAttributeBean.getWidth() - ConvertUtil.mm2px(addMirrorLabelOffXY[0] * drawingBoardManager.getCanvasTemplateWidthRatio()));
        // Uses the same reflection on the vertical axis with the stored label height. With canvas
        // height 648, real y 50, height 80 and zero offset, the partner y is 518.
        labelAttributeBeanItem.setTranslationY(h - realLabelViewY - mainViewH - ConvertUtil.mm2px(addMirrorLabelOffXY[1] * drawingBoardManager.getCanvasTemplateWidthRatio()));
    }

    /**
     * Text-style variant for types 1 and 9. It adds the layout's canvas offset
     * (viewCanvasDistance) and uses the real view's measured height plus its margins, so it must
     * run after that view has been laid out.
     */
    public void setTxtMirrorLabelPosition(LabelAttributeBean realLabelAttributeBean, LabelAttributeBean labelAttributeBeanItem, LabelBaseControlView labelBaseControlView) {
        float translationX = bindingView.layoutDrawingBoard.viewCanvasDistance[0];
        float translationY = bindingView.layoutDrawingBoard.viewCanvasDistance[1];
        float realLabelViewX = realLabelAttributeBean.getTranslationX();
        float realLabelViewY = realLabelAttributeBean.getTranslationY();
        int w = drawingBoardManager.getCanvasWPx();
        int h = drawingBoardManager.getCanvasHPx();
        float[] addMirrorLabelOffXY = drawingBoardManager.getAddMirrorLabelOffXY();
        int mHeight = labelBaseControlView.getMeasuredHeight();
        labelAttributeBeanItem.setTranslationX(w + translationX - realLabelViewX - realLabelAttributeBean.getWidth() - labelBaseControlView.leftRightMargin);
        labelAttributeBeanItem.setTranslationY(h + translationY - realLabelViewY - mHeight + labelBaseControlView.topBottomMargin);
    }


    /**
     * Reflects through the canvas centre in layout coordinates. With canvas offset 100 and width
     * 864 the centre is 532, so a label at x 200 with measured width 150 lands at 532 + 332 - 150
     * = 714.
     */
    public void setTxtMirrorLabelPosition1(LabelAttributeBean realLabelAttributeBean, LabelAttributeBean labelAttributeBeanItem, LabelBaseControlView labelBaseControlView) {
        float translationX = bindingView.layoutDrawingBoard.viewCanvasDistance[0];
        float translationY = bindingView.layoutDrawingBoard.viewCanvasDistance[1];
        float realLabelViewX = realLabelAttributeBean.getTranslationX();
        float realLabelViewY = realLabelAttributeBean.getTranslationY();
        int w = drawingBoardManager.getCanvasWPx();
        int h = drawingBoardManager.getCanvasHPx();
        translationX += w / 2f;
        translationY += h / 2f;
        labelAttributeBeanItem.setTranslationX(translationX + (translationX - realLabelViewX) - labelBaseControlView.getMeasuredWidth());
        labelAttributeBeanItem.setTranslationY(translationY + (translationY - realLabelViewY) - labelBaseControlView.getMeasuredHeight());
    }


    /**
     * Collects the label views whose mirrored flag is false, in child order. Non-label children
     * such as the canvas are skipped.
     */
    public List<LabelBaseControlView> findAllMirrorViews() {
        List<LabelBaseControlView> viewList = new ArrayList<>();
        for (int i = 0; i < bindingView.layoutDrawingBoard.getDrawingBoardView().getChildCount(); i++) {
            View childView = bindingView.layoutDrawingBoard.getDrawingBoardView().getChildAt(i);
            if (childView instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseControlView = (LabelBaseControlView) childView;
                if (!labelBaseControlView.getLabelAttribute().isMirroredView()) {
                    viewList.add(labelBaseControlView);
                }
            }
        }
        return viewList;
    }


    /**
     * Collects the label views whose mirrored flag is true, in child order.
     */
    public List<LabelBaseControlView> findAllRealMirrorViews() {
        List<LabelBaseControlView> viewList = new ArrayList<>();
        for (int i = 0; i < bindingView.layoutDrawingBoard.getDrawingBoardView().getChildCount(); i++) {
            View childView = bindingView.layoutDrawingBoard.getDrawingBoardView().getChildAt(i);
            if (childView instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseControlView = (LabelBaseControlView) childView;
                if (labelBaseControlView.getLabelAttribute().isMirroredView()) {
                    viewList.add(labelBaseControlView);
                }
            }
        }
        return viewList;
    }

    public void delAllMirrorViews() {
        // Gathers first and removes afterwards, because removing children while walking them by
        // index would shift the later children and skip some of them.
        for (int i = 0; i < bindingView.layoutDrawingBoard.getDrawingBoardView().getChildCount(); i++) {
            View childView = bindingView.layoutDrawingBoard.getDrawingBoardView().getChildAt(i);
            if (childView instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseControlView = (LabelBaseControlView) childView;
                if (labelBaseControlView.getLabelAttribute().isMirroredView()) {
                    mirrorViewList.add(labelBaseControlView);
                    XLabelLogUtil.d("mirrorViewList size = " + mirrorViewList.size());
                }
            }
        }
        // With no mirrored views there is nothing to remove, and the selection is left unchanged.
        if (mirrorViewList.isEmpty()) {
            return;
        }
        for (int i = 0; i < mirrorViewList.size(); i++) {
            LabelBaseControlView labelBaseControlView = mirrorViewList.get(i);
            bindingView.layoutDrawingBoard.getDrawingBoardView().removeView(labelBaseControlView);
            // After removal from the board, a view that still has a parent is also detached from
            // that parent.
            if (labelBaseControlView.getParent() != null) {
                ((ViewGroup) labelBaseControlView.getParent()).removeView(labelBaseControlView);
            }
        }
        // Clears the selection once the partners are gone.
        bindingView.layoutDrawingBoard.onSelectAllChildView(false);
    }


    /**
     * Shifts every label whose mirrored flag is false by a millimetre delta scaled to the canvas.
     * With a ratio of 1 and x = 2, each view moves right by mm2px(2).
     */
    public void changeMirrorPostion(float x, float y) {
        List<LabelBaseControlView> allMirrorViews = findAllMirrorViews();
        for (LabelBaseControlView view : allMirrorViews) {
            view.setTranslationX(view.getTranslationX() + ConvertUtil.mm2px(drawingBoardManager.getCanvasTemplateWidthRatio() * x));
            view.setTranslationY(view.getTranslationY() + ConvertUtil.mm2px(drawingBoardManager.getCanvasTemplateWidthRatio() * y));
        }
    }


    public void addAllMirrorViews() {
        // Takes a snapshot of the non-mirrored labels first, so the partners added inside the loop
        // are not visited again.
        selfViewList = findAllMirrorViews();
        for (int i = 0; i < selfViewList.size(); i++) {
            LabelBaseControlView selfView = selfViewList.get(i);
            LabelAttributeBean selfLabelBean = selfView.getLabelAttribute();
            // Type 12 labels get no partner.
            if (selfLabelBean.getLabelType() == 12) {
                continue;
            }

            /*深拷贝LabelAttributeBean , 注意使用的场景是否适合*/
            LabelAttributeBean mirrorLabelBean = DeepCopyUtil.deepCopy(selfLabelBean);
            // The partner gets a new random id and 180 degrees more rotation, and the two labels
            // are linked by relatedId in both directions, as in the add-view handler.
            mirrorLabelBean.setId(new Random().nextInt());
            mirrorLabelBean.setRotationAngle(mirrorLabelBean.getRotationAngle() + 180);//旋转180度
            mirrorLabelBean.setMirroredView(true);
            mirrorLabelBean.setAutoInitTranslationXY(false);

            mirrorLabelBean.setRelatedId(selfLabelBean.getId());
            selfLabelBean.setRelatedId(mirrorLabelBean.getId());
            // The translation is zeroed here because the real position is computed after layout by
            // setTxtMirrorLabelPosition1.
            mirrorLabelBean.setTranslationX(0);
            mirrorLabelBean.setTranslationY(0);

            View mirrorLabel;
            // Type 10, whose ext is a TableLabelAttributeBean, is first created as a default 20 by
            // 20 mm table scaled to the canvas. The deep copy is applied later with
            // onAttributeCopy, once the view exists.
            if (selfLabelBean.getLabelType() == 10) {

                TableLabelAttributeBean tableLabelAttributeBean = new TableLabelAttributeBean.Builder().setCanvasTemplateWidthRatio(drawingBoardManager.getCanvasTemplateWidthRatio()).setCanvasTemplateHeightRatio(drawingBoardManager.getCanvasTemplateHeightRatio()).build();

                LabelAttributeBean newLabelAttributeBean = new LabelAttributeBean.Builder<>().setLabelType(10).setAutoInitTranslationXY(false).setWidth((int) (ConvertUtil.mm2px(20) * drawingBoardManager.getCanvasTemplateWidthRatio())).setHeight((int) (ConvertUtil.mm2px(20) * drawingBoardManager.getCanvasTemplateHeightRatio())).setExt(tableLabelAttributeBean).setStretchDirection(0).build();
                mirrorLabel = drawingBoardManager.createLabel(selfLabelBean.getLabelType(), newLabelAttributeBean, drawingBoardManager);
            } else {
                mirrorLabel = drawingBoardManager.createLabel(selfLabelBean.getLabelType(), mirrorLabelBean, drawingBoardManager);
            }

            // A null view returns from the whole method, so any labels later in the snapshot do
            // not get partners.
            if (mirrorLabel == null) return;
            bindingView.layoutDrawingBoard.onSelectAllChildView(false);
            bindingView.layoutDrawingBoard.addView(mirrorLabel, false);


            // Positioning waits for the next layout pass, because setTxtMirrorLabelPosition1 uses
            // the real view's measured width and height.
            mirrorLabel.post(new Runnable() {
                @Override
                public void run() {
                    setTxtMirrorLabelPosition1(selfLabelBean, mirrorLabelBean, selfView);
                    mirrorLabel.setTranslationX(mirrorLabelBean.getTranslationX());
                    mirrorLabel.setTranslationY(mirrorLabelBean.getTranslationY());
                }
            });

            // For tables the copied attributes are applied after layout, the position is
            // recomputed, and the original locking state is restored, because onAttributeCopy can
            // overwrite it.
            if (selfLabelBean.getLabelType() == 10) {
                mirrorLabel.post(() -> {
                    boolean locking = mirrorLabelBean.isLocking();
                    LabelBaseControlView labelView = (LabelBaseControlView) mirrorLabel;
                    labelView.onAttributeCopy(mirrorLabelBean);
                    setTxtMirrorLabelPosition1(selfLabelBean, mirrorLabelBean, selfView);
                    mirrorLabel.setTranslationX(mirrorLabelBean.getTranslationX());
                    mirrorLabel.setTranslationY(mirrorLabelBean.getTranslationY());
                    labelView.setLockingState(locking, true);
                });
            }

            if (mirrorLabel instanceof LabelBaseControlView) {
                LabelBaseControlView labelBaseControlView = (LabelBaseControlView) mirrorLabel;
                // A partner of a selected label shows the mirrored selection look once it is laid
                // out.
                if (selfLabelBean.isSelect()) {
                    labelBaseControlView.post(() -> {
                        labelBaseControlView.setMirrorLabelSelectState(true);
                    });
                }
            }
        }
    }

    /**
     * Adds a partner for one label that was just added. It is used when labels arrive with
     * ready-made attributes in mirror mode.
     */
    public void addMirrorLabel(LabelBaseControlView realLabelView, LabelAttributeBean oldLabelAttributeBean) {
        /*深拷贝LabelAttributeBean , 注意使用的场景是否适合*/
        LabelAttributeBean newLabelAttributeBean = DeepCopyUtil.deepCopy(oldLabelAttributeBean);
        newLabelAttributeBean.setId(new Random().nextInt());
        newLabelAttributeBean.setRotationAngle(newLabelAttributeBean.getRotationAngle() + 180);//旋转180度
        newLabelAttributeBean.setMirroredView(true);
        newLabelAttributeBean.setAutoInitTranslationXY(false);

        newLabelAttributeBean.setRelatedId(oldLabelAttributeBean.getId());
        oldLabelAttributeBean.setRelatedId(newLabelAttributeBean.getId());

        // The position is computed after the real view's layout pass, and this is scheduled before
        // the type 12 check, so type 12 labels still get their partner attribute positioned even
        // though no view is made.
        realLabelView.post(() -> setTxtMirrorLabelPosition(oldLabelAttributeBean, newLabelAttributeBean, realLabelView));

        if (oldLabelAttributeBean.getLabelType() == 12) {
            return;
        }

        View mirrorLabel;

        // Type 10 starts from the manager's default table. The copied attribute is applied in the
        // post below.
        if (newLabelAttributeBean.getLabelType() == 10) {
            mirrorLabel = drawingBoardManager.createLabel(oldLabelAttributeBean.getLabelType(), null, drawingBoardManager);
        } else {
            mirrorLabel = drawingBoardManager.createLabel(oldLabelAttributeBean.getLabelType(), newLabelAttributeBean, drawingBoardManager);
        }

        if (mirrorLabel == null) return;
        bindingView.layoutDrawingBoard.onSelectAllChildView(false);
        bindingView.layoutDrawingBoard.addView(mirrorLabel, false);
        /*
         * table 标签需要单独赋值属性
         * */
        if (newLabelAttributeBean.getLabelType() == 10) {

            mirrorLabel.post(() -> {
                LabelBaseControlView labelView = (LabelBaseControlView) mirrorLabel;
                LabelAttributeBean oldLabelAttributeBean1 = labelView.getLabelAttribute();
                boolean locking = newLabelAttributeBean.isLocking();
                // Adds the fresh table view's own initial translation to the reflected position,
                // minus three times LabelBaseControlView.touchViewDrawPixelLimit, before the copy
                // and the saved locking state are applied.
                newLabelAttributeBean.setTranslationX(newLabelAttributeBean.getTranslationX() + oldLabelAttributeBean1.getTranslationX() - LabelBaseControlView.touchViewDrawPixelLimit * 3);
                newLabelAttributeBean.setTranslationY(newLabelAttributeBean.getTranslationY() + oldLabelAttributeBean1.getTranslationY() - LabelBaseControlView.touchViewDrawPixelLimit * 3);
                labelView.onAttributeCopy(newLabelAttributeBean);
                labelView.setLockingState(locking, true);
            });
        }


        if (mirrorLabel instanceof LabelBaseControlView) {
            LabelBaseControlView labelBaseControlView = (LabelBaseControlView) mirrorLabel;
            if (oldLabelAttributeBean.isSelect()) {
                labelBaseControlView.post(() -> {
                    labelBaseControlView.setMirrorLabelSelectState(true);
                });
            }
        }
    }

    /**
     * 初始化画布背景
     */
    public void initCanvasBg() {
        // A null canvasBgBean means no template canvas was parsed, so a default is built from
        // templateConfigBean and sized by refreshCanvasBg.
        if (canvasBgBean == null) {
            canvasBgBean = new CanvasBgBean();
            refreshCanvasBg(canvasBgBean, templateConfigBean);
        }
        View canvasImage;
        // With no background image the board uses a CanvasView for the template's label type.
        // Otherwise Glide loads the image into an ImageView stretched with FIT_XY to the canvas
        // size.
        if (TextUtils.isEmpty(canvasBgBean.getTemplateBg())) {
            canvasImage = new CanvasView(getContext(), templateConfigBean.getLabelType());
        } else {
            canvasImage = new ImageView(MainApplication.getInstance());
            ((ImageView) canvasImage).setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(this)
                    .load(canvasBgBean.getTemplateBg())
                    .into(((ImageView) canvasImage));
        }
        canvasImage.setClickable(false);
        // The canvas stays invisible until the post below has applied its margins, so it never
        // shows at the default centred spot.
        canvasImage.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(canvasBgBean.getCanvasW(), canvasBgBean.getCanvasH());
        layoutParams.gravity = Gravity.CENTER;
        canvasImage.setLayoutParams(layoutParams);

        bindingView.layoutDrawingBoard.addView(canvasImage);
        bindingView.zoomRoot.setViewCanvas(canvasImage);
        // Margins depend on the canvas position measured by zoomRoot, so they are set after
        // layout. The rulers are posted once more so that they read the position after the new
        // margins take effect.
        bindingView.layoutDrawingBoard.getCanvasView().post(() -> {
            initCanvasBottomMargin(autoZoomLayout1());
            bindingView.layoutDrawingBoard.getCanvasView().post(() -> initRulerData());
            bindingView.layoutDrawingBoard.getCanvasView().setVisibility(View.VISIBLE);
        });
    }

    private void initView() {
        // Passes the manager to both zoomRoot and the layout, so scale and canvas size changes
        // made here are visible to both.
        bindingView.zoomRoot.setDrawingBoardManager(drawingBoardManager);
        bindingView.layoutDrawingBoard.setDrawingBoardManagerAndStackUtil(drawingBoardManager, stackUtil, vp2HeightFromTop);
        // The board and the dot overlay get the same centred size from the manager.
        FrameLayout.LayoutParams lpDrawingBoard = new FrameLayout.LayoutParams(drawingBoardManager.getDrawingBoardLayoutW(), drawingBoardManager.getDrawingBoardLayoutH());
        lpDrawingBoard.gravity = Gravity.CENTER;
        bindingView.layoutDrawingBoard.binding.flDrawingBoard.setLayoutParams(lpDrawingBoard);
        bindingView.layoutDrawingBoard.binding.dotView.setLayoutParams(lpDrawingBoard);
    }

    private void initListener() {
        /*改变标签层级*/
        drawingBoardViewModel.labelLayerEvent.observe(getViewLifecycleOwner(), event -> {
            if (!startObserve()) return;
            bindingView.layoutDrawingBoard.changeLabelLayerZ(event, templateConfigBean.isMirrorImage());
        });

        // Every scale step is pushed to zoomScale. Only the end of a gesture stores lastScale,
        // which the zoom-reset toggle compares against 1.
        bindingView.zoomRoot.setOnScaleGestureListener(new OnScaleGestureListener() {
            @Override
            public void onScale(float scale) {
                drawingBoardViewModel.zoomScale.setValue(scale);
            }

            @Override
            public void onScaleBegin(float scale) {
                drawingBoardViewModel.zoomScale.setValue(scale);
            }

            @Override
            public void onScaleEnd(float scale) {
                drawingBoardViewModel.zoomScale.setValue(scale);
                drawingBoardManager.setLastScale(scale);
            }
        });
        bindingView.layoutDrawingBoard.setOnDrawingBoardUpdateEvent(new OnDrawingBoardUpdateEvent() {
            @Override
            public void onShowAllSelectState(boolean isAllSelect) {
                Log.d(TAG, "全选 -> " + isAllSelect);
                // Keeps the manager's select-all flag in step with what the layout reports, then
                // updates the shared indicator.
                drawingBoardManager.setAllSelect(isAllSelect);
                drawingBoardViewModel.labelSelectAllStateUpdateLiveData.setValue(isAllSelect);
            }

            @Override
            public void onShowLockingState(boolean isLocking) {
                Log.d(TAG, "应该的锁定状态 -> " + isLocking);
                drawingBoardViewModel.labelLockingStateUpdateLiveData.setValue(isLocking);
            }

            @Override
            public void onSendLatestLabelAttribute(LabelAttributeBean labelAttribute) {
                // Ignored while the operation panel is hidden and for the type -1 placeholder used
                // in multi-select. Otherwise the open label is replaced by a deep copy when the
                // operation id matches or the mirrored flag differs, and the copy is pushed to the
                // editor.
                if (!drawingBoardViewModel.llOperationPanelVisibility) {
                    return;
                }
                if (labelAttribute.getLabelType() == -1) {
                    return;
                }
                LabelAttributeBean labelAttributeBean = drawingBoardViewModel.currentOperationLabelAttribute.getValue();
                if ((labelAttributeBean != null) && ((labelAttributeBean.getOperationId() == labelAttribute.getOperationId()) || (labelAttributeBean.isMirroredView() != labelAttribute.isMirroredView()))) {
                    drawingBoardViewModel.currentOperationLabelAttribute.setValue(DeepCopyUtil.deepCopy(labelAttribute));
                    drawingBoardViewModel.labelEditLiveData.setValue(drawingBoardViewModel.currentOperationLabelAttribute.getValue());
                }
            }

            @Override
            public void onHideLabelOperationPanel() {
                // postValue queues the three resets on the main thread instead of setting them
                // immediately.
                drawingBoardViewModel.hideLabelOperationPanel.postValue(null);
                drawingBoardViewModel.currentOperationLabelAttribute.postValue(null);
                drawingBoardViewModel.waitOperationLabelAttribute.postValue(null);
            }

            @Override
            public void onLabelDoubleClick(LabelAttributeBean doubleClickLabelAttribute) {
                // In single-select mode, a double click on type 1 sends both the single- and
                // double-click events, and other types send only the single-click event.
                if (!drawingBoardManager.isMultipleSelectionMode()) {
                    Log.d("hzq", "当前单选模式 双击的标签类型 ->" + doubleClickLabelAttribute.getLabelType());
                    if (doubleClickLabelAttribute.getLabelType() == 1) {
                        drawingBoardViewModel.labelSingleClickEvent.setValue(null);
                        drawingBoardViewModel.labelDoubleClickEvent.setValue(null);
                    } else {
                        drawingBoardViewModel.labelSingleClickEvent.setValue(null);
                    }
                } else {
                    Log.d("hzq", "当前多选模式 双击的标签类型 ->" + doubleClickLabelAttribute.getLabelType());
                    // 这里需要清除曾经的焦点标签 再设置新的焦点对象
                    bindingView.layoutDrawingBoard.clearAllLabelFocus(doubleClickLabelAttribute, true);

                    Log.d("hzq", "waitOperationLabelAttribute deepCopy 赋值");
                    drawingBoardViewModel.waitOperationLabelAttribute.setValue(DeepCopyUtil.deepCopy(doubleClickLabelAttribute));
                    drawingBoardViewModel.currentOperationLabelAttribute.setValue(null);

                    Log.d("hzq", "当前多选模式 执行单击事件");
                    drawingBoardViewModel.labelSingleClickEvent.setValue(null);

                    Log.d("hzq", "当前多选模式 执行双击事件");
                    drawingBoardViewModel.labelDoubleClickEvent.setValue(null);
                }
            }

            @Override
            public void onLabelSingleClick(LabelAttributeBean singleClickLabelAttribute) {
                if (singleClickLabelAttribute == null) {
                    return;
                }
                Log.d("hzq", "手指单击（按下抬起）的当前标签类型 -> " + singleClickLabelAttribute.getLabelType());

                // The single-click event is sent here only while the panel is hidden. When the
                // panel is visible, onUpdateWaitOperationLabelEvent has already handled it.
                if (!drawingBoardViewModel.llOperationPanelVisibility) {
                    Log.d("hzq", "属性面板不可见");
                    drawingBoardViewModel.currentOperationLabelAttribute.setValue(null);
                    Log.d("hzq", "清空 currentOperationLabelAttribute");

                    drawingBoardViewModel.labelSingleClickEvent.setValue(null);
                    Log.d("hzq", "发送单击事件");
                } else {
                    Log.d("hzq", "属性面板可见，不发送单击事件");
                }

            }

            @Override
            public void onUpdateWaitOperationLabelEvent(LabelAttributeBean updateWaitOperationLabelAttribute) {
                if (updateWaitOperationLabelAttribute == null) {
                    return;
                }
                Log.d("hzq", "手指单击（按下）的当前标签类型 -> " + updateWaitOperationLabelAttribute.getLabelType());



                // Pressing the same label again in single-select mode leaves the pending label
                // untouched. In multi-select mode every press refreshes it, because the selection
                // set changes.
                LabelAttributeBean waitOperationLabelAttribute = drawingBoardViewModel.waitOperationLabelAttribute.getValue();

                boolean processingBetweenDifferentLabels = true;

                if (waitOperationLabelAttribute != null) {
                    // 按的是同一个标签
                    if ((updateWaitOperationLabelAttribute.getOperationId() == waitOperationLabelAttribute.getOperationId()) && (!drawingBoardManager.isMultipleSelectionMode())) {
                        processingBetweenDifferentLabels = false;
                        Log.d("hzq", "按的是同一个标签，不发送单击事件");
                    }
                }
                if (processingBetweenDifferentLabels) {
                    // inspectShowMultipleChoiceLayout may swap the pressed label for a type -1
                    // placeholder when several labels are selected.
                    LabelAttributeBean waitOperationLabelAttributeCopy = inspectShowMultipleChoiceLayout(updateWaitOperationLabelAttribute);
                    drawingBoardViewModel.waitOperationLabelAttribute.setValue(waitOperationLabelAttributeCopy);
                    Log.d("hzq", "不是同一个标签 刷新waitOperationLabelAttribute");

                    // While the panel is visible, the open label is cleared and the single-click
                    // event re-targets the panel. While it is hidden, onLabelSingleClick sends the
                    // event on release instead.
                    if (drawingBoardViewModel.llOperationPanelVisibility) {
                        Log.d("hzq", "UpdateWait 属性面板可见");
                        drawingBoardViewModel.currentOperationLabelAttribute.setValue(null);
                        Log.d("hzq", "UpdateWait 清空 currentOperationLabelAttribute");

                        Log.d("hzq", "UpdateWait 发送单击事件");
                        drawingBoardViewModel.labelSingleClickEvent.setValue(null);
                    } else {
                        Log.d("hzq", "属性面板不可见，不发送单击事件，留给onLabelSingleClick处理");
                    }

                }
                // The selection count is published after every press, including a repeated press
                // on the same label.
                int labelSelectCount = bindingView.layoutDrawingBoard.getLabelSelectCount();
                drawingBoardViewModel.labelSelectCountNotice.setValue(labelSelectCount);

            }

            @Override
            public void labelCountChange(int labelCount) {
                XLabelLogUtil.d("labelCountChange -> " + labelCount);
                drawingBoardViewModel.labelCountChangeNotice.setValue(labelCount);
            }
        });

        // The stack operation object watches this fragment's lifecycle and receives stack changes
        // from stackUtil. onDestroy unregisters it before releasing the stacks.
        drawingBoardStackOperation = new DrawingBoardStackOperationImpl(drawingBoardViewModel, viewModel);
        getLifecycle().addObserver(drawingBoardStackOperation);
        stackUtil.addOnStackOperationListener(drawingBoardStackOperation);
    }

    /**
     * 检测所在图层是否显示多选布局
     * 1. 只有在多选模式执行才允许
     * 2. 当焦点对象>1 才允许
     */
    private LabelAttributeBean inspectShowMultipleChoiceLayout(LabelAttributeBean updateWaitOperationLabelAttribute) {
        // Outside multi-select mode, or with at most one label selected, the pressed label is
        // returned unchanged.
        if (drawingBoardManager.isMultipleSelectionMode()) {
            // 焦点对象大于1时
            if (bindingView.layoutDrawingBoard.getLabelSelectCount() > 1) {


                TextLabelAttributeBean textLabelAttributeBean;

                // A text label's style fields are copied into a new text ext, so the placeholder
                // shows that label's font settings.
                if (updateWaitOperationLabelAttribute.getExt() instanceof TextLabelAttributeBean) {
                    TextLabelAttributeBean textLabelAttributeBean1 = (TextLabelAttributeBean) updateWaitOperationLabelAttribute.getExt();

                    textLabelAttributeBean = new TextLabelAttributeBean.Builder()
                            .setBold(textLabelAttributeBean1.isBold())
                            .setUnderline(textLabelAttributeBean1.isUnderline())
                            .setItalic(textLabelAttributeBean1.isItalic())
                            .setGravity(textLabelAttributeBean1.getGravity())
                            .setFontType(textLabelAttributeBean1.getFontType())
                            .setTextSize(textLabelAttributeBean1.getTextSize())
                            .setLineSpacing(textLabelAttributeBean1.getLineSpacing())
                            .setLetterSpacing(textLabelAttributeBean1.getLetterSpacing())
                            .setArcShaped(textLabelAttributeBean1.isArcShaped())
                            .setArcAngle(textLabelAttributeBean1.getArcAngle())
                            .build();
                } else {
                    // For other types, the style is taken from the open placeholder if one exists,
                    // to keep earlier group settings. Otherwise builder defaults are used.
                    LabelAttributeBean currentOperationLabelAttribute = drawingBoardViewModel.currentOperationLabelAttribute.getValue();
                    textLabelAttributeBean = new TextLabelAttributeBean.Builder().build();
                    if (currentOperationLabelAttribute != null && currentOperationLabelAttribute.getLabelType() == -1) {
                        TextLabelAttributeBean tl2 = (TextLabelAttributeBean) currentOperationLabelAttribute.getExt();
                        textLabelAttributeBean.setBold(tl2.isBold());
                        textLabelAttributeBean.setUnderline(tl2.isUnderline());
                        textLabelAttributeBean.setItalic(tl2.isItalic());
                        textLabelAttributeBean.setGravity(tl2.getGravity());
                        textLabelAttributeBean.setFontType(tl2.getFontType());
                        textLabelAttributeBean.setTextSize(tl2.getTextSize());
                        textLabelAttributeBean.setLineSpacing(tl2.getLineSpacing());
                        textLabelAttributeBean.setLetterSpacing(tl2.getLetterSpacing());
                        textLabelAttributeBean.setArcShaped(tl2.isArcShaped());
                        textLabelAttributeBean.setArcAngle(tl2.getArcAngle());
                    }
                }

                // The placeholder is type -1 with only the text ext set. Other callbacks check for
                // -1 to tell it apart from real labels.
                LabelAttributeBean waitOperationLabelAttribute = new LabelAttributeBean.Builder<>()
                        .setLabelType(-1)
                        .setExt(textLabelAttributeBean)
                        .build();
                Log.d(TAG, "强制刷新标签类型");
                return waitOperationLabelAttribute;
            }
        }

        return updateWaitOperationLabelAttribute;
    }

    /**
     * 缩小放大后通知当前操作标签的字号变化
     */
    private void enlargeOrReduceChangeNotice(List<LabelAttributeUpdateOp> newLabelAttributes) {
        // Reports the text size of the first updated label that matches the open label, or any
        // label when the open label is the type -1 placeholder. Only types 1, 9 and 2 report, and
        // the method returns after the first report.
        if (newLabelAttributes != null) {
            for (LabelAttributeUpdateOp opItem : newLabelAttributes) {
                LabelAttributeBean newLabelAttribute = opItem.getNewLabelAttribute();
                if (drawingBoardViewModel.currentOperationLabelAttribute.getValue() != null) {
                    if (newLabelAttribute.getOperationId() == drawingBoardViewModel.currentOperationLabelAttribute.getValue().getOperationId() || drawingBoardViewModel.currentOperationLabelAttribute.getValue().getLabelType() == -1) {
                        float textSize;
                        switch (newLabelAttribute.getLabelType()) {
                            case 1:
                                textSize = ((TextLabelAttributeBean) (newLabelAttribute.getExt())).getTextSize();
                                drawingBoardViewModel.labelTextSizeChangeLiveData.setValue(textSize);
                                return;
                            case 9:
                                textSize = ((TimeLabelAttributeBean) (newLabelAttribute.getExt())).getTextSize();
                                drawingBoardViewModel.labelTextSizeChangeLiveData.setValue(textSize);
                                return;
                            case 2:
                                textSize = ((BarCodeLabelAttributeBean) (newLabelAttribute.getExt())).getTextSize();
                                drawingBoardViewModel.labelTextSizeChangeLiveData.setValue(textSize);
                                return;
                        }
                    }
                }
            }
        }
    }

    private boolean startObserve() {
        // True only in the RESUMED state. The observers use it so that a board that is not current
        // ignores events from the shared model.
        return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
    }

    @Override
    public void onDestroy() {
        // Unregisters the stack listener and frees the undo and redo stacks. Later calls see a
        // null stackUtil and skip their stack work.
        if (stackUtil != null) {
            stackUtil.removeOnStackOperationListener(drawingBoardStackOperation);
            stackUtil.releaseAllStackHeaps();
            stackUtil = null;
        }
        if (handler != null) {
            // Drops pending messages, such as message 0 from a pool-thread parse finishing late,
            // so that they are not handled after destroy.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume, the board pushes its own zoom, undo and redo availability, Excel title and
        // manager into the shared model, so the host UI reflects whichever board is now current.
        if (drawingBoardViewModel != null) {
            if (drawingBoardManager != null) {
                drawingBoardViewModel.zoomScale.setValue(drawingBoardManager.getLastScale());
            }
            if(stackUtil != null){
                drawingBoardViewModel.retrogressiveStackValidEvent.setValue(!stackUtil.retrogressiveOperationStack.empty());
                drawingBoardViewModel.forwardStackValidEvent.setValue(!stackUtil.forwardOperationStack.empty());
            }
            // The title is empty without Excel data. Otherwise it is the row number counting from
            // 1 over the line count; for example, row index 0 with 20 lines shows "1/20".
            if(viewModel.excelData == null || viewModel.excelData.isEmpty()){
                drawingBoardViewModel.excelDataPageTitle.setValue("");
            }else{
                drawingBoardViewModel.excelDataPageTitle.setValue((viewModel.currentExcelDataSelectPosition + 1) + "/" + viewModel.dataMaxLineCount);
            }

            ExcelBindChangeEvent excelBindChangeEvent = getExcelBindChangeEvent();
            drawingBoardViewModel.excelDataSynchronous.setValue(excelBindChangeEvent);
            if (drawingBoardManager != null) {
                drawingBoardViewModel.mManagerNotice.setValue(drawingBoardManager);
            }
        }

        // Ruler positions and the label count are refreshed after the next layout pass, once the
        // board has been measured again.
        bindingView.layoutDrawingBoard.post(() -> {
            bindingView.layoutDrawingBoard.refreshRulerHorizontalPosition();
            bindingView.layoutDrawingBoard.refreshRulerVerticalPosition();
            bindingView.layoutDrawingBoard.getDrawingBoardView().calculateLabelCount();
        });
    }


    /**
     * excel 文件绑定参数改变
     */
    public void excelBindChange(ExcelBindChangeEvent excelBindChangeEvent) {
        excelBindChange(excelBindChangeEvent, false);
    }

    /**
     * excel 文件绑定参数改变
     *
     * @param init 是否为初始绑定
     */
    public void excelBindChange(ExcelBindChangeEvent excelBindChangeEvent, boolean init) {
        // When the open label is Excel-bound, its current show-key-name flag goes into the old
        // snapshot so the layout can compare it with the new one.
        boolean isShowExcelKeyName = false;
        ExcelBindAttributeBean currentOperationLabelExt = null;
        if (drawingBoardViewModel.currentOperationLabelAttribute.getValue() != null && drawingBoardViewModel.currentOperationLabelAttribute.getValue().getExt() instanceof ExcelBindAttributeBean) {
            ExcelBindAttributeBean excelBindAttributeBean = (ExcelBindAttributeBean) drawingBoardViewModel.currentOperationLabelAttribute.getValue().getExt();
            isShowExcelKeyName = excelBindAttributeBean.isShowExcelKeyName();
            currentOperationLabelExt = excelBindAttributeBean;
        }

        // The old binding is captured before the view-model fields are overwritten. The layout
        // receives both snapshots and the init flag.
        ExcelBindOp oldExcelBindOp = new ExcelBindOp(viewModel.excelKeyData, viewModel.path, viewModel.dataMaxLineCount, viewModel.currentExcelDataSelectPosition, viewModel.excelData, isShowExcelKeyName, viewModel.excelName);

        viewModel.path = excelBindChangeEvent.getPath();
        viewModel.excelName = excelBindChangeEvent.getExcelName();
        viewModel.excelData = excelBindChangeEvent.getExcelData();
        viewModel.excelKeyData = excelBindChangeEvent.getExcelKeyData();
        viewModel.dataMaxLineCount = excelBindChangeEvent.getDataMaxLineCount();
        viewModel.currentExcelDataSelectPosition = excelBindChangeEvent.getCurrentExcelDataSelectPosition();
        ExcelBindOp newExcelBindOp = new ExcelBindOp(viewModel.excelKeyData, viewModel.path, viewModel.dataMaxLineCount, viewModel.currentExcelDataSelectPosition, viewModel.excelData, excelBindChangeEvent.isShowExcelKeyName(), viewModel.excelName);

        bindingView.layoutDrawingBoard.onExcelBindChange(oldExcelBindOp, newExcelBindOp, excelBindChangeEvent, init);
        // Writes the new show-key-name flag back into the same ext object the open label holds, so
        // the panel agrees with the layout.
        if (currentOperationLabelExt != null) {
            currentOperationLabelExt.setShowExcelKeyName(newExcelBindOp.isShowExcelKeyName());
        }
    }

    /**
     * 获取Excel Key绑定的标签集合
     */
    public ArrayList<Integer> getExcelKeyBindPositionList() {
        return bindingView.layoutDrawingBoard.getExcelKeyBindPositionList();
    }

    /**
     * excel 第几行数据
     */
    public int onCurrentExcelDataSelectPositionChangeEvent(int currentExcelDataSelectPosition, boolean printObstructing) {

        // Selecting the row already shown changes nothing and returns the line count at once.
        if (currentExcelDataSelectPosition == viewModel.currentExcelDataSelectPosition) {
            return viewModel.dataMaxLineCount;
        }
        // The layout is given the old and the new row index before the field is updated, so the
        // old value must still be in viewModel at this point.
        bindingView.layoutDrawingBoard.onCurrentExcelDataSelectPositionChangeEvent(viewModel.currentExcelDataSelectPosition, currentExcelDataSelectPosition, viewModel.excelData, printObstructing, null);
        viewModel.currentExcelDataSelectPosition = currentExcelDataSelectPosition;

        ExcelBindChangeEvent excelBindChangeEvent = getExcelBindChangeEvent();

        // When a label is both pending and open and is Excel-bound, the broadcast event carries
        // its id, key position, key name and show-key-name flag, so the panel stays on that
        // label's column.
        if (drawingBoardViewModel.waitOperationLabelAttribute.getValue() != null && drawingBoardViewModel.currentOperationLabelAttribute.getValue() != null && drawingBoardViewModel.currentOperationLabelAttribute.getValue().getExt() instanceof ExcelBindAttributeBean) {
            LabelAttributeBean labelAttributeBean = drawingBoardViewModel.currentOperationLabelAttribute.getValue();
            ExcelBindAttributeBean excelBindAttributeBean = (ExcelBindAttributeBean) labelAttributeBean.getExt();
            excelBindChangeEvent.setId(labelAttributeBean.getId());
            excelBindChangeEvent.setSelectKeyPosition(excelBindAttributeBean.getSelectExcelKeyPosition());
            excelBindChangeEvent.setShowExcelKeyName(excelBindAttributeBean.isShowExcelKeyName());
            excelBindChangeEvent.setSelectKeyName(excelBindAttributeBean.getExcelKeyName());
        }
        drawingBoardViewModel.excelDataSynchronous.setValue(excelBindChangeEvent);
        return viewModel.dataMaxLineCount;
    }

    /**
     * 获取ExcelChange
     */
    private ExcelBindChangeEvent getExcelBindChangeEvent() {
        // Builds a fresh event from the view model's current Excel fields. The row index is
        // whatever currentExcelDataSelectPosition holds now.
        return new ExcelBindChangeEvent(viewModel.excelKeyData, viewModel.path, viewModel.dataMaxLineCount, viewModel.currentExcelDataSelectPosition, viewModel.excelData, viewModel.excelName);
    }

    /**
     * 单个标签
     */

    public void addViewBornTagAttributeEvent(LabelAttributeBean labelAttribute) {
        // Null input is ignored. Existing labels are deselected before the new label is added, and
        // the new label takes focus after layout.
        if (labelAttribute == null) {
            return;
        }
        bindingView.layoutDrawingBoard.onSelectAllChildView(false);
        View labelView = drawingBoardManager.createLabel(labelAttribute.getLabelType(), labelAttribute, drawingBoardManager);
        if (labelView == null) {
            Log.e("hzq", "addViewBornTagAttributeEvent labelView is null");
            return;
        }
        bindingView.layoutDrawingBoard.addView(labelView);

        if (labelView instanceof LabelBaseControlView) {
            ((LabelBaseControlView) labelView).post(() -> ((LabelBaseControlView) labelView).getTouchFocus());
        }
        // Mirror mode adds a partner through addMirrorLabel, which does nothing more than link ids
        // for type 12.
        if (drawingBoardManager.isMirrorMode()) {
            addMirrorLabel((LabelBaseControlView) labelView, labelAttribute);
        }
    }

    /**
     * 多个标签
     */
    public void addViewBornTagAttributeEvent(List<LabelAttributeBean> labelAttributes) {
        // Null or empty input is ignored.
        if (labelAttributes == null || labelAttributes.isEmpty()) {
            return;
        }
        bindingView.layoutDrawingBoard.onSelectAllChildView(false);
        for (int i = 0; i < labelAttributes.size(); i++) {
            LabelAttributeBean labelAttribute = labelAttributes.get(i);
            View labelView = drawingBoardManager.createLabel(labelAttribute.getLabelType(), labelAttribute, drawingBoardManager);
            // Each label is moved down by its index times its measured content height after
            // layout; with a height of 40 px, the third label (index 2) moves 80 px.
            if (labelView instanceof LabelBaseControlView) {
                int finalI = i;
                ((LabelBaseControlView) labelView).getContentViewGroup().post(() -> {
                    labelView.setTranslationY(labelView.getTranslationY() + finalI * ((LabelBaseControlView) labelView).getContentViewGroup().getMeasuredHeight());
                });
            }
            if (labelView == null) {
                Log.e("hzq", "addViewBornTagAttributeEvent labelView is null");
            } else {
                bindingView.layoutDrawingBoard.addView(labelView);
                // Only the last label takes touch focus, so the final focus ends on it.
                if (i == labelAttributes.size() - 1 && labelView instanceof LabelBaseControlView) {
                    ((LabelBaseControlView) labelView).post(() -> ((LabelBaseControlView) labelView).getTouchFocus());
                }
                if (drawingBoardManager.isMirrorMode()) {
                    addMirrorLabel((LabelBaseControlView) labelView, labelAttribute);

                }
            }
        }
    }


    /**
     * Builds one text label for each chosen column of the selected row and adds them as a single
     * undoable group.
     */
    public void excelImportLabel(String path, List<List<String>> excelData, ArrayList<ExcelKeyBean> excelKeyData, int dataMaxLineCount, boolean isShowKeyName, ArrayList<String> excelKeyName, ArrayList<Integer> excelKeyPostion, String excelName) {

        XLabelLogUtil.d("path -> " + path);
        XLabelLogUtil.d("excelData -> " + JSON.toJSONString(excelData));
        XLabelLogUtil.d("excelKeyData -> " + JSON.toJSONString(excelKeyData));
        XLabelLogUtil.d("dataMaxLineCount -> " + dataMaxLineCount);
        XLabelLogUtil.d("isShowKeyName -> " + isShowKeyName);
        XLabelLogUtil.d("keys -> " + JSON.toJSONString(excelKeyName));
        XLabelLogUtil.d("postions -> " + JSON.toJSONString(excelKeyPostion));
        XLabelLogUtil.d("excelName -> " + excelName);

        // Missing path, data, keys or sheet name aborts with only a log entry.
        if (TextUtils.isEmpty(path) || excelData == null || excelData.isEmpty() || excelKeyData == null || excelKeyData.isEmpty() || TextUtils.isEmpty(excelName)) {
            Log.e("hzq", "excel导入标签，导入失败");
            return;
        }

        // A new import clears any redo history before the labels are recorded.
        if (stackUtil != null) {
            stackUtil.cleanUpPerformForwardOperation();
        }


        bindingView.layoutDrawingBoard.onSelectAllChildView(false);

        // Keeps the current row if it exists in the new data, else falls back to row 0; for
        // example, row 5 with 3 rows of data becomes 0.
        int selectIndex = viewModel.currentExcelDataSelectPosition >= excelData.size() ? 0 : viewModel.currentExcelDataSelectPosition;
        ExcelBindChangeEvent excelBindChangeEvent = new ExcelBindChangeEvent(excelKeyData, path, dataMaxLineCount, selectIndex, excelData, excelName);
        drawingBoardViewModel.excelDataSynchronous.setValue(excelBindChangeEvent);


        // Binding parameters are broadcast when nothing was bound yet, or when the file path
        // differs, in which case the user is also told the Excel source changed.
        if (TextUtils.isEmpty(viewModel.path)) {
            drawingBoardViewModel.excelBindParameterChange.setValue(excelBindChangeEvent);
        } else {
            if (!TextUtils.equals(viewModel.path, path)) {
                drawingBoardViewModel.excelBindParameterChange.setValue(excelBindChangeEvent);
                Toaster.show(getString(R.string.excel_change));
            }
        }

        List<LabelBaseControlView> labelViews = new ArrayList<>();
        for (int i = 0; i < excelKeyPostion.size(); i++) {

            // Each label's text is the selected row's cell for that column plus a trailing space,
            // with input data type 3 and the column's key name and position.
            TextLabelAttributeBean textLabelAttributeBean = new TextLabelAttributeBean.Builder().setText(excelData.get(excelBindChangeEvent.getCurrentExcelDataSelectPosition()).get(excelKeyPostion.get(i)) + " ")
                    .setInputDataType(3).setShowKeyName(isShowKeyName).setSelectKeyPosition(excelKeyPostion.get(i)).setExcelKey(excelKeyData.get(excelKeyPostion.get(i)).getName()).build();
            LabelAttributeBean labelAttribute;
            boolean aBoolean = Hawk.get("ticket_entrance", false);
            // In ticket mode, labels start at the manager's limit-line x position. Otherwise the
            // layout places them.
            if (aBoolean) {
                labelAttribute = new LabelAttributeBean.Builder<>()
                        .setLabelType(1)
                        .setId(new Random().nextInt())
                        .setExt(textLabelAttributeBean)
                        .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setTranslationX(drawingBoardManager.getLimitLinePosition())
                        .setAutoInitTranslationXY(false)
                        .setStretchDirection(1).build();
            } else {
                labelAttribute = new LabelAttributeBean.Builder<>()
                        .setLabelType(1)
                        .setId(new Random().nextInt())
                        .setExt(textLabelAttributeBean)
                        .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setAutoInitTranslationXY(false)
                        .setStretchDirection(1).build();
            }
            View labelView = drawingBoardManager.createLabel(labelAttribute.getLabelType(), labelAttribute, drawingBoardManager);


            if (labelView instanceof LabelBaseControlView) {
                int finalI = i;
                ((LabelBaseControlView) labelView).getContentViewGroup().post(() -> {

                    labelView.setTranslationY(labelView.getTranslationY() + finalI * ((LabelBaseControlView) labelView).getContentViewGroup().getMeasuredHeight());

                    // After layout, each label is stacked under the previous ones, and its content
                    // width is fixed to the measured wrap width so that later text changes keep
                    // that width.
                    int measuredWidth = labelView.getMeasuredWidth();

                    ViewGroup.LayoutParams layoutParams = ((LabelBaseControlView) labelView).getContentViewGroup().getLayoutParams();
                    layoutParams.width = measuredWidth;
                    ((LabelBaseControlView) labelView).getContentViewGroup().setLayoutParams(layoutParams);
                    ((LabelBaseControlView) labelView).getLabelAttribute().setWidth(measuredWidth);

                });
            }
            if (labelView == null) {
                Log.e("hzq", "excelImportLabel createLabel labelView is null");
            } else {
                bindingView.layoutDrawingBoard.addView(labelView);
                labelViews.add((LabelBaseControlView) labelView);
                // When the last label is laid out, it takes focus and the binding is announced a
                // second time on excelBindChange, under the same path checks as above.
                if (i == excelKeyPostion.size() - 1 && labelView instanceof LabelBaseControlView) {
                    ((LabelBaseControlView) labelView).post(() -> {
                        ((LabelBaseControlView) labelView).getTouchFocus();

                        if (TextUtils.isEmpty(viewModel.path)) {
                            drawingBoardViewModel.excelBindChange.setValue(excelBindChangeEvent);
                        } else {
                            if (!TextUtils.equals(viewModel.path, path)) {
                                drawingBoardViewModel.excelBindChange.setValue(excelBindChangeEvent);
                                ToastUtil.show(getString(R.string.excel_change));
                            }
                        }

                    });
                }
                if (drawingBoardManager.isMirrorMode()) {
                    addMirrorLabel((LabelBaseControlView) labelView, labelAttribute);
                }
            }
        }

        // All created views are pushed as one add operation of kind 5, so a single undo removes
        // the whole import.
        LabelViewAddOrDelOp labelViewAddOrDelOp = new LabelViewAddOrDelOp(5, labelViews);
        stackUtil.addRetrogressiveOperation(labelViewAddOrDelOp);
    }


    /**
     * 模板参数修改
     */
    public void templateWidthAndHeightChange(TemplateConfigBean resultTemplateConfig) {
        if (resultTemplateConfig == null) {
            Log.w(TAG, "templateWidthAndHeightChange resultTemplateConfig is null");
            return;
        }
        // Clears the rotate flag, so getDrawingBoardJson will not swap width and height for this
        // template.
        templateConfigBean.setCanvasRotate(false);
        // The old template width is read before refreshCanvasBg1 overwrites it. The old-to-new
        // ratio lets the layout rescale label positions.
        float oldCanvasW = canvasBgBean.getTemplateWidth();
        float rotateScale = refreshCanvasBg1(canvasBgBean, resultTemplateConfig);
        float newCanvasW = canvasBgBean.getTemplateWidth();

        // For a portrait template the previous rotate scale is used and then reset to 1. For
        // example, an old width of 40 mm, a new width of 60 mm and scale 1 give 0.667 for both
        // axes.
        if (resultTemplateConfig.getWidth() < resultTemplateConfig.getHeight()) {
            drawingBoardManager.setOldNewChangeCanvasWidthHeightRatio((oldCanvasW * drawingBoardManager.getmRotateScale()) / Float.valueOf(newCanvasW), (oldCanvasW * drawingBoardManager.getmRotateScale()) / Float.valueOf(newCanvasW));
            drawingBoardManager.setmRotateScale(1.0f);
        } else {
            drawingBoardManager.setOldNewChangeCanvasWidthHeightRatio((oldCanvasW * rotateScale) / Float.valueOf(newCanvasW), (oldCanvasW * rotateScale) / Float.valueOf(newCanvasW));
        }
        View canvasView = bindingView.layoutDrawingBoard.getCanvasView();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bindingView.layoutDrawingBoard.getCanvasView().getLayoutParams();
        layoutParams.width = canvasBgBean.getCanvasW();
        layoutParams.height = canvasBgBean.getCanvasH();
        layoutParams.bottomMargin = 0;
        canvasView.setLayoutParams(layoutParams);
        // The old canvas offset is read before initCanvasBottomMargin1 moves the canvas, so the
        // layout can shift labels from old coordinates to new ones.
        canvasView.post(() -> {
            float oldX = bindingView.layoutDrawingBoard.viewCanvasDistance[0];
            float oldY = bindingView.layoutDrawingBoard.viewCanvasDistance[1];
            initCanvasBottomMargin1(autoZoomLayout1());
            bindingView.layoutDrawingBoard.onBasedCanvasLabelCoordinateRefresh(new float[]{oldX, oldY}, drawingBoardManager);
            canvasView.post(() -> {
                initRulerData();
            });
        });
    }


    public void templateWidthAndHeightChange1(TemplateConfigBean resultTemplateConfig) {
        if (resultTemplateConfig == null) {
            Log.w(TAG, "templateWidthAndHeightChange resultTemplateConfig is null");
            return;
        }
        // Unlike the method above, this one replaces the stored template config and leaves its
        // rotate flag as it was.
        this.templateConfigBean = resultTemplateConfig;
        float oldCanvasW = canvasBgBean.getTemplateWidth();
        float rotateScale = refreshCanvasBg1(canvasBgBean, resultTemplateConfig);
        float newCanvasW = canvasBgBean.getTemplateWidth();

        if (resultTemplateConfig.getWidth() < resultTemplateConfig.getHeight()) {
            drawingBoardManager.setOldNewChangeCanvasWidthHeightRatio((oldCanvasW * drawingBoardManager.getmRotateScale()) / Float.valueOf(newCanvasW), (oldCanvasW * drawingBoardManager.getmRotateScale()) / Float.valueOf(newCanvasW));
            drawingBoardManager.setmRotateScale(1.0f);
        } else {
            drawingBoardManager.setOldNewChangeCanvasWidthHeightRatio((oldCanvasW * rotateScale) / Float.valueOf(newCanvasW), (oldCanvasW * rotateScale) / Float.valueOf(newCanvasW));
        }

        // A canvas taller than the boundary clears the board's x translation, and one wider than
        // the screen clears its y translation, before the new margins are applied.
        if (canvasBgBean.getCanvasH() > heightBoundary) {
            bindingView.layoutDrawingBoard.drawingBoardView().setTranslationX(0);
        }
        if (canvasBgBean.getCanvasW() > AppUtils.getPhoneWidthPixels(MainApplication.application)) {
            bindingView.layoutDrawingBoard.drawingBoardView().setTranslationY(0);
        }

        View canvasView = bindingView.layoutDrawingBoard.getCanvasView();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bindingView.layoutDrawingBoard.getCanvasView().getLayoutParams();
        layoutParams.width = canvasBgBean.getCanvasW();
        layoutParams.height = canvasBgBean.getCanvasH();
        layoutParams.bottomMargin = 0;
        layoutParams.rightMargin = 0;
        canvasView.setLayoutParams(layoutParams);
        canvasView.post(() -> {
            float oldX = bindingView.layoutDrawingBoard.viewCanvasDistance[0];
            float oldY = bindingView.layoutDrawingBoard.viewCanvasDistance[1];
            initCanvasBottomMargin1(autoZoomLayout1());
            bindingView.layoutDrawingBoard.onBasedCanvasLabelCoordinateRefresh(new float[]{oldX, oldY}, drawingBoardManager);
            canvasView.post(() -> {
                initRulerData();
            });
        });
    }


    /**
     * 按模板参数刷新画布尺寸, 返回画布缩放比例
     */
    private float refreshCanvasBg1(CanvasBgBean canvasBgBean, TemplateConfigBean templateConfig) {
        // Returns 1 when either argument is null, leaving the canvas unchanged.
        float rotateScale = 1.0f;
        if (canvasBgBean == null || templateConfig == null) {
            return rotateScale;
        }
        canvasBgBean.setTemplateWidth(templateConfig.getWidth());
        canvasBgBean.setTemplateHeight(templateConfig.getHeight());

        // The canvas width starts at 80% of the screen width, and the height follows the template
        // aspect ratio.
        int initCanvasWidth = (int) (AppUtils.getPhoneWidthPixels(MainApplication.getInstance()) * 0.8f);
        int reality = (int) (Float.valueOf(canvasBgBean.getTemplateHeight()) / ((float) canvasBgBean.getTemplateWidth()) * initCanvasWidth);
        int initCanvasHeight = reality;
        // A strip more than 8 times wider than it is tall is enlarged to 60% of heightBoundary.
        // For a 100 by 10 mm template on an 864 px canvas, the height is 86, the scale is 10.47,
        // the height becomes 900, the width 9046, and the manager's rotate scale is 0.1.
        if (initCanvasWidth > reality * 8) {
            float heightMax = heightBoundary * 0.6f;
            rotateScale = (float) Math.round((heightMax / (float) reality) * 100) / 100;
            initCanvasHeight = (int) ((float) reality * rotateScale);
            float v = 1.0f / rotateScale;
            float managerRotateScale = (float) Math.round(v * 100) / 100;
            drawingBoardManager.setmRotateScale(managerRotateScale);
            initCanvasWidth = (int) (initCanvasWidth * rotateScale);
        }
        // The canvas pixel size is stored, then the one-to-one ratio (canvas width in mm over
        // template width) is set for both axes from the width alone.
        canvasBgBean.setCanvasW(initCanvasWidth);
        canvasBgBean.setCanvasH(initCanvasHeight);
        /*一比一尺寸比例*/
        drawingBoardManager.setCanvasTemplateWidthHeightRatio(ConvertUtil.px2mm(canvasBgBean.getCanvasW()) / Float.valueOf(templateConfig.getWidth()), ConvertUtil.px2mm(canvasBgBean.getCanvasW()) / Float.valueOf(templateConfig.getWidth()));
        drawingBoardManager.setCanvasWHPx(initCanvasWidth, initCanvasHeight);
        drawingBoardManager.setCanvasWHMm(canvasBgBean.getTemplateWidth(), canvasBgBean.getTemplateHeight());
        return rotateScale;
    }

    /**
     * 重置画布参数
     */
    private void refreshCanvasBg(CanvasBgBean canvasBgBean, TemplateConfigBean templateConfig) {
        if (canvasBgBean == null || templateConfig == null) {
            return;
        }
        canvasBgBean.setTemplateWidth(templateConfig.getWidth());
        canvasBgBean.setTemplateHeight(templateConfig.getHeight());
        // Uses no strip handling and no rotate scale. With a 1080 px screen, the width is 864, and
        // a 40 by 30 mm template gives a height of 648.
        int initCanvasWidth = (int) (AppUtils.getPhoneWidthPixels(MainApplication.getInstance()) * 0.8f);
        int initCanvasHeight = (int) (initCanvasWidth * (Float.valueOf(canvasBgBean.getTemplateHeight()) / (float) canvasBgBean.getTemplateWidth()));//初始化赋值, 不需要赋值reality与initCanvasWidth比较
        canvasBgBean.setCanvasW(initCanvasWidth);
        canvasBgBean.setCanvasH(initCanvasHeight);
        /*一比一尺寸比例*/
        drawingBoardManager.setCanvasTemplateWidthHeightRatio(ConvertUtil.px2mm(canvasBgBean.getCanvasW()) / Float.valueOf(templateConfig.getWidth()), ConvertUtil.px2mm(canvasBgBean.getCanvasW()) / Float.valueOf(templateConfig.getWidth()));
        drawingBoardManager.setCanvasWHPx(initCanvasWidth, initCanvasHeight);
        drawingBoardManager.setCanvasWHMm(canvasBgBean.getTemplateWidth(), canvasBgBean.getTemplateHeight());


        // It can run on the parse pool thread through onParseCanvasData, so postValue is used
        // rather than setValue.
        if (drawingBoardViewModel != null && drawingBoardViewModel.mManagerNotice != null) {
            drawingBoardViewModel.mManagerNotice.postValue(drawingBoardManager);
        }
    }

    public void initRulerData() {
        // Returns early when the layout reports no canvas view yet.
        if (bindingView.layoutDrawingBoard.getCanvasView() == null) {//防止报空指针错误
            return;
        }
        // Both rulers receive the canvas pixel and millimetre sizes and its on-screen x and y, so
        // their marks line up with the canvas.
        int[] canvasPosition = bindingView.zoomRoot.getCanvasPosition();
        bindingView.layoutDrawingBoard.binding.rulerHorizontal.initCanvasData(canvasBgBean.getCanvasW(), canvasBgBean.getCanvasH(), canvasBgBean.getTemplateWidth(), canvasBgBean.getTemplateHeight(), (float) canvasPosition[0], (float) canvasPosition[1]);
        bindingView.layoutDrawingBoard.binding.rulerVertical.initCanvasData(canvasBgBean.getCanvasW(), canvasBgBean.getCanvasH(), canvasBgBean.getTemplateWidth(), canvasBgBean.getTemplateHeight(), (float) canvasPosition[0], (float) canvasPosition[1]);
    }

    /**
     * 自动化布局
     * 向下移动画布
     */
    public float autoZoomLayout1() {
        // Computes the fit-to-height scale but leaves the zoom at 1. With heightBoundary 1500 and
        // canvas height 1600, the scale is 0.75. That value is stored as the auto scale for the
        // zoom-reset toggle.
        if (canvasBgBean == null) {
            return 1.0f;
        }
        float scale = 1.0f;
        if (((float) heightBoundary * 0.8f) < (float) canvasBgBean.getCanvasH()) {
            scale = Math.round(((heightBoundary * 0.8f) / (float) canvasBgBean.getCanvasH()) * 100) / 100f;
            Log.d("hzq", "需要缩小的比例为: " + scale);
        }
        bindingView.zoomRoot.setScale(1.0f);
        drawingBoardManager.setLastScale(1.0f);
        drawingBoardManager.setResetScale(1.0f);
        drawingBoardManager.setmAutoScale(scale);
        drawingBoardViewModel.zoomScale.setValue(1.0f);
        return scale;
    }


    /**
     * 自动化布局
     * 向下移动画布
     */
    public float autoZoomLayout() {
        // Like autoZoomLayout1, but applies the fitted scale at once and stores it as both the
        // last scale and the reset scale.
        if (canvasBgBean == null) {
            return 1f;
        }
        float scale = 1.0f;
        if ((heightBoundary * 0.8f) < (float) canvasBgBean.getCanvasH()) {
            scale = Math.round(((heightBoundary * 0.8f) / (float) canvasBgBean.getCanvasH()) * 100) / 100f;
            Log.d("hzq", "需要缩小的比例为: " + scale);
        }


        bindingView.zoomRoot.setScale(scale);
        drawingBoardManager.setLastScale(scale);
        drawingBoardManager.setResetScale(scale);
        drawingBoardViewModel.zoomScale.setValue(scale);
        return scale;
    }

    /**
     * 初始化画布距离底部的Margin
     */
    public void initCanvasBottomMargin(float scale) {
        if (canvasBgBean == null) {
            return;
        }
        int[] canvasPosition = bindingView.zoomRoot.getCanvasPosition();

        float bottomMargin;

        float cx = canvasPosition[0];
        float cy = canvasPosition[1];
        // A canvas taller than the boundary gets a bottom margin that leaves a 20 dp gap.
        // Otherwise the margin is derived from the scaled height; for example, y 500, boundary
        // 1500, height 648 and scale 1 give 500 - 426 = 74.
        if ((float) canvasBgBean.getCanvasH() > heightBoundary) {
            bottomMargin = ((float) canvasPosition[1]) - DisplayUtil.dip2px(getContext(), 20);
        } else {
            bottomMargin = (((float) canvasPosition[1]) - ((float) heightBoundary - ((float) canvasBgBean.getCanvasH() * scale)) / 2) / scale;
        }
        float v = (float) canvasBgBean.getCanvasW();
        int w = AppUtils.getPhoneWidthPixels(MainApplication.getInstance());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bindingView.layoutDrawingBoard.getCanvasView().getLayoutParams();
        layoutParams.bottomMargin = Math.round(bottomMargin);

        // A canvas wider than the screen also gets a right margin that leaves a 20 dp left inset.
        if (canvasBgBean.getCanvasW() > AppUtils.getPhoneWidthPixels(MainApplication.getInstance())) {
            layoutParams.rightMargin = Math.round(canvasPosition[0] - DisplayUtil.dip2px(getContext(), 20f));
        }
        bindingView.layoutDrawingBoard.getCanvasView().setLayoutParams(layoutParams);
        // 需要设置画布的垂直起点
        bindingView.layoutDrawingBoard.updateViewCanvasDistance();
    }


    /**
     * 初始化画布距离底部的Margin
     */
    public void initCanvasBottomMargin1(float scale) {
        // Same as initCanvasBottomMargin, except that a tall canvas that is not wider than the
        // screen clears any right margin left over from earlier.
        if (canvasBgBean == null) {
            return;
        }
        int[] canvasPosition = bindingView.zoomRoot.getCanvasPosition();

        float bottomMargin;

        float cx = canvasPosition[0];
        float cy = canvasPosition[1];
        if ((float) canvasBgBean.getCanvasH() > heightBoundary) {
            bottomMargin = ((float) canvasPosition[1]) - DisplayUtil.dip2px(getContext(), 20);
        } else {
            bottomMargin = (((float) canvasPosition[1]) - ((float) heightBoundary - ((float) canvasBgBean.getCanvasH() * scale)) / 2) / scale;
        }
        float v = (float) canvasBgBean.getCanvasW();
        int w = AppUtils.getPhoneWidthPixels(MainApplication.application);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bindingView.layoutDrawingBoard.getCanvasView().getLayoutParams();
        layoutParams.bottomMargin = Math.round(bottomMargin);

        if (canvasBgBean.getCanvasW() > AppUtils.getPhoneWidthPixels(MainApplication.getInstance())) {
            layoutParams.rightMargin = Math.round(canvasPosition[0] - DisplayUtil.dip2px(getContext(), 20f));
        } else if (canvasBgBean.getCanvasH() > heightBoundary) {
            layoutParams.rightMargin = 0;
        }

        bindingView.layoutDrawingBoard.getCanvasView().setLayoutParams(layoutParams);
        // 需要设置画布的垂直起点
        bindingView.layoutDrawingBoard.updateViewCanvasDistance();
    }


    /**
     * Ticket variant: always leaves a 20 dp gap above the canvas, whatever its size.
     */
    public void initCanvasBottomMarginTicket() {
        if (canvasBgBean == null) {
            return;
        }
        int[] canvasPosition = bindingView.zoomRoot.getCanvasPosition();
        float bottomMargin = canvasPosition[1] - DisplayUtil.dip2px(getContext(), 20);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bindingView.layoutDrawingBoard.getCanvasView().getLayoutParams();
        layoutParams.bottomMargin = Math.round(bottomMargin);
        bindingView.layoutDrawingBoard.getCanvasView().setLayoutParams(layoutParams);
        // 需要设置画布的垂直起点
        bindingView.layoutDrawingBoard.updateViewCanvasDistance();
    }


    /**
     * Uses the scaled size. A canvas whose scaled height exceeds 80% of the boundary keeps a 20 dp
     * gap; otherwise it is centred, for example 500 - (1500 - 648) / 2 = 74. The right margin
     * keeps a 20 dp inset only when the scaled width exceeds the screen.
     */
    public void initCanvasBottomMarginTicket1(float scale) {
        if (canvasBgBean == null) {
            return;
        }
        int[] canvasPosition = bindingView.zoomRoot.getCanvasPosition();
        float startY = canvasPosition[1];
        float startX = canvasPosition[0];

        float bottomMargin;

        bottomMargin = startY - ((heightBoundary * 0.8f < (float) canvasBgBean.getCanvasH() * scale) ? DisplayUtil.dip2px(getContext(), 20) : (float) (heightBoundary - ((float) canvasBgBean.getCanvasH() * scale)) / 2);

        float rightMargin = (float) canvasBgBean.getCanvasW() * scale > AppUtils.getPhoneWidthPixels(MainApplication.getInstance()) ? startX - DisplayUtil.dip2px(getContext(), 20f) : startX;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bindingView.layoutDrawingBoard.getCanvasView().getLayoutParams();
        layoutParams.bottomMargin = Math.round(bottomMargin);
        layoutParams.rightMargin = Math.round(rightMargin);
        bindingView.layoutDrawingBoard.getCanvasView().setLayoutParams(layoutParams);
        // 需要设置画布的垂直起点
        bindingView.layoutDrawingBoard.updateViewCanvasDistance();
    }


    /**
     * 解析json数据
     */
    public void parseData(String templateContent, TemplateConfigBean templateConfig) {
        // Runs on the template pool thread. Null parse output gives an empty label list.
        JSONArray ja = JSON.parseArray(templateContent);
        if (ja == null) {
            labelAttributeBeanList = new ArrayList<>();
        } else {
            labelAttributeBeanList = TemplateDataParsingHelp.getLabelAttributeBeanList(ja, drawingBoardManager, new TemplateDataParsingHelp.OnTemplateDataParsingListener() {
                @Override
                public void onParseCanvasData(CanvasBgBean canvasBgBean) {
                    // The parser reports the canvas entry through this callback; it is stored and
                    // sized before the label list is returned.
                    DrawingBoardFragment.this.canvasBgBean = canvasBgBean;
                    refreshCanvasBg(canvasBgBean, templateConfig);
                }
            });
        }
        // Message 0 is sent whether or not labels were found.
        sendMessageToHandler(0, 0L);
    }


    /**
     * Messages are dropped when the handler is null, before onViewCreated or after onDestroy.
     */
    public void sendMessageToHandler(int what, long delayMillis) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(what, delayMillis);
        }
    }


    /**
     * 获取画板的bitmap
     */
    public Bitmap getDrawingBoardBitmap(int codeType, boolean isIncludeIncompleteSn, TemplateConfigBean resultTemplateConfig, int padding, boolean printObstructing) {
        Bitmap bitmap = bindingView.layoutDrawingBoard.getDrawingBoardBitmap(resultTemplateConfig, codeType, isIncludeIncompleteSn, padding, printObstructing);
        return bitmap;
    }

    public int getDrawingBoardLabelCount() {
        // In a linked multi-label template, only board 0 counts labels and the others return -1.
        // Default generated text labels are excluded from the count.
        if (templateConfigBean.getLabelNum() > 1 && templateConfigBean.getMultiLabelType() == 1 && position != 0) {
            return -1;
        }
        return (int) IntStream.range(0, bindingView.layoutDrawingBoard.getDrawingBoardView().getChildCount()).mapToObj(value -> bindingView.layoutDrawingBoard.getDrawingBoardView().getChildAt(value)).filter(view -> view instanceof LabelBaseControlView).map(view -> ((LabelBaseControlView) view).getLabelAttribute()).filter(labelAttribute -> !TemplateUtil.isDefaultGenerationText(labelAttribute)).count();
    }

    public Map<Integer, Integer> getDrawingBoardLabelTypeMap() {
        // Same linked-template rule as the label count: boards other than 0 return null.
        if (templateConfigBean.getLabelNum() > 1 && templateConfigBean.getMultiLabelType() == 1 && position != 0) {
            return null;
        }
        return bindingView.layoutDrawingBoard.getLabelTypeMap();
    }


    public List<String> getMaterialUrl() {
        List<String> materialUrls = bindingView.layoutDrawingBoard.getMaterialUrl();
        // A background image given by an http or https address is added to the layout's list of
        // remote materials.
        if (canvasBgBean != null && !TextUtils.isEmpty(canvasBgBean.getTemplateBg())) {
            String templateBg = canvasBgBean.getTemplateBg();
            if (templateBg.startsWith("http:") || templateBg.startsWith("https:")) {
                materialUrls.add(templateBg);
            }
        }
        return materialUrls;
    }


    public List<String> getMaterialLocalPath() {
        List<String> materialUrls = bindingView.layoutDrawingBoard.getMaterialLocalPath();
        // A background given by a content or file URI is added to the local material list.
        if (canvasBgBean != null && !TextUtils.isEmpty(canvasBgBean.getTemplateBg())) {
            String templateBg = canvasBgBean.getTemplateBg();
            if (templateBg.startsWith("content:") || templateBg.startsWith("file:")) {
                materialUrls.add(templateBg);
            }
        }
        return materialUrls;
    }

    public void refreshMaterialPath(String[] materialMap) {
        boolean b = bindingView.layoutDrawingBoard.refreshMaterialPath(materialMap);
        // Materials are given as old and new path. The background is replaced only when the
        // layout's labels did not take the pair and the background equals the old path.
        if (!b && canvasBgBean != null && !TextUtils.isEmpty(canvasBgBean.getTemplateBg()) && TextUtils.equals(canvasBgBean.getTemplateBg(), materialMap[0])) {
            canvasBgBean.setTemplateBg(materialMap[1]);
        }
    }


    public JSONArray getDrawingBoardJson() {
        // In a linked multi-label template, boards other than 0 export an empty array.
        if (templateConfigBean.getLabelNum() > 1 && templateConfigBean.getMultiLabelType() == 1 && position != 0) {
            return new JSONArray();
        }
        JSONArray json = bindingView.layoutDrawingBoard.getJson(templateConfigBean);
        if (canvasBgBean != null) {
            // The canvas entry carries the current Excel path and name and is inserted first, so
            // the exported array starts with the canvas.
            canvasBgBean.setExeclFilePath(viewModel.path);
            canvasBgBean.setExcelName(viewModel.excelName);
            json.add(0, canvasBgBean.getJson());
        }
        // A rotated template swaps the config's width and height in place. doRotateBack swaps them
        // again, so the two calls must be paired.
        if (templateConfigBean.isCanvasRotate()) {
            float width = (float) templateConfigBean.getWidth();
            templateConfigBean.setWidth(templateConfigBean.getHeight());
            templateConfigBean.setHeight(width);
        }
        return json;
    }

    public void doRotateBack() {
        // Undoes the swap made by getDrawingBoardJson when the rotate flag is set.
        if (templateConfigBean.isCanvasRotate()) {
            float width = (float) templateConfigBean.getWidth();
            templateConfigBean.setWidth(templateConfigBean.getHeight());
            templateConfigBean.setHeight(width);
        }
    }

    /**
     * 解析excel文件路径
     */
    public void initParsingExcelPath() {

        // Does nothing without a saved Excel path, so no message 2 is sent in that case.
        if (canvasBgBean == null || TextUtils.isEmpty(canvasBgBean.getExeclFilePath())) {
            XLabelLogUtil.e("parsingExcelPath getExeclFilePath is null drawing board position -> " + position);
            return;
        }

        XLabelLogUtil.d("path -> " + canvasBgBean.getExeclFilePath());

        String excelPath = canvasBgBean.getExeclFilePath();
        // A remote file is cached in the Excel folder under its last path segment, so a path
        // ending in /list.xlsx is stored as list.xlsx. A missing file starts a download, and the
        // download observer calls this method again.
        if (excelPath.startsWith("http") || excelPath.startsWith("https")) {
            String excelName = excelPath.substring(excelPath.lastIndexOf("/") + 1);
            String newExcelPath = XlabelFolderActivity.EXCEL_FOLDER_PATH + "/" + excelName;
            File excelFile = new File(newExcelPath);
            if (!excelFile.exists()) {
                viewModel.downloadFile(excelPath, newExcelPath);
                return;
            } else {
                XLabelLogUtil.d("拼接后的excel路径 -> " + newExcelPath);
                excelPath = newExcelPath;
            }
        }
        // .xls and .xlsx files use different parsers. Any other ending skips parsing.
        if (excelPath.endsWith(".xls")) {
            ExcelUtil.getExcelData(excelPath, new ExcelUtil.OnExcelDataAnalysisListener() {
                @Override
                public void onSuccess(List<List<String>> excelData, List<ExcelKeyBean> excelKeyData, String ePath, int dataMaxLineCount) {
                    XLabelLogUtil.d("path -> " + ePath);
                    XLabelLogUtil.d("excelData -> " + excelData.size());
                    XLabelLogUtil.d("excelKeyData -> " + JSON.toJSONString(excelKeyData));
                    XLabelLogUtil.d("dataMaxLineCount -> " + dataMaxLineCount);

                    XLabelLogUtil.d("excel name -> " + canvasBgBean.getExcelName());
                    XLabelLogUtil.d("excel canvasBgBean excelFilePath()-> " + canvasBgBean.getExeclFilePath());
                    // Results are kept as the initial binding at row 0, using the saved file path
                    // and name rather than the local cache path.
                    initExcelBindChangeEvent = new ExcelBindChangeEvent((ArrayList<ExcelKeyBean>) excelKeyData, canvasBgBean.getExeclFilePath(), dataMaxLineCount, 0, excelData, canvasBgBean.getExcelName());
                }

                @Override
                public void onFail() {
                    XlabelToastUtil.show(R.string.ErrorParsingExcelFileNot);
                }
            });
        } else if (excelPath.endsWith(".xlsx")) {
            ExcelSXUtil.getExcelData(excelPath, new ExcelSXUtil.OnExcelSXDataAnalysisListener() {
                @Override
                public void onSuccess(List<List<String>> excelData, List<ExcelKeyBean> excelKeyData, String ePath, int dataMaxLineCount) {
                    XLabelLogUtil.d("path -> " + ePath);
                    XLabelLogUtil.d("excelData -> " + excelData.size());
                    XLabelLogUtil.d("excelKeyData -> " + JSON.toJSONString(excelKeyData));
                    XLabelLogUtil.d("dataMaxLineCount -> " + dataMaxLineCount);

                    XLabelLogUtil.d("excel name -> " + canvasBgBean.getExcelName());
                    XLabelLogUtil.d("excel canvasBgBean excelFilePath()-> " + canvasBgBean.getExeclFilePath());
                    initExcelBindChangeEvent = new ExcelBindChangeEvent((ArrayList<ExcelKeyBean>) excelKeyData, canvasBgBean.getExeclFilePath(), dataMaxLineCount, 0, excelData, canvasBgBean.getExcelName());
                }

                @Override
                public void onFail() {
                    XlabelToastUtil.show(R.string.ErrorParsingExcelFileNot);
                }
            });
        }
        // Message 2 is sent after the parser call for remote and local paths alike, including
        // unparsed endings.
        sendMessageToHandler(2, 0);
    }

    /**
     * 刷新初始化绑定Excel参数
     */
    public void refreshInitExcelBind() {
        // Applies the parsed binding as an initial bind. Only board 0 also updates the shared
        // title and synchronisation events.
        excelBindChange(initExcelBindChangeEvent, true);
        if (position == 0) {
            Log.e("hzq", "fragment position -> " + position);
            if(viewModel.excelData == null || viewModel.excelData.isEmpty()){
                drawingBoardViewModel.excelDataPageTitle.setValue("");
            }else{
                drawingBoardViewModel.excelDataPageTitle.setValue((viewModel.currentExcelDataSelectPosition + 1) + "/" + viewModel.dataMaxLineCount);
            }
            drawingBoardViewModel.excelDataSynchronous.setValue(initExcelBindChangeEvent);
        }
    }

    public boolean existStackRecord() {
        // False once onDestroy has released the stacks.
        if (stackUtil != null) {
            return stackUtil.existStackRecord();
        }
        return false;
    }


    /**
     * 刷新标签 命令模式(进度)
     *
     * @param startIndex        序列化开始下标
     * @param endIndex          打印的当前下标
     * @param excelIndex        exce当前下标
     * @param isFirst           首次打印
     * @param currentSerialNo   当前打印的排版批次
     */
    public boolean refreshPrintUI(int startIndex, int endIndex, int excelIndex, boolean isFirst, int currentSerialNo) {
        // Returns true when the Excel row or a serial number changed any label text.
        boolean refreshNewLabelContent = false;
        Log.d("hzq", "refreshPrintUI -> end:" + endIndex + ", excelIndex:" + excelIndex);
        // Excel rows are refreshed only with data present, endIndex above 0 and the row index in
        // range, and only when the row actually changes.
        if (viewModel.excelData != null && !viewModel.excelData.isEmpty() && endIndex > 0 && excelIndex < viewModel.excelData.size()) {
            if (excelIndex != viewModel.currentExcelDataSelectPosition) {
                // 刷新Excel数据(升序 第一行 第二行)
                refreshNewLabelContent = bindingView.layoutDrawingBoard.onCurrentExcelDataSelectPositionChangeEvent(viewModel.currentExcelDataSelectPosition, excelIndex, viewModel.excelData, isFirst, endIndex);
                XLabelLogUtil.d("excel refreshPrintUIEvent -> " + refreshNewLabelContent);
                viewModel.currentExcelDataSelectPosition = excelIndex;
            }
            // Only the board the model marks as current broadcasts the Excel state and the title.
            if (drawingBoardViewModel.currentDrawingBoardPosition == position) {
                ExcelBindChangeEvent excelBindChangeEvent = new ExcelBindChangeEvent(viewModel.excelKeyData, viewModel.path, viewModel.dataMaxLineCount, viewModel.currentExcelDataSelectPosition, viewModel.excelData, viewModel.excelName);

                drawingBoardViewModel.excelDataSynchronous.setValue(excelBindChangeEvent);
                drawingBoardViewModel.excelDataPageTitle.setValue((viewModel.currentExcelDataSelectPosition + 1) + "/" + viewModel.dataMaxLineCount);
            }
        }
        // 刷新排版次数(左<1/2>右)
        boolean refreshOldLabelContent = bindingView.layoutDrawingBoard.onRefreshPrintUIEvent(currentSerialNo);
        // The serial refresh always runs, and its result counts when the Excel step changed
        // nothing.
        if (!refreshNewLabelContent) refreshNewLabelContent = refreshOldLabelContent;
        XLabelLogUtil.d("serialNumber refreshPrintUIEvent -> " + refreshNewLabelContent);
        return refreshNewLabelContent;
    }


    public boolean checkLabelExistSerialNumberInput() {
        // Asks the layout whether any label takes serial-number input.
        return bindingView.layoutDrawingBoard.onCheckLabelExistSerialNumberInputEvent();
    }


    public DrawingBoardLayout getLayoutDrawingBoard() {
        return bindingView.layoutDrawingBoard;
    }


    public int getCropHeight() {
        // The crop height is the layout's last label y position.
        return getLayoutDrawingBoard().getLastLabelY();
    }
}
