package com.lanlatra.barcode4.page.drawingboard;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ali.onepass.AppUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.zxing.client.android.MNScanManager;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.Toaster;
import com.library.base.annotate.RequestPermissionFail;
import com.library.base.annotate.RequestPermissionSuccess;
import com.library.base.util.LogUtil;
import com.library.base.util.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.BaseActivityVM;
import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.PrintConfigBean;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.bean.TemplateSaveBean;
import com.lanlatra.barcode4.bean.drawingBoard.BarCodeLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.BorderLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.LogoLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.PictureLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.QRCodeLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.TableLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.TableTextViewAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.TextLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.help.LabelHelp;
import com.lanlatra.barcode4.config.XlabelConstant;
import com.lanlatra.barcode4.databinding.ActivityDrawingBoardBinding;
import com.lanlatra.barcode4.dialog.RecognitionChooseDialog;
import com.lanlatra.barcode4.dialog.SaveAsDialog;
import com.lanlatra.barcode4.dialog.SaveTipsDialog;
import com.lanlatra.barcode4.dto.online_data.BorderData;
import com.lanlatra.barcode4.function.ExcelListActivity;
import com.lanlatra.barcode4.function.XlabelFolderActivity;
import com.lanlatra.barcode4.listenner.OssTaskCallBack;
import com.lanlatra.barcode4.listenner.SaveCoverListener;
import com.lanlatra.barcode4.listenner.XlabelTestConnectListener;
import com.lanlatra.barcode4.page.add.LogoManagerActivity;
import com.lanlatra.barcode4.page.add.PrintPreviewActivity;
import com.lanlatra.barcode4.page.add.ScanResultActivity;
import com.lanlatra.barcode4.page.add.TemplateConfigEditActivity;
import com.lanlatra.barcode4.page.add.TextRecResultActivity;
import com.lanlatra.barcode4.page.add.TicketTemplateConfigEditActivity;
import com.lanlatra.barcode4.page.drawingboard.manager.BorderManagerActivity;
import com.lanlatra.barcode4.page.setting.DeviceListActivity;
import com.lanlatra.barcode4.popup.SaveTypePopup;
import com.lanlatra.barcode4.popup.TemplateSaveTipPopup;
import com.lanlatra.barcode4.util.BitmapCacheUtil;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.DeepCopyUtil;
import com.lanlatra.barcode4.util.DestroyActivityUtil;
import com.lanlatra.barcode4.util.DisplayUtil;
import com.lanlatra.barcode4.util.FileUtil;
import com.lanlatra.barcode4.util.GlideEngine;
import com.lanlatra.barcode4.util.ImgUtil;
import com.lanlatra.barcode4.util.OssUtil;
import com.lanlatra.barcode4.util.RecognizeService;
import com.lanlatra.barcode4.util.UseZipUtil;
import com.lanlatra.barcode4.util.XLabelLogUtil;
import com.lanlatra.barcode4.util.XlabelPrintUtil;
import com.lanlatra.barcode4.util.XlabelToastUtil;
import com.lanlatra.barcode4.util.drawingboard.ClickUtil;
import com.lanlatra.barcode4.util.drawingboard.MyDrawingBoardActivityHandler;
import com.lanlatra.barcode4.util.drawingboard.TemplateBitmapUtil;
import com.lanlatra.barcode4.util.drawingboard.TemplateDataParsingHelp;
import com.lanlatra.barcode4.util.drawingboard.TemplateMaterialThread;
import com.lanlatra.barcode4.util.drawingboard.TemplatePrinterThread;
import com.lanlatra.barcode4.util.drawingboard.TemplateThreadPoolManager;
import com.lanlatra.barcode4.util.drawingboard.TextSizeSeekBarUtil;
import com.lanlatra.barcode4.util.firebase.TemplateDataBurialPointHelp;
import com.lanlatra.barcode4.util.port.PrinterPortUtils;
import com.lanlatra.barcode4.vm.ChildDrawingBoardViewModel;
import com.lanlatra.barcode4.vm.DrawingBoardViewModel;
import com.lanlatra.barcode4.widget.ControlLayout;
import com.lanlatra.barcode4.widget.image.CropImageActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;

/**
 * viewModel and bindingView, used throughout without being declared here, come from BaseActivityVM
 * through the two type arguments. onClick and onActionBarClick dispatch on the clicked view's id,
 * and permission outcomes arrive at the methods annotated RequestPermissionSuccess or
 * RequestPermissionFail with the same code that was passed to needPermission.
 */
public class DrawingBoardActivity extends BaseActivityVM<DrawingBoardViewModel, ActivityDrawingBoardBinding> {

    public static final String DRAWING_BOARD_OS = "android";
    public static final int DRAWING_BOARD_VERSION_CODE = 0;

    /**
     * Loaded from the app assets once, when the class is first initialised, so
     * MainApplication.getInstance() must already return the running application by then; being
     * static, one Typeface is shared by every instance of the editor.
     */
    public static Typeface harmonyOSTypeface = Typeface.createFromAsset(MainApplication.getInstance().getAssets(), "SourceHanSans.otf");
    /**
     * Folder under the app-specific external files directory "xlabel" where rendered cover bitmaps
     * are written through FileUtil.saveBitmap before they are uploaded or stored with a local
     * record.
     */
    public static String materialPath = MainApplication.getInstance().getExternalFilesDir("xlabel") + "/label/";

    /**
     * Not null once initIntentData has run. Rotation swaps its width and height, printing writes
     * its offsets, the config editor result is merged through setAttribute, and local saving may
     * swap the size back and set its local id, so every reader sees whichever of these ran last.
     */
    public TemplateConfigBean templateConfig = null;// 传递的模板信息
    private String templateContent = null;// 传递对应的模板内容用于还原内容
    /**
     * Kept in step with labelLockingStateUpdateLiveData; the lock button posts the negation of
     * this value, so each tap toggles relative to the state last reported.
     */
    private boolean currentLockingState;// 当前锁的状态
    /**
     * Set by the currentOperationLabelAttribute observer and by the input and select-all buttons,
     * which store a deep copy of the waiting label; the copy is remade whenever its operationId no
     * longer matches the waiting label.
     */
    public LabelAttributeBean currentOperationLabelAttributeBean;// 当前操作标签的引用
    /**
     * 当前待处理的标签属性
     */
    public LabelAttributeBean waitOperationLabelAttributeBean;
    /**
     * Reset to an empty string before a save or print and filled only when the cover upload
     * succeeds, inside the upload callback, so code reading it cannot assume the upload has
     * finished.
     */
    public String coverUrl;
    /**
     * Epoch milliseconds taken in onCreate; getUseTime measures elapsed seconds from it.
     */
    public long creationTime;
    /**
     * Read from the "isUpdate" extra at start and again on each save or back tap, because Save As
     * sets it to false and the permission-granted save flow rewrites it from the template and
     * local ids before saving.
     */
    public boolean isUpdate;// 是否更新
    public boolean isLocal;// 是否本地
    private boolean selectAllState;// 全选状态
    /**
     * From the "type" extra, default 0. Value 3 makes the window transparent and the root layout
     * intercepting, and is the only value for which checkQuickPrinting goes on past the connection
     * test; 0 picks the title by machine type and counts as a new template in online saving; 2
     * makes a denied Excel storage permission continue with the print button.
     */
    public int type = 0;
    /**
     * Created in onCreate and set to null in onDestroy after its queue is cleared, so
     * sendMessageToHandler and sendMessageDelayedToHandler drop messages that arrive after the
     * activity is gone.
     */
    public MyDrawingBoardActivityHandler handler;
    /**
     * Recognised text lines; replaced by the "list" extra when a recognition result comes back
     * under request 6.
     */
    private ArrayList<String> checkList;
    public TemplateDataBurialPointHelp templateDataBurialPointHelp;
    /**
     * Deep copy of templateConfig taken on the first canvas rotation and not refreshed afterwards;
     * its width is the reference for deciding whether the canvas currently counts as rotated.
     */
    public TemplateConfigBean virtualTemplateConfig = null;// 旋转前的模板配置副本

    /**
     * Registered during onCreate, before the activity reaches STARTED, as the Activity Result API
     * requires; launched by the "border" add-label event.
     */
    private ActivityResultLauncher<Intent> borderManagerActivityResultLauncher;// 包装结果回传 - 边框管理跳转添加模板操作
    /**
     * Created lazily on first use and reused afterwards; onDestroy dismisses it and drops its
     * listener.
     */
    private RecognitionChooseDialog recognitionChooseDialog;

    /**
     * Read only in onActivityResult, where a result with this code on Android 11 or later is
     * checked against all-files storage access.
     */
    private static final int REQUEST_CODE = 1024;//修改存储权限的requestCode


    /**
     * Keeps the base status bar setup but tints it with the primary colour.
     */
    @Override
    public ImmersionBar getStatusBarConfig() {
        return super.getStatusBarConfig().statusBarColor(R.color.colorPrimary);
    }

