/*
 * Hosts the label template editor. It builds one TemplatePageView per label row (the count comes
 * from templateConfig.getLabelNum()), shows them in a view pager, and binds the insert bar, the
 * attribute, operate and input fragments and the print-config dialog to whichever page is current
 * through mTemplatePageView. Element changes arrive as EventBus events and drive the tab, delete
 * and undo/redo button state. Printing renders one page, or stitches every row side by side, into
 * a bitmap for PrintPreviewActivity; the preview result then triggers a connection test and a
 * TemplatePrintWorker job. Saving writes a LitePal record locally for guests (user_id 0);
 * otherwise it uploads the cover, images and template, falling back to a local record when the
 * upload fails with any code except 5001.
 */
package com.lanlatra.barcode4.page.add;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.client.android.MNScanManager;
import com.google.zxing.client.android.other.MNScanCallback;
import com.library.base.annotate.RequestPermissionFail;
import com.library.base.annotate.RequestPermissionSuccess;
import com.library.base.util.LogUtil;
import com.library.base.util.StringUtil;
import com.library.base.util.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.adapter.TemplatePagerAdapter;
import com.lanlatra.barcode4.bean.AttributeFragmentResult;
import com.lanlatra.barcode4.bean.ElementSelectedResult;
import com.lanlatra.barcode4.bean.PrintConfigBean;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.bean.TemplateSaveBean;
import com.lanlatra.barcode4.config.XlabelActivity;
import com.lanlatra.barcode4.dialog.CloudDuplicationTipsDialog;
import com.lanlatra.barcode4.dialog.PrintConfigDialog;
import com.lanlatra.barcode4.dialog.RecognitionChooseDialog;
import com.lanlatra.barcode4.dialog.SaveAsDialog;
import com.lanlatra.barcode4.dialog.SaveTipsDialog;
import com.lanlatra.barcode4.download.MyAsyncTask;
import com.lanlatra.barcode4.dto.device.PrinterDeviceRulesData;
import com.lanlatra.barcode4.event.BackForwardEvent;
import com.lanlatra.barcode4.event.ChangTextSizeEvent;
import com.lanlatra.barcode4.event.CurrentEditViewEvent;
import com.lanlatra.barcode4.event.DeleteEditViewEvent;
import com.lanlatra.barcode4.event.DeselectEvent;
import com.lanlatra.barcode4.event.EditContentEvent;
import com.lanlatra.barcode4.event.EditTemplateConfigEvent;
import com.lanlatra.barcode4.event.ExcelEvent;
import com.lanlatra.barcode4.event.HideAttributeEvent;
import com.lanlatra.barcode4.event.LockEvent;
import com.lanlatra.barcode4.event.MoveEvent;
import com.lanlatra.barcode4.event.PrintStartEvent;
import com.lanlatra.barcode4.event.SingleModeEvent;
import com.lanlatra.barcode4.event.WriteBitmapEvent;
import com.lanlatra.barcode4.event.WriteEvent;
import com.lanlatra.barcode4.function.ExcelListActivity;
import com.lanlatra.barcode4.function.XlabelFolderActivity;
import com.lanlatra.barcode4.listenner.OssTaskCallBack;
import com.lanlatra.barcode4.listenner.SaveCoverListener;
import com.lanlatra.barcode4.listenner.UploadAllPictureListener;
import com.lanlatra.barcode4.listenner.XlabelTestConnectListener;
import com.lanlatra.barcode4.page.jump.RNActivity;
import com.lanlatra.barcode4.page.setting.DeviceListActivity;
import com.lanlatra.barcode4.popup.TemplateSaveTipPopup;
import com.lanlatra.barcode4.util.BitmapCacheUtil;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.FileUtil;
import com.lanlatra.barcode4.util.FileUtils;
import com.lanlatra.barcode4.util.GlideEngine;
import com.lanlatra.barcode4.util.ImgUtil;
import com.lanlatra.barcode4.util.MultiUtil;
import com.lanlatra.barcode4.util.OssUtil;
import com.lanlatra.barcode4.util.RecognizeService;
import com.lanlatra.barcode4.util.UseZipUtil;
import com.lanlatra.barcode4.util.XLabelLogUtil;
import com.lanlatra.barcode4.util.XlabelPrintUtil;
import com.lanlatra.barcode4.util.XlabelToastUtil;
import com.lanlatra.barcode4.util.port.PrinterPortUtils;
import com.lanlatra.barcode4.widget.BaseControlView;
import com.lanlatra.barcode4.widget.ControlIdUtil;
import com.lanlatra.barcode4.widget.IDTControlView;
import com.lanlatra.barcode4.widget.InsertView;
import com.lanlatra.barcode4.widget.TemplatePageView;
import com.lanlatra.barcode4.widget.XlabelBarCodeView;
import com.lanlatra.barcode4.widget.XlabelBgView;
import com.lanlatra.barcode4.widget.XlabelLogoView;
import com.lanlatra.barcode4.widget.XlabelPictureView;
import com.lanlatra.barcode4.widget.XlabelQrCodeView;
import com.lanlatra.barcode4.widget.XlabelTableView;
import com.lanlatra.barcode4.widget.XlabelTextView;
import com.lanlatra.barcode4.widget.XlabelViewPager;
import com.lanlatra.barcode4.worker.template.TemplatePrintV2P;
import com.lanlatra.barcode4.worker.template.TemplatePrintWorker;
import com.lanlatra.barcode4.worker.template.TemplateSaveV2P;
import com.lanlatra.barcode4.worker.template.TemplateSaveWorker;
import com.lanlatra.barcode4.worker.template.TemplateUploadV2P;
import com.lanlatra.barcode4.worker.template.TemplateUploadWorker;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.litepal.tablemanager.Connector;

/**
 * 模板编辑页
 */
