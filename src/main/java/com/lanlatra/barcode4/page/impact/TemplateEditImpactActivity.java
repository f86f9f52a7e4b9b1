package com.lanlatra.barcode4.page.impact;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.alibaba.fastjson.JSON;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.android.material.tabs.TabLayout;
import com.library.base.annotate.RequestPermissionFail;
import com.library.base.annotate.RequestPermissionSuccess;
import com.library.base.util.LogUtil;
import com.library.base.util.StringUtil;
import com.library.base.util.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.AttributeFragmentResult;
import com.lanlatra.barcode4.bean.ElementSelectedResult;
import com.lanlatra.barcode4.bean.PrintConfigBean;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.bean.TemplateSaveBean;
import com.lanlatra.barcode4.config.XlabelActivity;
import com.lanlatra.barcode4.config.XlabelConstant;
import com.lanlatra.barcode4.dialog.CloudDuplicationTipsDialog;
import com.lanlatra.barcode4.dialog.RecognitionChooseDialog;
import com.lanlatra.barcode4.dialog.SaveAsDialog;
import com.lanlatra.barcode4.dialog.SaveTipsDialog;
import com.lanlatra.barcode4.event.BackForwardEvent;
import com.lanlatra.barcode4.event.CurrentEditViewEvent;
import com.lanlatra.barcode4.event.DeleteEditViewEvent;
import com.lanlatra.barcode4.event.DeselectEvent;
import com.lanlatra.barcode4.event.EditContentEvent;
import com.lanlatra.barcode4.event.EditTemplateConfigEvent;
import com.lanlatra.barcode4.event.ExcelEvent;
import com.lanlatra.barcode4.event.LockEvent;
import com.lanlatra.barcode4.event.MoveEvent;
import com.lanlatra.barcode4.event.PrintStartEvent;
import com.lanlatra.barcode4.event.WriteBitmapEvent;
import com.lanlatra.barcode4.event.WriteEvent;
import com.lanlatra.barcode4.event.ZoomingImpactEvent;
import com.lanlatra.barcode4.function.ExcelListActivity;
import com.lanlatra.barcode4.function.XlabelFolderActivity;
import com.lanlatra.barcode4.listenner.OssTaskCallBack;
import com.lanlatra.barcode4.listenner.SaveCoverListener;
import com.lanlatra.barcode4.listenner.UploadAllPictureListener;
import com.lanlatra.barcode4.listenner.XlabelTestConnectListener;
import com.lanlatra.barcode4.page.add.AttributeMultipleModuleFragment;
import com.lanlatra.barcode4.page.add.EditTemplateImpactModuleFragment;
import com.lanlatra.barcode4.page.add.LogoManagerActivity;
import com.lanlatra.barcode4.page.add.PrintPreviewActivity;
import com.lanlatra.barcode4.page.add.ScanResultActivity;
import com.lanlatra.barcode4.page.add.TicketTemplateConfigEditActivity;
import com.lanlatra.barcode4.page.jump.RNActivity;
import com.lanlatra.barcode4.page.setting.DeviceListActivity;
import com.lanlatra.barcode4.popup.TemplateSaveTipPopup;
import com.lanlatra.barcode4.util.BitmapCacheUtil;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.DestroyActivityUtil;
import com.lanlatra.barcode4.util.FileUtil;
import com.lanlatra.barcode4.util.FileUtils;
import com.lanlatra.barcode4.util.GlideEngine;
import com.lanlatra.barcode4.util.OssUtil;
import com.lanlatra.barcode4.util.XLabelLogUtil;
import com.lanlatra.barcode4.util.XlabelPrintUtil;
import com.lanlatra.barcode4.util.XlabelToastUtil;
import com.lanlatra.barcode4.widget.ControlIdUtil;
import com.lanlatra.barcode4.widget.InsertView;
import com.lanlatra.barcode4.widget.XlabelBgView;
import com.lanlatra.barcode4.worker.template.TemplateSaveV2P;
import com.lanlatra.barcode4.worker.template.TemplateSaveWorker;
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
import org.litepal.tablemanager.Connector;

/**
 * Implements the three worker XView interfaces, so the registered print, save and upload workers
 * report back through printSuccess/printFailure, saveSuccess/saveFailure and
 * uploadSuccess/uploadFailure. CustomAdapt fixes this screen's AutoSize design width through
 * getSizeInDp and isBaseOnWidth.
 */