    /**
     * The order of the init calls matters: initIntentData fills templateConfig and type, which
     * initView reads at once (getLabelNum is called on the config), and initIntentData writes to
     * bindingView itself, so the content view has to be set before it. The result launcher is
     * registered here, during creation, as the Activity Result API requires.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_drawing_board);
        showContentView();

        creationTime = System.currentTimeMillis();
        handler = new MyDrawingBoardActivityHandler(this);
        // The pool manager observes this activity's lifecycle, so it receives the same lifecycle
        // events as the editor.
        getLifecycle().addObserver(TemplateThreadPoolManager.INSTANCE);
        TextSizeSeekBarUtil.init();

        initIntentData();
        initView();
        initObserver();
        initActivityResultLauncher();
        // Registered under the key "DrawingBoardActivity"; onDestroy removes the same key.
        DestroyActivityUtil.addDestroyActivityToMap(this,
                "DrawingBoardActivity");

        templateDataBurialPointHelp = new TemplateDataBurialPointHelp(this);
    }

    private void initActivityResultLauncher() {
        borderManagerActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A result other than RESULT_OK, a missing "border" extra, or no page at the current
            // pager position all end without adding anything.
            if (result.getResultCode() != RESULT_OK) return;
            Intent data = result.getData();
            BorderData borderData = (BorderData) data.getSerializableExtra("border");
            if (borderData == null) return;
            DrawingBoardFragment currentVisibleDrawingBoardFragment = getCurrentVisibleDrawingBoardFragment();
            if (currentVisibleDrawingBoardFragment == null) {
                return;
            }
            // The border label takes the current page's full canvas size in pixels, is locked,
            // skips automatic initial placement and uses stretch direction 0; label type 12 is the
            // value the input button treats as a border.
            BorderLabelAttributeBean borderLabelAttributeBean = new BorderLabelAttributeBean.Builder()
                    .setFillImg(borderData.getFillImgUrl())
                    .setFooterImg(borderData.getFooterImgUrl())
                    .setHeaderImg(borderData.getHeaderImgUrl())
                    .build();
            LabelAttributeBean labelAttributeBean = new LabelAttributeBean.Builder()
                    .setLabelType(12)
                    .setWidth(currentVisibleDrawingBoardFragment.drawingBoardManager.getCanvasWPx())
                    .setHeight(currentVisibleDrawingBoardFragment.drawingBoardManager.getCanvasHPx())
                    .setExt(borderLabelAttributeBean)
                    .setLocking(true)
                    .setAutoInitTranslationXY(false)
                    .setStretchDirection(0)
                    .build();
            currentVisibleDrawingBoardFragment.addViewBornTagAttributeEvent(
                    labelAttributeBean
            );
        });
    }


    /**
     * Every observer is bound to this activity's lifecycle and removed with it. Most translate
     * page state into button state, while addViewOpEvent turns add-label taps into permission
     * requests or activity launches, and the control layout callbacks are forwarded back to
     * view-model events.
     */
    private void initObserver() {
        //当前操作的标签属性变化 - 用于标签属性编辑同步数据源
        viewModel.currentOperationLabelAttribute.observe(this, labelAttributeBean -> {
            // Tracks the label being edited so the input and select-all buttons can tell whether
            // it must be copied again from the waiting label.
            currentOperationLabelAttributeBean = labelAttributeBean;
        });
        // 等待操作的标签属性变化 - 标签状态变化，影响相关UI
        viewModel.waitOperationLabelAttribute.observe(this, labelList -> {
            waitOperationLabelAttributeBean = labelList;
            // A null waiting label means nothing is selected: eight action buttons become
            // unclickable and seven icons plus the lock icon dim to 0.55 alpha; any non-null label
            // restores them to full alpha and clickable.
            boolean isNotOp = labelList == null;
            bindingView.llInput.setClickable(!isNotOp);
            bindingView.llDelete.setClickable(!isNotOp);
            bindingView.llEnlarge.setClickable(!isNotOp);
            bindingView.llReduce.setClickable(!isNotOp);
            bindingView.llLayout.setClickable(!isNotOp);
            bindingView.llLock.setClickable(!isNotOp);
            bindingView.llCopy.setClickable(!isNotOp);
            bindingView.llRorate.setClickable(!isNotOp);
            bindingView.imgInput.setAlpha(!isNotOp ? 1f : 0.55f);
            bindingView.imgDelete.setAlpha(!isNotOp ? 1f : 0.55f);
            bindingView.imgEnlarge.setAlpha(!isNotOp ? 1f : 0.55f);
            bindingView.imgReduce.setAlpha(!isNotOp ? 1f : 0.55f);
            bindingView.imgCopy.setAlpha(!isNotOp ? 1f : 0.55f);
            bindingView.imgRorate.setAlpha(!isNotOp ? 1f : 0.55f);
            bindingView.imgLayout.setAlpha(!isNotOp ? 1f : 0.55f);
            bindingView.imgLock.setAlpha(isNotOp ? 0.55f : 1f);

            // With no selection the selected-count badge is reset to 0 and the layer icon returns
            // to its idle image.
            if (isNotOp) {
                viewModel.labelSelectCountNotice.setValue(0);
                bindingView.imgLayout.setImageResource(R.drawable.img_layout);
            }
            // 检测图层区域的隐藏状态
            if (bindingView.controlLayout.getVisibility() == View.VISIBLE) {
                // Any change of the waiting label, including a new selection, closes the layer
                // control area and brings back the add-label pager and its indicator.
                bindingView.controlLayout.setVisibility(View.GONE);
                bindingView.vp2AddLabel.setVisibility(View.VISIBLE);
                bindingView.llIndicator.setVisibility(View.VISIBLE);
            }
        });
        /// 标签锁定需要改变的相关状态
        viewModel.labelLockingStateUpdateLiveData.observe(this, lockingState -> {
            currentLockingState = lockingState;
            // The icon shows what the next tap does: a locked label shows the unlock icon, an
            // unlocked label shows the lock icon.
            if (currentLockingState) {// 需要锁定 - 显示解锁图标
                bindingView.imgLock.setImageResource(R.drawable.img_unlock);
            } else {// 反之
                bindingView.imgLock.setImageResource(R.drawable.img_lock);
            }
        });
        /// 标签全选需要更改的状态
        viewModel.labelSelectAllStateUpdateLiveData.observe(this, selectAllState -> {
            // The select-all flag is mirrored here so the select-all button toggles from the state
            // the pages last reported.
            this.selectAllState = selectAllState;
            /// 更改全选图标
            bindingView.imgSelectAll.setImageResource(!this.selectAllState ? R.drawable.all_check : R.drawable.all_check_press);
        });
        /// 隐藏操作面板事件
        viewModel.hideLabelOperationPanel.observe(this, (e) -> {
            hideLabelOperationPanel();
        });
        /// 触发标签输入面板事件
        viewModel.labelSingleClickEvent.observe(this, event -> {
            // A single click on a canvas label is replayed as a tap on the input button, so it
            // passes through the same checks in onActionBarClick.
            bindingView.llInput.performClick();
        });
        /// 缩放倍率更新通知
        viewModel.zoomScale.observe(this, scale -> {
            // A null scale shows "1.0x"; otherwise the number is printed as it is, so 1.5 shows
            // "1.5x".
            bindingView.tvScale.setText((scale == null ? "1.0x" : scale + "x"));
        });
        /// 后退功能栈是否有可操作的记录更改
        viewModel.retrogressiveStackValidEvent.observe(this, valid -> {
            // Undo is dimmed and made unclickable when the back stack has no record; redo follows
            // the same rule for the forward stack.
            bindingView.imgBack.setAlpha(valid ? 1.0f : 0.55f);
            bindingView.llBack.setClickable(valid);
        });
        /// 前进功能栈是否有可操作的记录更改
        viewModel.forwardStackValidEvent.observe(this, valid -> {
            bindingView.imgForward.setAlpha(valid ? 1.0f : 0.55f);
            bindingView.llForward.setClickable(valid);
        });
        /// Excel数据模式中切换 positionId
        viewModel.excelBindChange.observe(this, excelBindChangeEvent -> {
            // The page counter is 1-based over the row count: row 0 of 20 shows "1/20". The event
            // is then forwarded only to the page currently on screen, and dropped when that page
            // does not exist.
            bindingView.layoutExcelPaginate.setVisibility(View.VISIBLE);
            bindingView.tvTitle.setVisibility(View.GONE);
            bindingView.tvPage.setText(excelBindChangeEvent.getCurrentExcelDataSelectPosition() + 1 + "/" + excelBindChangeEvent.getDataMaxLineCount());
            DrawingBoardFragment drawingBoardFragment = getCurrentVisibleDrawingBoardFragment();
            if (drawingBoardFragment == null) return;
            drawingBoardFragment.excelBindChange(excelBindChangeEvent);
        });
        /// 指定key或者列名，切换
        viewModel.excelBindParameterChange.observe(this, excelBindChangeEvent -> {
            // Same display and forwarding as the row change above, used when rows are switched by
            // key or column name.
            bindingView.layoutExcelPaginate.setVisibility(View.VISIBLE);
            bindingView.tvTitle.setVisibility(View.GONE);
            bindingView.tvPage.setText(excelBindChangeEvent.getCurrentExcelDataSelectPosition() + 1 + "/" + excelBindChangeEvent.getDataMaxLineCount());
            DrawingBoardFragment drawingBoardFragment = getCurrentVisibleDrawingBoardFragment();
            if (drawingBoardFragment == null) return;
            drawingBoardFragment.excelBindChange(excelBindChangeEvent);
        });
        /// Excel数据页码标题更新，为空时显示普通标题
        viewModel.excelDataPageTitle.observe(this, title -> {
            // An empty or null title hides the Excel pager and restores the normal title; any
            // other text replaces the page counter as it is.
            if (TextUtils.isEmpty(title)) {
                bindingView.tvTitle.setVisibility(View.VISIBLE);
                bindingView.layoutExcelPaginate.setVisibility(View.GONE);
            } else {
                bindingView.tvTitle.setVisibility(View.GONE);
                bindingView.layoutExcelPaginate.setVisibility(View.VISIBLE);
                bindingView.tvPage.setText(title);
            }
        });
        /// 标签列表中的标签数量变化提示计算更新
        viewModel.labelCountChangeNotice.observe(this, labelCount -> {
            /// 有标签的情况下才允许清空所有标签
            bindingView.llClearAll.setClickable(labelCount > 0);
            // Clear-all is only clickable while at least one label exists; a count of 0 dims its
            // icon.
            bindingView.imgClearAll.setAlpha(labelCount > 0 ? 1.0f : 0.55f);
        });
        /// 多选模式/单选模式切换
        viewModel.multipleSelectionModeEvent.observe(this, multipleSelection -> {
            // The label under the mode button shows the mode now in effect, with its matching
            // icon.
            if (multipleSelection) {
                bindingView.tvSelectMode.setText(getString(R.string.Multiple));
                bindingView.imgSelectMode.setImageDrawable(getDrawable(R.drawable.icon_multiple));
            } else {
                bindingView.tvSelectMode.setText(getString(R.string.Single));
                bindingView.imgSelectMode.setImageDrawable(getDrawable(R.drawable.icon_single));
            }

        });
        /// 选中标签数量变化
        viewModel.labelSelectCountNotice.observe(this, labelSelectCount -> {
            // The selected count is passed to the control layout, which uses it for its own
            // display.
            bindingView.controlLayout.labelSelectCount(labelSelectCount);
        });
        /// 标签添加页面点击相应事件
        viewModel.addViewOpEvent.observe(this, (eventName) -> {
            // Event names come from the add-label lists. "picture" asks for camera and media
            // permissions under code 60009, whose success handler opens the image picker; "logo"
            // expects its result under request 3; "scan" opens the recognition chooser; "excel"
            // opens the file list with fileClickEventType 1 and expects request 9; "border" goes
            // through the registered launcher. Any other name does nothing.
            switch (eventName) {
                case "picture":
                    /// 跳转拍摄、相册选取方式新增图片 - 动态权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // From Android 13 (TIRAMISU) the granular READ_MEDIA permissions are
                        // requested instead of the external storage ones; both branches report to
                        // the handlers for code 60009.
                        needPermission(60009,
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_AUDIO);
                    } else {
                        needPermission(60009,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA);
                    }
                    break;
                case "logo":
                    startActivityForResult(new Intent(this, LogoManagerActivity.class), 3);
                    break;
                case "scan":
                    // 跳转拍摄方式扫描接口 - 动态权限
                    showRecognitionChooseDialog();
                    break;
                case "excel":
                    Intent intent = new Intent(DrawingBoardActivity.this, XlabelFolderActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("fileClickEventType", 1);
                    intent.putExtras(mBundle);
                    startActivityForResult(intent ,9);
                    break;
                case "border":
                    // 跳转边框管理
                    Intent intent1 = new Intent(this, BorderManagerActivity.class);
                    borderManagerActivityResultLauncher.launch(intent1);
                    break;
            }
        });

        // 设置控制视图变化监听回调
        bindingView.controlLayout.setCallback(new ControlLayout.OnControlLayoutCallback() {
            // Direction, alignment and layer commands from the control area are forwarded
            // unchanged to view-model events that the pages observe.
            @Override
            public void onTranslate(int position) {
                viewModel.labelDirectionLivedData.setValue(position);
            }

            @Override
            public void onAlign(int alignType) {
                viewModel.alignmentEvent.setValue(alignType);
            }

            @Override
            public void onLayer(int operation) {
                viewModel.labelLayerEvent.setValue(operation);
            }

            @Override
            public void onMirrorImageEnable(boolean enable) {
            }
        });
    }