public class TemplateEditActivity extends XlabelActivity
        implements CustomAdapt, TemplatePrintV2P.XView, TemplateSaveV2P.XView, TemplateUploadV2P.XView {
    /**
     * Container for the row switcher; initData shows it only when there is more than one row and
     * hides it otherwise.
     */
    @BindView(R.id.rl_multi_row)
    RelativeLayout rlMultiRow;
    /**
     * The previous-row arrow is tinted grey on the first row and white elsewhere, mirroring the
     * next arrow on the last row.
     */
    @BindView(R.id.iv_multi_row_back)
    ImageView ivMultiRowBack;
    /**
     * Shows the row position as "current/total", e.g. "2/3", or a fixed row-count caption when all
     * rows share one layout.
     */
    @BindView(R.id.tv_multi_row_num)
    TextView tvMultiRowNum;
    @BindView(R.id.iv_multi_row_next)
    ImageView ivMultiRowNext;
    /**
     * Shows the canvas zoom as one decimal followed by "x"; onCavasChange(MoveEvent) updates it
     * and both reset paths set it back to "1.0x".
     */
    @BindView(R.id.txt_scale)
    TextView txtScale;
    @BindView(R.id.main)
    LinearLayout mLayoutMain;
    /**
     * Attribute panel. Most handlers show it while hiding insertView, and hide it while showing
     * insertView, so the footer swaps between the two.
     */
    @BindView(R.id.ll_tabel)
    LinearLayout llTabel;
    @BindView(R.id.img_save_as)
    ImageView imgSaveAs;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.tab_work_layout)
    TabLayout mTabWorkLayout;
    /**
     * One pager page per row; the current item index is kept equal to the index of
     * mTemplatePageView in templatePageViewList.
     */
    @BindView(R.id.viewPager)
    XlabelViewPager viewPager;
    @BindView(R.id.inset_view)
    InsertView insertView;
    @BindView(R.id.layout_foot)
    LinearLayout mLayoutFoot;
    /**
     * Excel page navigator; while Excel data is bound it replaces the title text in the header.
     */
    @BindView(R.id.layout_paginate)
    LinearLayout mLayoutPaginate;
    /**
     * Its tag holds a Boolean canDelete set by setDeleteTag; onTabClick treats a null tag as
     * false.
     */
    @BindView(R.id.img_delete1)
    ImageView imgDelete1;
    /**
     * Its tag, like that of imgEnlarge1, holds the selected control view when its font size can
     * change, or null.
     */
    @BindView(R.id.img_reduce1)
    ImageView imgReduce1;
    @BindView(R.id.img_enlarge1)
    ImageView imgEnlarge1;
    //记录当前页
    @BindView(R.id.tv_page)
    TextView mTvPage;
    //前进
    @BindView(R.id.img_forward1)
    ImageView imgForward;
    //后退
    @BindView(R.id.img_back1)
    ImageView ImgBack;
    //顶部状态栏
    @BindView(R.id.bar_layout)
    ConstraintLayout mBarLayout;
    //当前编辑的模版
    TemplatePageView mTemplatePageView;

    /**
     * Set to the activity itself in initData; used for colour lookups and dialog construction.
     */
    private Context mContext;
    /**
     * Tabs for the attribute, operate and input fragments; tab3 is removed and re-added by
     * onEditContentEvent depending on the selected element type.
     */
    private TabLayout.Tab tab1;
    private TabLayout.Tab tab2;
    private TabLayout.Tab tab3;
    /*
     * 标签模版配置基础参数
     * */
    private TemplateConfigBean templateConfig = null;
    /*
     * 模版内容
     * */
    private String templateContent = null;
    /*
     * 是否是编辑模式
     * */
    private boolean isUpdate = false;
    /*
     * 页面类型：0 为新建标签；2、3 进入后自动打印
     * */
    public int type = 1;
    /*
     * 打印任务进度相关
     * */
    private int multiRowNum = 1;
    /**
     * Number of label rows, copied from templateConfig.getLabelNum() in initData; a value of 2 or
     * more switches save, print and preview onto the multi-row paths. multiRowNum is the 1-based
     * row shown in the switcher.
     */
    private int row = 1;
    //当前页总数
    private int total = 0;
    //打印数量
    private int count = 1;
    //excel 打印起始位置
    private int start = 1;
    //excel 打印结束位置，-1 为全部打印
    private int end = -1;
    //excel 初始位置
    private int select = 1;

    /*
     * 多排模版数据
     * */
    private JSONArray multiJsonArray = null;
    /**
     * getItemBitMap appends to this list; drawLabel2BitmapMulti(int) uses its own local list of
     * the same name instead.
     */
    private List<Bitmap> bitmapList = null;
    /**
     * Receives the list returned by getItemBitMap; getMultiBitMap stitches its first two entries.
     */
    private List<Bitmap> cuttersBitmapList = null;
    /*
     * 多模版集合
     * */
    private List<TemplatePageView> templatePageViewList;
    /**
     * Subtracted from the width when paperType is 1; at 0 a 40 mm width stays 40 mm.
     */
    private final int CANVAS_SHRINK = 0;
    /*
     * 功能模块相关
     * */
    private EditTemplateModuleFragment editTemplateModuleFragment = null;
    /**
     * These fragments are created once in initData and rebound to the current page by
     * changeItemToDo whenever the row changes.
     */
    private AttributeMultipleModuleFragment attributeMultipleModuleFragment = null;
    private OperateModuleFragment operateModuleFragment = null;
    private InputFragment inputFragment = null;
    /*
     * 业务执行类
     * */
    private TemplatePrintWorker templatePrintWorker = null;
    /**
     * Workers are registered with addPresenter and report back through this activity's XView
     * callbacks such as printSuccess, saveSuccess and uploadFailure.
     */
    private TemplateSaveWorker templateSaveWorker = null;
    private TemplateUploadWorker templateUploadWorker = null;
    /*
     * 各类弹窗
     * */
    private PrintConfigDialog printConfigDialog = null;
    /**
     * Shown by the back and return handlers when the page has unsaved edits; its listener is
     * onSaveListener.
     */
    private SaveTipsDialog saveTipsDialog = null;
    /**
     * Built in initListener before it is attached to saveTipsDialog.
     */
    private SaveTipsDialog.OnSaveListener onSaveListener = null;
    /**
     * Lets the user pick barcode scanning (permission request 60005) or text recognition (request
     * 60004).
     */
    private RecognitionChooseDialog recognitionChooseDialog = null;
    /**
     * Strings passed in by the previous screen or returned by a scan; when present they seed
     * elements of the first page.
     */
    private ArrayList<String> checkList;
    /**
     * Holds the local cover path, then the uploaded cover URL; uploadFailure passes it to
     * locationUpload for the local fallback.
     */
    private String coverUrl;
    /**
     * Opened by locationUpload and closed there on both success and failure.
     */
    private SQLiteDatabase db;
    /**
     * Adapter over templatePageViewList for the view pager.
     */
    private TemplatePagerAdapter adapter;

    //是否显示keyname
    private boolean showKeyName = false;

    //打印机设备规则
    private PrinterDeviceRulesData printerDeviceRulesData = null;
    /**
     * Excel column keys returned by XlabelFolderActivity (request 9); one text element is added
     * per key.
     */
    private List<String> keyNames;
    /**
     * Excel column positions bound to elements. A non-empty list makes the preview offer Excel
     * options and makes multi-row rendering set excel indexes.
     */
    private ArrayList<Integer> postions;
    /**
     * Holds the chosen Excel path between ExcelEvent type 1 and the permission callback for
     * request 60010 that opens it.
     */
    private String excelNeedPath = "";
    /**
     * Handler used to run save and upload steps after short delays.
     */
    Handler handler = new Handler();

    /**
     * Handles row switching, zoom reset, layer mode, template settings and the Excel page list.
     */
    @OnClick({R.id.btn_reset_scale, R.id.iv_multi_row_back, R.id.iv_multi_row_next, R.id.img_show_operate, R.id.layout_paginate, R.id.btn_set_template_config})
    public void onClick(View view) {
        // Example for a 3-row template on row 2: "back" gives 1/3 with a grey back arrow, while
        // "next" gives 3/3 with a grey next arrow.
        switch (view.getId()) {
            case R.id.iv_multi_row_back://上一排
                // With multiLabelType 1 every row shares one layout, so row navigation is ignored;
                // initData also hides these arrows in that mode.
                if (templateConfig.getMultiLabelType() == 1) {
                    return;
                }
                // Only moves while above row 1; at row 1 it just refreshes the arrow tints.
                if (multiRowNum > 1) {
                    multiRowNum--;
                    tvMultiRowNum.setText(multiRowNum + "/" + row);
                    if (multiRowNum == 1) {
                        ivMultiRowBack.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_909090)));
                    } else {
                        ivMultiRowBack.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.white_color)));
                    }
                    ivMultiRowNext.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.white_color)));
                } else {
                    ivMultiRowNext.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.white_color)));
                    ivMultiRowBack.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_909090)));
                }
                // The pager item is 0-based while multiRowNum is 1-based; changeItemToDo must
                // follow so every panel targets the newly current page.
                viewPager.setCurrentItem(multiRowNum - 1);
                mTemplatePageView = templatePageViewList.get(multiRowNum - 1);
                changeItemToDo();
                break;
            case R.id.iv_multi_row_next://下一排
                if (templateConfig.getMultiLabelType() == 1) {
                    return;
                }
                // Only moves while below the last row; at the last row the next arrow stays grey.
                if (multiRowNum < row) {
                    multiRowNum++;
                    tvMultiRowNum.setText(multiRowNum + "/" + row);
                    if (multiRowNum == row) {
                        ivMultiRowNext.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_909090)));
                    } else {
                        ivMultiRowNext.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.white_color)));
                    }
                } else {
                    ivMultiRowNext.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_909090)));

                }
                ivMultiRowBack.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.white_color)));
                viewPager.setCurrentItem(multiRowNum - 1);
                mTemplatePageView = templatePageViewList.get(multiRowNum - 1);
                changeItemToDo();
                break;
            // Resets the page's own scale and its zoom layout; ConvertUtil type 1 is the same
            // state onCavasChange sets when the zoom text reads "1.0".
            case R.id.btn_reset_scale://重置画布尺寸状态
                mTemplatePageView.resetScale();
                mTemplatePageView.getZoomLayout().resetScale();
                txtScale.setText("1.0x");
                ConvertUtil.setType(1);
                break;
            case R.id.img_show_operate://切换到设置图层状态
                // Posts SingleModeEvent to subscribers, then swaps the attribute panel back to the
                // insert bar.
                EventBus.getDefault().post(new SingleModeEvent());
                llTabel.setVisibility(View.GONE);
                insertView.setVisibility(View.VISIBLE);
                break;
            // Request code 4 comes back to onActivityResult, which resizes the pages if the
            // dimensions changed and copies the new settings.
            case R.id.btn_set_template_config:
                Bundle b = new Bundle();
                b.putSerializable("data_template_config", (Serializable) templateConfig);
                gotoActivityForResult(4, TemplateConfigEditActivity.class, b);
                break;
            // Passes the page's Excel data, the bound positions and the current index;
            // onActivityResult (10020) stores the returned 0-based index plus one.
            case R.id.layout_paginate:
                Intent intent = new Intent(this,ExcelListActivity.class);
                intent.putExtra("data", (Serializable) mTemplatePageView.getExcelData());
                intent.putIntegerArrayListExtra("postions",postions);
                intent.putExtra("currentPos",mTemplatePageView.getExcelIndex());
                startActivityForResult(intent,10020);
        }
    }
    /**
     * Rebinds every panel, dialog and the insert bar to mTemplatePageView, and resets zoom and
     * selection. Call it after each change of the current page, otherwise edits go to the
     * previously shown row.
     */
    private void changeItemToDo() {
        txtScale.setText("1.0x");
        ConvertUtil.setType(1);
        mTemplatePageView.deSelectAll();
        mTemplatePageView.resetScale();
        llTabel.setVisibility(View.GONE);
        insertView.setVisibility(View.VISIBLE);
        operateModuleFragment.setAttribute(mTemplatePageView);
        inputFragment.setAttribute(mTemplatePageView);
        printConfigDialog.setAttribute(mTemplatePageView, templateConfig, templatePrintWorker);
        insertView.setAttribute(mTemplatePageView, insertCallBack, recognitionChooseDialog);
        editTemplateModuleFragment.setAttribute(mTemplatePageView, templateConfig, printConfigDialog);
        attributeMultipleModuleFragment.setAttribute(mTemplatePageView);
    }
    /**
     * The tagged control view is the target for font enlarge and reduce; null disables them.
     */
    public void setSizeTag(Object o) {
        imgEnlarge1.setTag(o);
        imgReduce1.setTag(o);
    }

    /**
     * onTabClick reads this tag as a boolean before deleting.
     */
    public void setDeleteTag(Object o) {
        imgDelete1.setTag(o);
    }

    /**
     * AutoSize CustomAdapt: layouts are scaled against a 375 dp design width, since isBaseOnWidth
     * returns true.
     */
    @Override
    public float getSizeInDp() {
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    /**
     * Footer actions for the attribute panel: hide or show it, delete, resize text, undo and redo,
     * save-as and the input tab.
     */
    @OnClick({R.id.ll_delete1, R.id.img_hidden1, R.id.ll_enlarge1, R.id.ll_reduce1, R.id.img_save_as, R.id.ll_back1, R.id.ll_forward1, R.id.ll_input1, R.id.img_show1})
    public void onTabClick(View view) {
        switch (view.getId()) {
            case R.id.img_hidden1:
                EventBus.getDefault().post(new SingleModeEvent());
                llTabel.setVisibility(View.GONE);
                insertView.setVisibility(View.VISIBLE);
                break;
            case R.id.img_show1:
                llTabel.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_delete1:
                // The element is only removed when the delete tag is true; insertCallBack.delete
                // then refreshes the button state either way.
                if ((boolean) (imgDelete1.getTag() != null ? imgDelete1.getTag() : false)) {
                    mTemplatePageView.deleteSelectedElement();
                }
                insertCallBack.delete();
                break;
            case R.id.ll_enlarge1:
                // For a selected barcode, enlarging is allowed only while ChangTextSizeEvent
                // permits it; otherwise a toast is shown and no size change happens.
                BaseControlView controlView = mTemplatePageView.hasSelectedElement().getControlView();
                if (!ChangTextSizeEvent.getISChangSize() && (controlView instanceof XlabelBarCodeView)) {
                    XlabelToastUtil.show();
                    break;
                } else {
                    ChangTextSizeEvent.setType(0);
                }
                // Size changes apply to the current page's selection.
                mTemplatePageView.addTextSize();
                break;
            case R.id.ll_reduce1:
                mTemplatePageView.subTextSize();
                break;
            case R.id.ll_back1:
                mTemplatePageView.goBack();
                break;
            case R.id.ll_forward1:
                mTemplatePageView.goForward();
                break;
            // Save-as clears isUpdate so the save creates a new record rather than updating the
            // one the template was opened from; the entered name is applied before saving.
            case R.id.img_save_as:
                SaveAsDialog dialog = new SaveAsDialog(mContext);
                dialog.setOnSaveAsListener(name -> {
                    isUpdate = false;
                    applyPermissionSaveTemplate(() -> {
                                templateConfig.setName(name);
                                // Multi-row templates gather all rows through multiPreparatory;
                                // single-row templates go through extractedSave.
                                if (row >= 2) {
                                    multiPreparatory();
                                } else {
                                    extractedSave();
                                }
                            }
                    );
                });
                dialog.show();
                break;
            // Shows the attribute fragment that matches the current selection.
            case R.id.ll_input1:
                refreshAttributeFragment();
                break;
        }
    }

    /**
     * 未连接打印机时跳转设备列表，否则查询压缩打印支持后进入预览
     */
    private void doPrint() {
        // Type 1 in printFailure opens the device list with request 188, whose result goes
        // straight back into goPreView.
        if (!XlabelPrintUtil.getInstance().isConnected()) {
            printFailure(1, null);
            return;
        }
        // Reads printer command settings stored in Hawk; -1 and 0 are the defaults when they are
        // absent.
        int printCommandType = Hawk.get("print_command_type", -1);
        int tscCompress = Hawk.get("tsc_compress", 0);
        // Machine type 1 queries compression support only with command type 0 and tsc_compress 0;
        // machine type 2 only needs UseZipUtil's noCheck.
        if (templateConfig.getMachineType() == 1 && printCommandType == 0 && tscCompress == 0
                && UseZipUtil.getInstance().noCheck()) {
            PrinterPortUtils.getCompressedPrintingSupportsInfo();
        }
        if (templateConfig.getMachineType() == 2 && UseZipUtil.getInstance().noCheck()) {
            PrinterPortUtils.getCompressedPrintingSupportsInfo();
        }
        // goPreView runs 50 ms later through the page's message queue rather than inline.
        mTemplatePageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                goPreView();
            }
        }, 50);
    }

    @Override
    protected void activityConfigure() {
        super.activityConfigure();
        registerEventBus();
    }

    /**
     * 接收上页数据
     *
     * @param bundle
     */
    @Override
    protected void receiveDataFromPreActivity(Bundle bundle) {
        // Reads the config, the update flag, the page type, the saved content and the check list
        // passed by the previous screen.
        checkList = new ArrayList<>();
        // A null config means a new label; a default is built further down.
        templateConfig = (TemplateConfigBean) bundle.getSerializable("data_template_config");
        // When opened for update, the save-as button is shown so a copy can be saved under a new
        // name.
        isUpdate = bundle.getBoolean("isUpdate", false);
        if (isUpdate) {
            imgSaveAs.setVisibility(View.VISIBLE);
        }
        // A missing "type" reads as 0, which is treated as a new label.
        type = bundle.getInt("type");
        if (type == 0) {
            txtTitle.setText(getString(R.string.title_add_label));
        }

        // Printer rules must be read first, because initTemplateConfig takes gap, direction, paper
        // and machine type from printerDeviceRulesData.
        if (templateConfig == null) {
            initPrinterDeviceRules();
            initTemplateConfig();
        }

        templateContent = bundle.getString("data_template_content", null);
        // Replaces the empty list created above; the result may be null when the bundle has no
        // "checkList".
        checkList = (ArrayList<String>) bundle.getSerializable("checkList");
    }

    /**
     * Builds a 40×30 default config named "label", using printer-derived fields, when none was
     * passed in.
     */
    private void initTemplateConfig() {
        if (templateConfig == null) {
            templateConfig = new TemplateConfigBean(
                    "label", 40, 30,
                    printerDeviceRulesData.getGap(),
                    printerDeviceRulesData.getPrintDirection(),
                    printerDeviceRulesData.getPaperType(),
                    printerDeviceRulesData.getMachineType(),
                    1, 2);
        }

        XLabelLogUtil.d("templateConfig -> " + JSON.toJSONString(printerDeviceRulesData));
    }

    /**
     * Takes the rules from a connected BLE printer, or uses empty defaults when none is connected
     * or the printer returns none.
     */
    private void initPrinterDeviceRules() {
        if (XlabelPrintUtil.getInstance().isBleDeviceConnected()) {
            printerDeviceRulesData = XlabelPrintUtil.getInstance().getPrinterDeviceRulesData();
            if (printerDeviceRulesData == null) {
                printerDeviceRulesData = new PrinterDeviceRulesData();
            }
        } else {
            printerDeviceRulesData = new PrinterDeviceRulesData();
        }

        XLabelLogUtil.d("printerDeviceRulesData -> " + JSON.toJSONString(printerDeviceRulesData));
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Builds the pages, workers, fragments and pager. It reads templateConfig, so the config
        // must already be set when this runs.
        super.initData();
        mContext = this;
        // Refreshes ConvertUtil's ratio before any mm-to-pixel conversion; onResume repeats this.
        ConvertUtil.refreshRatio();
        multiJsonArray = new JSONArray();
        bitmapList = new ArrayList<>();
        cuttersBitmapList = new ArrayList<>();
        templatePageViewList = new ArrayList<>();
        // MultiUtil keeps the row count and row gap as shared state for its bitmap helpers.
        row = templateConfig.getLabelNum();
        MultiUtil.setRow(row);
        MultiUtil.setRowGag(templateConfig.getLabelGap());
        // A single-row template hides the row switcher entirely.
        if (row > 1) {
            rlMultiRow.setVisibility(View.VISIBLE);
            tvMultiRowNum.setText("1" + "/" + row);
            // With multiLabelType 1 the caption shows the row count via tx_row_of_label and both
            // arrows are removed.
            if (templateConfig.getMultiLabelType() == 1) {
                tvMultiRowNum.setText(String.format(getString(R.string.tx_row_of_label), row + ""));
                ivMultiRowNext.setVisibility(View.GONE);
                ivMultiRowBack.setVisibility(View.GONE);
            }
        } else {
            rlMultiRow.setVisibility(View.GONE);
        }
        // One page is created per row, even when every row shares the layout of row 0.
        for (int i = 0; i < row; i++) {
            TemplatePageView templatePageView = new TemplatePageView(this);
            templatePageViewList.add(templatePageView);
        }
        // The first page starts as current, matching pager item 0.
        mTemplatePageView = templatePageViewList.get(0);
        // Resets ControlIdUtil's counter before elements are created for this editor.
        ControlIdUtil.reset();

        /*
         * 业务层启动
         * */
        addPresenter(templatePrintWorker = new TemplatePrintWorker());
        // Each worker calls back into this activity's XView methods when its job ends.
        addPresenter(templateSaveWorker = new TemplateSaveWorker());
        addPresenter(templateUploadWorker = new TemplateUploadWorker());
        /*
         * 实例化各个功能模块，并初始化数据
         * */
        editTemplateModuleFragment = new EditTemplateModuleFragment();
        // The fragments are bound to a page here or later in initComponent and changeItemToDo.
        attributeMultipleModuleFragment = new AttributeMultipleModuleFragment();
        operateModuleFragment = new OperateModuleFragment();
        operateModuleFragment.setAttribute(mTemplatePageView);
        // Closing the operate fragment swaps back to the insert bar through cancelEdit.
        operateModuleFragment.eventListener = new OperateModuleFragment.SetEventListener() {
            @Override
            public void close() {
                cancelEdit();
            }
        };
        inputFragment = new InputFragment();
        inputFragment.setAttribute(mTemplatePageView);
        // The print-config dialog gets the current page, the config and the print worker.
        printConfigDialog = new PrintConfigDialog(this);
        printConfigDialog.setAttribute(mTemplatePageView, templateConfig, templatePrintWorker);
        adapter = new TemplatePagerAdapter(templatePageViewList, this);
        // Requests up to five pages kept alive on each side of the current one, so templates with
        // up to six rows keep every page loaded.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(adapter);

    }

    @Override
    protected void onResume() {
        // Refreshes the mm-to-pixel ratio on return, since other screens may have changed it.
        super.onResume();
        ConvertUtil.refreshRatio();
    }

    /**
     * 初始化组件
     */
    @Override
    protected void initComponent() {
        super.initComponent();
        // Starts in ConvertUtil type 1, the unzoomed state.
        ConvertUtil.setType(1);
        /*
         * 初始化模型各个组件
         * */
        saveTipsDialog = new SaveTipsDialog(this);
        // Each choice asks for camera and storage permissions; success handlers keyed by the
        // request code start the scan or the camera.
        recognitionChooseDialog = new RecognitionChooseDialog(this);
        recognitionChooseDialog.setOnChooseListener(new RecognitionChooseDialog.OnChooseListener() {
            @Override
            public void onBarcode() {
                // Android 13 and above take media read permissions instead of the external storage
                // pair.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    needPermission(
                            60005,
                            Manifest.permission.CAMERA,
                            Manifest.permission.INTERNET,
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO);
                } else {
                    needPermission(
                            60005,
                            Manifest.permission.CAMERA,
                            Manifest.permission.INTERNET,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }

            @Override
            public void onGraphic() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    needPermission(
                            60004,
                            Manifest.permission.CAMERA,
                            Manifest.permission.INTERNET,
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO);
                } else {
                    needPermission(
                            60004,
                            Manifest.permission.CAMERA,
                            Manifest.permission.INTERNET,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });
        //动态设置实际模板尺寸
        Hawk.put("height", templateConfig.getHeight());
        // Sizes the pages in pixels from the config's millimetres.
        if (templateConfig != null) {
            float width = templateConfig.getWidth();
            // For paperType 1 the width has CANVAS_SHRINK subtracted first.
            if (templateConfig.getPaperType() == 1) {
                width = (float) (width - CANVAS_SHRINK);
            }
            if (templateConfig.getMachineType() == 3) {
                // Machine type 3 sizes only the current page (page 0), with fixed multipliers: 40
                // mm by 30 mm gives (int) 141.6 = 141 by (int) 70.8 = 70.
                mTemplatePageView.setLabelSize((int) (width * 3.54), (int) (templateConfig.getHeight() * 2.36));
            } else {
                // Other machines size every row's page with ConvertUtil.mm2px.
                for (int i = 0; i < row; i++) {
                    mTemplatePageView = templatePageViewList.get(i);
                    mTemplatePageView.setLabelSize(ConvertUtil.mm2px(width), ConvertUtil.mm2px(templateConfig.getHeight()));
                }
                // Restores page 0 as current after the sizing loop.
                mTemplatePageView = templatePageViewList.get(0);
            }
            // Elements from the check list and from templateContent are both queued on page 0;
            // templateContent is passed last.
            if (checkList != null) {
                mTemplatePageView.setWantCreateElementsByString(checkList.toString());
            }
            /*
             * 利用有模版数据，则加载模版元素数据
             * */
            if (!StringUtil.isEmpty(templateContent)) {
                // templateContent is skipped when null or empty, so a new label starts blank.
                mTemplatePageView.setWantCreateElementsByString(templateContent);
            }
        }
        /*
         * tab 属性显示设置
         * */
        tab1 = mTabWorkLayout.newTab().setText(R.string.edit_attribute);
        // Three tabs are added; onEditContentEvent later removes or re-adds the input tab.
        tab2 = mTabWorkLayout.newTab().setText(R.string.operate_title);
        tab3 = mTabWorkLayout.newTab().setText(R.string.operate_input);
        mTabWorkLayout.addTab(tab1);
        mTabWorkLayout.addTab(tab2);
        mTabWorkLayout.addTab(tab3);

        /*
         * 各组件绑定当前模版
         * */
        insertView.setAttribute(mTemplatePageView, insertCallBack, recognitionChooseDialog);
        // Binds the insert bar and attribute fragments to page 0.
        editTemplateModuleFragment.setAttribute(mTemplatePageView, templateConfig, printConfigDialog);
        attributeMultipleModuleFragment.setAttribute(mTemplatePageView);

        /*
         * 包含模版数据，加载模版数据
         * */
        if (type != 0) {
            // Any type other than 0 loads saved content, with a loading indicator shown until the
            // delayed load ends.
            showLoading();
            /*
             * 延迟加载模版元素
             * */
            mTemplatePageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Timing logs bracket the load.
                    Log.e("速度", String.valueOf(System.currentTimeMillis()));
                    // Multi-row content is a JSON array of per-row arrays. With 2 rows page 0 gets
                    // array 0 and page 1 gets array 1, unless multiLabelType is 1, in which case
                    // every page gets array 0.
                    if (row >= 2) {
                        try {
                            JSONArray jsonArray = new JSONArray(templateContent);
                            for (int i = 0; i < row; i++) {
                                mTemplatePageView = templatePageViewList.get(i);
                                JSONArray elementJson;
                                if (templateConfig.getMultiLabelType() == 1) {
                                    elementJson = jsonArray.getJSONArray(0);
                                } else {
                                    elementJson = jsonArray.getJSONArray(i);
                                }
                                // load(row) runs before the elements are added from the row's
                                // JSON.
                                mTemplatePageView.load(row);
                                mTemplatePageView.autoAddElementByData(elementJson);
                            }
                            mTemplatePageView = templatePageViewList.get(0);
                        } catch (JSONException e) {
                            LogUtil.e(TAG, "多排解析json错误=" + e);
                            // On a parse error the pages already filled keep their elements and
                            // page 0 becomes current again.
                            mTemplatePageView = templatePageViewList.get(0);
                            e.printStackTrace();
                        }
                    } else {
                        // For a single row, load only; the elements were queued earlier by
                        // setWantCreateElementsByString.
                        for (TemplatePageView view : templatePageViewList) {
                            view.load(row);
                        }
                    }
                    Log.e("速度", String.valueOf(System.currentTimeMillis()));
                    dismissLoading();
                }
            }, 10);

        } else {
            /*
             * 延迟加载模版
             * */
            mTemplatePageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A new label loads every empty page; a failure shows the exception as a
                    // toast.
                    try {
                        for (TemplatePageView view : templatePageViewList) {
                            view.load(row);
                        }
                    } catch (Exception e) {
                        ToastUtil.show(e.toString());
                        e.printStackTrace();
                    }
                }
            }, 10);
        }
        // Auto-print types 2 and 3 lock the insert bar; goPreView and printFailure re-enable it
        // after one second.
        if (type == 3 || type == 2) {
            insertView.disableClick();
        }
        //type 为 2、3 时一秒后自动打印
        mTemplatePageView.postDelayed(new Runnable() {

            @Override
            public void run() {
                // One second after setup, types 2 and 3 clear the selection, move to page 0 and
                // start printing; errors are only logged.
                if (type == 3 || type == 2) {
                    try {
                        mTemplatePageView.deSelectAll();
                        setCurrent();
                        doPrint();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        }, 1000);
        // The footer consumes every touch so it does not fall through to the canvas beneath it.
        mLayoutFoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }


    @Override
    protected void initListener() {
        // Wires the tabs to their fragments and builds the save dialog's listener.
        super.initListener();
        /*
         * 顶部tab 切换模块组件
         * */
        mTabWorkLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 also refreshes the attribute fragment so it matches the current selection.
                switch (tab.getPosition()) {
                    case 0:
                        replaceFragment(R.id.work_layout, editTemplateModuleFragment, "editTemplateModuleFragment");
                        refreshAttributeFragment();
                        break;
                    case 1:
                        replaceFragment(R.id.work_layout, operateModuleFragment, "operateModuleFragment");
                        break;
                    case 2:
                        replaceFragment(R.id.work_layout, inputFragment, "inputFragment");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The save dialog's choices either save the template or leave without saving.
        onSaveListener = new SaveTipsDialog.OnSaveListener() {
            @Override
            public void onSave() {
                // A page with five or fewer children counts as empty; save() and
                // doStoragePermissionS use the same threshold.
                if (mTemplatePageView.getChildCount() <= 5) {
                    XlabelToastUtil.show(R.string.TheTemplateIsEmptyAndCannotBeSave);
                    return;
                }
                // Multi-row goes to multiPreparatory, guests save locally, and logged-in users
                // request permission 60000, whose success handler uploads.
                applyPermissionSaveTemplate(()
                        -> {
                    if (row >= 2) {
                        multiPreparatory();
                    } else if (Hawk.get("user_id", 0) == 0) {
                        extractedSave();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            needPermission(
                                    60000,
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.READ_MEDIA_VIDEO,
                                    Manifest.permission.READ_MEDIA_AUDIO);
                        } else {
                            needPermission(
                                    60000,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });
            }

            @Override
            public void onExit() {
                // Leaving through the dialog closes without saving.
                finish();
            }
        };
        saveTipsDialog.setOnSaveListener(onSaveListener);
        // 默认选中
        mTabWorkLayout.getTabAt(0).select();
    }

    /**
     * Prepares a multi-row save: shows loading and moves to page 0 (setCurrent), then continues
     * 500 ms later.
     */
    private void multiPreparatory() {
        showLoading();
        setCurrent();
        int user_id = Hawk.get("user_id", 0);
        // Guests save locally: every row's data goes into multiJsonArray, then the combined cover
        // is written and locationUpload stores both.
        if (user_id == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    multiExtracteSave();//必须多排保存结束后才可以
                    mTemplatePageView.saveCoverMulti(new SaveCoverListener() {
                        @Override
                        public void onComplate(String imgUrl) {
                            locationUpload(imgUrl, multiJsonArray, isUpdate);
                        }

                        @Override
                        public void onError() {
                            // A cover failure ends the loading state without saving.
                            XlabelToastUtil.show(R.string.FailedToSaveLabel);
                            dismissLoading();
                        }
                    });
                }
            }, 500);

        } else {
            // Logged-in users request permission 60000; doStoragePermissionS then performs the
            // multi-row upload.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        needPermission(
                                60000,
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_AUDIO);
                    } else {
                        needPermission(
                                60000,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            }, 500);
        }

    }

    /**
     * 插入栏回调
     */
    public InsertView.InsertCallBack insertCallBack = new InsertView.InsertCallBack() {
        //删除某一个元素时改变元素删除按钮状态
        public void delete() {
            // Refreshes the delete buttons after the insert bar deletes an element.
            refreshDeleteBtnStatus(mTemplatePageView.hasSelectedElement());
        }

        //    打印
        public void print() {
            // Clears locks and selection and moves to page 0, which also resets the print counter
            // total, then prints 100 ms later; exceptions are only logged.
            mTemplatePageView.abs();
            mTemplatePageView.deSelectAllLock();
            mTemplatePageView.deSelectAll();
            setCurrent();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        doPrint();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 100);
        }

        //Logo 管理
        public void selectLogo() {
            // Request code 3 returns a logo address that onActivityResult adds as a logo element.
            gotoActivityForResult(3, LogoManagerActivity.class, null);
        }

        //保存模板
        public void save() {
            // Refuses an empty page (five or fewer children) before asking about permissions.
            if (mTemplatePageView.getChildCount() <= 5) {
                XlabelToastUtil.show(R.string.TheTemplateIsEmptyAndCannotBeSave);
                return;
            }
            applyPermissionSaveTemplate(() -> {
                if (row >= 2) {
                    multiPreparatory();
                } else {
                    extractedSave();
                }
            });
        }

        @Override
        public void insertExcel() {
            // Opens the file browser in mode 1; the result comes back as request 9 with Excel keys
            // and positions.
            Bundle bundle = new Bundle();
            bundle.putInt("fileClickEventType", 1);
            gotoActivityForResult(9, XlabelFolderActivity.class, bundle);
        }

        //添加图片，需要存储权限、相机权限和读取图片权限
        public void insertImg() {
            // Request 60009 success opens the image picker, and failure shows a storage-permission
            // toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                needPermission(
                        60009,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO);
            } else {
                needPermission(
                        60009,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA);
            }
        }

        //显示属性编辑窗口
        public void edit() {
            // Opens the attribute panel only when exactly one element is selected or the page is
            // in multiple-selection mode; otherwise shows a "choose one" toast.
            ElementSelectedResult result = mTemplatePageView.hasSelectedElement();
            boolean canAdjustFontSizeFlag = result.getCount() == 1 || mTemplatePageView.isMultipleMode() ? true : false;
            if (canAdjustFontSizeFlag) {
                llTabel.setVisibility(View.VISIBLE);
                insertView.setVisibility(View.GONE);
            } else {
                ToastUtil.show(getString(R.string.choose_one));
                return;
            }
            // Font-size buttons are enabled only when the selected control view exists and reports
            // canAdjustFontSize.
            canAdjustFontSizeFlag = canAdjustFontSizeFlag && result.getControlView() != null && result.getControlView().canAdjustFontSize();

            insertView.setSizeTag(canAdjustFontSizeFlag ? result.getControlView() : null);
            setSizeTag((canAdjustFontSizeFlag ? result.getControlView() : null));

            refreshDeleteBtnStatus(result);
            mTabWorkLayout.getTabAt(0).select();

        }

        //对齐图层
        public void align(int align_type) {
            // Codes 1–7 map to left, right, top, bottom, vertical, horizontal and
            // vertical-equidistant alignment; other codes do nothing.
            switch (align_type) {
                case 1:
                    mTemplatePageView.alignLeft();
                    break;
                case 2:
                    mTemplatePageView.alignRight();
                    break;
                case 3:
                    mTemplatePageView.alignTop();
                    break;
                case 4:
                    mTemplatePageView.alignBottom();
                    break;
                case 5:
                    mTemplatePageView.alignVertical();
                    break;
                case 6:
                    mTemplatePageView.alignHorizontally();
                    break;
                case 7:
                    mTemplatePageView.alignVerticalEquidistant();
                    break;
            }
        }

    };

    /**
     * Enables delete when anything is selected and refreshes the attribute fragment; with nothing
     * selected it swaps back to the insert bar.
     */
    public void refreshDeleteBtnStatus(ElementSelectedResult result) {
        boolean canDelete = result.getCount() > 0 ? true : false;
        insertView.setDeleteTag(canDelete);
        setDeleteTag(canDelete);
        if (canDelete) {
            refreshAttributeFragment();
        } else {
            llTabel.setVisibility(View.GONE);
            insertView.setVisibility(View.VISIBLE);
        }
    }

    //    点击空白处执行事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCavasChange(DeselectEvent event) {
        // A tap on empty canvas returns the footer to the insert bar.
        llTabel.setVisibility(View.GONE);
        insertView.setVisibility(View.VISIBLE);
    }

    /**
     * Called when the operate fragment closes.
     */
    public void cancelEdit() {
        llTabel.setVisibility(View.GONE);
        insertView.setVisibility(View.VISIBLE);
    }

    /*
     * 刷新属性栏
     *  先判断选中模型
     *  0、不操作
     *  1、单个模型，则根据模型类型，切换不同属性展示
     *  2、多个模型，则展示模版属性栏
     * */
    public void refreshAttributeFragment() {
        // One selected element shows its own attribute fragment. Several in multiple mode show the
        // template fragment. Otherwise tab 1 is selected, and its listener shows the operate
        // fragment.
        AttributeFragmentResult attributeFragment = mTemplatePageView.getAttributeFragment();
        if (attributeFragment.getCount() == 1) {
            replaceFragment(R.id.work_layout, attributeFragment.getAttributeModuleFragment(), attributeFragment.getAttributeModuleFragment().getFragmentId());
            // IDT controls and tables also hand their view to the input fragment so it edits their
            // content.
            if (attributeFragment.getBaseControlView() instanceof IDTControlView) {
                //设置IDT输入框内容
                inputFragment.setControlView((IDTControlView) attributeFragment.getBaseControlView());
            } else if (attributeFragment.getBaseControlView() instanceof XlabelTableView) {
                inputFragment.setTableView((XlabelTableView) attributeFragment.getBaseControlView());
            }
        } else {
            if (mTemplatePageView.isMultipleMode() && attributeFragment.getCount() > 1) {
                replaceFragment(R.id.work_layout, editTemplateModuleFragment, "editTemplateModuleFragment");
            } else {
                mTabWorkLayout.getTabAt(1).select();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditContentEvent(EditContentEvent event) {
        // Editing content opens the attribute panel; text views redraw first.
        llTabel.setVisibility(View.VISIBLE);
        insertView.setVisibility(View.GONE);
        BaseControlView editView = event.getEditView();
        if (editView instanceof XlabelTextView) {
            editView.refreshUI();
        }
        // The input tab exists only for IDT controls; checking the tab count first avoids adding
        // it twice or removing it when absent.
        if (editView instanceof IDTControlView) {
            if (mTabWorkLayout.getTabCount() == 2) {
                tab3 = mTabWorkLayout.newTab().setText(R.string.operate_input);
                mTabWorkLayout.addTab(tab3);
            }
        } else {
            if (mTabWorkLayout.getTabCount() == 3) {
                mTabWorkLayout.removeTab(tab3);
            }
        }
    }

    //    选中图层选中编辑
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentEditViewEvent(CurrentEditViewEvent event) {
        // A selection change sets the font-size and delete tags, selects tab 0, then posts lock
        // and undo/redo state for other subscribers.
        ElementSelectedResult result = mTemplatePageView.hasSelectedElement();
        boolean canAdjustFontSizeFlag = result.getCount() == 1
                && result.getControlView() != null
                && result.getControlView().canAdjustFontSize();
        insertView.setSizeTag(canAdjustFontSizeFlag ? result.getControlView() : null);
        setSizeTag((canAdjustFontSizeFlag ? result.getControlView() : null));//设置放大缩小的

        refreshDeleteBtnStatus(result);
        mTabWorkLayout.getTabAt(0).select();
        EventBus.getDefault().post(new LockEvent(mTemplatePageView.isSomeLock()));
        EventBus.getDefault().post(new BackForwardEvent(mTemplatePageView.getEditPos(), mTemplatePageView.getLemplateEditslistSize()));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEditViewEvent(DeleteEditViewEvent event) {
        // Deletes the current page's selection and refreshes the delete buttons.
        mTemplatePageView.deleteSelectedElement();
        refreshDeleteBtnStatus(mTemplatePageView.hasSelectedElement());
    }

    /*
     * excel 相关事件：打开、翻页、选中、取消选中、删除等
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExcelEvent(ExcelEvent event) {
        // Dispatches Excel actions by type; every type without a case hides the page navigator and
        // shows the title again.
        switch (event.getType()) {
            case 1:
                // Type 1 keeps the path and requests permission 60010; doEXcelPermissionS opens
                // the file.
                excelNeedPath = event.getPath();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    needPermission(
                            60010,
                            Manifest.permission.CAMERA,
                            Manifest.permission.INTERNET,
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO);
                } else {
                    needPermission(
                            60010,
                            Manifest.permission.CAMERA,
                            Manifest.permission.INTERNET,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            case 3:
                // Type 3 refreshes the page label after paging.
                mTvPage.setText(mTemplatePageView.getCurrentPageStatus());
                break;
            case 4:
                //用于excel 加载完成后设置index
                mTemplatePageView.setExcelData(event.getExcelData());
                mTemplatePageView.setExcelKeyData(event.getExcelKeyData());
                mTemplatePageView.setIndex(event.getIndex(),event.getMax());
                mTemplatePageView.laseForExcel();
                mTvPage.setText(mTemplatePageView.getCurrentPageStatus());
                String[] split = event.getPath().split("/");
                mTemplatePageView.setExcelName(split[split.length-1]);
                event.clear();
                break;
            case 5:
                // Type 5 removes a position by value; Integer.valueOf selects remove(Object)
                // rather than remove by index.
                int excelPostion = event.getExcelPostion();
                if(postions!=null){
                    postions.remove(Integer.valueOf(excelPostion));
                }
                break;
            case 6:
                // Type 6 shows the navigator and records a newly bound position, creating the list
                // on first use.
                mLayoutPaginate.setVisibility(View.VISIBLE);
                txtTitle.setVisibility(View.GONE);
                mTvPage.setText(mTemplatePageView.getCurrentPageStatus());
                int position = event.getExcelPostion();
                if (postions == null){
                    postions = new ArrayList<>();
                }
                postions.add(position);
                break;
            case 7:
                // Type 7 clears the bound positions.
                if (postions != null){
                    postions.clear();
                }
                break;
            case 8:
                // Type 8 only shows the navigator.
                mLayoutPaginate.setVisibility(View.VISIBLE);
                txtTitle.setVisibility(View.GONE);
                break;
            case 9:
                // Type 9 replaces the positions with the page's current set.
                postions.clear();
                postions.addAll(mTemplatePageView.getNewPostions());
                break;
            default:
                mLayoutPaginate.setVisibility(View.GONE);
                txtTitle.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditTemplateConfigEvent(EditTemplateConfigEvent event) {
        // Opens the React Native screen with the current config.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_template_config", (Serializable) templateConfig);
        Intent intent1 = new Intent(this, RNActivity.class);
        intent1.putExtras(bundle);
        startActivity(intent1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrintStartEvent(PrintStartEvent event) {
        // Keeps the screen on during printing; printSuccess and printFailure clear the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 存在编辑内容时，返回前询问用户是否保存标签
     *
     * @param view
     */
    @Override
    public void onReturnClick(View view) {
        // Asks whether to save only when the page reports unsaved edits; the back key below does
        // the same.
        if (mTemplatePageView.isHasEditTemplate()) {
            saveTipsDialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (mTemplatePageView.isHasEditTemplate()) {
            saveTipsDialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void printSuccess() {
        // Print finished: hide loading, release the screen flag and confirm with a toast.
        dismissLoading();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        XlabelToastUtil.show(R.string.finished_printing);
    }

    @Override
    public void printFailure(int type, String msg) {
        dismissLoading();

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Type 1 (printer not connected) opens the device list; any other type shows a print error
        // toast.
        switch (type) {
            case 1:
                gotoActivityForResult(188, DeviceListActivity.class, null);
                break;
            default:
                XlabelToastUtil.show(R.string.ErrorPrinting);
                break;
        }

        // Re-enables the insert bar one second later, undoing disableClick from auto-print.
        insertView.postDelayed(new Runnable() {
            @Override
            public void run() {
                insertView.enableClick();
            }
        }, 1000);
    }

    /**
     * Formats the zoom to one decimal: 1.04 gives "1.0", 1.26 gives "1.3".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.0");

    /**
     * 监控画布变化
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCavasChange(MoveEvent event) {
        // Only type 2 events carry a zoom; ConvertUtil type 1 is used exactly when the formatted
        // scale reads "1.0".
        if (event.getType() == 2) {
            String scale = decimalFormat.format(event.getScale());
            txtScale.setText(scale + "x");
            if (scale.equals("1.0")) {
                ConvertUtil.setType(1);
            } else {
                ConvertUtil.setType(2);
            }
        }
    }

    /**
     * 保存图片
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWriteBmt(WriteBitmapEvent event) {
        // Saves the bitmap carried by the event under its name.
        saveCover(event.getBitmap(), event.getName());
    }

    /**
     * Writes a PNG to the app's external "xlabel/label" folder, creating the folder if needed and
     * overwriting any file of the same name. The bitmap is recycled afterwards, so callers must
     * not draw it again. Errors are only logged.
     */
    public void saveCover(Bitmap bitmaps, String name) {
        try {
            String path = getExternalFilesDir("xlabel") + "/label/";
            File fodel = new File(path);
            if (!fodel.exists()) {
                fodel.mkdir();
            }
            File f = new File(path, name);
            if (f.exists()) {

            } else {
                f.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(f);
            try {
                bitmaps.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            bitmaps.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequestPermissionFail(requestCode = 60009)
    public void doImagePermissionF() {
        // Shown when image permission 60009 is denied.
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }

    @RequestPermissionFail(requestCode = 60001)
    public void doStoragePermissionSaveAsF() {
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }


    /**
     * 储存权限 本地另存为
     */

    @RequestPermissionSuccess(requestCode = 60001)
    public void doStoragePermissionSaveAsS() {
        // Save-as after permission 60001: unlocks the elements, writes the cover, then asks for a
        // name and passes the config, cover path and element data to saveAs; saveSuccess or
        // saveFailure follows.
        mTemplatePageView.deSelectAllLock();
        mTemplatePageView.saveCover(new SaveCoverListener() {
            @Override
            public void onComplate(String path) {

                SaveAsDialog dialog = new SaveAsDialog(mContext);
                dialog.setOnSaveAsListener(new SaveAsDialog.OnSaveAsListener() {
                    @Override
                    public void onSaveAs(String name) {
                        showLoading();
                        templateSaveWorker.saveAs(templateConfig, path
                                , mTemplatePageView.getElementData()
                                , name);
                    }
                });
                dialog.show();
            }

            @Override
            public void onError() {
                XlabelToastUtil.show(R.string.FailedToSaveLabel);
                dismissLoading();
            }
        });
    }

    /**
     * 存储权限 添加图片
     */
    @RequestPermissionSuccess(requestCode = 60009)
    public void doImagePermissionS() {
        // Single-image picker with camera capture through the app's file provider; the chosen URI
        // returns as request 2.
        Matisse.from(TemplateEditActivity.this)
                .choose(MimeType.ofImage())
                .countable(false)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.lanlatra.barcode4.XlabelProvider", "xlabel"))
                .maxSelectable(1)
                .restrictOrientation(1)
                .autoHideToolbarOnSingleTap(true)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(2);
    }

    @RequestPermissionFail(requestCode = 60000)
    public void doStoragePermissionF() {
        // Ends the loading state left by the save flow, then explains the denied permission.
        dismissLoading();
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }
    @RequestPermissionFail(requestCode = 60010)
    public void doEXcelPermissionF() {
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }
    /*
     * 打开 excel 文件
     * */
    @RequestPermissionSuccess(requestCode = 60010)
    public void doEXcelPermissionS(){
        // Opens the Excel file chosen in ExcelEvent type 1. On success it shows the navigator,
        // adds the page's positions and shows Excel attributes; otherwise a parse-error toast.
        if (mTemplatePageView.setExcelPath(excelNeedPath)) {
            mLayoutPaginate.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.GONE);
            if (postions == null){
                postions = new ArrayList<>();
            }
            postions.addAll(mTemplatePageView.getNewPostions());
            mTemplatePageView.showExcelAttribute(true);
        } else {
            XlabelToastUtil.show(R.string.ErrorParsingExcelFileNot);
        }

    }

    /**
     * 存储权限 保存并上传模版
     */
    @RequestPermissionSuccess(requestCode = 60000)
    public void doStoragePermissionS() {
        // Upload after permission 60000. It rechecks the page is not empty, resets zoom, unlocks,
        // then 20 ms later saves the cover, uploads it with OssUtil, caches remote images, uploads
        // the pictures and finally the template.
        mTemplatePageView.getChildCount();
        if (mTemplatePageView.getChildCount() <= 5) {
            XlabelToastUtil.show(R.string.TheTemplateIsEmptyAndCannotBeUploaded);
            return;
        }
        showLoading();
        mTemplatePageView.resetScale();
        mTemplatePageView.deSelectAllLock();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Multi-row first fills multiJsonArray for every row, then saves the combined
                // cover.
                if (row >= 2) {
                    multiExtracteSave();//必须多排保存结束后才可以
                    mTemplatePageView.saveCoverMulti(new SaveCoverListener() {
                        @Override
                        public void onComplate(String imgUrl) {
                            // coverUrl holds the local path until the upload returns the remote
                            // URL; uploadFailure saves locally with whichever value it holds.
                            coverUrl = imgUrl;
                            OssUtil.getInstance().upLoadImg(imgUrl, new OssTaskCallBack() {
                                @Override
                                public void onSuccess(String url) {
                                    coverUrl = url;
                                    // For picture-type elements (elementType "5" or "6") whose
                                    // content starts with "http:", the image is downloaded when
                                    // online and not yet cached as the label path plus splitIMG
                                    // name plus ".png".
                                    for (int i = 0; i < mTemplatePageView.getElementData().length(); i++) {
                                        try {
                                            if (mTemplatePageView.getElementData().getJSONObject(i).optString("elementType").equals("6")
                                                    || mTemplatePageView.getElementData().getJSONObject(i).optString("elementType").equals("5")) {
                                                String uploadImg = mTemplatePageView.getElementData().getJSONObject(i).optString("content");
                                                if (uploadImg.startsWith("http:")) {
                                                    String path = getExternalFilesDir("xlabel") + "/label/";
                                                    if (ImgUtil.isNetworkAvailable(mContext)) {
                                                        if (!(ImgUtil.fileIsExists(path + ImgUtil.splitIMG(uploadImg) + ".png"))) {
                                                            new MyAsyncTask(mContext, uploadImg).execute(uploadImg);//模版中存在云图片，可下载图片，缓存本地方便加载
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (JSONException e) {
                                        }
                                    }
                                    //上传模版中的图片后再上传模版
                                    templateUploadWorker.uploadAllPic(mTemplatePageView, TemplateEditActivity.this, new UploadAllPictureListener() {
                                        @Override
                                        public void complete() {
                                            // The template upload starts only after uploadAllPic
                                            // completes, so it carries the uploaded picture
                                            // references; multi-row sends multiJsonArray.
                                            templateUploadWorker.upload(templateConfig, url, multiJsonArray, isUpdate);
                                        }
                                    });
                                }

                                @Override
                                public void onFail(String errorMsg) {
                                    // A failed cover upload stops the flow with a toast and no
                                    // local fallback.
                                    XlabelToastUtil.show(R.string.FailedToSaveLabel);
                                    dismissLoading();
                                }
                            });
                        }

                        @Override
                        public void onError() {
                            XlabelToastUtil.show(R.string.FailedToSaveLabel);
                            dismissLoading();
                        }
                    });
                } else {
                    // Single row: same sequence as above with the page's element data.
                    mTemplatePageView.saveCover(new SaveCoverListener() {
                        @Override
                        public void onComplate(String imgUrl) {
                            OssUtil.getInstance().upLoadImg(imgUrl, new OssTaskCallBack() {
                                @Override
                                public void onSuccess(String url) {
                                    coverUrl = url;
                                    for (int i = 0; i < mTemplatePageView.getElementData().length(); i++) {
                                        try {
                                            if (mTemplatePageView.getElementData().getJSONObject(i).optString("elementType").equals("6")
                                                    || mTemplatePageView.getElementData().getJSONObject(i).optString("elementType").equals("5")) {
                                                String uploadImg = mTemplatePageView.getElementData().getJSONObject(i).optString("content");
                                                if (uploadImg.startsWith("http:")) {
                                                    String path = getExternalFilesDir("xlabel") + "/label/";
                                                    if (ImgUtil.isNetworkAvailable(mContext)) {
                                                        if (!(ImgUtil.fileIsExists(path + ImgUtil.splitIMG(uploadImg) + ".png"))) {
                                                            new MyAsyncTask(mContext, uploadImg).execute(uploadImg);//模版中存在云图片，可下载图片，缓存本地方便加载
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (JSONException e) {
                                            LogUtil.e("====", "e==" + e);
                                        }
                                    }

                                    templateUploadWorker.uploadAllPic(mTemplatePageView, TemplateEditActivity.this, new UploadAllPictureListener() {
                                        @Override
                                        public void complete() {
                                            // The result arrives in uploadSuccess or
                                            // uploadFailure.
                                            templateUploadWorker.upload(templateConfig, url, mTemplatePageView.getElementData(), isUpdate);
                                        }
                                    });
                                }

                                @Override
                                public void onFail(String errorMsg) {
                                    XlabelToastUtil.show(R.string.FailedToSaveLabel);
                                    dismissLoading();
                                }
                            });
                        }

                        @Override
                        public void onError() {
                            XlabelToastUtil.show(R.string.FailedToSaveLabel);
                            dismissLoading();
                        }
                    });

                }
            }
        }, 20);
    }

    /**
     * 相机权限
     */
    @RequestPermissionSuccess(requestCode = 60005)
    public void doScanCodePermissionS() {
        // Result code 0 sends the scanned text to ScanResultActivity (request 6); code 1 shows the
        // scanner's error text.
        MNScanManager.startScan(this, new MNScanCallback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                switch (resultCode) {
                    case 0:
                        String scan_code_result = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
                        Bundle bundle = new Bundle();
                        bundle.putString("scan_code_result", scan_code_result);
                        gotoActivityForResult(6, ScanResultActivity.class, bundle);
                        break;
                    case 1:
                        final String errorMsg = data.getStringExtra("INTENT_KEY_RESULT_ERROR");
                        ToastUtil.show(errorMsg);
                        break;
                }
            }
        });

    }

    @RequestPermissionFail(requestCode = 60005)
    public void doScanCodePermissionF() {
        XlabelToastUtil.show(R.string.PleaseOpenTheCorrespondingPermissions);
    }

    @RequestPermissionSuccess(requestCode = 60004)
    public void doTextRecPermissionS() {
        // The camera writes its photo to FileUtil.getSaveFile; request 8 then runs general text
        // recognition on that file.
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(this).getAbsolutePath());
        intent.putExtra("contentType", "general");
        startActivityForResult(intent, 8);
    }

    @RequestPermissionFail(requestCode = 60004)
    public void doTextRecPermissionF() {
        XlabelToastUtil.show(R.string.PleaseOpenTheCorrespondingPermissions);
    }

    /**
     * 保存成功
     */

    @Override
    public void saveSuccess(long templateId) {
        // Marks the edits as saved, stores the returned template id and tells the React Native
        // side through a "save_success" event before closing.
        dismissLoading();
        mTemplatePageView.saveEditTemplate();
        templateConfig.setTemplateId(templateId);

        XlabelToastUtil.show(R.string.save_successfully);
        MainApplication.getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("save_success", "");
        finish();
    }

    @Override
    public void saveFailure(int type) {
        dismissLoading();
        XlabelToastUtil.show(type);
    }

    @Override
    public void uploadSuccess() {
        // Cloud save finished: same notification and close as a local save.
        dismissLoading();
        /*
         * 保存上传云模版
         * */
        XlabelToastUtil.show(R.string.save_successfully);
        MainApplication.getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("save_success", "");
        finish();//保存之后自动关闭当前界面
    }

    private void goPreView() {
        // Multi-row sends the stitched bitmap of all rows, which may be null if drawing fails;
        // total is reset first.
        if (row >= 2) {
            total = 0;
            BitmapCacheUtil.setBitmapShow(drawLabel2BitmapMulti(templateConfig.getPrintDirection()));

        } else {
            // A single row is rotated by printDirection degrees when non-zero; 90 turns a 320×240
            // bitmap into 240×320, and the unrotated bitmap is recycled.
            Bitmap bitmap = mTemplatePageView.getPrintBitmap(true);
            int printDirection = templateConfig.getPrintDirection();
            if (printDirection != 0) {
                Matrix mMatrix = new Matrix();
                mMatrix.reset();
                mMatrix.setRotate(printDirection);
                Bitmap bitmaps = Bitmap.createBitmap(
                        bitmap,
                        0,
                        0,
                        bitmap.getWidth(),
                        bitmap.getHeight(),
                        mMatrix,
                        true);
                bitmap.recycle();
                BitmapCacheUtil.setBitmapShow(bitmaps);
            } else {
                BitmapCacheUtil.setBitmapShow(bitmap);
            }
        }
        /*
         * 打印参数设置
         * */
        Intent intent = new Intent(TemplateEditActivity.this, PrintPreviewActivity.class);
        // Preview parameters: the speed comes from the label background, the density from Hawk
        // (default 4), and the width and height are rounded, e.g. 40.5 becomes 41.
        Bundle bundle = new Bundle();
        bundle.putInt("speed", mTemplatePageView.getLabelBackground().getPrintSpeed());
        bundle.putInt("density", (int) Hawk.get("print_density", 4));
        bundle.putInt("direction", templateConfig.getPrintDirection());
        bundle.putInt("paperType", templateConfig.getPaperType());
        bundle.putInt("machineType", templateConfig.getMachineType());
        bundle.putInt("width", Math.round(templateConfig.getWidth()));
        bundle.putInt("height", Math.round(templateConfig.getHeight()));
        bundle.putString("size", templateConfig.getWidth() + "*" + templateConfig.getHeight());
        // The Excel option is offered only when bound positions exist.
        bundle.putBoolean("showExcel",postions!=null && postions.size()>0?true:false);
        bundle.putInt("excelMax",mTemplatePageView.getExcelMax());
        intent.putExtras(bundle);
        // Request 177 returns the print count, density, speed, Excel range and offsets chosen in
        // the preview.
        startActivityForResult(intent, 177);

        // Re-enables the insert bar one second after opening the preview.
        insertView.postDelayed(new Runnable() {
            @Override
            public void run() {
                insertView.enableClick();
            }
        }, 1000);
    }

    @Override
    public void uploadFailure(int type, String message) {
        // Code 5001 opens a rename flow through the config editor (request 4) instead of saving;
        // other codes save locally with coverUrl.
        dismissLoading();
        /*
         * 显示错误信息
         * */

        if (type == 5001) {
            CloudDuplicationTipsDialog dialog = new CloudDuplicationTipsDialog(this);
            dialog.setOnRenameListener(new CloudDuplicationTipsDialog.OnRenameListener() {
                @Override
                public void onRename() {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data_template_config", templateConfig);
                    gotoActivityForResult(4, TemplateConfigEditActivity.class, bundle);
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
            return;
        }
        /*
         * 上传失败的话，本地保存
         * */
        if (row >= 2)
            locationUpload(coverUrl, multiJsonArray, isUpdate);
        else
            locationUpload(coverUrl, mTemplatePageView.getElementData(), isUpdate);
    }

    /**
     * @param requestCode req Code
     * @param resultCode  res Code
     * @param i           返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        // Routes results by request code; a null intent ends here for every code, including 188
        // and 177.
        LogUtil.e(TAG, "requestCode=" + requestCode + ";resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, i);
        if (i == null) {
            return;
        }
        // Returning from the device list goes straight to the preview.
        if (requestCode == 188) {
            goPreView();
        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            // New settings from the config editor: pages are resized only when the width or height
            // changed, then the fields are copied and the page is marked edited.
            TemplateConfigBean templateConfigBean = (TemplateConfigBean) i.getSerializableExtra("data_template_config");
            if (templateConfigBean != null) {

                if (templateConfig.unequals(templateConfigBean)) {

                    if (templateConfig.getHeight() != templateConfigBean.getHeight() || templateConfig.getWidth() != templateConfigBean.getWidth()) {
                        float width = templateConfigBean.getWidth();
                        // The same sizing rules as initComponent apply: paperType 1 subtracts
                        // CANVAS_SHRINK, and machine type 3 uses the fixed multipliers on the
                        // current page.
                        if (templateConfigBean.getPaperType() == 1) {
                            width = (float) (width - CANVAS_SHRINK);
                        }
                        if (templateConfigBean.getMachineType() == 3) {
                            mTemplatePageView.changeLabelSize((int) (width * 3.54), (int) (templateConfigBean.getHeight() * 2.36));
                        } else {
                            for (int j = 0; j < row; j++) {
                                mTemplatePageView = templatePageViewList.get(j);
                                mTemplatePageView.changeLabelSize(ConvertUtil.mm2px(width), ConvertUtil.mm2px(templateConfigBean.getHeight()));
                            }
                            // Restores the page that the pager currently shows.
                            mTemplatePageView = templatePageViewList.get(viewPager.getCurrentItem());
                        }
                    }
                    /*
                     * 更改模版配置
                     * */
                    templateConfig.setAttribute(templateConfigBean);
                    mTemplatePageView.setHasEditTemplate();
                }

            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            /*
             *  logo add to view
             * */
            String logoName = i.getStringExtra("data_logo_address");
            // Adds the chosen logo at the page's current scale.
            mTemplatePageView.addElementView(new XlabelLogoView(logoName, mTemplatePageView, mTemplatePageView.getScale()));
        } else if (requestCode == 177) {
            showLoading();
            // Tests the printer connection before printing; on failure the page index is
            // recovered, the printer status reset and a print error reported.
            XlabelPrintUtil.getInstance().testConnected(this, new XlabelTestConnectListener() {
                @Override
                public void onSuccess() {
                    EventBus.getDefault().post(new PrintStartEvent());
                    int count = i.getIntExtra("count", 0);
                    int density = i.getIntExtra("density", 0);
                    int speed = i.getIntExtra("speed", 0);
                    int excelStart = i.getIntExtra("start",1);
                    int excelEnd = i.getIntExtra("end",-1);

                    int paramsDirection = i.getIntExtra("offsetV", 0);
                    int paramsSizeType = i.getIntExtra("offsetH", 0);
                    // For multiLabelType 1 the original count and range are saved in fields, then
                    // converted to stitched rows. Count 5 with 2 labels gives 2.5, rounded up to
                    // 3. Range 1–4 gives (5−1)/2 = 2, and range 1–5 gives 2.5, which becomes 3.
                    if (row > 1) {
                        if (templateConfig.getMultiLabelType() == 1) {
                            TemplateEditActivity.this.count = count;
                            TemplateEditActivity.this.start = excelStart;
                            TemplateEditActivity.this.end = excelEnd;
                            if (excelEnd != -1) {
                                excelEnd++;
                                float v = (float) (excelEnd - excelStart) / templateConfig.getLabelNum();
                                excelEnd = (int) v;
                                if (excelEnd != v) {
                                    excelEnd = (int) (v + 1);
                                }
                            } else {
                                float v = (float) count / templateConfig.getLabelNum();
                                count = (int) v;
                                if (count != v) {
                                    count = (int) (v + 1);
                                }
                            }

                        }
                    }

                    // The page receives the converted range, the config receives the offsets, and
                    // the job goes to the print worker.
                    mTemplatePageView.setExcelEnd(excelEnd);
                    mTemplatePageView.setExcelStart(excelStart);
                    templateConfig.sethOffset(paramsSizeType);
                    templateConfig.setvOffset(paramsDirection);
                    PrintConfigBean printConfigBean = new PrintConfigBean.Builder()
                            .setCount(count)
                            .setPrintSpeed(speed)
                            .setPrintDensity(density)
                            .build();
                    /*
                     * 打印任务分发
                     * */
                    templatePrintWorker.print(TemplateEditActivity.this, templateConfig, printConfigBean, mTemplatePageView);
                }

                @Override
                public void onFailure() {
                    mTemplatePageView.recoverIndex();
                    XlabelPrintUtil.getInstance().resetStatus();
                    printFailure(2, null);
                }
            });
        } else if (requestCode==9){ //excel 文件选择返回
            // Excel file chosen: switching to a different file clears the old Excel data, then one
            // text element is added per key with its matching position, so both lists must have
            // the same size.
            mLayoutPaginate.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.GONE);
            mTvPage.setText(mTemplatePageView.getCurrentPageStatus());
            keyNames = i.getStringArrayListExtra("key");
            String path = i.getStringExtra("path");
            if (mTemplatePageView.getExeclFile() != null && !mTemplatePageView.getExeclFile().equals(path)){
                mTemplatePageView.clearData3();
                ToastUtil.show(getString(R.string.excel_change));
            }
            mTemplatePageView.setExeclFile(i.getStringExtra("path"));

            ArrayList<Integer> postions = i.getIntegerArrayListExtra("postions");
            //实际在控制控件是否显示联动
            showKeyName = i.getBooleanExtra("showkey",false);
            for (int j = 0; j < keyNames.size(); j++) {
                mTemplatePageView.addElementView(new XlabelTextView(mTemplatePageView,"",keyNames.get(j),showKeyName,postions.get(j),mTemplatePageView.getScale()));
            }
            if (this.postions == null){
                this.postions = new ArrayList<>();
            }
            this.postions.addAll(postions);
        } else if (requestCode == 10020){
            //选中的 excel 索引
            int index = i.getIntExtra("index",1);
            // The list returns a 0-based index; the page and select store it 1-based.
            mTemplatePageView.setExcelIndex(index+1);
            select = index+1;
        } else if (requestCode == 6 && resultCode == RESULT_OK) {

            // Scan or recognition result: type 1 adds text (a returned list becomes several
            // elements offset by 100 per item), type 2 adds a barcode when ImgUtil allows it, and
            // type 3 adds a QR code.
            String scan_code_result = i.getStringExtra("scan_code_result");
            int i1 = i.getIntExtra("scan_code_result_type", 0);
            switch (i1) {
                case 1:
                    checkList = new ArrayList<>();
                    checkList = i.getStringArrayListExtra("list");
                    if (checkList != null) {
                        for (int i2 = 0; i2 < checkList.size(); i2++) {
                            mTemplatePageView.addElementViewList(new XlabelTextView(mTemplatePageView, checkList.get(i2), mTemplatePageView.getScale()), i2 * 100);
                        }
                    } else {
                         /*
                         * 文本内容
                         * */
                        mTemplatePageView.addElementView(new XlabelTextView(mTemplatePageView, scan_code_result, mTemplatePageView.getScale()));
                    }
                    break;
                case 2:
                    if (ImgUtil.isCodeState()) {
                        /*
                         * 条码内容
                         * */
                        mTemplatePageView.addElementView(new XlabelBarCodeView(mTemplatePageView, scan_code_result, mTemplatePageView.getScale()));
                    }
                    break;
                case 3:
                    /*
                     * 二维码内容
                     * */
                    mTemplatePageView.addElementView(new XlabelQrCodeView(mTemplatePageView, scan_code_result, mTemplatePageView.getScale()));
                    break;
            }
        } else if (requestCode == 8 && resultCode == RESULT_OK) {

            // Recognized text goes to TextRecResultActivity under request 6, reusing the scan
            // result handling above.
            RecognizeService.recGeneralBasic(this, FileUtil.getSaveFile(this).getAbsolutePath(),
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {
                            LogUtil.e(TAG, "Result=" + result);
                            //跳转文本识别结果页
                            Bundle bundle = new Bundle();
                            bundle.putString("scan_code_result", result);
                            gotoActivityForResult(6, TextRecResultActivity.class, bundle);
                        }

                        @Override
                        public void onError(String error) {
                            LogUtil.e(TAG, "Error=" + error);
                        }
                    });
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // Adds the first picked image as a picture element at the page's scale.
            List<Uri> mSelected = Matisse.obtainResult(i);
            Uri selectPhotoThing = mSelected.get(0);
            /*
             * 图片添加使用
             * */
            mTemplatePageView.addElementView(new XlabelPictureView(selectPhotoThing.toString(), mTemplatePageView, mTemplatePageView.getScale()));
            LogUtil.d("Matisse", "mSelected: " + mSelected);

        }
    }

    /**
     * 将文本写入 show.txt
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWriteEvent(WriteEvent event) {
        // Writes the event text to show.txt in the app's label folder.
        String path = getExternalFilesDir("xlabel") + "/label/";
        FileUtils.writeTxtToFile(event.getContent(), path, "show.txt");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHideEvent(HideAttributeEvent event) {
        llTabel.setVisibility(View.GONE);
        insertView.setVisibility(View.VISIBLE);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackForwardEvent(BackForwardEvent event) {
        // Back is active while 0 ≤ editPos < size, forward while editPos+1 < size. With size 3 and
        // pos 2 back is black and forward grey; with pos −1 back is grey and forward black.
        if (event.getEditPos() >= 0 && event.getEditPos() < event.getListSize()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ImgBack.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.black_color)));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ImgBack.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)));
            }
        }

        if (event.getEditPos() + 1 >= 0 && event.getEditPos() + 1 < event.getListSize()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imgForward.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.black_color)));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imgForward.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)));
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_template_edit;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the recognition dialog and loading view so neither outlives the activity.
        recognitionChooseDialog.dismiss();
        dismissLoading();
    }

    /**
     * Returns a copy of the view's drawing cache, or null when the cache is empty or building it
     * throws; caching is switched off again only after a successful copy.
     */
    public static Bitmap getCacheBitmapFromView(View view) {
        final boolean drawingCacheEnabled = true;
        Bitmap bitmap = null;
        try {
            view.setDrawingCacheEnabled(drawingCacheEnabled);
            view.buildDrawingCache(true);
            Bitmap drawingCache = view.getDrawingCache();
            if (drawingCache != null) {// 有可能为null要判断处理下
                bitmap = Bitmap.createBitmap(drawingCache);
                view.setDrawingCacheEnabled(false);
            }
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * An ImageView with a BitmapDrawable returns that drawable's bitmap directly; any other view
     * is drawn onto a w×h bitmap filled with bg_choose. Returns null on error.
     */
    public Bitmap createBitmapFromView(View v, int w, int h) {

        Canvas canvas;
        Bitmap bitmap;
        try {
            if (v instanceof ImageView) {
                Drawable d = ((ImageView) v).getDrawable();
                if (d instanceof BitmapDrawable) {
                    return ((BitmapDrawable) d).getBitmap();
                }
            }
            //强制取消view的焦点，使EditText的绘制内容更新
            v.clearFocus();
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

            if (bitmap != null) {
                canvas = new Canvas(bitmap);
                canvas.drawColor(getResources().getColor(R.color.bg_choose));
                v.draw(canvas);
                canvas.setBitmap(null);
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
            return null;
        }
        return bitmap;
    }

    /*
     * 多排模版拼接成一张位图
     * */

    public Bitmap drawLabel2BitmapMulti(boolean isPrint, boolean excle) {
        // Stitches every row into one bitmap from each element's drawing cache, with excel
        // deciding between Excel paging and the print counters. Example: origin (10, 20), size
        // 300×200, 2 rows, 8 px gap gives a 628×220 canvas.
        int type = 0;
        if (templateConfig.getMultiLabelType() == 1) {
            type = 1;
        }
        Paint paint = new Paint();
        Bitmap bitmap_ = null;
        Canvas canvas = null;
        Bitmap widthBitmap = null;
        int[] local = null;
        int[] hAW = null;
        float t_gap = 0;
        try {
            // Row 0's background supplies the origin and the size used for every row.
            local = templatePageViewList.get(0).getLabelBackground().getRootLocation();//获取物料大小
            hAW = templatePageViewList.get(0).getLabelBackground().getRootHeighAndWidth();
            t_gap = ConvertUtil.mm2px(templateConfig.getLabelGap()) * (row - 1);
            bitmap_ = Bitmap.createBitmap((int) ((Math.abs(local[0]) + hAW[0]) * row + t_gap), Math.abs(local[1]) + hAW[1], Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap_);
            canvas.drawColor(Color.WHITE);
            //绘制

            View gapView = new View(this);
            // The gap image is three label gaps wide and spans the full canvas height.
            gapView.setLayoutParams(new ViewGroup.LayoutParams(ConvertUtil.mm2px(templateConfig.getLabelGap()), hAW[1]));
            widthBitmap = createBitmapFromView(gapView, ConvertUtil.mm2px(templateConfig.getLabelGap() * 3), Math.abs(local[1]) + hAW[1]);

            for (int i = 0; i < templatePageViewList.size(); i++) {
                TemplatePageView templatePageView;
                // multiLabelType 1 renders page 0 for every row, changing its index between rows.
                if (type == 1) {
                    templatePageView = templatePageViewList.get(0);
                    if (!excle) {
                        // A line-feed flag of 1 restarts start from the page's Excel start minus
                        // one and is consumed by setting it to −1.
                        if (templatePageView.getLineFedd() == 1) {
                            start = templatePageView.getExcelStart()-1;
                            templatePageView.setLineFedd(-1);
                            if(end !=-1){
                                total--;
                            }
                        }
                        try {
                            // Except for the very first row of a job (total 0 and i 0), each row
                            // advances total and start before applying them, so consecutive rows
                            // receive consecutive indexes.
                            if (count > total || start <= end) {
                                if (total != 0 || i != 0) {
                                    total = ++total;
                                    start = ++start;
                                }
                                if (end != -1) {
                                    templatePageView.setExcelIndex(start);
                                }
                                templatePageView.setIndex(total);
                                templatePageView.setTotal(total);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // Excel mode gives row i index i and, when positions exist, Excel row
                            // select+i; select 3 with 2 rows gives 3 and 4.
                            templatePageView.setIndex(i);
                            if (postions != null && postions.size() > 0)
                                templatePageView.setExcelIndex(select + i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    templatePageView = templatePageViewList.get(i);
                    if (!excle) {
                        try {
                            templatePageView.setIndex(total);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                templatePageView.deSelectAllLock();
                templatePageView.deSelectAll();
                // Children are walked by index, including the background, which only supplies the
                // gap position.
                int size = templatePageView.getChildCount() - 1;
                float j_width = (float) hAW[0] * (float) i;

                for (int z = 0; z <= size; z++) {
                    BaseControlView controlView = templatePageView.getControlView(z);
                    //不打印空excel 文本物件
                    if (!excle && type == 1 && total >= count && start > end) {
                        if (controlView != null && controlView instanceof XlabelBgView) {
                            j_width = controlView.getParams().leftMargin + hAW[0] * i;
                        }
                        continue;
                    }
                    if (controlView != null && !(controlView instanceof XlabelBgView)) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) controlView.getParams();
                        // Elements are shifted right by one label width plus gap per row:
                        // leftMargin 12, width 300, gap 8 and row 1 give 320.
                        int left = params.leftMargin + (hAW[0] + ConvertUtil.mm2px(templateConfig.getLabelGap())) * i;
                        canvas.drawBitmap(getCacheBitmapFromView(controlView),
                                left, params.topMargin, paint);
                    } else if (controlView != null && controlView instanceof XlabelBgView) {
                        j_width = controlView.getParams().leftMargin + hAW[0] * i;
                    }

                }
                //绘制排间隔
                if (excle && i > 0) {
                    // In Excel mode a gap image is drawn before each row after the first, at that
                    // row's background position.
                    canvas.drawBitmap(widthBitmap, j_width, 0, paint);
                }
            }
            // Without the shared layout, total advances once per stitched bitmap rather than per
            // row.
            if (!excle && type == 0) {
                total++;
            }
            // In Excel mode with the shared layout, page 0's index is restored, and its Excel
            // index reset when select equals start.
            if (type != 0 && excle) {
                try {
                    templatePageViewList.get(0).recoverIndex();
                    if (select == start) {
                        templatePageViewList.get(0).setExcelIndex(select);
                    }
                } catch (Exception e) {
                }
            }
            // Crops to the label area of all rows (the origin minus the page location), then
            // scales to labelWidth × row + gaps by labelHeight.
            Bitmap bitmap = Bitmap.createBitmap(bitmap_, local[0], local[1] - templatePageViewList.get(0).getLocation(), (int) (hAW[0] * row + t_gap), hAW[1]);
            Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, (int) (templatePageViewList.get(0).getLabelWidth() * row + t_gap), templatePageViewList.get(0).getLabelHeight(), true);
            return bitmap1;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception", e.toString());
            return null;
        } finally {
            Log.e("Exception", "finally");
            // The full intermediate canvas is recycled; only the scaled bitmap is returned.
            bitmap_.recycle();
        }
    }

    /**
     * Builds the preview bitmap: each row is drawn at label size by getCanvasBitmap, optionally
     * rotated, then placed left to right with one label gap between rows.
     */
    public Bitmap drawLabel2BitmapMulti(int direction) {

        int type = 0;
        if (templateConfig.getMultiLabelType() == 1) {
            type = 1;
        }
        // Total gap width: for 3 rows with a 16 px gap, t_gap is 32.
        float t_gap = ConvertUtil.mm2px(templateConfig.getLabelGap()) * (row - 1);
        float w_gap = ConvertUtil.mm2px(templateConfig.getLabelGap());
        //用于当前multi模版拼排的bitmap记录
        Bitmap bmp = null;
        try {

            List<Bitmap> bitmapList = new ArrayList<>();
            for (int i = 0; i < templatePageViewList.size(); i++) {
                TemplatePageView templatePageView;
                // The shared layout renders page 0 once per row, with index i and Excel row
                // select+i when positions exist.
                if (type == 1) {
                    templatePageView = templatePageViewList.get(0);
                    try {
                        templatePageView.setIndex(i);
                        if (postions != null && postions.size() > 0)
                            templatePageView.setExcelIndex(select + i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    templatePageView = templatePageViewList.get(i);
                }
                //获取
                getCanvasBitmap(templatePageView, bitmapList, 0, 0);

            }

            // Each row is rotated before stitching, so at 90° a row's width becomes its former
            // height.
            if (direction != 0) {
                Matrix mMatrix = new Matrix();
                mMatrix.reset();
                mMatrix.setRotate(direction);
                // Each unrotated bitmap is recycled and replaced in the list.
                for (int j = 0; j < bitmapList.size(); j++) {
                    Bitmap bitmap = bitmapList.get(j);
                    Bitmap bitmaps = Bitmap.createBitmap(
                            bitmap,
                            0,
                            0,
                            bitmap.getWidth(),
                            bitmap.getHeight(),
                            mMatrix,
                            true);
                    bitmap.recycle();
                    bitmapList.set(j, bitmaps);
                }

            }
            //画布填入数据
            bmp = Bitmap.createBitmap(bitmapList.stream().mapToInt(Bitmap::getWidth).sum() + (int) t_gap, bitmapList.get(0).getHeight(), Bitmap.Config.ARGB_8888);
            // The width is the sum of the row widths plus t_gap; two 320 px rows with a 16 px gap
            // give 656, and the second row starts at 336.
            Canvas canvas = new Canvas(bmp);
            canvas.drawColor(getColor(R.color.transparent));
            // 绘制图片
            for (int i = 0; i < bitmapList.size(); i++) {
                Bitmap bitmap = bitmapList.get(i);
                // 保存画布状态
                canvas.save();
                // 按排依次绘制各排图片
                canvas.drawBitmap(bitmap, i * bitmap.getWidth() + (i * w_gap), 0, new Paint(Paint.ANTI_ALIAS_FLAG));
                // 恢复画布状态
                canvas.restore();
            }
            // Restores page 0's index after the shared layout was drawn once per row.
            if (type == 1) {
                try {
                    templatePageViewList.get(0).recoverIndex();
                    if (select == start) {
                        templatePageViewList.get(0).setExcelIndex(select);
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Exception====", e.toString());
            // Any failure returns null, which goPreView passes on to the bitmap cache.
            return null;
        } finally {
            Log.e("Exception", "finally");
        }
        return bmp;
    }

    /**
     * Renders one page at its label size while undoing the on-screen zoom, and appends the bitmap
     * to bitmapList; i_gap and j_gap shift every element.
     */
    private void getCanvasBitmap(TemplatePageView templatePageView, List<Bitmap> bitmapList, int i_gap, int j_gap) {
        // Locks and selection are cleared first.
        templatePageView.deSelectAllLock();
        templatePageView.deSelectAll();
        //获取缩放比例
        float scale = 1.0f / ConvertUtil.getScale();

        // Scale is the reciprocal of ConvertUtil's zoom: at zoom 2 an element 100 px from the
        // background's left edge lands at 50.
        int tpWidth = templatePageView.getLabelWidth();
        int tpHeight = templatePageView.getLabelHeight();

        int tpLeft = templatePageView.getLabelBackground().getLeft();
        int tpTop = templatePageView.getLabelBackground().getTop();

        Bitmap bmp = Bitmap.createBitmap(tpWidth, tpHeight, Bitmap.Config.ARGB_8888);
        // The bitmap is appended before drawing, so list order follows call order.
        bitmapList.add(bmp);
        // 创建画布
        Canvas canvas = new Canvas(bmp);
        // White background; background and elements are drawn by each child view.
        canvas.drawColor(Color.WHITE);
        for (int z = 0; z < templatePageView.getChildCount(); z++) {
            BaseControlView controlView = templatePageView.getControlView(z);
            if (controlView != null) {
                // Positions are taken relative to the label background, then scaled.
                float tcLeft = (controlView.getLeft() - tpLeft) * scale;
                float tcTop = (controlView.getTop() - tpTop) * scale;
                canvas.save();
                float rotationAngle = controlView.getRotationAngle();
                // Each element rotates about its own scaled centre before being moved into place;
                // width/2 is integer division, so a 101 px element pivots at 50 px before scaling.
                canvas.rotate(rotationAngle, tcLeft + i_gap + controlView.getWidth() / 2 * scale, tcTop + j_gap + controlView.getHeight() / 2 * scale);
                canvas.translate(tcLeft + i_gap, tcTop + j_gap);
                // 设置缩放比例
                canvas.scale(scale, scale);
                // The control draws itself at the scaled size; restore undoes rotate, translate
                // and scale for the next element.
                controlView.draw(canvas);
                canvas.restore();
            }
        }

    }

    /**
     * Saves the template as a local LitePal record, copying every config field and marking it
     * local. Updates reuse the config's local id; new records take Hawk's localId+1, and the saved
     * row id goes back into Hawk and the config. On success it notifies and closes.
     */
    private void locationUpload(String url, JSONArray jsonArray, boolean isUpdate1) {
        dismissLoading();
        try {
            // The database is closed on both the success and failure paths.
            db = Connector.getDatabase();
            TemplateSaveBean bean = null;
            bean = new TemplateSaveBean();
            bean.setName(templateConfig.getName());
            bean.setCover(url);
            bean.setData(jsonArray.toString());
            bean.setWidth(templateConfig.getWidth());
            bean.setHeight(templateConfig.getHeight());
            bean.setGap(templateConfig.getGap());
            bean.setCutAfterPrint(templateConfig.getCutAfterPrint());
            bean.setPrintDirection(templateConfig.getPrintDirection());
            bean.setPaperType(templateConfig.getPaperType());
            bean.setMachineType(templateConfig.getMachineType());
            bean.setTemplateId(templateConfig.getTemplateId());
            bean.setBlackLabelGap(templateConfig.getBlackLabelGap());
            bean.setBlackLabelOffset(templateConfig.getBlackLabelOffset());
            bean.sethOffset(templateConfig.gethOffset());
            bean.setvOffset(templateConfig.getvOffset());
            bean.setPeelOrTear(templateConfig.getPeelOrTear());
            bean.setLabelNum(templateConfig.getLabelNum());
            bean.setLabelGap(templateConfig.getLabelGap());
            // Marks the record as local rather than cloud.
            bean.setIsLocal(1);
            bean.setLocalGroupId(templateConfig.getLocalGroupId());
            bean.setMultiLabelType(templateConfig.getMultiLabelType());
            bean.setPaperTearType(templateConfig.getPaperTearType());
            bean.setLabelType(templateConfig.getLabelType());
            bean.setPaperFeedCount(templateConfig.getPaperFeedCount());
            bean.setTicketMachineType(templateConfig.getTicketMachineType());
            // Hawk's "localId" holds the id of the last inserted record, 0 before any save.
            int localId = Hawk.get("localId", 0);
            if (isUpdate1) {
                //数据存在时更新数据
                bean.update(templateConfig.getLocalId());
            } else {
                // The new local id is one past the last stored value; after save, Hawk and the
                // config take the database row id.
                bean.setLocalId(localId + 1);
                bean.save();
                Hawk.put("localId", bean.getId());
                templateConfig.setLocalId(bean.getId());
            }
            // Success toasts, emits "save_success" and closes.
            XlabelToastUtil.show(R.string.save_successfully);
            db.close();

            MainApplication.getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("save_success", "");
            finish();//保存之后自动关闭当前界面
        } catch (Exception e) {
            // A failure shows FailToUpload and leaves the editor open.
            db.close();
            XlabelToastUtil.show(R.string.FailToUpload);
            e.printStackTrace();

        }
    }

    /**
     * 多排时切换物料
     */
    private void setCurrent() {
        // Resets the print counter total on every call, then moves to page 0 if it is not already
        // shown.
        total = 0;
        if (viewPager.getCurrentItem() == 0)
            return;
        viewPager.setCurrentItem(0);
        mTemplatePageView = templatePageViewList.get(0);
        // With multiLabelType 1 only the caption is refreshed; other modes rebind panels to page 0
        // and reset the counter text and arrow tints.
        if (templateConfig.getMultiLabelType() == 1) {
            tvMultiRowNum.setText(String.format(getString(R.string.tx_row_of_label), row + ""));
        } else {
            changeItemToDo();
            tvMultiRowNum.setText("1" + "/" + templateConfig.getLabelNum());
            ivMultiRowBack.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_909090)));
            ivMultiRowNext.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.white_color)));
        }


    }

    /**
     * Appends the current page's bitmap from MultiUtil to the shared bitmapList.
     */
    private List<Bitmap> getItemBitMap() {
        bitmapList.add(MultiUtil.createBitmap(mTemplatePageView));
        return bitmapList;
    }

    private void getMultiBitMap() {
        // Visits each page to capture its bitmap, stitches the first two into MultiUtil, then
        // returns to the page that was shown; multiRowNum ends as that page's 1-based number.
        multiRowNum = viewPager.getCurrentItem();
        for (int i = 0; i < templatePageViewList.size(); i++) {
            viewPager.setCurrentItem(i);
            mTemplatePageView = templatePageViewList.get(i);
            changeItemToDo();
            cuttersBitmapList = getItemBitMap();
        }
        MultiUtil.setMultiAllBitmap(MultiUtil.add2Bitmap_port(cuttersBitmapList.get(0), cuttersBitmapList.get(1)));
        viewPager.setCurrentItem(multiRowNum);//恢复当前界面
        mTemplatePageView = templatePageViewList.get(multiRowNum);
        changeItemToDo();
        multiRowNum++;
    }

    /**
     * Collects every row's element data into multiJsonArray, clearing locks and selection first;
     * put(i, …) replaces slot i, so repeated saves overwrite the same entries.
     */
    private void multiExtracteSave() {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < templatePageViewList.size(); i++) {
            mTemplatePageView = templatePageViewList.get(i);
            mTemplatePageView.abs();
            mTemplatePageView.deSelectAllLock();//保存之前恢复元素解锁状态
            mTemplatePageView.deSelectAll();
            try {
                // With multiLabelType 1 only row 0's data is kept; every other slot gets an empty
                // array.
                if (templateConfig.getMultiLabelType() == 1) //横排模版只保存第一排模版数据
                {
                    if (i == 0) {
                        multiJsonArray.put(i, mTemplatePageView.getElementData());
                    } else {
                        multiJsonArray.put(i, jsonArray);
                    }
                } else {
                    multiJsonArray.put(i, mTemplatePageView.getElementData());
                }

            } catch (JSONException e) {
                e.printStackTrace();
                XlabelToastUtil.loge("3777", "CHUCUO=" + e);
            }
        }
        XlabelToastUtil.loge("3777", "多排数据=" + multiJsonArray);
        // Leaves page 0 as current after visiting every row.
        mTemplatePageView = templatePageViewList.get(0);
    }

    /**
     * Single-row save: clears locks and selection, then guests write the cover and save locally
     * while logged-in users request permission 60000 for the upload.
     */
    private void extractedSave() {

        int user_id = Hawk.get("user_id", 0);
        mTemplatePageView.abs();
        mTemplatePageView.deSelectAllLock();//保存之前恢复元素解锁状态
        mTemplatePageView.deSelectAll();
        if (user_id == 0) {
            mTemplatePageView.saveCover(new SaveCoverListener() {
                @Override
                public void onComplate(String imgUrl) {
                    locationUpload(imgUrl, mTemplatePageView.getElementData(), isUpdate);
                }

                @Override
                public void onError() {
                    // A cover failure only shows a toast; nothing is saved.
                    XlabelToastUtil.show(R.string.FailedToSaveLabel);
                }
            });
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        needPermission(
                                60000,
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_AUDIO);
                    } else {
                        needPermission(
                                60000,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            }, 10);
        }
    }

    /**
     * Runs the given save action, or a default that requests permission 60000 when null. Guests
     * who have not chosen to skip the tip see TemplateSaveTipPopup first, which receives the
     * action; everyone else runs it at once.
     */
    private void applyPermissionSaveTemplate(TemplateSaveTipPopup.TemplateSaveTipCallback callback) {
        if (callback == null) {
            callback = (() -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    needPermission(
                            60000,
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO);
                } else {
                    needPermission(
                            60000,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            });
        }
        int userId = Hawk.get("user_id", 0);
        boolean noPromptAgain = Hawk.get("no_prompt_again", false);
        if (userId == 0 && !noPromptAgain) {
            TemplateSaveTipPopup dialog = new TemplateSaveTipPopup(this, callback);
            new XPopup.Builder(this)
                    .asCustom(dialog)
                    .show();
        } else {
            callback.onSave();
        }
    }
}