public class TemplateEditImpactActivity extends XlabelActivity
        implements CustomAdapt, TemplatePrintV2PImpact.XView, TemplateSaveV2P.XView, TemplateUploadV2PImpact.XView {


    /**
     * Wraps the canvas and is linked to it in initData. btn_reset_scale resets both this layout
     * and the canvas and writes "1.0x", so the zoom label, the scroll layout and the canvas stay
     * in step.
     */
    @BindView(R.id.zoom_layout)
    ZoomScrollLayoutImpact zoomScrollLayout;
    @BindView(R.id.inset_view_impact)
    InsertViewImpact insertView;
    @BindView(R.id.bar_layout)
    ConstraintLayout mBarLayout;
    @BindView(R.id.main)
    LinearLayout mLayoutMain;
    /**
     * Central canvas. Almost every handler here reads selection, undo state, Excel data or bitmaps
     * from it, so its children and selection are the real editor state.
     */
    @BindView(R.id.base_template_page_view)
    TemplatePageViewImpact mTemplatePageView;
    /**
     * Shows the canvas's Excel page status string. It is refreshed by ExcelEvent types 3, 4 and 6
     * and by the Excel file result (request 9).
     */
    @BindView(R.id.tv_page)
    TextView mTvPage;
    @BindView(R.id.layout_paginate)
    LinearLayout mLayoutPaginate;
    @BindView(R.id.layout_foot)
    LinearLayout mLayoutFoot;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    private Context mContext;

    @BindView(R.id.img_back1)
    ImageView ImgBack;
    @BindView(R.id.img_forward1)
    ImageView imgForward;
    @BindView(R.id.img_reduce1)
    ImageView imgReduce1;
    @BindView(R.id.img_enlarge1)
    ImageView imgEnlarge1;
    @BindView(R.id.img_delete1)
    ImageView imgDelete1;

    @BindView(R.id.txt_scale)
    TextView txtScale;
    @BindView(R.id.tab_work_layout)
    TabLayout mTabWorkLayout;
    /**
     * The tabbed attribute panel and insertView are shown as alternatives. Each handler that shows
     * one hides the other, apart from img_show1, which only shows the panel.
     */
    @BindView(R.id.ll_tabel)
    LinearLayout llTabel;

    /**
     * Save-as button, which receiveDataFromPreActivity makes visible only when the screen edits an
     * existing template (isUpdate).
     */
    @BindView(R.id.img_save_as)
    ImageView imgSaveAs;

    /**
     * tab3 is not fixed: onEditContentEvent removes it for non-IDT elements and creates a new Tab
     * object when it adds it back.
     */
    private TabLayout.Tab tab1, tab2, tab3;
    /**
     * Never reassigned after receiveDataFromPreActivity. Config edits, a save-as rename, print
     * offsets, the template id and the local id are all written into this one object, and
     * printConfigDialog and editTemplateModuleFragment hold the same reference, so they see those
     * changes.
     */
    private TemplateConfigBean templateConfig = null;
    /**
     * Serialized element data from the caller. It is queued on the canvas in initComponent before
     * the delayed load call; null or empty means a blank canvas.
     */
    private String templateContent = null;

    private EditTemplateModuleFragmentImpact editTemplateModuleFragment = null;
    private AttributeMultipleModuleFragment attributeMultipleModuleFragment=null;
    private EditTemplateImpactModuleFragment editTemplateImpactModuleFragment = null;
    private OperateModuleFragmentImpact operateModuleFragment = null;
    private InputFragmentImpact inputFragment = null;
    /**
     * The three workers are registered with addPresenter in initData; their results come back
     * through the XView callbacks implemented below.
     */
    private TemplatePrintWorkerImpact templatePrintWorker = null;
    private TemplateSaveWorker templateSaveWorker = null;
    private TemplateUploadWorkerImpact templateUploadWorker = null;
    private PrintConfigDialogImpact printConfigDialog = null;
    private SaveTipsDialog saveTipsDialog = null;
    private SaveTipsDialog.OnSaveListener onSaveListener = null;
    private RecognitionChooseDialog recognitionChooseDialog = null;

    private final int CANVAS_SHRINK = 0;

    /**
     * Chooses between update and insert in locationUpload and is passed on to the cloud upload.
     * Save-as sets it to false, so that path always stores a new template.
     */
    private boolean isUpdate = false;
    /**
     * Launch mode from the bundle. Types 2 and 3 disable insertView and start a print one second
     * after opening. Type 0 sets the title by machine type. Bundle.getInt returns 0 when the key
     * is absent, so a missing value behaves as type 0.
     */
    public int type = 1;
    /**
     * Set from the Excel file picker result and passed to each key-name text element created for
     * request 9.
     */
    private boolean showKeyName = false;

    @Override
    protected void activityConfigure() {
        super.activityConfigure();
        registerEventBus();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_template_edit_impact;
    }

    @Override
    protected void receiveDataFromPreActivity(Bundle bundle) {
        // Reads the config, update flag, launch type and element string in one place. It also
        // touches imgSaveAs and txtTitle, so the bound views must already exist when this runs.
        templateConfig = (TemplateConfigBean) bundle.getSerializable("data_template_config");
        isUpdate = bundle.getBoolean("isUpdate", false);
        if (isUpdate) {
            imgSaveAs.setVisibility(View.VISIBLE);
        }
        // Bundle.getInt defaults to 0 here, which takes the title branch below.
        type = bundle.getInt("type");
        if (templateConfig == null) {
            // Fallback config used when the caller passes none. Everything after this point
            // dereferences templateConfig without a null check.
            templateConfig = new TemplateConfigBean("label", 63, 100, 0, 0, 1, 1);
        }
        if (type == 0) {
            // Only type 0 sets the title: machine type 1 gets the label title and any other
            // machine type the receipt title.
            if (templateConfig.getMachineType() != 1) {
                txtTitle.setText(getString(R.string.title_add_receipt));
            } else {
                txtTitle.setText(getString(R.string.title_add_label));
            }
        }
        templateContent = bundle.getString("data_template_content", null);
    }

    @Override
    protected void initData() {
        super.initData();
        mContext = this;
        // Switches ConvertUtil to the ratio chosen by the true flag. onResume repeats it and
        // onDestroy restores the default ratio, so mm↔px conversions on this screen, including the
        // label size set in initComponent, use this ratio.
        ConvertUtil.refreshRatio(true);
        // Restarts control id numbering before this canvas creates any elements in load.
        ControlIdUtil.reset();
        templatePrintWorker = new TemplatePrintWorkerImpact();
        addPresenter(templatePrintWorker);
        templateSaveWorker = new TemplateSaveWorker();
        addPresenter(templateSaveWorker);
        templateUploadWorker = new TemplateUploadWorkerImpact();
        addPresenter(templateUploadWorker);

        editTemplateModuleFragment = new EditTemplateModuleFragmentImpact();
        editTemplateImpactModuleFragment = new EditTemplateImpactModuleFragment();
        operateModuleFragment = new OperateModuleFragmentImpact();
        // The operate fragment receives the canvas here, and its close event only hides the
        // attribute panel and shows the insert bar again (cancelEdit).
        operateModuleFragment.setAttribute(mTemplatePageView);
        operateModuleFragment.eventListener = new OperateModuleFragmentImpact.SetEventListener() {
            @Override
            public void close() {
                cancelEdit();
            }
        };
        inputFragment = new InputFragmentImpact();
        inputFragment.setAttribute(mTemplatePageView);
        zoomScrollLayout.setTemplatePageViewImpact(mTemplatePageView);
        printConfigDialog = new PrintConfigDialogImpact(this);
        // The dialog gets the shared templateConfig object and the print worker. Later in-place
        // changes to templateConfig reach it without any new call.
        printConfigDialog.setAttribute(mTemplatePageView, templateConfig, templatePrintWorker);

        // Both size buttons start grey. ll_reduce1 and ll_enlarge1 ignore taps while their tint
        // equals this exact grey, so the buttons do nothing until onZoomingImpactEventEvent tints
        // them black.
        imgEnlarge1.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)));
        imgReduce1.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ConvertUtil.refreshRatio(true);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // Registered under this name so DestroyActivityUtil can find the activity; onDestroy
        // removes the same key.
        DestroyActivityUtil.addDestroyActivityToMap(this, "TemplateEditImpactActivity");

        saveTipsDialog = new SaveTipsDialog(this);
        recognitionChooseDialog = new RecognitionChooseDialog(this);
        // Both recognition choices ask for camera and storage access, using the READ_MEDIA_*
        // permissions on Android 13 (TIRAMISU) and later and the external-storage pair before it.
        // Code 60005 leads to doScanCodePermissionS (barcode scanner) and 60004 to
        // doTextRecPermissionS (camera for text recognition).
        recognitionChooseDialog.setOnChooseListener(new RecognitionChooseDialog.OnChooseListener() {
            @Override
            public void onBarcode() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    needPermission(60005, Manifest.permission.CAMERA,
                            Manifest.permission.INTERNET, Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
                } else {
                    needPermission(60005, Manifest.permission.CAMERA,
                            Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

            }


            @Override
            public void onGraphic() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    needPermission(60004, Manifest.permission.CAMERA,
                            Manifest.permission.INTERNET, Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
                } else {
                    needPermission(60004, Manifest.permission.CAMERA,
                            Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

            }
        });
        if (templateConfig != null) {
            float paperWidth = templateConfig.getWidth();
            if (templateConfig.getPaperType() == 1) {
                paperWidth = paperWidth - 0.0F;
            }
            // Converts the paper size in mm to canvas pixels. Machine type 3 uses fixed factors,
            // so 80 × 100 mm becomes (int)(80 × 3.54) = 283 by (int)(100 × 2.36) = 236 px; the
            // (int) casts truncate. Every other machine type goes through ConvertUtil with the
            // ratio set in initData.
            if (templateConfig.getMachineType() == 3) {
                mTemplatePageView.setLabelSize((int) (paperWidth * 3.54), (int) (templateConfig.getHeight() * 2.36));
            } else {
                mTemplatePageView.setLabelSize(ConvertUtil.mm2px(paperWidth), ConvertUtil.mm2pxV(templateConfig.getHeight()));
            }

            // The element string is handed over before the delayed load call below, which then
            // renders it.
            if (!StringUtil.isEmpty(templateContent)) {
                mTemplatePageView.setWantCreateElementsByString(templateContent);
            }
        }

        // The tab order here is the position order that initListener switches on: 0 attributes, 1
        // operate, 2 input.
        tab1 = mTabWorkLayout.newTab().setText(R.string.edit_attribute);
        tab2 = mTabWorkLayout.newTab().setText(R.string.operate_title);
        tab3 = mTabWorkLayout.newTab().setText(R.string.operate_input);
        mTabWorkLayout.addTab(tab1);
        mTabWorkLayout.addTab(tab2);
        mTabWorkLayout.addTab(tab3);
        // insertView calls back into insertCallBack for delete, print, save, insert and align
        // actions.
        insertView.setAttribute(mTemplatePageView, insertCallBack, recognitionChooseDialog);


        editTemplateModuleFragment.setAttribute(mTemplatePageView, templateConfig, printConfigDialog);
        editTemplateImpactModuleFragment.setAttribute(mTemplatePageView);
        // The loading indicator is cleared only when load returns normally. An exception is shown
        // as a toast and its stack trace is printed.
        showLoading();
        mTemplatePageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.e(TAG, "模板渲染开始");
                    mTemplatePageView.load();
                    dismissLoading();
                    LogUtil.e(TAG, "模板渲染完成");
                } catch (Exception e) {
                    ToastUtil.show(e.toString());
                    e.printStackTrace();
                }

            }
        }, 100);
        // Auto-print modes block the insert bar at once. goPreView and printFailure re-enable it
        // one second after they run.
        if (type == 3||type==2) {
            insertView.disableClick();
        }
        // Posted on the same view with a 1000 ms delay, so it runs after the 100 ms load runnable
        // above, when the elements already exist. It deselects everything and prints; exceptions
        // are only logged.
        mTemplatePageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (type == 3||type==2) {
                    try {
                        mTemplatePageView.deSelectAll();
                        doPrint();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }, 1000);
        // Returning true consumes every touch on the footer, so none of them reach views beneath
        // it.
        mLayoutFoot.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // XlabelConstant.unit 0 shows whole millimetres, so a width of 50.8 reads "50 mm". Any
        // other unit shows ConvertUtil.toInch of the width with the "in" suffix.
        if(XlabelConstant.unit==0){
            tvTitleWidth.setText(String.valueOf((int) templateConfig.getWidth()));
            tvTitleUnit.setText("mm");
        }else {
            tvTitleWidth.setText("" + ConvertUtil.toInch(templateConfig.getWidth()));
            tvTitleUnit.setText("in");
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Tab 0 first shows the multi-element fragment, then refreshAttributeFragment may replace
        // it with the selected element's own fragment or move the selection to tab 1. Tab 1 shows
        // the operate fragment and tab 2 the input fragment.
        mTabWorkLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        // The tag "editTemplateModuleFragment" is reused for
                        // editTemplateImpactModuleFragment, and refreshAttributeFragment uses the
                        // same tag for it.
                        replaceFragment(R.id.work_layout, editTemplateImpactModuleFragment, "editTemplateModuleFragment");
                         refreshAttributeFragment();

                        break;
                    case 1:
                        replaceFragment(R.id.work_layout, operateModuleFragment, "operateModuleFragment");
                        break;
                    case 2:
                        replaceFragment(R.id.work_layout, inputFragment, "inputFragment");
                        break;
                    default:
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
        // A canvas with five or fewer children counts as empty, the same threshold
        // doStoragePermissionS uses. Passing null makes applyPermissionSaveTemplate use its
        // default callback, which requests permission 60000 and leads to doStoragePermissionS.
        onSaveListener = new SaveTipsDialog.OnSaveListener() {
            @Override
            public void onSave() {
                if (mTemplatePageView.getChildCount() <= 5) {
                    XlabelToastUtil.show(R.string.TheTemplateIsEmptyAndCannotBeSave);
                    return;
                }
                applyPermissionSaveTemplate(null);
            }

            @Override
            public void onExit() {
                finish();
            }
        };
        saveTipsDialog.setOnSaveListener(onSaveListener);
        // Selects the attributes tab after the listener above is attached.
        mTabWorkLayout.getTabAt(0).select();

    }

    /**
     * Created at field initialisation, so it already exists when initComponent passes it to
     * insertView.
     */
    public InsertView.InsertCallBack insertCallBack = new InsertView.InsertCallBack() {
        @Override
        public void delete() {
            refreshDeleteBtnStatus(mTemplatePageView.hasSelectedElement());
        }

        @Override
        public void print() {
            // The canvas is cleared of selection first, and doPrint runs 10 ms later on the
            // main-thread handler after the current message finishes. Any exception from doPrint
            // is only logged.
            mTemplatePageView.abs();
            mTemplatePageView.deSelectAll();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        doPrint();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, 10);
        }

        @Override
        public void selectLogo() {
            gotoActivityForResult(3, LogoManagerActivity.class, null);
        }

        @Override
        public void save() {
            // Unlike the dialog save, this supplies a callback, so the save runs extractedSave,
            // either directly or through TemplateSaveTipPopup for a logged-out user who has not
            // turned the prompt off.
            applyPermissionSaveTemplate(new TemplateSaveTipPopup.TemplateSaveTipCallback() {
                @Override
                public void onSave() {
                    extractedSave();
                }
            });
        }

        @Override
        public void insertExcel() {
            Bundle bundle = new Bundle();
            // Flag 1 tells the folder screen how a file tap is handled. The result comes back as
            // request 9, which adds one text element per Excel key.
            bundle.putInt("fileClickEventType", 1);
            gotoActivityForResult(9, XlabelFolderActivity.class, bundle);
        }

        @Override
        public void insertImg() {
            // Permission code 60009 opens the Matisse picker in doImagePermissionS; failure shows
            // the storage-permission toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                needPermission(60009, Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
            } else {
                needPermission(60009, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            }
        }

        @Override
        public void edit() {
            // The panel opens for exactly one selected element, or for any selection while the
            // canvas is in multiple mode. The size buttons get the element as their tag only when
            // that element can adjust its font size; otherwise the tag is null.
            ElementSelectedResult result = mTemplatePageView.hasSelectedElement();
            boolean need = result.getCount() == 1 || mTemplatePageView.isMultipleMode();
            if (need) {
                llTabel.setVisibility(View.VISIBLE);
                insertView.setVisibility(View.GONE);
                boolean canSetFontSize = need && result.getControlViewImpact().canAdjustFontSize();
                insertView.setSizeTag(canSetFontSize ? result.getControlViewImpact() : null);
                setSizeTag(canSetFontSize ? result.getControlViewImpact() : null);
                refreshDeleteBtnStatus(result);
                mTabWorkLayout.getTabAt(0).select();
            } else {
                ToastUtil.show(getString(R.string.choose_one));
            }
        }

        @Override
        public void align(int type) {
            // Alignment codes 1 to 4 map to left, right, top and bottom. Any other code does
            // nothing.
            switch (type) {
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
            }
        }

    };

    /**
     * The Boolean canDelete is stored as the delete button's tag, and ll_delete1 reads it back
     * with a cast. With a selection the attribute fragment is refreshed; with none the panel
     * closes and the insert bar returns.
     */
    public void refreshDeleteBtnStatus(ElementSelectedResult result) {
        boolean canDelete = result.getCount() > 0;
        insertView.setDeleteTag(canDelete);
        setDeleteTag(canDelete);
        if (canDelete) {
            refreshAttributeFragment();
        } else {
            llTabel.setVisibility(View.GONE);
            insertView.setVisibility(View.VISIBLE);
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCavasChange(DeselectEvent event) {
        llTabel.setVisibility(View.GONE);
        insertView.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new ZoomingImpactEvent());


    }

    public void cancelEdit() {
        llTabel.setVisibility(View.GONE);
        insertView.setVisibility(View.VISIBLE);
    }

    /**
     * Exactly one selection shows that element's own attribute fragment, tagged with its fragment
     * id, and binds the input fragment when the element is an IDTControlViewImpact. More than one
     * selection in multiple mode shows the shared fragment. Any other case selects tab 1, whose
     * listener shows the operate fragment.
     */
    public void refreshAttributeFragment() {
        AttributeFragmentResult result = mTemplatePageView.getAttributeFragment();
        if (result.getCount() == 1) {
            replaceFragment(R.id.work_layout, result.getAttributeModuleFragment(), result.getAttributeModuleFragment().getFragmentId());
            if (result.getBaseControlView()instanceof IDTControlViewImpact) {
                inputFragment.setControlView((IDTControlViewImpact) result.getBaseControlView());
            }
        } else if (mTemplatePageView.isMultipleMode() && result.getCount() > 1) {
            replaceFragment(R.id.work_layout, editTemplateImpactModuleFragment, "editTemplateModuleFragment");
        } else {
            mTabWorkLayout.getTabAt(1).select();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditContentEvent(EditContentEvent event) {
        llTabel.setVisibility(View.VISIBLE);
        insertView.setVisibility(View.GONE);
        BaseControlViewImpact editViewImpact = event.getEditViewImpact();
        if (editViewImpact instanceof XlabelTextViewImpact) {
            editViewImpact.refreshUI();
        }
        if (editViewImpact instanceof IDTControlViewImpact) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentEditViewEvent(CurrentEditViewEvent event) {
        Log.e("123", "onCurrentEditViewEvent");
        ElementSelectedResult result = mTemplatePageView.hasSelectedElement();
        boolean canSetFontSize = result.getCount() == 1 && result.getControlViewImpact().canAdjustFontSize();
        insertView.setSizeTag(canSetFontSize ? result.getControlViewImpact() : null);
        setSizeTag(canSetFontSize ? result.getControlViewImpact() : null);
        refreshDeleteBtnStatus(result);
        mTabWorkLayout.getTabAt(0).select();
        EventBus.getDefault().post(new LockEvent(mTemplatePageView.isSomeLock()) {
        });
        EventBus.getDefault().post(new BackForwardEvent(mTemplatePageView.getEditPos(), mTemplatePageView.getLemplateEditslistSize()));
        EventBus.getDefault().post(new ZoomingImpactEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteEditViewEvent(DeleteEditViewEvent event) {
        mTemplatePageView.deleteSelectedElement();
        refreshDeleteBtnStatus(mTemplatePageView.hasSelectedElement());
    }

    /**
     * Excel column positions. The list is created on first use, so it stays null until ExcelEvent
     * type 6, the Excel permission success or request 9 adds entries. It is sent to
     * ExcelListActivity, and goPreView reports Excel printing when it is non-empty.
     */
    private ArrayList<Integer> postions;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExcelEvent(ExcelEvent event) {
        int type = event.getType();
        switch (type) {
            case 1:
                excelNeedPath = event.getPath();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    needPermission(60010, Manifest.permission.CAMERA,
                            Manifest.permission.INTERNET, Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
                } else {
                    needPermission(60010, Manifest.permission.CAMERA,
                            Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                break;

            case 3:
                mTvPage.setText(mTemplatePageView.getCurrentPageStatus());
                break;
            case 4:
                mTemplatePageView.setExcelData(event.getExcelData());
                mTemplatePageView.setExcelKeyData(event.getExcelKeyData());
                mTemplatePageView.setIndex(event.getIndex(),event.getMax());
                mTvPage.setText(mTemplatePageView.getCurrentPageStatus());
                // Keeps only the last path segment as the Excel name, so
                // "/storage/files/list.xlsx" yields "list.xlsx".
                String[] split1 = event.getPath().split("/");
                mTemplatePageView.setExcelName(split1[split1.length - 1]);
                event.clear();
                break;
            case 5:
                int excelPostion = event.getExcelPostion();
                // The cast to Object selects List.remove(Object), so this removes the position
                // value (for example 3) rather than the element at index 3.
                postions.remove((Object)excelPostion);

                break;
            case 6:
                mLayoutPaginate.setVisibility(View.VISIBLE);
                txtTitle.setVisibility(View.GONE);
                mTvPage.setText(mTemplatePageView.getCurrentPageStatus());
                int excelPostion1 = event.getExcelPostion();
                if (postions == null) {
                    postions = new ArrayList<>();
                }
                postions.add(excelPostion1);
                break;
            case 7:
                if(postions!=null){
                    postions.clear();
                }
                break;
            case 8:
                mLayoutPaginate.setVisibility(View.VISIBLE);
                txtTitle.setVisibility(View.GONE);
                break;
            case 9:
                // Replaces the stored positions with the canvas's current list instead of
                // appending to it.
                postions.clear();
                postions.addAll(mTemplatePageView.getNewPostions());
                break;
            // Types 2 and anything above 9 fall here, which hides the page switcher and shows the
            // title again.
            default:
                mLayoutPaginate.setVisibility(View.GONE);
                txtTitle.setVisibility(View.VISIBLE);
                break;
        }


    }

    /**
     * Written by ExcelEvent type 1 immediately before the permission request, and read only by
     * doEXcelPermissionS.
     */
    private String excelNeedPath = "";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditTemplateConfigEvent(EditTemplateConfigEvent event) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_template_config", templateConfig);
        Intent intent = new Intent(this, RNActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrintStartEvent(PrintStartEvent event) {
        // Keeps the display on while printing; printSuccess and printFailure clear the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }





    /**
     * Unsaved edits open SaveTipsDialog, whose listener saves or finishes. Without edits the
     * screen closes at once. The system back key below follows the same rule.
     */
    @Override
    public void onReturnClick(View view) {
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
        dismissLoading();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        XlabelToastUtil.show(R.string.finished_printing);
    }

    @Override
    public void printFailure(int errorType, String errorMsg) {
        dismissLoading();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        switch (errorType) {
            case 1:
                // 打印机未连接，跳转到设备列表
                gotoActivityForResult(188, DeviceListActivity.class, null);
                break;
            default:
                XlabelToastUtil.show(R.string.ErrorPrinting);
                break;
        }
        insertView.postDelayed(new Runnable() {
            @Override
            public void run() {
                insertView.enableClick();
            }
        }, 1000);

    }

    @OnClick({
            R.id.img_show_operate, R.id.btn_set_template_config, R.id.btn_reset_scale,R.id.layout_paginate
    })
    public void onClick(View view) {
        // btn_set_template_config opens the ticket editor when ticketMachineType is non-zero and
        // the impact config editor otherwise, both as request 4. layout_paginate opens the Excel
        // row list, which returns as request 10020.
        switch (view.getId()) {
            case R.id.img_show_operate:
                llTabel.setVisibility(View.GONE);
                insertView.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_set_template_config:
                Bundle bundle = new Bundle();
                bundle.putSerializable("data_template_config", templateConfig);
                if(templateConfig.getTicketMachineType()!=0){
                    gotoActivityForResult(4, TicketTemplateConfigEditActivity.class, bundle);
                }else {
                    gotoActivityForResult(4, TemplateConfigEditImpactActivity.class, bundle);
                }

                break;
            case R.id.btn_reset_scale:
                mTemplatePageView.resetScale();
                zoomScrollLayout.resetScale();
                txtScale.setText("1.0x");
                break;
            case R.id.layout_paginate:
                Intent intent = new Intent(TemplateEditImpactActivity.this, ExcelListActivity.class);
                // The cast to Serializable throws ClassCastException if the canvas's Excel data
                // object is not serializable at runtime.
                intent.putExtra("data",(Serializable) mTemplatePageView.getExcelData());
                intent.putIntegerArrayListExtra("postions",postions);

                startActivityForResult(intent,10020);

        }
    }

    /**
     * Stores the adjustable element, or null, on both size buttons.
     */
    public void setSizeTag(Object baseControlViewImpact) {
        imgEnlarge1.setTag(baseControlViewImpact);
        imgReduce1.setTag(baseControlViewImpact);
    }

    /**
     * refreshDeleteBtnStatus passes a Boolean here, and ll_delete1 casts the tag back to boolean.
     */
    public void setDeleteTag(Object baseControlViewImpact) {
        imgDelete1.setTag(baseControlViewImpact);
    }

    @OnClick({R.id.ll_back1, R.id.ll_forward1, R.id.img_hidden1, R.id.img_show1, R.id.ll_input1, R.id.ll_reduce1, R.id.ll_enlarge1, R.id.ll_delete1, R.id.img_save_as})
    public void onTabClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back1:
                mTemplatePageView.goBack();
                break;
            case R.id.img_save_as:
                SaveAsDialog dialog = new SaveAsDialog(mContext);
                // Save-as clears isUpdate and renames the shared config before saving, so
                // locationUpload inserts a new row (or the upload is marked as new) instead of
                // overwriting the template that was opened.
                dialog.setOnSaveAsListener(saveAs -> {
                    applyPermissionSaveTemplate(() -> {
                        isUpdate = false;
                        templateConfig.setName(saveAs);
                        extractedSave();
                    });
                });

                dialog.show();
                break;

            case R.id.ll_forward1:
                mTemplatePageView.goForward();
                break;
            case R.id.img_hidden1:
                llTabel.setVisibility(View.GONE);
                insertView.setVisibility(View.VISIBLE);
                break;
            case R.id.img_show1:
                llTabel.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_input1:
                refreshAttributeFragment();
                break;

            case R.id.ll_reduce1:
                // 图标置灰时不响应
                if (imgReduce1.getImageTintList().equals(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)))) {
                    return;
                }
                mTemplatePageView.setTextSize(8.2F, false);

                break;
            case R.id.ll_enlarge1:
                // 图标置灰时不响应
                if (imgEnlarge1.getImageTintList().equals(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)))) {
                    return;
                }
                mTemplatePageView.setTextSize(16f, true);

                break;
            case R.id.ll_delete1:
                // A null tag counts as false, so nothing is deleted before refreshDeleteBtnStatus
                // has run. The button state and the size tints are refreshed either way.
                boolean isDelete = false;
                if (imgDelete1.getTag() != null) {
                    isDelete = (boolean) imgDelete1.getTag();
                }
                if (isDelete) {
                    mTemplatePageView.deleteSelectedElement();
                }
                insertCallBack.delete();
                EventBus.getDefault().post(new ZoomingImpactEvent());
                break;
        }
    }

    /**
     * Without a connection it only reports error type 1, which opens the device list; the preview
     * is not built.
     */
    private void doPrint() {
        if (!XlabelPrintUtil.getInstance().isConnected()) {
            printFailure(1, null);
            return;
        }
        goPreView();


    }


    /**
     * Created during field initialisation on the UI thread with the no-argument constructor, so it
     * posts to the main looper and its runnables can touch views.
     */
    Handler handler = new Handler();

    /**
     * Clears locks and selection before any cover is captured. A stored user_id of 0 captures the
     * cover and writes the template locally. Otherwise permission 60000 is requested 10 ms later,
     * which leads to the cloud upload in doStoragePermissionS.
     */
    private void extractedSave() {
        mTemplatePageView.abs();
        mTemplatePageView.deSelectAllLock();
        mTemplatePageView.deSelectAll();
        if (Hawk.get("user_id", 0) == 0) {
            mTemplatePageView.saveCover(new SaveCoverListener() {
                @Override
                public void onComplate(String coverPath) {
                    locationUpload(coverPath, mTemplatePageView.getElementData(), isUpdate);
                }

                @Override
                public void onError() {
                    XlabelToastUtil.show(R.string.FailedToSaveLabel);
                }
            });
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        needPermission(60000, Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
                    } else {
                        needPermission(60000, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                }
            }, 10);
        }

    }

    /**
     * Copies the config fields into a new TemplateSaveBean marked local (isLocal 1). Width and
     * height are truncated to int, so 50.8 is stored as 50. On success the screen emits
     * "save_success" to React Native JavaScript and finishes; on failure it shows FailToUpload and
     * stays open.
     */
    private void locationUpload(String coverPath, JSONArray elementData, boolean update) {
        dismissLoading();
        SQLiteDatabase db = Connector.getDatabase();
        try {
            TemplateSaveBean templateSaveBean = new TemplateSaveBean();
            templateSaveBean.setName(templateConfig.getName());
            templateSaveBean.setCover(coverPath);
            templateSaveBean.setData(elementData.toString());
            templateSaveBean.setWidth((int) templateConfig.getWidth());
            templateSaveBean.setHeight((int) templateConfig.getHeight());
            templateSaveBean.setGap(templateConfig.getGap());
            templateSaveBean.setCutAfterPrint(templateConfig.getCutAfterPrint());
            templateSaveBean.setPrintDirection(templateConfig.getPrintDirection());
            templateSaveBean.setPaperType(templateConfig.getPaperType());
            templateSaveBean.setMachineType(templateConfig.getMachineType());
            templateSaveBean.setTemplateId(templateConfig.getTemplateId());
            templateSaveBean.setBlackLabelGap(templateConfig.getBlackLabelGap());
            templateSaveBean.setBlackLabelOffset(templateConfig.getBlackLabelOffset());
            templateSaveBean.sethOffset(templateConfig.gethOffset());
            templateSaveBean.setvOffset(templateConfig.getvOffset());
            templateSaveBean.setPeelOrTear(templateConfig.getPeelOrTear());
            templateSaveBean.setLabelNum(templateConfig.getLabelNum());
            templateSaveBean.setLabelGap(templateConfig.getLabelGap());
            templateSaveBean.setIsLocal(1);
            templateSaveBean.setLocalGroupId(templateConfig.getLocalGroupId());
            templateSaveBean.setMultiLabelType(templateConfig.getMultiLabelType());
            templateSaveBean.setPaperTearType(templateConfig.getPaperTearType());
            templateSaveBean.setPaperFeedCount(templateConfig.getPaperFeedCount());
            templateSaveBean.setTicketMachineType(templateConfig.getTicketMachineType());
            // For an insert, localId is the stored counter plus one, and afterwards the counter
            // becomes the new row's database id. Example: stored 7 gives the bean localId 8, and
            // if the row gets id 12 the stored value becomes 12. An update targets
            // templateConfig's localId instead.
            int currentId = Hawk.get("localId", 0);
            if (update) {
                templateSaveBean.update(templateConfig.getLocalId());
            } else {
                templateSaveBean.setLocalId(currentId + 1);
                templateSaveBean.save();
                Hawk.put("localId", templateSaveBean.getId());
                // Writing the new id back into the shared config means the template is tied to the
                // row that was just inserted.
                templateConfig.setLocalId(templateSaveBean.getId());
            }
            XlabelToastUtil.show(R.string.save_successfully);
            db.close();

            MainApplication.getReactContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("save_success", "");
            finish();
        } catch (Exception e) {
            db.close();
            XlabelToastUtil.show(R.string.FailToUpload);
            e.printStackTrace();
        }
    }


    @Override
    public float getSizeInDp() {
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }


    /**
     * One decimal place for the zoom label, so a scale of 1.37 shows as "1.4x".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.0");
    @BindView(R.id.tv_label_unit)
    TextView tvTitleUnit;
    @BindView(R.id.tv_title_label_width)
    TextView tvTitleWidth;
    /**
     * Only type 2 moves carry a scale for the label; other MoveEvent types are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCavasChange(MoveEvent event) {
        if (event.getType() == 2) {
            String format = decimalFormat.format(event.getScale());
            txtScale.setText(format + "x");
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWriteBmt(WriteBitmapEvent event) {
        saveCover(event.getBitmap(), event.getName());
    }

    /**
     * getExternalFilesDir creates the xlabel directory, so mkdir only needs to add the label
     * level. The PNG quality argument is ignored because PNG is lossless. The bitmap is recycled
     * after writing, so callers can no longer draw it. Any exception ends the method with no
     * message.
     */
    public void saveCover(Bitmap bitmap, String name) {
        try {
            String path = getExternalFilesDir("xlabel") + "/label/";
            File dirFile = new File(path);
            if (!dirFile.exists()) {
                dirFile.mkdir();
            }
            File myCaptureFile = new File(path, name);
            if (!myCaptureFile.exists()) {
                myCaptureFile.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(myCaptureFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }


            bitmap.recycle();
        } catch (Exception e) {

        }
    }

    /**
     * Each permission failure code only shows a toast; no retry is started.
     */
    @RequestPermissionFail(requestCode = 60009)
    public void doImagePermissionF() {
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }

    @RequestPermissionFail(requestCode = 60001)
    public void doStoragePermissionSaveAsF() {
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }

    /**
     * Captures the cover, then asks for a name and saves through templateSaveWorker, which reports
     * back through saveSuccess or saveFailure.
     */
    @RequestPermissionSuccess(requestCode = 60001)
    public void doStoragePermissionSaveAsS() {
        mTemplatePageView.saveCover(new SaveCoverListener() {
            @Override
            public void onComplate(String coverPath) {
                SaveAsDialog dialog = new SaveAsDialog(mContext);
                dialog.setOnSaveAsListener(new SaveAsDialog.OnSaveAsListener() {
                    @Override
                    public void onSaveAs(String saveAs) {
                        showLoading();
                        templateSaveWorker.saveAs(templateConfig, coverPath, mTemplatePageView.getElementData(), saveAs);
                    }
                });
                dialog.show();
            }

            @Override
            public void onError() {
                XlabelToastUtil.show(R.string.FailedToSaveLabel);
            }
        });
    }

    @RequestPermissionSuccess(requestCode = 60009)
    public void doImagePermissionS() {
        Matisse.from(this)
                .choose(MimeType.ofImage()) // 选择 mime 的类型
                .countable(false).capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.lanlatra.barcode4.XlabelProvider", "xlabel"))
                .maxSelectable(1)
                .restrictOrientation(SCREEN_ORIENTATION_PORTRAIT)
                .autoHideToolbarOnSingleTap(true)
                .thumbnailScale(0.85f) // 缩略图的比例
                .imageEngine(new GlideEngine())
                .forResult(2);
    }


    @RequestPermissionFail(requestCode = 60000)
    public void doStoragePermissionF() {
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }

    @RequestPermissionFail(requestCode = 60010)
    public void doEXcelPermissionF() {
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }

    @RequestPermissionSuccess(requestCode = 60010)
    public void doEXcelPermissionS() {
        if (mTemplatePageView.setExcelPath(excelNeedPath)) {
            mLayoutPaginate.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.GONE);
            if (postions == null) {
                postions = new ArrayList<>();
            }
            postions.addAll(mTemplatePageView.getNewPostions());
            mTemplatePageView.showExcelAttribute(true);

            mTemplatePageView.laseForExcel();
        }else {
            if (excelNeedPath.startsWith("http://img.files.example/")) {
                mTemplatePageView.getNetExcelPath(excelNeedPath, new TemplatePageViewImpact.SyncExcelPathCall() {
                    @Override
                    public void setPath(boolean path) {
                        // The result is applied through runOnUiThread because the paging layout,
                        // title and positions are view and UI state.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (path) {
                                    mLayoutPaginate.setVisibility(View.VISIBLE);
                                    txtTitle.setVisibility(View.GONE);
                                    if (postions == null) {
                                        postions = new ArrayList<>();
                                    }
                                    postions.addAll(mTemplatePageView.getNewPostions());
                                    mTemplatePageView.laseForExcel();
                                } else {
                                    XlabelToastUtil.show(R.string.ErrorParsingExcelFileNot);

                                }
                            }
                        });
                    }
                });
            } else {
                XlabelToastUtil.show(R.string.ErrorParsingExcelFileNot);

            }


        }


    }

    @RequestPermissionSuccess(requestCode = 60000)
    public void doStoragePermissionS() {
        mTemplatePageView.getChildCount();
        if (mTemplatePageView.getChildCount() <= 5) {
            XlabelToastUtil.show(R.string.TheTemplateIsEmptyAndCannotBeUploaded);
            return;
        }
        showLoading();
        mTemplatePageView.resetScale();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTemplatePageView.saveCover(new SaveCoverListener() {
                    @Override
                    public void onComplate(String coverPath) {
                        // coverUrl first holds the local path and is overwritten with the uploaded
                        // URL on success, so the fallback in uploadFailure stores that URL as the
                        // local cover.
                        coverUrl = coverPath;
                        OssUtil.getInstance().upLoadImg(coverPath, new OssTaskCallBack() {
                            @Override
                            public void onSuccess(String url) {

                                coverUrl = url;
                                templateUploadWorker.uploadAllPic(mTemplatePageView, TemplateEditImpactActivity.this, new UploadAllPictureListener() {
                                    @Override
                                    public void complete() {
                                        templateUploadWorker.upload(templateConfig, url, mTemplatePageView.getElementData(), isUpdate);
                                    }
                                });
                            }

                            @Override
                            public void onFail(String msg) {
                                XlabelToastUtil.show(R.string.FailedToSaveLabel);
                                dismissLoading();
                                locationUpload(coverPath, mTemplatePageView.getElementData(), isUpdate);

                            }
                        });

                    }

                    @Override
                    public void onError() {
                        XlabelToastUtil.show(R.string.FailedToSaveLabel);
                    }
                });


            }
        }, 10);
    }

    @RequestPermissionSuccess(requestCode = 60005)
    public void doScanCodePermissionS() {
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText(getString(R.string.ScanCode))//扫描框下文字
                .setShowDes(false)//是否显示扫描框下面文字
                .setShowLight(true)//显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setShowAlbum(false)//显示从相册选择按钮
                .setCornerColor(Color.WHITE)//设置扫描框颜色
                .setLineColor(Color.WHITE)//设置扫描线颜色
                .setLineSpeed(2000)//设置扫描线速度
                .setScanType(3)//设置扫码类型
                .setScanViewType(1)//设置扫描框类型
                .setCustombarcodeformat(25)
                .setPlaySound(true)//是否扫描成功后bi~的声音
                .setNeedCrop(true)//从相册选择二维码之后再识别，是否需要裁剪功能
                .setIsOnlyCenter(true)//是否只识别框中内容
                .setTitleText(getString(R.string.ScanCode))//設置Tile文字
                .setTitleBackgroudColor(getResources().getColor(R.color.colorPrimary))//設置Title背景色
                .setTitleTextColor(getResources().getColor(R.color.text_white_color))//設置Title文字顔色
                .setShowZoom(false)//是否显示缩放条
                .setAutoZoom(false)//是否自动缩放
                .setScreenOrientation(SCREEN_ORIENTATION_PORTRAIT)    //设置扫描页面的横竖屏
                .setAutoLight(false)//自动灯光
                .setShowVibrator(false)//扫描成功后是否震动
                .create();
        QrManager.getInstance().init(qrConfig).startScan(this, new QrManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(ScanResult result) {
                Bundle bundle = new Bundle();
                bundle.putString("scan_code_result", result.getContent());
                gotoActivityForResult(6, ScanResultActivity.class, bundle);
                LogUtil.e(TAG, "r=" + result.getContent());
            }
        });
    }

    @RequestPermissionFail(requestCode = 60005)
    public void doScanCodePermissionF() {
        XlabelToastUtil.show(R.string.PleaseOpenTheCorrespondingPermissions);
    }

    @RequestPermissionSuccess(requestCode = 60004)
    public void doTextRecPermissionS() {
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("outputFilePath",
                FileUtil.getSaveFile(this).getAbsolutePath());
        intent.putExtra("contentType",
                "general");
        startActivityForResult(intent, 8);

    }

    @RequestPermissionFail(requestCode = 60004)
    public void doTextRecPermissionF() {
        XlabelToastUtil.show(R.string.PleaseOpenTheCorrespondingPermissions);
    }

    @Override
    public void saveSuccess(long templateId) {
        dismissLoading();
        mTemplatePageView.saveEditTemplate();
        templateConfig.setTemplateId(templateId);
        XlabelToastUtil.show(R.string.save_successfully);
        MainApplication.getReactContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("save_success", "");
        finish();
    }

    @Override
    public void saveFailure(int code) {
        dismissLoading();
        XlabelToastUtil.show(code);
    }

    @Override
    public void uploadSuccess() {
        dismissLoading();
        XlabelToastUtil.show(R.string.save_successfully);
        MainApplication.getReactContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit("save_success", "");
        finish();
    }

    private String coverUrl;

    /**
     * Ticket templates (ticketMachineType non-zero) preview the bitmap with the blank bottom
     * cropped off; others use the full bitmap. The bitmap goes through BitmapCacheUtil rather than
     * the Intent extras, and the preview returns as request 177.
     */
    private void goPreView() {
        Bitmap printBitmap = null;
        if (templateConfig.getTicketMachineType() != 0) {
            printBitmap = cropBottomBlankArea(mTemplatePageView.getPrintBitmap(true));

        } else {
            printBitmap = mTemplatePageView.getPrintBitmap(true);

        }
        BitmapCacheUtil.setBitmapShow(printBitmap);
        Intent intent = new Intent(TemplateEditImpactActivity.this, PrintPreviewActivity.class);
        Bundle serializableExtra = new Bundle();
        serializableExtra.putInt("speed", mTemplatePageView.getLabelBackground().getPrintSpeed());
        // Print density falls back to 4 when none has been stored.
        serializableExtra.putInt("density", Hawk.get("print_density", 4));
        serializableExtra.putInt("direction", templateConfig.getPrintDirection());
        serializableExtra.putInt("paperType", templateConfig.getPaperType());
        serializableExtra.putInt("machineType", templateConfig.getMachineType());
        // Size is sent as raw floats, for example "50.0*30.0", while width and height below are
        // rounded, so 50.6 becomes 51.
        serializableExtra.putString("size", templateConfig.getWidth() + "*" + templateConfig.getHeight());
        serializableExtra.putBoolean("showExcel", postions != null && postions.size() > 0);
        serializableExtra.putInt("excelMax", mTemplatePageView.getExcelMax());
        serializableExtra.putInt("paperFeedCount", templateConfig.getPaperFeedCount());
        serializableExtra.putInt("width", Math.round(templateConfig.getWidth()));
        serializableExtra.putInt("height", Math.round(templateConfig.getHeight()));
        serializableExtra.putInt("paperFeedCount", templateConfig.getPaperFeedCount());
        serializableExtra.putInt("ticketMachineType", templateConfig.getTicketMachineType());
        serializableExtra.putInt("cropHeight", this.bottomBlankStart);
        intent.putExtras(serializableExtra);
        startActivityForResult(intent, 177);
        insertView.postDelayed(new Runnable() {
            @Override
            public void run() {
                insertView.enableClick();
            }
        }, 1000);
    }

    /**
     * Written only by cropBottomBlankArea, which converts it to millimetres; it is 0 until the
     * first crop.
     */
    private int bottomBlankStart;

    /**
     * Scans rows from the bottom up and stops at the first row holding any pixel that is not
     * exactly bg_white_color, so near-white pixels count as content. Bitmap.createBitmap then
     * keeps rows 0 to bottomBlankStart - 1. For example, a 384 x 600 bitmap whose lowest non-white
     * row is 450 comes back 451 px high, and bottomBlankStart becomes px2mmV(451). When the last
     * row has content or every row is white, the input bitmap is returned unchanged and
     * bottomBlankStart becomes px2mmV of its full height.
     */
    public Bitmap cropBottomBlankArea(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Find the lowest row that has content, scanning from the bottom
        bottomBlankStart = height;
        // When every row is white, every pixel is read: a 384 × 600 bitmap means 230,400 getPixel
        // calls.
        for (int i = height - 1; i >= 0; i--) {
            boolean hasContent = false;
            for (int j = 0; j < width; j++) {
                int pixel = bitmap.getPixel(j, i);
                // Compare with the white background color
                if (pixel != getColor(R.color.bg_white_color)) {
                    hasContent = true;
                    break;
                }
            }
            if (hasContent) {
                bottomBlankStart = i + 1;
                break;
            }
        }
        // Crop the bitmap
        if (bottomBlankStart != height) {
            Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, bottomBlankStart);
            // goPreView sends bottomBlankStart as "cropHeight" in millimetres. For non-ticket
            // templates that is the value from an earlier crop, or 0.
            bottomBlankStart = (int) ConvertUtil.px2mmV(bottomBlankStart);
            return croppedBitmap;
        } else {
            bottomBlankStart = (int) ConvertUtil.px2mmV(bottomBlankStart);
            return bitmap;
        }

    }


    @Override
    public void uploadFailure(int errorType, String errorMsg) {
        dismissLoading();
        switch (errorType) {
            case 5001:
                // 云端模板重名
                CloudDuplicationTipsDialog cloudDuplicationTipsDialog = new CloudDuplicationTipsDialog(this);
                cloudDuplicationTipsDialog.setOnRenameListener(new CloudDuplicationTipsDialog.OnRenameListener() {
                    @Override
                    public void onRename() {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data_template_config", templateConfig);
                        if (Hawk.get("ticket_entrance", false)) {
                            gotoActivityForResult(4, TicketTemplateConfigEditActivity.class, bundle);

                        } else {
                            gotoActivityForResult(4, TemplateConfigEditImpactActivity.class, bundle);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                cloudDuplicationTipsDialog.show();
                break;
            default:
                XlabelToastUtil.show(R.string.FailToUpload);
                locationUpload(coverUrl, mTemplatePageView.getElementData(), isUpdate);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.e(TAG, "requestCode=" + requestCode + ";resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        // After the device list returns, the preview opens without checking the connection;
        // request 177 checks it before printing.
        if (requestCode == 188) {
            goPreView();

        }else if (requestCode == 4) {
            // Runs only for RESULT_OK and a config that unequals reports as changed. A changed
            // width or height resizes the canvas first. The edited values are then copied into the
            // existing object, and the canvas is marked edited so leaving asks to save.
            if (resultCode == RESULT_OK) {
                TemplateConfigBean resultTemplateConfig = (TemplateConfigBean) data.getSerializableExtra("data_template_config");
                XLabelLogUtil.d("resultTemplateConfig = " + JSON.toJSONString(resultTemplateConfig));
                if (resultTemplateConfig != null && templateConfig.unequals(resultTemplateConfig)) {
                    // 判断是否修改尺寸
                    if (templateConfig.getHeight() != resultTemplateConfig.getHeight() || templateConfig.getWidth() != resultTemplateConfig.getWidth()) {
                        float paperWidth = resultTemplateConfig.getWidth();
                        if (resultTemplateConfig.getPaperType() == 1) {
                            paperWidth = paperWidth - 0.0F;
                        }
                        if (resultTemplateConfig.getMachineType() == 3) {
                            // This line takes the new width and height from the edited config;
                            // setAttribute, which stores that config, runs after it.
                            mTemplatePageView.setLabelSize((int) (paperWidth * 3.54), (int) (resultTemplateConfig.getHeight() * 2.36));
                        } else {
                            mTemplatePageView.changeLabelSize(ConvertUtil.mm2px(paperWidth), ConvertUtil.mm2pxV(resultTemplateConfig.getHeight()));
                        }

                    }
                    templateConfig.setAttribute(resultTemplateConfig);
                    mTemplatePageView.setHasEditTemplate();
                }
            }
        }else if (requestCode == 177) {
            // The connection is checked before printing. On success the preview's count, density
            // and speed are used, with Excel rows from start (default 1) to end (default -1). The
            // canvas's horizontal and vertical offsets are copied into the config. On failure the
            // Excel index is restored and error type 2 shows a generic toast.
            dismissLoading();
            XlabelPrintUtil.getInstance().testConnected(TemplateEditImpactActivity.this, new XlabelTestConnectListener() {
                @Override
                public void onSuccess() {
                    EventBus.getDefault().post(new PrintStartEvent());
                    int count = data.getIntExtra("count", 0);
                    int density = data.getIntExtra("density", 0);
                    int speed = data.getIntExtra("speed", 0);
                    int start = data.getIntExtra("start", 1);
                    int end = data.getIntExtra("end", -1);
                    mTemplatePageView.setExcelEnd(end);
                    mTemplatePageView.setExcelStart(start);
                    XlabelBgView labelBackground = mTemplatePageView.getLabelBackground();
                    templateConfig.sethOffset(labelBackground.gethOffset());
                    templateConfig.setvOffset(labelBackground.getvOffset());
                    labelBackground.setPrintDensity(density);
                    labelBackground.getAttributeModuleFragment().refreshAttribute();
                    PrintConfigBean printConfig = new PrintConfigBean.Builder().setCount(count).setPrintSpeed(speed)
                            .setPrintDensity(density).build();
                    templatePrintWorker.print(TemplateEditImpactActivity.this, templateConfig, printConfig, mTemplatePageView);
                }

                @Override
                public void onFailure() {
                    mTemplatePageView.recoverIndex();
                    XlabelPrintUtil.getInstance().resetStatus();
                    printFailure(2, null);
                }
            });

        } else if (requestCode == 9) {
            mLayoutPaginate.setVisibility(View.VISIBLE);
            txtTitle.setVisibility(View.GONE);
            mTvPage.setText(mTemplatePageView.getCurrentPageStatus());
            keyNames = data.getStringArrayListExtra("key");
            String path = data.getStringExtra("path");
            // Choosing a different Excel file clears the earlier Excel data from the canvas before
            // the new path is stored.
            if (mTemplatePageView.getExeclFile() != null&&!mTemplatePageView.getExeclFile().equals(path)) {
                mTemplatePageView.clearData3();
                ToastUtil.show(getString(R.string.excel_change));
            }
            mTemplatePageView.setExeclFile(data.getStringExtra("path"));
            // This local list shadows the field, which is why the field is reached through
            // this.postions below.
            ArrayList<Integer> postions = data.getIntegerArrayListExtra("postions");
            showKeyName = data.getBooleanExtra("showkey", false);

            // Key i is placed at positions.get(i), so the returned position list must have at
            // least as many entries as keyNames.
            for (int i = 0; i < keyNames.size(); i++) {
                mTemplatePageView.addElementView(new XlabelTextViewImpact(mTemplatePageView, "", keyNames.get(i), showKeyName, postions.get(i), mTemplatePageView.getScale()));
            }
            if (this.postions == null) {
                this.postions = new ArrayList<>();
            }
            this.postions.addAll(postions);
        }else if (requestCode == 10020) {
            // The list screen's index is passed on plus one, so a returned 4 becomes
            // setExcelIndex(5); a missing extra gives 2.
            int index = data.getIntExtra("index", 1);
            mTemplatePageView.setExcelIndex(index + 1);
        }else if (requestCode == 6) {
            if (resultCode != RESULT_OK) {
                return;
            }
            // Only scans that ScanResultActivity marks as type 1 become text elements; other
            // result types are dropped here.
            String scanResult = data.getStringExtra("scan_code_result");
            int resultType = data.getIntExtra("scan_code_result_type", 0);
            if (resultType == 1) {
                mTemplatePageView.addElementView(new XlabelTextViewImpact(mTemplatePageView, scanResult, mTemplatePageView.getScale()));
            }
        }



    }

    private List<String> keyNames;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWriteEvent(WriteEvent event) {
        String path = getExternalFilesDir("xlabel") + "/label/";
        FileUtils.writeTxtToFile(event.getContent(), path, "show.txt");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackForwardEvent(BackForwardEvent event) {
        if (event.getEditPos() >= 0 && event.getEditPos() < event.getListSize()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ImgBack.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.black_color)));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ImgBack.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)));
            }
        }

        if ((event.getEditPos() + 1) >= 0 && (event.getEditPos() + 1) < event.getListSize()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imgForward.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.black_color)));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imgForward.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZoomingImpactEventEvent(ZoomingImpactEvent event) {
        // Runs whenever ZoomingImpactEvent is posted (deselect, new current element, delete).
        // Branches are checked in order, and a single selection whose font cannot be adjusted
        // matches none of them, so the tints stay as they were.
        ElementSelectedResult result = mTemplatePageView.hasSelectedElement();
        // Size 8.2 is the smallest text size, so only enlarge is active. Size 16 is the largest,
        // so only reduce is active. These are the same literals that ll_reduce1 and ll_enlarge1
        // pass to setTextSize, and the checks compare them with exact float equality. A single
        // selection at any other size makes both active when its font size can be adjusted.
        if (result.getCount() == 1 && mTemplatePageView.getTextSize() == 8.2f
                || result.getCount() == 1 && mTemplatePageView.getTextSize() == 8.2f

        ) {
            imgEnlarge1.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.black_color)));
            imgReduce1.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)));
        } else if (result.getCount() == 1 && mTemplatePageView.getTextSize() == 16f) {
            imgEnlarge1.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)));
            imgReduce1.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.black_color)));
        } else if (result.getCount() > 1 && mTemplatePageView.isMultipleMode()) {
            imgEnlarge1.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.black_color)));
            imgReduce1.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.black_color)));
        } else if (result.getCount() == 1 && result.getControlViewImpact().canAdjustFontSize()) {
            imgEnlarge1.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.black_color)));
            imgReduce1.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.black_color)));
        } else if (result.getCount() == 0) {
            imgEnlarge1.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)));
            imgReduce1.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)));
        }
    }


    @Override
    protected void onDestroy() {
        DestroyActivityUtil.removeActivity("TemplateEditImpactActivity");
        // The other screens convert at the label printer's ratio again.
        ConvertUtil.refreshRatio();
        super.onDestroy();
        recognitionChooseDialog.dismiss();
        dismissLoading();
    }

    /**
     * A null callback is replaced by one that requests permission 60000, which leads to the cloud
     * path in doStoragePermissionS. isFirstSave holds the stored no_prompt_again flag. A stored
     * user_id of 0 with that flag false shows TemplateSaveTipPopup with the callback; otherwise
     * the callback runs immediately.
     */
    private void applyPermissionSaveTemplate(TemplateSaveTipPopup.TemplateSaveTipCallback callback) {
        if (callback == null) {
            callback = new TemplateSaveTipPopup.TemplateSaveTipCallback() {
                @Override
                public void onSave() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        needPermission(60000, Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
                    } else {
                        needPermission(60000, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            };
        }
        int userId = Hawk.get("user_id", 0);
        boolean isFirstSave = Hawk.get("no_prompt_again", false);
        // 未登录且未选择不再提示时弹出保存提示
        if (userId == 0 && !isFirstSave) {
            TemplateSaveTipPopup templateSaveTipPopup = new TemplateSaveTipPopup(this, callback);
            new XPopup.Builder(TemplateEditImpactActivity.this).asCustom(templateSaveTipPopup).show();
        } else {
            callback.onSave();
        }
    }
}