    private void initView() {
        // Type 3 opens the editor as an invisible host: the root layout intercepts input, a
        // loading dialog is shown, the screen is kept on, the window background becomes
        // transparent and the window alpha is set to 0.
        if(type == 3){
            bindingView.rlRoot.setIntercept(true);
        }else {
            bindingView.rlRoot.setIntercept(false);
        }
        if (type == 3) {
            showLoadingDialog(false);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0f;
            getWindow().setAttributes(lp);
        }
        // The add-label pager has exactly two pages; each page's list comes from
        // LabelHelp.getAddLabelList for its position.
        bindingView.vp2AddLabel.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return LabelListFragment.newInstance(LabelHelp.getAddLabelList(position));
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        // vp2添加的Item切换时的指示器变化监听
        bindingView.vp2AddLabel.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The indicator dot for the selected page is coloured primary and the other one
                // grey.
                super.onPageSelected(position);
                bindingView.indicator1.getShapeDrawableBuilder().setSolidColor(getColor(position == 0 ? R.color.colorPrimary : R.color.color_929292)).intoBackground();
                bindingView.indicator2.getShapeDrawableBuilder().setSolidColor(getColor(position == 1 ? R.color.colorPrimary : R.color.color_929292)).intoBackground();
            }
        });
        // The operation panel holds a single LabelInputFragment and cannot be swiped.
        bindingView.vp2OperationInfo.setUserInputEnabled(false);
        bindingView.vp2OperationInfo.setOffscreenPageLimit(1);
        FragmentStateAdapter fragmentStateAdapter = new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return new LabelInputFragment();
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        };
        bindingView.vp2OperationInfo.setAdapter(fragmentStateAdapter);

        // 画板的可显示区域高度，去除顶部标题和底部编辑区域
        int visibleAreaHeightPx = AppUtils.getPhoneHeightPixels(MainApplication.getInstance()) - DisplayUtil.dip2px(MainApplication.getInstance(), 300) - DisplayUtil.dip2px(MainApplication.getInstance(), (templateConfig.getLabelNum() > 1 ? 90 : 50));
        Log.e("hzq", "标题栏到操作栏的可见空间 --" + visibleAreaHeightPx);

        // Pages change only through the multi-row arrows, since swiping is off. The offscreen
        // limit of 5 keeps neighbouring pages created, which matters because save, print and
        // rotation walk getSupportFragmentManager().getFragments() and act only on pages that
        // exist there.
        bindingView.vp2DrawingBoard.setUserInputEnabled(false);
        bindingView.vp2DrawingBoard.setOffscreenPageLimit(5);
        bindingView.vp2DrawingBoard.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Each page gets its own part of templateContent, chosen by position, and a height
                // offset of 51 dp, plus 40 dp when the multi-row bar is visible at the moment the
                // page is created.
                String drawingData = TemplateDataParsingHelp.parsingDrawingBoardData(templateConfig, templateContent, position);
                int heightDiff1 = DisplayUtil.dip2px(MainApplication.getInstance(), 51);
                if(bindingView.rlMultiRow.getVisibility() == View.VISIBLE){
                    heightDiff1 = heightDiff1 + DisplayUtil.dip2px(MainApplication.getInstance(), 40);
                }
                // The name "drawing_board_" plus the position is what
                // getCurrentVisibleDrawingBoardFragment compares with a page's "tag" argument to
                // find the page on screen.
                return DrawingBoardFragment.newInstance("drawing_board_" + position, position, templateConfig, drawingData, visibleAreaHeightPx, type, heightDiff1);
            }

            @Override
            public int getItemCount() {
                // One page per label of the template.
                return templateConfig.getLabelNum();
            }
        });

        // With several labels the bar starts at "1/N". Multi-label type 1 shows a formatted
        // row-count text instead and hides both arrows, so no other page can be reached through
        // them.
        if (templateConfig.getLabelNum() > 1) {
            bindingView.rlMultiRow.setVisibility(View.VISIBLE);
            bindingView.tvMultiRowNum.setText("1/" + templateConfig.getLabelNum());
            if(templateConfig.getMultiLabelType() == 1){
                bindingView.tvMultiRowNum.setText(String.format(getString(R.string.tx_row_of_label),templateConfig.getLabelNum()+""));
                bindingView.ivMultiRowNext.setVisibility(View.GONE);
                bindingView.ivMultiRowBack.setVisibility(View.GONE);
            }
        }
        // Input, delete, enlarge and reduce start unclickable until the waiting-label observer
        // reports a selection.
        bindingView.llInput.setClickable(false);
        bindingView.llDelete.setClickable(false);
        bindingView.llEnlarge.setClickable(false);
        bindingView.llReduce.setClickable(false);
        // Unit 0 shows millimetres cut to whole numbers, so 50.7 shows "50"; any other unit shows
        // ConvertUtil.toInch of the same values with "in".
        if (XlabelConstant.unit == 0) {
            bindingView.tvTitleLabelWidth.setText(String.valueOf((int) templateConfig.getWidth()));
            bindingView.tvTitleLabelHeight.setText(String.valueOf((int) templateConfig.getHeight()));
            bindingView.tvLabelUnit.setText("mm");
        } else {
            bindingView.tvTitleLabelWidth.setText("" + (ConvertUtil.toInch(templateConfig.getWidth())));
            bindingView.tvTitleLabelHeight.setText("" + (ConvertUtil.toInch(templateConfig.getHeight())));
            bindingView.tvLabelUnit.setText("in");
        }
        // The height and the separator between width and height stay visible only when
        // ticketMachineType is 0 and machineType is 1; any other combination hides them.
        if(templateConfig.getTicketMachineType() != 0){
            bindingView.tvTitleLabelHeight.setVisibility(View.GONE);
            bindingView.tvSplicing.setVisibility(View.GONE);
        }else {
            if(templateConfig.getMachineType() != 1){
                bindingView.tvTitleLabelHeight.setVisibility(View.GONE);
                bindingView.tvSplicing.setVisibility(View.GONE);
            }
        }
        // The stored "ticket_entrance" flag hides canvas rotation for the whole session.
        if(Hawk.get("ticket_entrance", false)){
            bindingView.canvasRorate.setVisibility(View.GONE);
        }
    }

    private void showRecognitionChooseDialog() {
        // The dialog and its listener are built once; later calls only show the same instance
        // again.
        if (recognitionChooseDialog == null) {
            recognitionChooseDialog = new RecognitionChooseDialog(this);
            recognitionChooseDialog.setOnChooseListener(new RecognitionChooseDialog.OnChooseListener() {
                @Override
                public void onBarcode() {
                    // Barcode scanning requests code 60005 and text recognition code 60004; each
                    // routes to its own annotated success and failure handlers, with the
                    // permission set split at Android 13 as for pictures.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        needPermission(60005,
                                Manifest.permission.CAMERA,
                                Manifest.permission.INTERNET,
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_AUDIO);
                    } else {
                        needPermission(60005,
                                Manifest.permission.CAMERA,
                                Manifest.permission.INTERNET,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }

                @Override
                public void onGraphic() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        needPermission(60004,
                                Manifest.permission.CAMERA,
                                Manifest.permission.INTERNET,
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_AUDIO);
                    } else {
                        needPermission(60004,
                                Manifest.permission.CAMERA,
                                Manifest.permission.INTERNET,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            });
        }
        recognitionChooseDialog.show();
    }

    private void initIntentData() {
        // The launching intent must carry an extras bundle. A missing "data_template_config" falls
        // back to a TemplateConfigBean built from fixed values, "isLocal" defaults to true,
        // "isUpdate" to false and "type" to 0.
        Bundle mBundle = getIntent().getExtras();
        templateConfig = (TemplateConfigBean) mBundle.getSerializable("data_template_config");
        if (templateConfig == null) {
            templateConfig = new TemplateConfigBean("label", 50, 40, 0, 0, 1, 1, 0, 0);
        }
        // An updating session reveals the Save As button.
        isUpdate = mBundle.getBoolean("isUpdate", false);
        isLocal = mBundle.getBoolean("isLocal", true);
        if (isUpdate) {
            bindingView.imgSaveAs.setVisibility(View.VISIBLE);
        }
        type = mBundle.getInt("type");
        // Only type 0 sets the title here: machine type 1 gets the add-label title, anything else
        // the add-receipt title.
        if (type == 0) {
            if(templateConfig.getMachineType() != 1){
                bindingView.tvTitle.setText(getString(R.string.title_add_receipt));
            }else {
                bindingView.tvTitle.setText(getString(R.string.title_add_label));
            }
        }
        // Content stays null when the extra is absent; it is handed to TemplateDataParsingHelp
        // together with the config for each page.
        templateContent = mBundle.getString("data_template_content", null);
        checkList = (ArrayList<String>) mBundle.getSerializable("checkList");

        XLabelLogUtil.d("templateConfig -> " + JSON.toJSONString(templateConfig));
        XLabelLogUtil.d("templateContent -> " + templateContent);
        XLabelLogUtil.d("checkList -> " + JSON.toJSONString(checkList));
        XLabelLogUtil.d("isUpdate -> " + isUpdate);
        XLabelLogUtil.d("type -> " + type);
    }

    /**
     * Tests the printer connection. On success, special bill mode stops with a prompt; otherwise
     * only type 3 goes on, downloading every material URL of every existing page before
     * quickPrinting runs. On failure the printer status is reset, message 7 goes to the handler
     * and the activity finishes.
     */
    public void checkQuickPrinting() {
        XlabelPrintUtil.getInstance().testConnected(this, new XlabelTestConnectListener() {
            @Override
            public void onSuccess() {
                if(XlabelPrintUtil.getInstance().isSpecialBillMode(templateConfig.getMachineType() == 2)){
                    ToastUtil.show(R.string.connected_special_models_do_not_print_prompts);
                    hiddenLoadingDialog();
                    return;
                }

                if (type == 3) {
                    // 收集所有的图片URL
                    List<Fragment> fragments = getSupportFragmentManager().getFragments();
                    List<String> imageUrls = new ArrayList<>();
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof DrawingBoardFragment) {
                            DrawingBoardFragment drawingBoardFragment = (DrawingBoardFragment) fragment;
                            List<String> materialUrls = drawingBoardFragment.getMaterialUrl();
                            imageUrls.addAll(materialUrls);
                        }
                    }
                    // With no URLs printing starts at once. Otherwise successes and failures both
                    // count toward the total, and whichever callback makes the two counters add up
                    // to it starts printing, so a failed download does not block the print: with 3
                    // URLs, 2 successes and 1 failure, the third callback sees 3 and prints.
                    final int totalImages = imageUrls.size();
                    if (totalImages == 0) {
                        // 没有需要下载的图片，直接打印
                        quickPrinting();
                    } else {
                        // 遍历并下载所有图片
                        downloadedImagesSuccess = 0;
                        // The counters are fields shared with the save flow and are reset before
                        // each batch.
                        downloadedImagesFail = 0;
                        for (String url : imageUrls) {
                            TemplateMaterialThread.downloadImage(DrawingBoardActivity.this, url, new TemplateMaterialThread.OnImageDownloadListener() {
                                @Override
                                public void onDownloadSuccess(String filePath) {
                                    downloadedImagesSuccess++;
                                    // 检查是否所有图片都已下载
                                    if (downloadedImagesSuccess + downloadedImagesFail == totalImages) {
                                        Log.d("hzq", "所有图片下载完成！");
                                        quickPrinting();
                                    }
                                }

                                @Override
                                public void onDownloadFailed(String error) {
                                    downloadedImagesFail++;
                                    Log.e("hzq", "部分图片下载失败！ -> " + error);
                                    // 检查是否所有图片都已下载
                                    if (downloadedImagesSuccess + downloadedImagesFail == totalImages) {
                                        Log.d("hzq", "所有图片下载完成！");
                                        quickPrinting();
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onFailure() {
                XlabelPrintUtil.getInstance().resetStatus();
                Message message = Message.obtain();
                message.what = 7;
                sendMessageToHandler(message);
                finish();
            }
        });
    }

    private void quickPrinting() {
        // Prints one copy at the stored density (default 4) and speed 0, with both offsets forced
        // to 0 on the shared templateConfig, over start 0 and end -1, the same positions the
        // preview path passes.
        int density = Hawk.get("print_density", 4);
        Log.e("hzq", "快速打印返回 count -> " + 1);
        Log.e("hzq", "快速打印返回 density -> " + density);
        Log.e("hzq", "快速打印返回 speed -> " + 0);
        Log.e("hzq", "快速打印返回 start -> " + 0);
        Log.e("hzq", "快速打印返回 end -> " + -1);
        Log.e("hzq", "快速打印返回 offsetV -> " + 0);
        Log.e("hzq", "快速打印返回 offsetH -> " + 0);
        templateConfig.sethOffset(0);
        templateConfig.setvOffset(0);
        // The total print count equals the copy count here, both 1.
        PrintConfigBean printConfigBean = new PrintConfigBean.Builder()
                .setCount(1)
                .setPrintSpeed(0)
                .setPrintDensity(density)
                .setTotalPrintCount(1)
                .build();
        // On a pool thread the runnable waits 500 ms, renders page 0 to a preview bitmap, and
        // stops with a toast on the UI thread when rendering returns null.
        TemplateThreadPoolManager.INSTANCE.executeRunnable(() -> {
            try{
                Thread.sleep(500);
            }catch (InterruptedException e){
                e.printStackTrace();
            }
            Bitmap viewBitmap = TemplateBitmapUtil.getPreViewBitmap(DrawingBoardActivity.this, getSupportFragmentManager(), 0, true, templateConfig);
            if(viewBitmap == null){
                runOnUiThread(()->{
                    XlabelToastUtil.show(R.string.operation_failed_please_try_again);
                    hiddenLoadingDialog();
                });
                return;
            }
            // The cover is saved and uploaded only to fill coverUrl; failures in either step are
            // ignored. The printer thread is queued right after saveBitmap returns, without
            // waiting for the upload callback.
            FileUtil.saveBitmap(viewBitmap, materialPath, null, new SaveCoverListener() {
                @Override
                public void onComplate(String coverPath) {
                    OssUtil.getInstance().upLoadImg(coverPath, new OssTaskCallBack() {
                        @Override
                        public void onSuccess(String url) {
                            coverUrl = url;
                        }

                        @Override
                        public void onFail(String msg) {

                        }
                    });
                }

                @Override
                public void onError() {

                }
            });
            TemplateThreadPoolManager.INSTANCE.executeRunnable(new TemplatePrinterThread(0, -1, 0, templateConfig, printConfigBean, DrawingBoardActivity.this, false));
        });
    }

    public void onClick(View v) {
        // 快捷View点击防抖
        if (ClickUtil.isFastClick()) return;
        // Rapid repeat taps are dropped by ClickUtil before any id is looked at.
        int id = v.getId();
        if (id == R.id.canvas_rorate) {//画布旋转
            rotateCanvas();
        } else if (id == R.id.rl_reset_scale) {// 重置缩放比
            viewModel.zoomResetScale.setValue(null);
        } else if (id == R.id.btn_set_template_config) {// 模板配置跳转
            Intent activityIntent;
            // TicketTemplateConfigEditActivity is chosen only when ticketMachineType is non-zero
            // and machineType is not 1; every other case opens TemplateConfigEditActivity. The
            // edited config comes back under request 4.
            if(templateConfig.getTicketMachineType() != 0){
                if(templateConfig.getMachineType() != 1){
                    activityIntent = new Intent(DrawingBoardActivity.this, TicketTemplateConfigEditActivity.class);
                }else {
                    activityIntent = new Intent(DrawingBoardActivity.this, TemplateConfigEditActivity.class);
                }
            }else {
                activityIntent = new Intent(DrawingBoardActivity.this, TemplateConfigEditActivity.class);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("data_template_config", templateConfig);
            bundle.putInt("type", type);
            activityIntent.putExtras(bundle);
            startActivityForResult(activityIntent, 4);
        } else if (id == R.id.txt_save) {// 标签保存
            // Saving is refused in special bill mode. Ticket templates record the save click,
            // selection is cleared, and isUpdate is restored from the intent before the popup
            // chain in applyPermissionSaveTemplate starts.
            if(XlabelPrintUtil.getInstance().isSpecialBillMode(templateConfig.getMachineType() == 2)){
                ToastUtil.show(R.string.connected_special_models_do_not_print_prompts);
                return;
            }

            if(templateConfig.getTicketMachineType() != 0){
                templateDataBurialPointHelp.clickSaveButton();
            }

            viewModel.labelSelectAllLiveData.setValue(false);
            isUpdate = getIntent().getExtras().getBoolean("isUpdate", false);
            applyPermissionSaveTemplate();
        } else if (id == R.id.iv_back) {
            // In special bill mode back closes the editor without checking for edits.
            if(XlabelPrintUtil.getInstance().isSpecialBillMode(templateConfig.getMachineType() == 2)){
                ToastUtil.show(R.string.connected_special_models_do_not_print_prompts);
                finish();
                return;
            }
            isUpdate = getIntent().getExtras().getBoolean("isUpdate", false);
            // Any page with an undo record triggers the save prompt; the loop stops at the first
            // such page. Without records, or without pages, the editor closes directly.
            boolean needShowSaveTipsDialog = false;
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if(!(fragment instanceof DrawingBoardFragment)){
                    continue;
                }
                needShowSaveTipsDialog = (((DrawingBoardFragment)fragment).existStackRecord());
                if (needShowSaveTipsDialog) break;
            }
            if (needShowSaveTipsDialog) {
                showSaveTipsDialog();
            } else {
                finish();
            }
        } else if (id == R.id.txt_print) {// 标签打印
            viewModel.labelSelectAllLiveData.setValue(false);
            // goPreviewPrinterIntent returns null, after a toast, when a page is empty. Without a
            // connected printer the device list opens under request 188 instead of the preview.
            Intent intent = goPreviewPrinterIntent();
            if (intent == null) return;
            if (!XlabelPrintUtil.getInstance().isConnected()) {
                startActivityForResult(new Intent(this, DeviceListActivity.class), 188);
            } else {
                if(XlabelPrintUtil.getInstance().isSpecialBillMode(templateConfig.getMachineType() == 2)){
                    ToastUtil.show(R.string.connected_special_models_do_not_print_prompts);
                    return;
                }

                showLoadingDialog();
                // Rendering runs on the pool thread. The compression-support query is fired
                // without waiting for it: for machine type 1 only when the stored command type is
                // 0 and "tsc_compress" is 0, for machine type 2 without those two, and in both
                // cases only while UseZipUtil reports noCheck.
                TemplateThreadPoolManager.INSTANCE.executeRunnable(() -> {
                    //打印前启动版本获取线程，不需要等待其执行完成，用于检测可否压缩打印判断。
                    int print_command_type = Hawk.get("print_command_type", -1);
                    int useTscCompress = Hawk.get("tsc_compress", 0);
                    if(templateConfig.getMachineType() == 1 && print_command_type == 0 && useTscCompress == 0 && UseZipUtil.getInstance().noCheck()){
                        PrinterPortUtils.getCompressedPrintingSupportsInfo();
                    }
                    if(templateConfig.getMachineType() == 2 && UseZipUtil.getInstance().noCheck()){
                        PrinterPortUtils.getCompressedPrintingSupportsInfo();
                    }
                    Bitmap bitmap;
                    // Ticket mode crops the preview to the current page's crop height: canvas
                    // pixels are divided by the canvas-to-template height ratio, converted to
                    // millimetres, then back to print pixels. A crop height of 600 with a ratio of
                    // 2 gives 300 before the millimetre conversion.
                    if(Hawk.get("ticket_entrance", false)){
                        int labelHeight = -1;
                        if(getCurrentVisibleDrawingBoardFragment() != null){
                            labelHeight = getCurrentVisibleDrawingBoardFragment().getCropHeight();
                        }

                        // 画布到真实值的换算比例
                        float canvasTemplateHeightRatio = getCurrentVisibleDrawingBoardFragment().drawingBoardManager.getCanvasTemplateHeightRatio();
                        // 画布实际值 = 画布的值 / 换算比例
                        float mmCropHeight = ConvertUtil.px2mm(labelHeight / canvasTemplateHeightRatio);
                        // 裁剪高度转换为打印像素
                        float pxCropHeight = ConvertUtil.mm2px(mmCropHeight);

                        Bitmap viewBitmap = TemplateBitmapUtil.getTicketPreviewBitmap(DrawingBoardActivity.this, getSupportFragmentManager(), true, templateConfig);
                        bitmap = cropBitmapForPreview(viewBitmap,(int) pxCropHeight);

                        XLabelLogUtil.d("cropHeight = "+labelHeight+" viewBitmap height = "+viewBitmap.getHeight()+" pxCropHeight = "+pxCropHeight+" mmCropHeight = "+mmCropHeight);

                    } else {
                        bitmap = TemplateBitmapUtil.getPreViewBitmap(DrawingBoardActivity.this, getSupportFragmentManager(), false, templateConfig, 0, true);
                    }

                    // The bitmap is stored in BitmapCacheUtil before the preview opens; the
                    // preview's result returns under request 177 and starts printing in
                    // onActivityResult.
                    BitmapCacheUtil.setBitmapShow(bitmap);
                    startActivityForResult(intent, 177);
                    runOnUiThread(() -> {
                        hiddenLoadingDialog();
                    });
                });
            }
        } else if(id == R.id.img_save_as){
            // Save As renames the shared templateConfig and forces a new record by setting
            // isUpdate to false before entering the same save chain.
            SaveAsDialog saveAsDialog = new SaveAsDialog(this);
            saveAsDialog.setOnSaveAsListener(newName -> {
                this.templateConfig.setName(newName);
                isUpdate = false;
                applyPermissionSaveTemplate();
            });
            saveAsDialog.show();
        }else if(id == R.id.iv_multi_row_next){
            // Moving forward stops at the last page: with 3 labels on index 1, the pager moves to
            // 2, the counter reads "3/3" and next is greyed and disabled. Each move clears
            // select-all and returns to single selection.
            int currentItem = bindingView.vp2DrawingBoard.getCurrentItem() + 1;
            if (currentItem < templateConfig.getLabelNum()) {
                viewModel.labelSelectAllLiveData.setValue(false);
                bindingView.tvMultiRowNum.setText((currentItem+1) + "/" + templateConfig.getLabelNum());
                bindingView.vp2DrawingBoard.setCurrentItem(currentItem);
                viewModel.multipleSelectionModeEvent.setValue(false);
            }
            // Arrow tint and enabled state follow the page now shown, whether or not the pager
            // moved, and the shown index is copied into the view model.
            if(bindingView.vp2DrawingBoard.getCurrentItem() >= templateConfig.getLabelNum() -1){
                bindingView.ivMultiRowBack.setImageTintList(ColorStateList.valueOf(MainApplication.getInstance().getColor(R.color.white_color)));
                bindingView.ivMultiRowNext.setImageTintList(ColorStateList.valueOf(MainApplication.getInstance().getColor(R.color.color_909090)));
                bindingView.ivMultiRowNext.setEnabled(false);
                bindingView.ivMultiRowBack.setEnabled(true);
            }else {
                bindingView.ivMultiRowNext.setImageTintList(ColorStateList.valueOf(MainApplication.getInstance().getColor(R.color.white_color)));
                bindingView.ivMultiRowBack.setImageTintList(ColorStateList.valueOf(MainApplication.getInstance().getColor(R.color.white_color)));
                bindingView.ivMultiRowNext.setEnabled(true);
                bindingView.ivMultiRowBack.setEnabled(true);
            }
            ((DrawingBoardViewModel)viewModel).currentDrawingBoardPosition = bindingView.vp2DrawingBoard.getCurrentItem();
        }else if(id == R.id.iv_multi_row_back){
            // Moving back stops at index 0, where back is greyed and disabled; the counter and the
            // view-model position follow the same rules as moving forward.
            int currentItem = bindingView.vp2DrawingBoard.getCurrentItem() - 1;
            if (currentItem >= 0) {
                viewModel.labelSelectAllLiveData.setValue(false);
                bindingView.tvMultiRowNum.setText((currentItem+1) + "/" + templateConfig.getLabelNum());
                bindingView.vp2DrawingBoard.setCurrentItem(currentItem);
                viewModel.multipleSelectionModeEvent.setValue(false);
            }
            if(bindingView.vp2DrawingBoard.getCurrentItem() <= 0){
                bindingView.ivMultiRowNext.setImageTintList(ColorStateList.valueOf(MainApplication.getInstance().getColor(R.color.white_color)));
                bindingView.ivMultiRowBack.setImageTintList(ColorStateList.valueOf(MainApplication.getInstance().getColor(R.color.color_909090)));
                bindingView.ivMultiRowNext.setEnabled(true);
                bindingView.ivMultiRowBack.setEnabled(false);
            }else {
                bindingView.ivMultiRowNext.setImageTintList(ColorStateList.valueOf(MainApplication.getInstance().getColor(R.color.white_color)));
                bindingView.ivMultiRowBack.setImageTintList(ColorStateList.valueOf(MainApplication.getInstance().getColor(R.color.white_color)));
                bindingView.ivMultiRowNext.setEnabled(true);
                bindingView.ivMultiRowBack.setEnabled(true);
            }
            ((DrawingBoardViewModel)viewModel).currentDrawingBoardPosition = bindingView.vp2DrawingBoard.getCurrentItem();
        }else if(id == R.id.layout_excel_paginate){
            // Opens the row list with the page's Excel rows, its key-bound positions and its
            // current row; the chosen index returns under request 10020.
            DrawingBoardFragment drawingBoardFragment = getCurrentVisibleDrawingBoardFragment();
            if(drawingBoardFragment != null){
                Intent intent = new Intent(this, ExcelListActivity.class);
                intent.putExtra("data", (Serializable) ((ChildDrawingBoardViewModel)drawingBoardFragment.viewModel).excelData);
                intent.putIntegerArrayListExtra("postions",drawingBoardFragment.getExcelKeyBindPositionList());
                intent.putExtra("currentPos", ((ChildDrawingBoardViewModel)drawingBoardFragment.viewModel).currentExcelDataSelectPosition);
                startActivityForResult(intent,10020);
            }
        }
    }

    /**
     * Swaps the canvas width and height in place and pushes the new size to every existing page.
     * canvasRotate is true while the width differs from the snapshot taken on the first rotation:
     * a 50 x 40 template becomes 40 x 50 with canvasRotate true, and a second rotation returns to
     * 50 x 40 with it false. Mirror views are removed at once and re-added 500 ms later through a
     * Handler on the calling thread's looper.
     */
    public void rotateCanvas() {
        // 获取当前的画布宽度和高度
        if (virtualTemplateConfig == null) {
            virtualTemplateConfig = DeepCopyUtil.deepCopy(templateConfig);
        }
        float labelWidth = templateConfig.getWidth();
        float labelHeight = templateConfig.getHeight();

        // 进行画布宽、高互换
        templateConfig.setWidth(labelHeight);
        templateConfig.setHeight(labelWidth);

        if (virtualTemplateConfig.getWidth() != templateConfig.getWidth()) {
            templateConfig.setCanvasRotate(true);
        } else {
            templateConfig.setCanvasRotate(false);
        }

        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DrawingBoardFragment) {
                DrawingBoardFragment drawingBoardFragment = (DrawingBoardFragment) fragment;
                drawingBoardFragment.templateWidthAndHeightChange1(templateConfig);
                if (drawingBoardFragment.drawingBoardManager.isMirrorMode()) {
                    //删除镜像标签
                    drawingBoardFragment.delAllMirrorViews();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((DrawingBoardFragment) fragment).addAllMirrorViews();
                        }
                    }, 500);
                }
            }
        }
    }

    /**
     * Keeps the top pxCropHeight rows when that value is above 0 and below the bitmap height; the
     * source bitmap is then recycled, so callers must use only the returned one. An 800 px tall
     * bitmap cut at 500 returns a new 500 px bitmap; 0, a negative value, or 800 and above returns
     * the source unchanged.
     */
    public Bitmap cropBitmapForPreview(Bitmap viewBitmap, int pxCropHeight) {
        int labelViewHeight = viewBitmap.getHeight();
        if(pxCropHeight > 0 && pxCropHeight < labelViewHeight){
            Bitmap croppedBitmap = Bitmap.createBitmap(viewBitmap, 0,0,viewBitmap.getWidth(), pxCropHeight);
            viewBitmap.recycle();
            return croppedBitmap;
        }
        return viewBitmap;
    }

    /**
     * Whole seconds since onCreate, taken as an absolute difference: 90500 ms gives 90.
     */
    public long getUseTime() {
        XLabelLogUtil.d("返回activity创建后的使用时长 = " + (Math.abs(System.currentTimeMillis() - creationTime) / 1000L));
        return Math.abs(System.currentTimeMillis() - creationTime) / 1000L;
    }

    /**
     * Sums label counts over the pages that currently exist, ignoring counts of zero or below.
     */
    public int getTotalDrawingBoardLabelCount() {
        return getSupportFragmentManager()
                .getFragments()
                .stream()
                .filter(Objects::nonNull)
                .filter(fragment -> fragment instanceof DrawingBoardFragment)
                .map(fragment -> (DrawingBoardFragment) fragment)
                .mapToInt(DrawingBoardFragment::getDrawingBoardLabelCount)
                .filter(count -> count > 0)
                .sum();
    }

    /**
     * A stored user_id of 0 either saves straight away when "no_prompt_again" is set or shows the
     * save tip popup first; any other user_id shows the online or local choice. Every path ends in
     * templateSaveTipCallback.
     */
    private void applyPermissionSaveTemplate() {
        int user_id = Hawk.get("user_id", 0);
        boolean dontRemind = Hawk.get("no_prompt_again", false);
        if(user_id == 0){
            if (dontRemind) {
                templateSaveTipCallback.onSave();
            } else {
                TemplateSaveTipPopup templateSaveTipPopup = new TemplateSaveTipPopup(this, templateSaveTipCallback);
                new XPopup.Builder(this)
                        .asCustom(templateSaveTipPopup)
                        .show();
            }
        }else {
            showBottomPopWindow();
        }
    }

    /**
     * Requests storage or media permission under code 60000; doStoragePermissionS performs the
     * save once it is granted.
     */
    TemplateSaveTipPopup.TemplateSaveTipCallback templateSaveTipCallback = () -> {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            needPermission(60000,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO);
        } else {
            needPermission(60000,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    };

    /**
     * Builds the extras for PrintPreviewActivity from the existing pages and templateConfig, or
     * returns null when a page has no labels.
     */
    private Intent goPreviewPrinterIntent() {
        int density = Hawk.get("print_density", 4);
        boolean noDrawingBoardOP = false;
        boolean existHistory = false;
        int maxSpeed = 0;
        int excelDataMaxSize = 0;
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if(fragment instanceof DrawingBoardFragment){
                DrawingBoardFragment drawingBoardFragment = (DrawingBoardFragment) fragment;
                // The loop stops at the first page with no labels, which makes the method return
                // null. Each visited page overwrites the speed, so the value sent is that of the
                // last page looked at; an empty print speed counts as 0.
                noDrawingBoardOP = (drawingBoardFragment.getDrawingBoardLabelCount() == 0);
                if (TextUtils.isEmpty(drawingBoardFragment.canvasBgBean.getPrintSpeed())) {
                    maxSpeed = 0;
                } else {
                    maxSpeed = Integer.valueOf(drawingBoardFragment.canvasBgBean.getPrintSpeed());
                }
                // Pages with an Excel path set showExcel, and excelMax becomes the smallest row
                // count among them: rows of 30 and 20 give 20.
                if (!TextUtils.isEmpty(((ChildDrawingBoardViewModel)drawingBoardFragment.viewModel).path)) {
                    if (excelDataMaxSize == 0) {
                        excelDataMaxSize = ((ChildDrawingBoardViewModel)drawingBoardFragment.viewModel).dataMaxLineCount;
                    } else {
                        excelDataMaxSize = Math.min(excelDataMaxSize, ((ChildDrawingBoardViewModel)drawingBoardFragment.viewModel).dataMaxLineCount);
                    }
                    existHistory = true;
                }
                if(noDrawingBoardOP){
                    break;
                }
            }
        }
        if (noDrawingBoardOP) {
            XlabelToastUtil.show(R.string.ThePrintTemplateCannotBeEmpty);
            return null;
        }

        // The crop height starts at 500 and is replaced by the current page's own value, then
        // divided by the canvas-to-template height ratio, converted to millimetres, and passed as
        // an int through ConvertUtil.floatToInt.
        int labelHeight = 500;
        if(getCurrentVisibleDrawingBoardFragment() != null){
            labelHeight = getCurrentVisibleDrawingBoardFragment().getCropHeight();
        }
        // 画布到真实值的换算比例
        float canvasTemplateHeightRatio = getCurrentVisibleDrawingBoardFragment().drawingBoardManager.getCanvasTemplateHeightRatio();
        // 画布实际值 = 画布的值 / 换算比例
        float mmCropHeight = ConvertUtil.px2mm(labelHeight / canvasTemplateHeightRatio);
        XLabelLogUtil.d("mmCropHeight = "+mmCropHeight);

        Intent intent = new Intent(DrawingBoardActivity.this, PrintPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("speed", maxSpeed);
        bundle.putInt("density", density);
        bundle.putInt("direction", templateConfig.getPrintDirection());
        bundle.putInt("paperType", templateConfig.getPaperType());
        // Width and height are rounded to the nearest whole number, so 50.6 goes as 51.
        bundle.putInt("width", Math.round(templateConfig.getWidth()));
        bundle.putInt("height", Math.round(templateConfig.getHeight()));
        bundle.putBoolean("showExcel", existHistory);
        bundle.putInt("excelMax", excelDataMaxSize);
        bundle.putBoolean("canvasRotate", templateConfig.isCanvasRotate());
        bundle.putInt("machineType", templateConfig.getMachineType());
        bundle.putInt("paperFeedCount", templateConfig.getPaperFeedCount());
        bundle.putInt("ticketMachineType", templateConfig.getTicketMachineType());
        bundle.putInt("cropHeight", ConvertUtil.floatToInt(mmCropHeight));
        bundle.putInt("labelNum", templateConfig.getLabelNum());
        bundle.putInt("labelType", templateConfig.getLabelType());
        bundle.putInt("labelGap", (int) templateConfig.getLabelGap());
        bundle.putInt("paperTearType", templateConfig.getPaperTearType());
        XLabelLogUtil.d("hzy goPreviewPrinterIntent density = "+density);
        intent.putExtras(bundle);
        return intent;
    }

    public void onActionBarClick(View view) {
        int viewId = view.getId();
        // The show button brings back the add-label pager and indicator and closes the layer
        // control area.
        if (viewId == R.id.img_show) {// 单独点击,展开图层
            bindingView.imgHidden.setVisibility(View.VISIBLE);
            bindingView.imgLayout.setImageResource(R.drawable.img_layout);
            bindingView.imgShow.setVisibility(View.GONE);
            bindingView.vp2AddLabel.setVisibility(View.VISIBLE);
            bindingView.llIndicator.setVisibility(View.VISIBLE);
            bindingView.controlLayout.setVisibility(View.GONE);
        } else if (viewId == R.id.img_hidden) {// 隐藏图层
            bindingView.imgHidden.setImageResource(R.drawable.hidden);
            bindingView.controlLayout.setVisibility(View.GONE);
            /// 存在操作面板的话，点击隐藏图标，隐藏面板代替隐藏图层
            if (bindingView.llOperationPanel.getVisibility() == View.VISIBLE) {
                // While the operation panel is open the hide button only closes the panel;
                // otherwise it collapses the add-label pager and puts the show button in its
                // place.
                hideLabelOperationPanel();
            } else {
                bindingView.imgHidden.setVisibility(View.GONE);
                bindingView.imgShow.setVisibility(View.VISIBLE);
                bindingView.vp2AddLabel.setVisibility(View.GONE);
                bindingView.llIndicator.setVisibility(View.GONE);
                bindingView.imgLayout.setImageResource(R.drawable.img_layout);
                bindingView.imgShow.setImageResource(R.drawable.show);
            }
        } else if (viewId == R.id.ll_lock) {// 标签锁定
            // 发动锁定/非锁定状态
            viewModel.labelLockingLiveData.setValue(!currentLockingState);
            // Both events get the negated state: the first applies locking to the selection, the
            // second updates currentLockingState and the icon through its observer.
            viewModel.labelLockingStateUpdateLiveData.setValue(!currentLockingState);
        } else if (viewId == R.id.ll_copy) {// 标签拷贝
            viewModel.labelCopyLivedData.setValue(null);
        } else if (viewId == R.id.ll_rorate) {// 标签旋转
            viewModel.labelRotationLivedData.setValue(null);
        } else if (viewId == R.id.ll_layout) {// 标签图层调整
            // A second tap on the layer button closes the control area and restores the add-label
            // pager. Opening it hides the pager and any open operation panel, telling the content
            // import tab to hide as well.
            if (bindingView.controlLayout.getVisibility() == View.VISIBLE) {// 重复点击，隐藏图层
                bindingView.imgLayout.setImageResource(R.drawable.img_layout);
                bindingView.controlLayout.setVisibility(View.GONE);
                bindingView.imgHidden.setVisibility(View.VISIBLE);
                bindingView.imgShow.setVisibility(View.GONE);
                bindingView.vp2AddLabel.setVisibility(View.VISIBLE);
                bindingView.llIndicator.setVisibility(View.VISIBLE);
            } else {// 隐藏模块列表，隐藏操作面板，展示图层区域 
                bindingView.imgLayout.setImageResource(R.drawable.img_layout_press);
                bindingView.imgHidden.setImageResource(R.drawable.hidden);
                bindingView.vp2AddLabel.setVisibility(View.GONE);
                bindingView.llIndicator.setVisibility(View.GONE);
                bindingView.controlLayout.setVisibility(View.VISIBLE);
                if (bindingView.llOperationPanel.getVisibility() == View.VISIBLE) {
                    bindingView.llOperationPanel.setVisibility(View.GONE);
                    viewModel.hideContentImportTabLiveData.setValue(false);
                }
                bindingView.imgHidden.setVisibility(View.GONE);
                bindingView.imgShow.setVisibility(View.VISIBLE);
                bindingView.imgShow.setImageResource(R.drawable.hidden);
                bindingView.imgHidden.setImageResource(R.drawable.hidden);
            }
        } else if (viewId == R.id.ll_input) {// 标签属性调整
            bindingView.controlLayout.setVisibility(View.GONE);
            // Editing needs a waiting label. The label is deep-copied when none is being edited or
            // when the edited one has a different operationId, and the copy is published through
            // currentOperationLabelAttribute; the same label keeps its existing copy with any
            // pending edits.
            if (waitOperationLabelAttributeBean == null) {
                ToastUtil.show("选择一个控件");
                return;
            }
            // 判定当前操作的标签属性引用 是否合法
            if (currentOperationLabelAttributeBean == null) {
                Log.d("hzq", "input currentOperationLabelAttributeBean == null deepCopy");
                currentOperationLabelAttributeBean = DeepCopyUtil.deepCopy(waitOperationLabelAttributeBean);
                viewModel.currentOperationLabelAttribute.setValue(currentOperationLabelAttributeBean);
            } else if (currentOperationLabelAttributeBean.getOperationId() != waitOperationLabelAttributeBean.getOperationId()) {
                Log.d("hzq", "input 不是相同的标签 deepCopy");
                currentOperationLabelAttributeBean = DeepCopyUtil.deepCopy(waitOperationLabelAttributeBean);
                viewModel.currentOperationLabelAttribute.setValue(currentOperationLabelAttributeBean);
            }

            // A table (type 10) needs at least one selected cell: the loop stops at the first
            // selected cell, and reaching the last index without one shows a prompt and returns.
            // With four cells and none selected the prompt fires at index 3. A null or empty cell
            // list skips the check.
            if (currentOperationLabelAttributeBean.getLabelType() == 10) {// 表格
                TableLabelAttributeBean tableLabelAttributeBean = (TableLabelAttributeBean) currentOperationLabelAttributeBean.getExt();
                List<TableTextViewAttributeBean> cells = tableLabelAttributeBean.getCells();
                if (cells != null && !cells.isEmpty()) {
                    // 遍历检测是否存在选中的格子
                    for (int i = 0; i < cells.size(); i++) {
                        if (cells.get(i).isSelect()) {
                            break;
                        }
                        if(i == cells.size()-1){
                            ToastUtil.show("请选中至少一个表格单元进行编辑");
                            return;
                        }
                    }
                }
            }else if(currentOperationLabelAttributeBean.getLabelType() == 12){// 边框
                // A border label (type 12) has no input panel; the tap only closes an open panel.
                hideLabelOperationPanel();
                return;
            }
            Log.d(TAG, "当前操作的ID -》 "+currentOperationLabelAttributeBean.getOperationId());
            // The panel opens on page 0 with the label to edit. Its layout is reset to wrap
            // content in height and match parent in width; the RelativeLayout constants are the
            // ViewGroup values, so they fit LinearLayout params. The layout step is skipped when
            // the panel is already open and the pager hidden.
            viewModel.showOperationPanelPosition.setValue(0);
            viewModel.labelEditLiveData.setValue(currentOperationLabelAttributeBean);
            /// 判定当前是否处于隐藏面板的状态
            if (!(bindingView.llOperationPanel.getVisibility() == View.VISIBLE && bindingView.vp2AddLabel.getVisibility() == View.GONE)) {
                bindingView.vp2AddLabel.setVisibility(View.GONE);
                bindingView.llIndicator.setVisibility(View.GONE);
                bindingView.llOperationPanel.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams rlOperationPanelParams = (LinearLayout.LayoutParams) bindingView.llOperationPanel.getLayoutParams();
                rlOperationPanelParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                rlOperationPanelParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                bindingView.llOperationPanel.setLayoutParams(rlOperationPanelParams);
                viewModel.llOperationPanelVisibility = true;
                bindingView.imgShow.setVisibility(View.GONE);
                bindingView.imgHidden.setVisibility(View.VISIBLE);
                bindingView.imgHidden.setImageResource(R.drawable.img_module);
            } else {
                Log.d("hzq", "正在展示属性面板");
            }
        } else if (viewId == R.id.ll_select_all) {// 标签全选
            // Toggles select-all and updates the icon directly. Turning it on while the add-label
            // pager shows also opens the input panel on the current label, copying the waiting
            // label first only when nothing is being edited.
            boolean currentState = !selectAllState;
            this.selectAllState = currentState;
            viewModel.labelSelectAllLiveData.setValue(this.selectAllState);
            /// 更改全选图标
            bindingView.imgSelectAll.setImageResource(!this.selectAllState ? R.drawable.all_check : R.drawable.all_check_press);
            if (bindingView.vp2AddLabel.getVisibility() == View.VISIBLE && this.selectAllState) {
                // 判定当前操作的标签属性引用 是否合法
                if (currentOperationLabelAttributeBean == null) {
                    Log.d("hzq", "input currentOperationLabelAttributeBean == null deepCopy");
                    currentOperationLabelAttributeBean = DeepCopyUtil.deepCopy(waitOperationLabelAttributeBean);
                    viewModel.currentOperationLabelAttribute.setValue(currentOperationLabelAttributeBean);
                }
                // 同时启动标签输入面板
                viewModel.showOperationPanelPosition.setValue(0);
                viewModel.labelEditLiveData.setValue(currentOperationLabelAttributeBean);
                bindingView.vp2AddLabel.setVisibility(View.GONE);
                bindingView.llIndicator.setVisibility(View.GONE);
                bindingView.llOperationPanel.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams rlOperationPanelParams = (LinearLayout.LayoutParams) bindingView.llOperationPanel.getLayoutParams();
                rlOperationPanelParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                rlOperationPanelParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                bindingView.llOperationPanel.setLayoutParams(rlOperationPanelParams);
                viewModel.llOperationPanelVisibility = true;
            }
        } else if (viewId == R.id.ll_delete) {// 标签删除
            // Clearing both label references after deletion drives the waiting-label observer,
            // which disables the label buttons again.
            viewModel.delChildViewEvent.setValue(null);
            // label delete，hide label operation panel
            hideLabelOperationPanel();
            viewModel.waitOperationLabelAttribute.setValue(null);
            viewModel.currentOperationLabelAttribute.setValue(null);
        } else if (viewId == R.id.ll_enlarge) {// 标签变大
            // Enlarge and reduce act on the selection through the pages; no size is computed here.
            viewModel.enlargeChildViewEvent.setValue(null);
        } else if (viewId == R.id.ll_reduce) {// 标签变小
            viewModel.narrowChildViewEvent.setValue(null);
        } else if (viewId == R.id.ll_back) {// 后退
            // Undo and redo are carried out by the pages; this class only tracks whether each
            // stack has records.
            viewModel.performRetrogressiveOperationEvent.setValue(null);
        } else if (viewId == R.id.ll_forward) {// 前进
            viewModel.performForwardOperationEvent.setValue(null);
        } else if (viewId == R.id.ll_select_mode) {// 单选/多选模式切换
            // The current mode is read from the visible page's manager and its negation is posted
            // both to the mode display and to the pages; with no visible page nothing happens.
            DrawingBoardFragment drawingBoardFragment = getCurrentVisibleDrawingBoardFragment();
            if(drawingBoardFragment == null) return;
            boolean currentMode = drawingBoardFragment.drawingBoardManager.isMultipleSelectionMode();
            viewModel.multipleSelectionModeEvent.setValue(!currentMode);
            viewModel.labelMultipleChoiceLiveData.setValue(!currentMode);
        } else if (viewId == R.id.ll_clear_all) {// 清空画布
            DrawingBoardFragment drawingBoardFragment = getCurrentVisibleDrawingBoardFragment();
            // Placement offsets for new labels and for new mirror labels are reset before the
            // canvas is cleared; the selection references are then cleared as after a delete.
            drawingBoardFragment.drawingBoardManager.resetAddLabelOffXY();
            drawingBoardFragment.drawingBoardManager.resetAddMirrorLabelOffXY();
            viewModel.clearAllEvent.setValue(null);
            hideLabelOperationPanel();
            viewModel.waitOperationLabelAttribute.setValue(null);
            viewModel.currentOperationLabelAttribute.setValue(null);
        }
    }

    /**
     * Does nothing unless the panel is visible; otherwise hides it, records the hidden state in
     * the view model and restores the add-label pager.
     */
    public void hideLabelOperationPanel() {
        if (bindingView.llOperationPanel.getVisibility() == View.VISIBLE) {
            bindingView.llOperationPanel.setVisibility(View.GONE);
            viewModel.llOperationPanelVisibility = false;
            bindingView.vp2AddLabel.setVisibility(View.VISIBLE);
            bindingView.llIndicator.setVisibility(View.VISIBLE);
            viewModel.hideContentImportTabLiveData.setValue(false);
        }
    }

    /**
     * Returns the existing page whose "tag" argument equals "drawing_board_" plus the pager's
     * current index, or null when that page has not been created.
     */
    public DrawingBoardFragment getCurrentVisibleDrawingBoardFragment() {
        DrawingBoardFragment fragment = getSupportFragmentManager().getFragments()
                .stream()
                .filter(frag -> frag instanceof DrawingBoardFragment)
                .map(frag -> (DrawingBoardFragment) frag)
                .filter(frag -> TextUtils.equals(frag.getArguments().getString("tag"), "drawing_board_" + bindingView.vp2DrawingBoard.getCurrentItem()))
                .findAny().orElse(null);
        return fragment;
    }

    /**
     * Saving from this prompt goes straight to the online or local choice, without the user_id
     * check of applyPermissionSaveTemplate; exiting closes the editor and drops the edits.
     */
    private void showSaveTipsDialog() {
        SaveTipsDialog dialog = new SaveTipsDialog(this);
        dialog.setOnSaveListener(new SaveTipsDialog.OnSaveListener() {
            @Override
            public void onSave() {
                showBottomPopWindow();
            }

            @Override
            public void onExit() {
                DrawingBoardActivity.this.finish();
            }
        });
        dialog.show();
    }

    /**
     * Values for selectedSaveMode, which stays -1 until the save-type popup sets one of them;
     * doStoragePermissionS reads it when a user_id is stored.
     */
    public static int SAVE_MODE_ONLINE = 1;
    public static int SAVE_MODE_LOCAL = 2;
    public int selectedSaveMode = -1;

    private void showBottomPopWindow() {
        SaveTypePopup saveTypePopup = new SaveTypePopup(this, new SaveTypePopup.SaveTypeCallback() {
            @Override
            public void onSaveOnline() {
                selectedSaveMode = SAVE_MODE_ONLINE;
                templateSaveTipCallback.onSave();
            }

            @Override
            public void onSaveLocal() {
                selectedSaveMode = SAVE_MODE_LOCAL;
                templateSaveTipCallback.onSave();
            }
        });
        new XPopup.Builder(this)
                .asCustom(saveTypePopup)
                .show();
    }

    /**
     * 更新普通打印任务数据
     */
    public void refreshPrintUI(int labelWidth, int labelHeight, int totalPrintCount) {
        // Passes the same size and total to every existing page, with the fixed extra arguments
        // false and 1.
        getSupportFragmentManager()
                .getFragments()
                .stream()
                .filter(Objects::nonNull)
                .filter(fragment -> fragment instanceof DrawingBoardFragment)
                .map(fragment -> (DrawingBoardFragment) fragment)
                .forEach(drawingBoardFragment ->
                        drawingBoardFragment.refreshPrintUI(labelWidth, labelHeight, totalPrintCount, false, 1));
    }

    /**
     * 将模板保存到本地
     *
     * @param pngPath
     * @param isUpdate
     */
    public void locationUpload(String pngPath, boolean isUpdate) {
        // Saves all existing pages as one local record and closes the editor. Each page's JSON is
        // read before doRotateBack is called on that page.
        hiddenLoadingDialog();
        try {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            List<JSONArray> dataList = new ArrayList<>();
            for (Fragment fragment : fragments) {
                if (fragment instanceof DrawingBoardFragment) {
                    DrawingBoardFragment drawingBoardFragment = ((DrawingBoardFragment)fragment);
                    JSONArray temp = drawingBoardFragment.getDrawingBoardJson();
                    drawingBoardFragment.doRotateBack();
                    dataList.add(temp);
                }
            }
            // No pages at all means nothing to store, so the save ends with a failure toast.
            if (dataList.isEmpty()) {
                Toaster.showLong(getString(R.string.FailedToSaveLabel));
                return;
            }
            String dataStr;
            // A single page is stored as its own JSON array; several pages become a list printed
            // as an array of arrays, such as [[page1],[page2]].
            if (dataList.size() == 1) {
                dataStr = dataList.get(0).toJSONString();
            } else {
                dataStr = dataList.toString();
            }
            XLabelLogUtil.d("画板数据 -> " + dataStr);
            XLabelLogUtil.d("模板封面路径 -> " + pngPath);
            XLabelLogUtil.d("模板数据 -> " + JSON.toJSONString(templateConfig));

            // A rotated canvas has its width and height swapped back on the shared templateConfig
            // first, so the record keeps the unrotated size.
            if(templateConfig.isCanvasRotate() == true){
                // 获取当前的画布宽度和高度
                float labelWidth = templateConfig.getWidth();
                float labelHeight = templateConfig.getHeight();

                // 进行画布宽、高互换
                templateConfig.setWidth(labelHeight);
                templateConfig.setHeight(labelWidth);
            }

            TemplateSaveBean bean = getTemplateSaveBean(pngPath, dataStr);
            bean.setUpdateTime(System.currentTimeMillis());
            // An update writes onto the record at templateConfig's local id. A new record gets the
            // stored counter plus one as its localId, and after saving its database id replaces
            // both the stored counter and templateConfig's local id.
            int localId = Hawk.get("localId", 0);
            if (isUpdate) {
                bean.update(templateConfig.getLocalId());
            } else {
                localId++;
                bean.setLocalId(localId);
                bean.save();
                Hawk.put("localId", bean.getId());
                templateConfig.setLocalId(bean.getId());
            }
            XlabelToastUtil.show(R.string.save_successfully);
            // Success is sent to the React Native side as a "save_success" event before closing.
            // Any exception, including invalid page JSON, shows a failure toast and keeps the
            // editor open.
            MainApplication.getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("save_success", "");
            finish();
        } catch (Exception e) {
            XlabelToastUtil.show(R.string.FailToUpload);
            e.printStackTrace();
        }

    }

    /**
     * Copies templateConfig into a new TemplateSaveBean. The page JSON is re-parsed through
     * org.json, so malformed data throws JSONException before anything is stored. Each optional
     * field is compared with the fresh bean's initial value: when equal its name is passed to
     * setToDefault, otherwise the setter gets the template value.
     */
    @NonNull
    private TemplateSaveBean getTemplateSaveBean(String pngPath, String dataStr) throws JSONException {
        TemplateSaveBean bean = new TemplateSaveBean();
        bean.setName(templateConfig.getName());
        bean.setCover(pngPath);
        bean.setData(new org.json.JSONArray(dataStr).toString());
        bean.setWidth(templateConfig.getWidth());
        bean.setHeight(templateConfig.getHeight());
        bean.setTemplateId(templateConfig.getTemplateId());
        bean.setIsLocal(1);
        bean.setLocalGroupId(templateConfig.getLocalGroupId());
        bean.setMultiLabelType(templateConfig.getMultiLabelType());

        if (bean.getGap() == templateConfig.getGap()) {
            bean.setToDefault("gap");
        } else {
            bean.setGap(templateConfig.getGap());
        }

        if (bean.getCutAfterPrint() == templateConfig.getCutAfterPrint()) {
            bean.setToDefault("cutAfterPrint");
        } else {
            bean.setCutAfterPrint(templateConfig.getCutAfterPrint());
        }

        if (bean.getPrintDirection() == templateConfig.getPrintDirection()) {
            bean.setToDefault("printDirection");
        } else {
            bean.setPrintDirection(templateConfig.getPrintDirection());
        }

        if (bean.getPaperType() == templateConfig.getPaperType()) {
            bean.setToDefault("paperType");
        } else {
            bean.setPaperType(templateConfig.getPaperType());
        }

        if (bean.getMachineType() == templateConfig.getMachineType()) {
            bean.setToDefault("machineType");
        } else {
            bean.setMachineType(templateConfig.getMachineType());
        }

        if (bean.getBlackLabelGap() == templateConfig.getBlackLabelGap()) {
            bean.setToDefault("blackLabelGap");
        } else {
            bean.setBlackLabelGap(templateConfig.getBlackLabelGap());
        }


        if (bean.getBlackLabelOffset() == templateConfig.getBlackLabelOffset()) {
            bean.setToDefault("blackLabelOffset");
        } else {
            bean.setBlackLabelOffset(templateConfig.getBlackLabelOffset());
        }


        if (bean.gethOffset() == templateConfig.gethOffset()) {
            bean.setToDefault("hOffset");
        } else {
            bean.sethOffset(templateConfig.gethOffset());
        }


        if (bean.getvOffset() == templateConfig.getvOffset()) {
            bean.setToDefault("vOffset");
        } else {
            bean.setvOffset(templateConfig.getvOffset());
        }

        if (bean.getPeelOrTear() == templateConfig.getPeelOrTear()) {
            bean.setToDefault("peelOrTear");
        } else {
            bean.setPeelOrTear(templateConfig.getPeelOrTear());
        }

        if (bean.getLabelNum() == templateConfig.getLabelNum()) {
            bean.setToDefault("labelNum");
        } else {
            bean.setLabelNum(templateConfig.getLabelNum());
        }

        if (bean.getLabelGap() == templateConfig.getLabelGap()) {
            bean.setToDefault("labelGap");
        } else {
            bean.setLabelGap(templateConfig.getLabelGap());
        }

        if (bean.getPaperTearType() == templateConfig.getPaperTearType()) {
            bean.setToDefault("paperTearType");
        } else {
            bean.setPaperTearType(templateConfig.getPaperTearType());
        }

        if (bean.getLabelType() == templateConfig.getLabelType()) {
            bean.setToDefault("labelType");
        } else {
            bean.setLabelType(templateConfig.getLabelType());
        }

        if (bean.getPaperFeedCount() == templateConfig.getPaperFeedCount()) {
            bean.setToDefault("paperFeedCount");
        } else {
            bean.setPaperFeedCount(templateConfig.getPaperFeedCount());
        }

        if (bean.getTicketMachineType() == templateConfig.getTicketMachineType()) {
            bean.setToDefault("ticketMachineType");
        } else {
            bean.setTicketMachineType(templateConfig.getTicketMachineType());
        }

        if (bean.isMirrorImage() == templateConfig.isMirrorImage()) {
            bean.setToDefault("mirrorImage");
        } else {
            bean.setMirrorImage(templateConfig.isMirrorImage());
        }
        return bean;
    }

    /**
     * 文件写->手机外部存储卡
     */
    @RequestPermissionFail(requestCode = 60010)
    public void doExcelPermissionF() {
        // A denied permission still lets a type 2 session continue with the print button, as if it
        // had been tapped.
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
        if (type == 2) onClick(bindingView.txtPrint);
    }

    /**
     * 文件写->手机外部存储卡 权限通过确保可以进行保存工作
     */
    @RequestPermissionSuccess(requestCode = 60010)
    public void doExcelPermissionS() {
        // Each existing page receives handler message 1 with argument 0; onActivityResult does the
        // same after all-files access is granted.
        getSupportFragmentManager()
                .getFragments()
                .stream()
                .filter(fragment -> fragment instanceof DrawingBoardFragment)
                .map(fragment -> (DrawingBoardFragment) fragment)
                .forEach(fragment -> fragment.sendMessageToHandler(1, 0));
    }

    /**
     * 文件写->手机外部存储卡
     */
    @RequestPermissionFail(requestCode = 60000)
    public void doStoragePermissionF() {
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);

    }

    /**
     * Counters shared by the quick-print and save download batches; reset before each batch and
     * compared with that batch's total in the callbacks.
     */
    public int downloadedImagesSuccess = 0;
    public int downloadedImagesFail = 0;

    /**
     * 文件写->手机外部存储卡 权限通过确保可以进行保存工作
     */
    @RequestPermissionSuccess(requestCode = 60000)
    public void doStoragePermissionS() {
        // Save entry once storage permission is granted. Pages with Excel data are first moved
        // back to row 0, and on a resumed page the counter shows "1/" with the value returned;
        // then any page without labels stops the save with a toast. allMatch stops at the first
        // empty page, so peek never reaches pages after it.
        showLoadingDialog();
        coverUrl = "";
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // 检测标签内容是否存在任何一个空标签异常
        boolean result = fragments.stream()
                .filter(fragment -> fragment instanceof DrawingBoardFragment)
                .map(fragment -> (DrawingBoardFragment) fragment)
                .peek(fragment -> {
                    if (!TextUtils.isEmpty(((ChildDrawingBoardViewModel) fragment.viewModel).path)) {
                        int currentSelectPosition = fragment.onCurrentExcelDataSelectPositionChangeEvent(0, true);
                        if (fragment.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                            bindingView.tvPage.setText("1/" + currentSelectPosition);
                        }
                    }
                })
                .allMatch(fragment -> fragment.getDrawingBoardLabelCount() != 0);
        if (!result) {
            XlabelToastUtil.show(R.string.TheTemplateIsEmptyAndCannotBeUploaded);
            hiddenLoadingDialog();
            return;
        }
        viewModel.labelSelectAllLiveData.setValue(false);
        // On the pool thread the runnable waits 500 ms, renders the cover bitmap, and saves it
        // under materialPath before choosing where the template goes.
        TemplateThreadPoolManager.INSTANCE.executeRunnable(() -> {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Bitmap viewBitmap = TemplateBitmapUtil.getPreViewBitmap(DrawingBoardActivity.this, getSupportFragmentManager(), 0, true, templateConfig);
            if (viewBitmap == null) {
                runOnUiThread(() -> {
                    XlabelToastUtil.show(R.string.operation_failed_please_try_again);
                    hiddenLoadingDialog();
                });
                return;
            }

            FileUtil.saveBitmap(viewBitmap, materialPath, null, new SaveCoverListener() {
                @Override
                public void onComplate(String coverPath) {
                    // With user_id 0 the template is saved locally, as an update when its template
                    // id equals its local id. Logged in, a local template with matching ids is
                    // updated locally in local mode and uploaded as new otherwise; a local
                    // template with other ids is stored locally as new in local mode, or uploaded
                    // as new for type 0 and as an update for other types. A non-local template is
                    // stored locally as new, or uploaded as new with its group reset to -1.
                    int user_id = Hawk.get("user_id", 0);
                    if(user_id == 0){//离线保存模式
                        isUpdate = templateConfig.getTemplateId() == templateConfig.getLocalId();
                        locationUpload(coverPath, isUpdate);
                    }else {
                        if(isLocal){
                            if(templateConfig.getTemplateId() == templateConfig.getLocalId()){
                                if(selectedSaveMode == SAVE_MODE_LOCAL){
                                    locationUpload(coverPath, true);
                                    return;
                                }else {
                                    isUpdate = false;
                                }
                            }else {
                                if(selectedSaveMode == SAVE_MODE_LOCAL){
                                    locationUpload(coverPath, false);
                                    return;
                                }
                                if(type == 0){
                                    isUpdate = false;
                                }else {
                                    isUpdate = true;
                                }
                            }
                        }else {
                            if(selectedSaveMode == SAVE_MODE_LOCAL){//离线保存
                                locationUpload(coverPath, false);
                                return;
                            }
                            templateConfig.setGroupId(-1);//在线保存时重置分组
                            isUpdate = false;
                        }
                        // The cover is uploaded first; on success the pages' material URLs are
                        // gathered and downloaded, and the handler gets message 0 with an int
                        // array of success and failure counts, {0, 0} when nothing needs
                        // downloading. With 4 images, 3 saved and 1 failed, the array is {3, 1},
                        // sent by whichever callback completes the total.
                        OssUtil.getInstance().upLoadImg(coverPath, new OssTaskCallBack() {
                            @Override
                            public void onSuccess(String url) {
                                coverUrl = url;
                                List<String> imageUrls = fragments.stream()
                                        .filter(fragment -> fragment instanceof DrawingBoardFragment)
                                        .map(fragment -> (DrawingBoardFragment) fragment)
                                        .map(DrawingBoardFragment::getMaterialUrl)
                                        .flatMap(List::stream)
                                        .collect(ArrayList::new, List::add, List::addAll);
                                // 计算图片数量
                                final int totalImages = imageUrls.size();
                                if (totalImages == 0) {
                                    // 没有需要下载的图片，直接同步标签数据
                                    Message message = Message.obtain();
                                    message.what = 0;
                                    int[] countArray = new int[]{0, 0};
                                    message.obj = countArray;
                                    sendMessageToHandler(message);
                                } else {
                                    // 遍历并下载所有图片
                                    downloadedImagesSuccess = 0;
                                    downloadedImagesFail = 0;
                                    imageUrls.stream().forEach(imageUrl -> {
                                        TemplateMaterialThread.downloadImage(DrawingBoardActivity.this, imageUrl, new TemplateMaterialThread.OnImageDownloadListener() {
                                            @Override
                                            public void onDownloadSuccess(String filePath) {
                                                Log.d("hzq", "网络素材路径对应的本地 path ->" + filePath);
                                                Log.d("hzq", "网络素材路径对应的本地 uri ->" + Uri.fromFile(new File(filePath)).toString());

                                                downloadedImagesSuccess++;
                                                // 检查是否所有图片都已下载
                                                if (downloadedImagesSuccess + downloadedImagesFail == totalImages) {
                                                    Log.d("hzq", "所有图片下载完成！");
                                                    Message message = Message.obtain();
                                                    message.what = 0;
                                                    int[] countArray = new int[]{downloadedImagesSuccess, downloadedImagesFail};
                                                    message.obj = countArray;
                                                    sendMessageToHandler(message);
                                                }
                                            }

                                            @Override
                                            public void onDownloadFailed(String error) {
                                                downloadedImagesFail++;
                                                Log.e("hzq", "部分图片下载失败！ -> " + error);
                                                // 检查是否所有图片都已下载
                                                if (downloadedImagesSuccess + downloadedImagesFail == totalImages) {
                                                    Log.d("hzq", "所有图片下载完成！");

                                                    Message message = Message.obtain();
                                                    message.what = 0;
                                                    int[] countArray = new int[]{downloadedImagesSuccess, downloadedImagesFail};
                                                    message.obj = countArray;
                                                    sendMessageToHandler(message);
                                                }
                                            }
                                        });
                                    });
                                }
                            }

                            @Override
                            public void onFail(String msg) {
                                // Upload failure posts its toast and the dialog dismissal to the
                                // UI thread, and no message reaches the handler.
                                runOnUiThread(() -> {
                                    XlabelToastUtil.show(getString(R.string.FailedToSaveLabel));
                                    hiddenLoadingDialog();
                                });
                            }
                        });
                    }
                }

                @Override
                public void onError() {
                    // A failed cover save ends the flow the same way, before any upload starts.
                    runOnUiThread(() -> {
                        XlabelToastUtil.show(R.string.FailedToSaveLabel);
                        hiddenLoadingDialog();
                    });
                }
            });
        });
    }

    /**
     * 扫描识别权限通过
     */
    @RequestPermissionSuccess(requestCode = 60005)
    public void doScanCodePermissionS() {
        // Scan result 0 carries the decoded text, which ScanResultActivity shows and returns under
        // request 6; result 1 shows the scanner's error text. Other codes are ignored.
        MNScanManager.startScan(this, (resultCode, data) -> {
            switch (resultCode) {
                case 0:// 扫描成功
                    String barcodeData = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
                    Intent intent = new Intent(DrawingBoardActivity.this, ScanResultActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("scan_code_result", barcodeData);
                    intent.putExtras(mBundle);
                    startActivityForResult(intent, 6);
                    break;
                case 1:// 扫描出错
                    ToastUtil.show(data.getStringExtra("INTENT_KEY_RESULT_ERROR"));
                    break;
            }
        });
    }

    /**
     * 扫描识别权限不通过
     */
    @RequestPermissionFail(requestCode = 60005)
    public void doScanCodePermissionF() {
        XlabelToastUtil.show(R.string.PleaseOpenTheCorrespondingPermissions);
    }

    /**
     * 文本识别权限通过
     */
    @RequestPermissionSuccess(requestCode = 60004)
    public void doTextRecPermissionS() {
        // The camera writes to FileUtil.getSaveFile, and request 8 later reads the same path for
        // text recognition, so both calls must resolve to one file.
        Intent intent = new Intent(DrawingBoardActivity.this, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, FileUtil.getSaveFile(DrawingBoardActivity.this).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
        startActivityForResult(intent, 8);
    }

    /**
     * 文本识别权限不通过
     */
    @RequestPermissionFail(requestCode = 60004)
    public void doTextRecPermissionF() {
        XlabelToastUtil.show(R.string.PleaseOpenTheCorrespondingPermissions);
    }

    /**
     * 图片读取权限获取失败
     */
    @RequestPermissionFail(requestCode = 60009)
    public void doImagePermissionF() {
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }

    /**
     * 图片读取权限获取通过
     */
    @RequestPermissionSuccess(requestCode = 60009)
    public void doImagePermissionS() {
        // Opens the picker for one image, with camera capture through the app's file provider, in
        // portrait only; the pick returns under request 2 and is then sent on to cropping.
        Matisse.from(DrawingBoardActivity.this)
                .choose(MimeType.ofImage())
                .countable(false)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.lanlatra.barcode4.XlabelProvider", "xlabel"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .autoHideToolbarOnSingleTap(true)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are dispatched by request code, except the cropped picture, which is recognised
        // by result code 1344 alone.
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("hzq", "requestCode=" + requestCode + ";resultCode=" + resultCode);
        // The all-files access result is handled before the null-data test, so it does not depend
        // on a returned intent; while access is still missing nothing happens.
        if (requestCode == REQUEST_CODE && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                return;
            }
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof DrawingBoardFragment) {
                    DrawingBoardFragment drawingBoardFragment = (DrawingBoardFragment) fragment;
                    drawingBoardFragment.sendMessageToHandler(1, 0);
                }
            }
            return;
        }
        // Every other result without an intent, such as a cancelled screen, is ignored.
        if (data == null) {
            return;
        }
        // Excel数据页选择
        if (requestCode == 10020) {
            int index = data.getIntExtra("index", -1);
            Log.e("hzq", "excel -> " + index);
            DrawingBoardFragment drawingBoardFragment = getCurrentVisibleDrawingBoardFragment();
            if (drawingBoardFragment != null) {
                // The counter shows the chosen index plus one over the value the page returns.
                int currentSelectPosition = drawingBoardFragment.onCurrentExcelDataSelectPositionChangeEvent(index, true);
                bindingView.tvPage.setText(index + 1 + "/" + currentSelectPosition);
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            String path = data.getStringExtra("data_logo_address");
            DrawingBoardFragment drawingBoardFragment = getCurrentVisibleDrawingBoardFragment();
            if (drawingBoardFragment != null) {
                // A logo becomes label type 5 sized 10 mm square on the template, scaled by the
                // page's canvas-to-template ratios: if 10 mm were 80 px and the width ratio 0.5,
                // the width would be 40.
                LogoLabelAttributeBean logoLabelAttributeBean = new LogoLabelAttributeBean.Builder().setContent(path).build();
                drawingBoardFragment.addViewBornTagAttributeEvent(new LabelAttributeBean.Builder()
                        .setLabelType(5)
                        .setWidth((int) (ConvertUtil.mm2px(10) * drawingBoardFragment.drawingBoardManager.getCanvasTemplateWidthRatio()))
                        .setHeight((int) (ConvertUtil.mm2px(10) * drawingBoardFragment.drawingBoardManager.getCanvasTemplateHeightRatio()))
                        .setExt(logoLabelAttributeBean)
                        .setStretchDirection(0)
                        .build());
            }
        } else if (resultCode == 1344) {// 图片处理返回
            // The cropper's result carries the image uri and a colour mode, default 1, set on the
            // picture label before it is added at the same 10 mm size.
            String pictureUri = data.getStringExtra("uri");
            int mode = data.getIntExtra("mode", 1);
            DrawingBoardFragment drawingBoardFragment = getCurrentVisibleDrawingBoardFragment();
            if (drawingBoardFragment != null) {
                PictureLabelAttributeBean pictureLabelAttributeBean = new PictureLabelAttributeBean.Builder().setContent(pictureUri).build();
                /// 设置标签的效果模式
                pictureLabelAttributeBean.setColorMode(mode);
                drawingBoardFragment.addViewBornTagAttributeEvent(new LabelAttributeBean.Builder()
                        .setLabelType(6)
                        .setWidth((int) (ConvertUtil.mm2px(10) * drawingBoardFragment.drawingBoardManager.getCanvasTemplateWidthRatio()))
                        .setHeight((int) (ConvertUtil.mm2px(10) * drawingBoardFragment.drawingBoardManager.getCanvasTemplateHeightRatio()))
                        .setExt(pictureLabelAttributeBean)
                        .setStretchDirection(0)
                        .build());
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // Only the first picked uri is cropped; the cropper receives the template height
            // (under the key "heigh"), the width and the ticket flag, and returns under request 1.
            List<Uri> uriList = Matisse.obtainResult(data);
            Intent intent = new Intent(DrawingBoardActivity.this, CropImageActivity.class);
            Bundle mBundle = new Bundle();
            Uri uri = uriList.get(0);
            mBundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri);
            mBundle.putFloat("heigh", templateConfig.getHeight());
            mBundle.putFloat("width", templateConfig.getWidth());
            mBundle.putBoolean("isBill", Hawk.get("ticket_entrance",false));
            intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", mBundle);
            startActivityForResult(intent, 1);
        } else if (requestCode == 9) {
            // An Excel import hands path, rows, key relations, row count, key names, positions and
            // file name to the visible page, which does the binding.
            boolean showKey = data.getBooleanExtra("showkey", false);
            String path = data.getStringExtra("path");
            List excelData = (List) data.getSerializableExtra("excelData");
            ArrayList relationList = data.getParcelableArrayListExtra("excelKeyData");
            int size = data.getIntExtra("dataMaxLineCount", -1);
            ArrayList<String> keys = data.getStringArrayListExtra("key");
            ArrayList<Integer> postions = data.getIntegerArrayListExtra("postions");
            String excelName = data.getStringExtra("excelName");
            DrawingBoardFragment drawingBoardFragment = getCurrentVisibleDrawingBoardFragment();
            if (drawingBoardFragment != null) {
                drawingBoardFragment.excelImportLabel(path, excelData, relationList, size, showKey, keys, postions, excelName);
            }
        } else if (requestCode == 8 && resultCode == RESULT_OK) {
            // Recognised text goes to TextRecResultActivity, which returns under request 6 like a
            // scan; recognition errors are only logged.
            RecognizeService.recGeneralBasic(DrawingBoardActivity.this, FileUtil.getSaveFile(DrawingBoardActivity.this).getAbsolutePath(),
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            LogUtil.e(DrawingBoardActivity.this.TAG, "Result=" + result);
                            // 跳转到文本识别结果展示页面
                            Intent intent = new Intent(DrawingBoardActivity.this, TextRecResultActivity.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putString("scan_code_result", result);
                            intent.putExtras(mBundle);
                            startActivityForResult(intent, 6);
                        }

                        @Override
                        public void onError(String msg) {
                            LogUtil.e(DrawingBoardActivity.this.TAG, "Error=" + msg);
                        }
                    });
        } else if (requestCode == 6 && resultCode == RESULT_OK) {
            String codeData = data.getStringExtra("scan_code_result");
            int resultType = data.getIntExtra("scan_code_result_type", 0);
            boolean ticketEntrance = Hawk.get("ticket_entrance",false);
            // Result type 1 adds text labels, 2 a barcode, 3 a QR code; other types add nothing.
            switch (resultType) {
                case 1:
                    // 文本
                    checkList = data.getStringArrayListExtra("list");
                    // With a list, every line becomes its own text label and all are added in one
                    // call; in ticket mode each starts at the page's limit-line x position with
                    // automatic placement off.
                    if (checkList != null) {
                        List<LabelAttributeBean> labelAttributeBeanList = new ArrayList<>();
                        DrawingBoardFragment drawingBoardFragment = getCurrentVisibleDrawingBoardFragment();
                        float labelLimitLinePosition = drawingBoardFragment.drawingBoardManager.getLimitLinePosition();
                        for (int i = 0; i < checkList.size(); i++) {
                            TextLabelAttributeBean textLabelAttributeBean = new TextLabelAttributeBean.Builder().setText(checkList.get(i)).setInputDataType(1).build();
                            LabelAttributeBean labelAttributeBean;
                            if(ticketEntrance){
                                labelAttributeBean = new LabelAttributeBean.Builder()
                                        .setLabelType(1)
                                        .setWidth(-2)
                                        .setHeight(-2)
                                        .setExt(textLabelAttributeBean)
                                        .setAutoInitTranslationXY(false)
                                        .setTranslationX(labelLimitLinePosition)
                                        .setStretchDirection(1)
                                        .build();
                            }else {
                                labelAttributeBean = new LabelAttributeBean.Builder().setLabelType(1).setWidth(-2).setHeight(-2).setExt(textLabelAttributeBean).setAutoInitTranslationXY(false).setStretchDirection(1).build();
                            }
                            labelAttributeBeanList.add(labelAttributeBean);
                        }
                        if (drawingBoardFragment != null && !labelAttributeBeanList.isEmpty()) {
                            drawingBoardFragment.addViewBornTagAttributeEvent(labelAttributeBeanList);
                        }
                    } else {
                        // Without a list a single label is made from the result text; empty text
                        // adds nothing.
                        if (TextUtils.isEmpty(codeData)) {
                            return;
                        }
                        DrawingBoardFragment drawingBoardFragment = getCurrentVisibleDrawingBoardFragment();
                        float labelLimitLinePosition = drawingBoardFragment.drawingBoardManager.getLimitLinePosition();
                        if (drawingBoardFragment != null) {
                            TextLabelAttributeBean textLabelAttributeBean = new TextLabelAttributeBean.Builder().setText(codeData).setInputDataType(1).build();
                            LabelAttributeBean labelAttributeBean;
                            if(ticketEntrance){
                                labelAttributeBean = new LabelAttributeBean.Builder()
                                        .setLabelType(1)
                                        .setWidth(-2)
                                        .setHeight(-2)
                                        .setExt(textLabelAttributeBean)
                                        .setAutoInitTranslationXY(false)
                                        .setTranslationX(labelLimitLinePosition)
                                        .setStretchDirection(1)
                                        .build();
                            }else {
                                labelAttributeBean = new LabelAttributeBean.Builder().setLabelType(1).setWidth(-2).setHeight(-2).setExt(textLabelAttributeBean).setAutoInitTranslationXY(false).setStretchDirection(1).build();
                            }
                            drawingBoardFragment.addViewBornTagAttributeEvent(labelAttributeBean);
                        }
                    }
                    break;
                case 2:
                    // 一维码
                    if(ImgUtil.isCodeState() == true){
                        // A barcode is added only while ImgUtil.isCodeState() is true, sized 15 x
                        // 10 mm on the template.
                        DrawingBoardFragment drawingBoardFragment = getCurrentVisibleDrawingBoardFragment();
                        if (drawingBoardFragment != null) {
                            BarCodeLabelAttributeBean barCodeLabelAttributeBean = new BarCodeLabelAttributeBean.Builder().setContent(codeData).setInputDataType(1).build();
                            drawingBoardFragment.addViewBornTagAttributeEvent(new LabelAttributeBean.Builder()
                                    .setLabelType(2)
                                    .setExt(barCodeLabelAttributeBean)
                                    .setWidth((int) (ConvertUtil.mm2px(15) * drawingBoardFragment.drawingBoardManager.getCanvasTemplateWidthRatio()))
                                    .setHeight((int) (ConvertUtil.mm2px(10) * drawingBoardFragment.drawingBoardManager.getCanvasTemplateHeightRatio()))
                                    .setStretchDirection(0)
                                    .build());
                        }
                    }
                    break;
                case 3:
                    // 二维码
                    DrawingBoardFragment drawingBoardFragment = getCurrentVisibleDrawingBoardFragment();
                    // A QR code is added as label type 7 at 10 x 10 mm.
                    if (drawingBoardFragment != null) {
                        QRCodeLabelAttributeBean qrCodeLabelAttributeBean = new QRCodeLabelAttributeBean.Builder().setContent(codeData).setInputDataType(1).build();
                        drawingBoardFragment.addViewBornTagAttributeEvent(new LabelAttributeBean.Builder()
                                .setLabelType(7)
                                .setExt(qrCodeLabelAttributeBean)
                                .setWidth((int) (ConvertUtil.mm2px(10) * drawingBoardFragment.drawingBoardManager.getCanvasTemplateWidthRatio()))
                                .setHeight((int) (ConvertUtil.mm2px(10) * drawingBoardFragment.drawingBoardManager.getCanvasTemplateHeightRatio()))
                                .setStretchDirection(0)
                                .build());
                    }
                    break;
            }
        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            /// 返回更新的模板属性
            TemplateConfigBean resultTemplateConfig = (TemplateConfigBean) data.getSerializableExtra("data_template_config");
            Log.e("hzq", "resultTemplateConfig -> " + JSON.toJSONString(resultTemplateConfig));

            // The result is ignored when missing or when unequals reports no difference. The size
            // and mirror checks compare the old templateConfig with the result, so they have to
            // run before setAttribute copies the new values in.
            if (resultTemplateConfig == null || !templateConfig.unequals(resultTemplateConfig)) return;
            // 画布宽高变化
            if (templateConfig.getHeight() != resultTemplateConfig.getHeight()
                    || templateConfig.getWidth() != resultTemplateConfig.getWidth()) {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof DrawingBoardFragment) {
                        DrawingBoardFragment drawingBoardFragment = (DrawingBoardFragment) fragment;
                        // Each page receives its own deep copy of the new config rather than one
                        // shared instance. Mirror views are rebuilt 500 ms after the resize, as in
                        // rotateCanvas.
                        drawingBoardFragment.templateWidthAndHeightChange(DeepCopyUtil.deepCopy(resultTemplateConfig));
                        if (drawingBoardFragment.drawingBoardManager.isMirrorMode()) {
                            drawingBoardFragment.delAllMirrorViews();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ((DrawingBoardFragment) fragment).addAllMirrorViews();
                                }
                            }, 500);
                        }
                    }
                }
            }

            if (templateConfig.isMirrorImage() != resultTemplateConfig.isMirrorImage()) {
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof DrawingBoardFragment) {
                        DrawingBoardFragment drawingBoardFragment = (DrawingBoardFragment) fragment;
                        // Turning mirroring on adds mirror views to every existing page; turning
                        // it off removes them.
                        drawingBoardFragment.drawingBoardManager.setMirrorMode(resultTemplateConfig.isMirrorImage());
                        if(resultTemplateConfig.isMirrorImage()) {
                            drawingBoardFragment.addAllMirrorViews();
                        } else {
                            drawingBoardFragment.delAllMirrorViews();
                        }
                    }
                }
            }

            templateConfig.setAttribute(resultTemplateConfig);
            if (XlabelConstant.unit == 0) {
                bindingView.tvTitleLabelWidth.setText(String.valueOf((int) templateConfig.getWidth()));
                bindingView.tvTitleLabelHeight.setText(String.valueOf((int) templateConfig.getHeight()));
                bindingView.tvLabelUnit.setText("mm");
            } else {
                bindingView.tvTitleLabelWidth.setText("" + (ConvertUtil.toInch(templateConfig.getWidth())));
                bindingView.tvTitleLabelHeight.setText("" + (ConvertUtil.toInch(templateConfig.getHeight())));
                bindingView.tvLabelUnit.setText("in");
            }

            // Visibility is reset first because the edited config may change the machine type; the
            // same rule as initView then hides the height when needed.
            bindingView.tvTitleLabelHeight.setVisibility(View.VISIBLE);
            bindingView.tvSplicing.setVisibility(View.VISIBLE);
            if(templateConfig.getTicketMachineType() != 0){
                bindingView.tvTitleLabelHeight.setVisibility(View.GONE);
                bindingView.tvSplicing.setVisibility(View.GONE);
            }else {
                if(templateConfig.getMachineType() != 1){
                    bindingView.tvTitleLabelHeight.setVisibility(View.GONE);
                    bindingView.tvSplicing.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == 177) {// 打印
            // The connection is tested again after the preview; on success the screen is kept on
            // while the job settings are read from the preview's result.
            showLoadingDialog();
            XlabelPrintUtil.getInstance().testConnected(this, new XlabelTestConnectListener() {
                @Override
                public void onSuccess() {
                    // 屏幕常亮，打印的时候期望屏幕常亮
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    // 从数据中得到打印配置
                    int count = data.getIntExtra("count", 0);// 打印份数
                    int density = data.getIntExtra("density", 0);
                    int speed = data.getIntExtra("speed", 0);
                    int start = data.getIntExtra("start", 0);
                    int offsetV = data.getIntExtra("offsetV", 0);
                    int offsetH = data.getIntExtra("offsetH", 0);
                    // The preview's start is 1-based and becomes 0-based: 3 becomes 2. An end
                    // other than -1 is raised to at least the start, so start 5 and end 2 give
                    // start 4 and end 4.
                    if (start >= 1) {
                        start--;
                    }
                    int end = data.getIntExtra("end", -1);
                    if (end != -1) {
                        end = Math.max(start, end);
                    }
                    int knifeType = data.getIntExtra("print_knife", 0);
                    Log.e("hzq", "预览打印返回 count -> " + count);
                    Log.e("hzq", "预览打印返回 density -> " + density);
                    Log.e("hzq", "预览打印返回 speed -> " + speed);
                    Log.e("hzq", "预览打印返回 start -> " + start);
                    Log.e("hzq", "预览打印返回 end -> " + end);
                    Log.e("hzq", "预览打印返回 offsetV -> " + offsetV);
                    Log.e("hzq", "预览打印返回 offsetH -> " + offsetH);
                    Log.e("hzq", "预览打印返回 knifeType -> " + knifeType);

                    // The chosen offsets are written into the shared templateConfig that the
                    // printer thread receives.
                    templateConfig.sethOffset(offsetH);
                    templateConfig.setvOffset(offsetV);

                    boolean needInputSerial = false;
                    List<Fragment> fragments = getSupportFragmentManager().getFragments();
                    for (Fragment fragment : fragments) {
                        if (fragment instanceof DrawingBoardFragment) {
                            DrawingBoardFragment drawingBoardFragment = (DrawingBoardFragment) fragment;
                            // For a range whose end is above 0, each page with Excel rows moves to
                            // the start row when that row exists, and the title shows it 1-based,
                            // such as "5/20". Serial-number input is needed as soon as any page
                            // reports it.
                            if (end > 0) {
                                if (((ChildDrawingBoardViewModel) drawingBoardFragment.viewModel).excelData != null && !((ChildDrawingBoardViewModel) drawingBoardFragment.viewModel).excelData.isEmpty()) {
                                    if (start < ((ChildDrawingBoardViewModel) drawingBoardFragment.viewModel).dataMaxLineCount) {
                                        drawingBoardFragment.onCurrentExcelDataSelectPositionChangeEvent(start, false);
                                        viewModel.excelDataPageTitle.setValue((start + 1) + "/" + ((ChildDrawingBoardViewModel) drawingBoardFragment.viewModel).dataMaxLineCount);
                                    }
                                }
                            }
                            if (!needInputSerial) {
                                boolean result = drawingBoardFragment.checkLabelExistSerialNumberInput();
                                if (result) {// 检测到有一个Fragment符合即可
                                    needInputSerial = true;
                                }
                            }
                        }
                    }

                    // Copy count and total count are both the preview's count, with the chosen
                    // knife type.
                    PrintConfigBean printConfigBean = new PrintConfigBean.Builder()
                            .setCount(count)
                            .setPrintSpeed(speed)
                            .setPrintDensity(density)
                            .setTotalPrintCount(count)
                            .setKnifeType(knifeType)
                            .build();

                    // As in quickPrinting, the cover is saved and uploaded only to fill coverUrl,
                    // and the printer thread for the chosen range is queued without waiting for
                    // the upload.
                    coverUrl = "";
                    boolean finalNeedInputSerial = needInputSerial;
                    int finalStart = start;
                    int finalEnd = end;
                    TemplateThreadPoolManager.INSTANCE.executeRunnable(() -> {
                        try{
                            Thread.sleep(500);
                        }catch (InterruptedException e){
                            e.printStackTrace();
                        }
                        Bitmap viewBitmap = TemplateBitmapUtil.getPreViewBitmap(DrawingBoardActivity.this, getSupportFragmentManager(), 0, true, templateConfig);
                        if(viewBitmap == null){
                            runOnUiThread(()->{
                                XlabelToastUtil.show(R.string.operation_failed_please_try_again);
                                hiddenLoadingDialog();
                            });
                            return;
                        }
                       FileUtil.saveBitmap(viewBitmap, materialPath, null, new SaveCoverListener() {
                           @Override
                           public void onComplate(String coverPath) {
                               OssUtil.getInstance().upLoadImg(coverPath, new OssTaskCallBack() {
                                   @Override
                                   public void onSuccess(String url) {
                                       coverUrl = url;
                                   }

                                   @Override
                                   public void onFail(String msg) {

                                   }
                               });
                           }

                           @Override
                           public void onError() {

                           }
                       });
                        TemplateThreadPoolManager.INSTANCE.executeRunnable(new TemplatePrinterThread(finalStart, finalEnd, finalStart, templateConfig, printConfigBean, DrawingBoardActivity.this, finalNeedInputSerial));
                    });
                }

                @Override
                public void onFailure() {
                    XLabelLogUtil.e("打印失败");
                    // Unlike quick printing, a failed connection here keeps the editor open after
                    // sending message 7.
                    XlabelPrintUtil.getInstance().resetStatus();
                    Message message = Message.obtain();
                    message.what = 7;
                    sendMessageToHandler(message);
                }
            });
        }
    }

    public void sendMessageToHandler(Message message) {
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    /**
     * Same null guard as sendMessageToHandler, with the delay passed to the handler unchanged.
     */
    public void sendMessageDelayedToHandler(Message message, long delay) {
        if (handler != null) {
            handler.sendMessageDelayed(message, delay);
        }
    }

    @Override
    protected void onDestroy() {
        // Tear-down order: the dialog is dismissed and unhooked, the handler's pending messages
        // are removed before it is nulled, toasts are cancelled, and the registry entry is removed
        // before the base class runs.
        if (recognitionChooseDialog != null) {
            recognitionChooseDialog.dismiss();
            recognitionChooseDialog.setOnChooseListener(null);
            recognitionChooseDialog = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        Toaster.cancel();
        DestroyActivityUtil.removeActivity("DrawingBoardActivity");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Conversion ratios are refreshed on every resume, so sizes converted after returning from
        // another screen use current values.
        ConvertUtil.refreshRatio();
    }

}
