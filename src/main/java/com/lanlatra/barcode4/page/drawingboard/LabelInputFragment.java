/*
 * Shows the attribute editor for the label selected on the drawing board, and routes that editor's
 * requests and results back into it. The activity-scoped DrawingBoardViewModel supplies the
 * selected label, the drawing board manager and Excel binding events. The fragment keeps one
 * editor view in flRoot, chosen by label type: it reuses the current editor when the type repeats,
 * and otherwise recalls one from a cache keyed by type or builds a new one. Excel binding state
 * (column keys, rows, path, row limit, selected row, file name) lives in the fragment's own view
 * model. That state is republished as an ExcelBindChangeEvent and forwarded to the editor only
 * when the event id matches its label. Font, barcode-format and scan flows go out through
 * startActivityForResult with request codes 1, 10 and 6, and the camera scan first waits for
 * permission request 60005.
 */
package com.lanlatra.barcode4.page.drawingboard;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.google.zxing.client.android.MNScanManager;
import com.hjq.toast.Toaster;
import com.library.base.annotate.RequestPermissionFail;
import com.library.base.annotate.RequestPermissionSuccess;
import com.library.base.util.ToastUtil;
import com.lanlatra.barcode4.BaseFragmentVM;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.ExcelKeyBean;
import com.lanlatra.barcode4.bean.drawingBoard.ExcelBindAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.LabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.help.ExcelBindChangeEvent;
import com.lanlatra.barcode4.databinding.FragmentLabelInputBinding;
import com.lanlatra.barcode4.dialog.ExcelColDialog;
import com.lanlatra.barcode4.page.add.ChooseBarcodeActivity;
import com.lanlatra.barcode4.page.add.ScanResultActivity;
import com.lanlatra.barcode4.page.setting.FontManagementActivity;
import com.lanlatra.barcode4.util.ImgUtil;
import com.lanlatra.barcode4.util.XLabelLogUtil;
import com.lanlatra.barcode4.util.XlabelToastUtil;
import com.lanlatra.barcode4.util.drawingboard.DrawingBoardManager;
import com.lanlatra.barcode4.vm.DrawingBoardViewModel;
import com.lanlatra.barcode4.vm.LabelInputViewModel;
import com.lanlatra.barcode4.widget.drawingboard.input.BarCodeLabelInputLayout;
import com.lanlatra.barcode4.widget.drawingboard.input.CircularLabelInputLayout;
import com.lanlatra.barcode4.widget.drawingboard.input.ILabelInput;
import com.lanlatra.barcode4.widget.drawingboard.input.LabelAttributeClickListenerImpl;
import com.lanlatra.barcode4.widget.drawingboard.input.LabelInputLRUCache;
import com.lanlatra.barcode4.widget.drawingboard.input.LineLabelInputLayout;
import com.lanlatra.barcode4.widget.drawingboard.input.LogoLabelInputLayout;
import com.lanlatra.barcode4.widget.drawingboard.input.MultipleChoiceLabelInputLayout;
import com.lanlatra.barcode4.widget.drawingboard.input.PictureLabelInputLayout;
import com.lanlatra.barcode4.widget.drawingboard.input.QRCodeLabelInputLayout;
import com.lanlatra.barcode4.widget.drawingboard.input.RectangleLabelInputLayout;
import com.lanlatra.barcode4.widget.drawingboard.input.ShapeLabelInputLayout;
import com.lanlatra.barcode4.widget.drawingboard.input.TableLabelInputLayout;
import com.lanlatra.barcode4.widget.drawingboard.input.TextLabelInputLayout;
import com.lanlatra.barcode4.widget.drawingboard.input.TimeLabelInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 画图界面编辑标签ui
 */
public class LabelInputFragment extends BaseFragmentVM<LabelInputViewModel, FragmentLabelInputBinding> {
    /**
     * Shared with the hosting activity; every LiveData this fragment observes belongs to it, and
     * the Excel bind events built here are published on it.
     */
    private DrawingBoardViewModel drawingBoardViewModel;
    /**
     * Holds the last manager received through mManagerNotice and stays null until then; editors
     * loaded later pick it up in the labelEditLiveData observer.
     */
    private DrawingBoardManager drawingBoardManager;

    /**
     * Public launcher whose callback, set up in initActivityResultLauncher, reads the extras txt,
     * postion, path, excelName, excelData, excelKeyData and dataMaxLineCount from the returned
     * Intent.
     */
    public ActivityResultLauncher<Intent> xLabelFolderActivityLauncher;

    /**
     * Created after initObserver. It is only handed to editors built from the labelEditLiveData
     * observer, which LiveData runs once the view lifecycle is started, so it is set before first
     * use.
     */
    private LabelAttributeClickListenerImpl onLabelAttributeClickListener;


    @Override
    protected void onFirstLoadData() {

    }

    @Override
    public int setContent() {
        return R.layout.fragment_label_input;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showContentView();
        // The observers are bound to getViewLifecycleOwner, so they are removed when the view is
        // destroyed and registered again when it is recreated.
        initObserver();
        // registerForActivityResult must be called before the fragment reaches STARTED, and
        // onViewCreated meets that rule.
        initActivityResultLauncher();
        onLabelAttributeClickListener = new LabelAttributeClickListenerImpl(this);

    }

    private void initActivityResultLauncher() {
        xLabelFolderActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            final Intent intent = result.getData();
            // A missing Intent ends handling at once, before anything is logged.
            if (intent == null) {
                return;
            }

            String key = intent.getStringExtra("txt");
            int selectKeyPosition = intent.getIntExtra("postion", -1);
            String path = intent.getStringExtra("path");
            String excelName = intent.getStringExtra("excelName");
            // Rows arrive as a serialized list of rows, each a list of cell strings. A missing
            // extra becomes an empty list, so the size log below still works.
            List<List<String>> excelData = (List<List<String>>) intent.getSerializableExtra("excelData");
            if (excelData == null) {
                excelData = new ArrayList<>();
            }
            ArrayList<ExcelKeyBean> excelKeyData = intent.getParcelableArrayListExtra("excelKeyData");

            // Like postion, a value of -1 marks an absent extra and blocks the binding below.
            int dataMaxLineCount = intent.getIntExtra("dataMaxLineCount", -1);

            // Only a label whose ext is an ExcelBindAttributeBean accepts the result, and every
            // extra must be present and non-empty; otherwise the values are only logged.
            if (isExcelBindAttributeBean()) {
                if (!TextUtils.isEmpty(key) && selectKeyPosition != -1 && !TextUtils.isEmpty(path) && excelData != null
                        && !excelData.isEmpty() && excelKeyData != null && !excelKeyData.isEmpty() && dataMaxLineCount != -1) {
                    // Writes the chosen column name and index into the label's own bean before the
                    // view model is refreshed.
                    ExcelBindAttributeBean excelBindAttributeBean = refreshLabelAttribute(key, selectKeyPosition);
                    viewModel.excelKeyData = excelKeyData;
                    viewModel.excelData = excelData;
                    viewModel.path = path;
                    viewModel.dataMaxLineCount = dataMaxLineCount;
                    // The previously selected row is kept while it still fits the new sheet; with
                    // 3 rows and a saved position of 5 it falls back to 0.
                    viewModel.currentExcelDataSelectPosition = viewModel.currentExcelDataSelectPosition >= excelData.size() ? 0 : viewModel.currentExcelDataSelectPosition;
                    viewModel.excelName = excelName;
                    ((ILabelInput) currentLabelEditLayout).excelColumnBindingComplete();
                    // This fragment also observes excelBindParameterChange, so the event reaches
                    // the editor again through refreshLabelExcelAttribute.
                    drawingBoardViewModel.excelBindParameterChange.setValue(getExcelBindChangeEvent(excelBindAttributeBean));
                }
            }

            // These logs run whether or not the binding was applied.
            XLabelLogUtil.d("key -> " + key);
            XLabelLogUtil.d("selectKeyPosition -> " + selectKeyPosition);
            XLabelLogUtil.d("path -> " + path);
            XLabelLogUtil.d("excelData -> " + excelData.size());
            XLabelLogUtil.d("excelKeyData -> " + JSON.toJSONString(excelKeyData));
            XLabelLogUtil.d("dataMaxLineCount -> " + dataMaxLineCount);

        });
    }

    /**
     * Holds the bean most recently delivered by labelEditLiveData; isExcelBindAttributeBean,
     * refreshLabelAttribute and getExcelBindChangeEvent all read it.
     */
    private LabelAttributeBean currentEditLabelAttributeBean;
    /**
     * Stays -1 until an editor has been loaded. The choice-box label type is also -1, and while
     * that type is current, loadLabelEditLayout does not consult the cache.
     */
    private int currentEditLabelType = -1;
    /**
     * The editor view shown in flRoot, recorded by the labelEditLiveData observer after it has
     * been added.
     */
    private View currentLabelEditLayout;

    /**
     * Maps label types to editors so that a type shown before can be recalled instead of rebuilt;
     * it is created in initObserver with 3 and the fragment lifecycle.
     */
    private LabelInputLRUCache<Integer, ILabelInput> cacheView;

    private void initObserver() {

        // Created before any observer is registered, because loadLabelEditLayout reads it from the
        // first selection on.
        cacheView = new LabelInputLRUCache<>(3, getLifecycle());

        // Scoped to the activity, so this fragment and the drawing board share one instance.
        drawingBoardViewModel = new ViewModelProvider(requireActivity()).get(DrawingBoardViewModel.class);
        if (drawingBoardViewModel != null) {
            // Runs for each label selected on the board and decides whether the editor on screen
            // can be reused.
            drawingBoardViewModel.labelEditLiveData.observe(getViewLifecycleOwner(), labelAttributeBean -> {
                currentEditLabelAttributeBean = labelAttributeBean;
                Log.d(TAG, "labelAttributeBean -> " + JSON.toJSONString(labelAttributeBean));
                try {
                    int labelType = labelAttributeBean.getLabelType();
                    // Same type as the editor on screen: its view is rebound to the new bean
                    // rather than rebuilt. Selecting a second text label after a first keeps the
                    // same TextLabelInputLayout.
                    if (labelType == currentEditLabelType && currentLabelEditLayout != null) {
                        if (currentLabelEditLayout != null) {
                            if (currentLabelEditLayout instanceof ILabelInput) {
                                Log.d(TAG, "类型相同 复用了布局 currentLabelEditLayout != null");
                                ((ILabelInput) currentLabelEditLayout).initView(labelAttributeBean);
                            }
                        } else {
                            // todo 找不到对应元素，是不是需要清除一下目前的缓存？
                            if (bindingView.flRoot.getChildCount() > 0) {
                                View childAt = bindingView.flRoot.getChildAt(0);
                                if (childAt != null) {
                                    if (childAt instanceof ILabelInput) {
                                        currentLabelEditLayout = childAt;
                                        Log.d(TAG, "类型相同 复用了布局");
                                        ((ILabelInput) currentLabelEditLayout).initView(labelAttributeBean);
                                    }
                                }
                            }
                        }
                    } else {
                        // A different type, or no editor yet: loadLabelEditLayout empties flRoot
                        // and returns a cached or newly built editor.
                        currentLabelEditLayout = loadLabelEditLayout(labelType, labelAttributeBean);
                        // Reached for a label type the switch does not handle. flRoot is already
                        // empty by then, and currentEditLabelType keeps its old value.
                        if (currentLabelEditLayout == null) {
                            Log.e(TAG, "loadLabelEditLayout is null");
                            return;
                        }

                        // loadLabelEditLayout detached a cached view from its old parent, since
                        // addView rejects a child that still has one.
                        bindingView.flRoot.addView(currentLabelEditLayout);

                        // Recorded only after a successful add, so a failed load does not mark the
                        // type as shown.
                        currentEditLabelType = labelType;
                    }
                    // Applied on every selection so that reused and new editors both hold the
                    // latest manager once one has arrived.
                    if (currentLabelEditLayout != null && drawingBoardManager != null) {
                        ((ILabelInput) currentLabelEditLayout).setDrawingBoardManager(drawingBoardManager);
                    }


                } catch (Exception ex) {
                    // Any failure while switching editors is printed and swallowed, and the fields
                    // keep whatever values they had when it failed.
                    ex.printStackTrace();
                }


            });
            // Copies every Excel field of the event into this fragment's view model, so later
            // events from getExcelBindChangeEvent carry the same data, then forwards the event to
            // the editor.
            drawingBoardViewModel.excelBindParameterChange.observe(getViewLifecycleOwner(), event -> {
                viewModel.excelKeyData = event.getExcelKeyData();
                viewModel.excelData = event.getExcelData();
                viewModel.path = event.getPath();
                viewModel.dataMaxLineCount = event.getDataMaxLineCount();
                viewModel.currentExcelDataSelectPosition = event.getCurrentExcelDataSelectPosition();
                viewModel.excelName = event.getExcelName();
                refreshLabelExcelAttribute(event);
            });
            // Unlike the other Excel observers, this one leaves the view model alone; it only
            // forwards the event when the shown label is Excel-bound and carries the event's id.
            drawingBoardViewModel.excelBindChange.observe(getViewLifecycleOwner(), event -> {
                // 画布上面修改了excel 数据状态
                if (currentLabelEditLayout == null) {
                    return;
                }

                if (!(currentLabelEditLayout instanceof ILabelInput)) {
                    return;
                }

                LabelAttributeBean labelAttributeBean = ((ILabelInput) currentLabelEditLayout).getLabelAttributeBean();
                if (labelAttributeBean == null) {
                    return;
                }

                if (labelAttributeBean.getExt() == null) {
                    return;
                }
                if (labelAttributeBean.getExt() instanceof ExcelBindAttributeBean) {
                    // Events for other labels are dropped, so a canvas change to one bound label
                    // does not rewrite another label's editor.
                    if (labelAttributeBean.getId() != event.getId()) {
                        return;
                    } else {
                        ((ILabelInput) currentLabelEditLayout).refreshLabelExcelAttribute(event);
                    }

                }

            });
            // Stores the manager for editors loaded later and passes it straight to the current
            // editor.
            drawingBoardViewModel.mManagerNotice.observe(getViewLifecycleOwner(), drawingBoardManager -> {
                this.drawingBoardManager = drawingBoardManager;
                if (currentLabelEditLayout == null) {
                    return;
                }
                if (!(currentLabelEditLayout instanceof ILabelInput)) {
                    return;
                }

                ((ILabelInput) currentLabelEditLayout).setDrawingBoardManager(drawingBoardManager);
            });


            drawingBoardViewModel.excelBindParameterChange.observe(getViewLifecycleOwner(), event -> {
                viewModel.excelKeyData = event.getExcelKeyData();
                viewModel.excelData = event.getExcelData();
                viewModel.path = event.getPath();
                viewModel.dataMaxLineCount = event.getDataMaxLineCount();
                viewModel.currentExcelDataSelectPosition = event.getCurrentExcelDataSelectPosition();
                viewModel.excelName = event.getExcelName();
                refreshLabelExcelAttribute(event);
            });


            // Applies events sent on excelDataSynchronous the same way as
            // excelBindParameterChange: view model first, then the editor.
            drawingBoardViewModel.excelDataSynchronous.observe(getViewLifecycleOwner(), event -> {
                viewModel.excelKeyData = event.getExcelKeyData();
                viewModel.excelData = event.getExcelData();
                viewModel.path = event.getPath();
                viewModel.dataMaxLineCount = event.getDataMaxLineCount();
                viewModel.currentExcelDataSelectPosition = event.getCurrentExcelDataSelectPosition();
                viewModel.excelName = event.getExcelName();
                refreshLabelExcelAttribute(event);

            });
        }
    }

    /**
     * Shared forwarding step for the Excel observers. The event reaches the editor only when the
     * editor's own bean is Excel-bound and its id equals event.getId().
     */
    private void refreshLabelExcelAttribute(ExcelBindChangeEvent event) {
        View currentLabelEditLayout = this.currentLabelEditLayout;
        if (currentLabelEditLayout == null) {
            return;
        }

        if (!(currentLabelEditLayout instanceof ILabelInput)) {
            return;
        }

        LabelAttributeBean labelAttributeBean = ((ILabelInput) currentLabelEditLayout).getLabelAttributeBean();
        if (labelAttributeBean == null) {
            return;
        }

        if (labelAttributeBean.getExt() == null) {
            return;
        }

        if (labelAttributeBean.getExt() instanceof ExcelBindAttributeBean) {
            if (labelAttributeBean.getId() != event.getId()) {
                return;
            } else {
                // Errors thrown by the editor are logged by message and go no further into the
                // LiveData dispatch.
                try {
                    ((ILabelInput) this.currentLabelEditLayout).refreshLabelExcelAttribute(event);
                } catch (Exception e) {
                    XLabelLogUtil.e(e.getMessage());
                }
            }
        }
    }

    /**
     * True only when a bean has been delivered and its ext is an Excel binding; a null bean or a
     * null ext gives false.
     */
    private boolean isExcelBindAttributeBean() {
        return currentEditLabelAttributeBean != null && (currentEditLabelAttributeBean.getExt() instanceof ExcelBindAttributeBean);
    }

    /*
    复用布局
     */
    private View loadLabelEditLayout(int labelType, LabelAttributeBean labelAttributeBean) {

        // Each editor in flRoot is told onDestroyView before flRoot is emptied; a cached editor is
        // set up again with initViewModel and initView when reused.
        for (int i = 0; i < bindingView.flRoot.getChildCount(); i++) {
            View childAt = bindingView.flRoot.getChildAt(i);
            if (childAt instanceof ILabelInput) {
                ((ILabelInput) childAt).onDestroyView();
            }
        }
        bindingView.flRoot.removeAllViews();

        View view = null;
        ILabelInput iLabelInput = null;
        // A cache hit counts only once the current type is not -1. The reused editor is bound
        // again to the shared view model and the new bean.
        if (cacheView.containsKey(labelType) && currentEditLabelType != -1) {
            iLabelInput = cacheView.get(labelType);
            iLabelInput.initViewModel(drawingBoardViewModel);
            // initView returns the editor's view, and that view is what the observer adds to
            // flRoot.
            view = iLabelInput.initView(labelAttributeBean);
            if (view != null) {
                ViewParent parent = view.getParent();
                if (parent != null) {
                    // A cached view may still be attached to a parent, and addView in the observer
                    // would throw IllegalStateException for it.
                    ViewGroup parentView = (ViewGroup) parent;
                    parentView.removeView(view);
                }
            }
            Log.d(TAG, "复用了布局");
            return view;
        }


        // A type without a case here leaves view null, which the observer treats as a failed load.
        switch (labelType) {
            case 1:  // 文本
                view = new TextLabelInputLayout(getContext(), new TextLabelInputLayout.OnTextLabelAttributeListener() {
                    @Override
                    public void startFontManagementActivity(int fontType) {
                        Intent intent = new Intent(getContext(), FontManagementActivity.class);
                        Bundle bundle = FontManagementActivity.createSelectFont(fontType);
                        intent.putExtras(bundle);
                        // Request code 1 returns to onActivityResult, which passes data_font_type
                        // to the editor through setFontType; the other editors' font requests use
                        // the same code.
                        startActivityForResult(intent, 1);
                    }
                }, onLabelAttributeClickListener);
                break;
            case 999: // 形状
                view = new ShapeLabelInputLayout(getContext());
                break;
            case -1:  // 选择框
                view = new MultipleChoiceLabelInputLayout(getContext(), new MultipleChoiceLabelInputLayout.OnTextLabelAttributeListener() {
                    @Override
                    public void startFontManagementActivity(int fontType) {
                        Intent intent = new Intent(getContext(), FontManagementActivity.class);
                        Bundle bundle = FontManagementActivity.createSelectFont(fontType);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1);
                    }
                });
                break;
            case 2:  // 条形码
                view = new BarCodeLabelInputLayout(getContext(), new BarCodeLabelInputLayout.OnBarCodeLabelInputLayoutListener() {
                    @Override
                    public void onBarcodeTypeSwitching() {
                        // 条形码类型切换
                        Intent intent = new Intent(getContext(), ChooseBarcodeActivity.class);
                        Bundle bundle = new Bundle();
                        // The type extra sent to ChooseBarcodeActivity is 1 from the barcode
                        // editor, 2 from the QR code editor, and 3 or 4 from the time editor's
                        // date and time switches; results for request code 10 are handled in
                        // onActivityResult.
                        bundle.putInt("type", 1);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 10);
                    }

                    @Override
                    public void startFontManagementActivity(int fontType) {
                        Intent intent = new Intent(getContext(), FontManagementActivity.class);
                        Bundle bundle = FontManagementActivity.createSelectFont(fontType);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1);
                    }

                    @Override
                    public void scan() {
                        // From API 33 (TIRAMISU) the request uses the granular media permissions,
                        // and older versions ask for the legacy storage pair. Both use request
                        // code 60005, handled by the annotated methods below.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            needPermission(60005, Manifest.permission.CAMERA, Manifest.permission.INTERNET
                                    , Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
                        } else {
                            needPermission(60005, Manifest.permission.CAMERA, Manifest.permission.INTERNET
                                    , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }

                    }
                }, onLabelAttributeClickListener);
                break;
            case 5:  // Logo
                view = new LogoLabelInputLayout(getContext());
                break;
            case 10:  // 表格布局
                view = new TableLabelInputLayout(getContext(), new TableLabelInputLayout.OnTextLabelAttributeListener() {
                    @Override
                    public void startFontManagementActivity(int fontType) {
                        Intent intent = new Intent(getContext(), FontManagementActivity.class);
                        Bundle bundle = FontManagementActivity.createSelectFont(fontType);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1);
                    }
                });
                break;
            case 6:  // 图片
                view = new PictureLabelInputLayout(getContext());
                break;
            case 4:  // 线条
                view = new LineLabelInputLayout(getContext());
                break;
            case 7:  // 二维码
                view = new QRCodeLabelInputLayout(getContext(), new QRCodeLabelInputLayout.OnQRCodeLabelInputLayoutListener() {
                    @Override
                    public void barcodeTypeSelection() {
                        // 二维码类型切换
                        Intent intent = new Intent(getContext(), ChooseBarcodeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 10);
                    }

                    @Override
                    public void scan() {
                        // Same permission request as the barcode editor's scan, so both editors
                        // reach doScanCodePermissionS.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            needPermission(60005, Manifest.permission.CAMERA, Manifest.permission.INTERNET
                                    , Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
                        } else {
                            needPermission(60005, Manifest.permission.CAMERA, Manifest.permission.INTERNET
                                    , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }


                    }
                }, onLabelAttributeClickListener);
                break;
            case 9:  // 时间模块
                view = new TimeLabelInputLayout(getContext(), new TimeLabelInputLayout.OnTimeLabelInputLayoutListener() {
                    @Override
                    public void onDateFormatSwitching() {
                        // 日期格式切换
                        Intent intent = new Intent(getContext(), ChooseBarcodeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 3);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 10);
                    }

                    @Override
                    public void onTimeFormatSwitching() {
                        // 时间格式切换
                        Intent intent = new Intent(getContext(), ChooseBarcodeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 4);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 10);
                    }

                    @Override
                    public void startFontManagementActivity(int fontType) {
                        Intent intent = new Intent(getContext(), FontManagementActivity.class);
                        Bundle bundle = FontManagementActivity.createSelectFont(fontType);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1);
                    }
                }, onLabelAttributeClickListener);
                break;
            case 8://圆形
                view = new CircularLabelInputLayout(getContext());
                break;
            case 11:// 矩形
                view = new RectangleLabelInputLayout(getContext());
                break;

        }

        // Only newly built editors reach this point. They fill the width, wrap their height, and
        // are cached under their label type.
        if (view != null) {
            iLabelInput = (ILabelInput) view;

            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cacheView.put(labelType, iLabelInput);

        }

        // A new editor gets the shared view model before its first bind, the same order used for
        // cached editors.
        if (iLabelInput != null) {
            iLabelInput.initViewModel(drawingBoardViewModel);
            iLabelInput.initView(labelAttributeBean);
        }

        return view;
    }


    /**
     * Changes the label's existing Excel binding in place, setting the column name and index.
     * Returns null when the label is not Excel-bound.
     */
    private ExcelBindAttributeBean refreshLabelAttribute(String key, int selectKeyPosition) {
        if (isExcelBindAttributeBean()) {
            ExcelBindAttributeBean excelBindAttributeBean = (ExcelBindAttributeBean) currentEditLabelAttributeBean.getExt();
            excelBindAttributeBean.setExcelKeyName(key);
            excelBindAttributeBean.setSelectExcelKeyPosition(selectKeyPosition);
            return excelBindAttributeBean;
        }
        return null;
    }

    /**
     * Stores the column-name visibility flag on an Excel-bound label but publishes only once a
     * column is chosen; with getSelectExcelKeyPosition() at -1 the flag is kept and nothing is
     * sent.
     */
    public void setFileColumnNameVisible(boolean fileColumnNameVisible) {
        if (isExcelBindAttributeBean()) {
            ExcelBindAttributeBean excelBindAttributeBean = (ExcelBindAttributeBean) currentEditLabelAttributeBean.getExt();
            excelBindAttributeBean.setShowExcelKeyName(fileColumnNameVisible);

            if (excelBindAttributeBean.getSelectExcelKeyPosition() < 0) {
                return;
            }

            drawingBoardViewModel.excelBindParameterChange.setValue(getExcelBindChangeEvent(excelBindAttributeBean));
        }
    }

    /**
     * Opens the column picker over viewModel.excelKeyData; with no keys loaded it shows a toast
     * instead.
     */
    public void fileColumnChange() {
        if (viewModel.excelKeyData == null || viewModel.excelKeyData.isEmpty()) {
            Toaster.show(R.string.PleaseBindTheExcelFile);
            return;
        }

        ExcelColDialog excelColDialog = new ExcelColDialog(getContext(), viewModel.excelKeyData);
        excelColDialog.setOnExcelColListener((excelKeyBean, position) -> {
            // A null key or a negative index from the dialog leaves the binding unchanged.
            if (excelKeyBean == null || position < 0) {
                return;
            }

            // Checked again because the selected label can change while the dialog is open.
            if (!isExcelBindAttributeBean()) {
                return;
            }

            ExcelBindAttributeBean excelBindAttributeBean = refreshLabelAttribute(excelKeyBean.getName(), position);
            if (excelBindAttributeBean == null) {
                return;
            }

            ((ILabelInput) currentLabelEditLayout).excelColumnBindingComplete();

            // Published the same way as the file picker result, so this fragment's observer stores
            // the data and forwards it to the editor.
            drawingBoardViewModel.excelBindParameterChange.setValue(getExcelBindChangeEvent(excelBindAttributeBean));
        });
        excelColDialog.show();
    }

    /**
     * Combines the label's id and type, the bean's column and visibility settings, and the view
     * model's sheet data. A row position past the last row becomes 0 (4 with 4 rows gives 0).
     * Needs currentEditLabelAttributeBean and viewModel.excelData to be set.
     */
    private ExcelBindChangeEvent getExcelBindChangeEvent(ExcelBindAttributeBean excelBindAttributeBean) {
        return new ExcelBindChangeEvent(currentEditLabelAttributeBean.getId()
                , currentEditLabelAttributeBean.getLabelType(), excelBindAttributeBean.getExcelKeyName()
                , excelBindAttributeBean.getSelectExcelKeyPosition(), viewModel.excelKeyData
                , viewModel.path, viewModel.dataMaxLineCount
                , viewModel.currentExcelDataSelectPosition >= viewModel.excelData.size() ? 0 : viewModel.currentExcelDataSelectPosition
                , viewModel.excelData, excelBindAttributeBean.isShowExcelKeyName(), viewModel.excelName);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    /**
     * 处理字体选择与条码类型选择的返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the font pickers and 10 from ChooseBarcodeActivity; any other
        // code is ignored here.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // Falls back to 1 when the picker omits data_font_type.
                    int fontType = data.getIntExtra("data_font_type", 1);
                    if (currentLabelEditLayout == null) {
                        break;
                    }
                    if (!(currentLabelEditLayout instanceof ILabelInput)) {
                        break;
                    }
                    ((ILabelInput) currentLabelEditLayout).setFontType(fontType);
                }
                break;
            case 10:
                if (resultCode == Activity.RESULT_OK) {
                    String barcodeFormat = data.getStringExtra("name");
                    // value and type default to 0 when absent, name may be null, and all three go
                    // to setBarcodeType unchanged, type as the entrance.
                    int format = data.getIntExtra("value", 0);
                    int entrance = data.getIntExtra("type", 0);
                    if (currentLabelEditLayout == null) {
                        break;
                    }
                    if (!(currentLabelEditLayout instanceof ILabelInput)) {
                        break;
                    }
                    ((ILabelInput) currentLabelEditLayout).setBarcodeType(format, barcodeFormat, entrance);
                }
                break;
            default:
                break;

        }

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        // Request code 6 is the ScanResultActivity started in doScanCodePermissionS. Only results
        // of type 2 or 3 are applied, and only while ImgUtil.isCodeState() is true.
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            String code = data.getStringExtra("scan_code_result");
            int type = data.getIntExtra("scan_code_result_type", 0);
            if (type == 3 || type == 2) {
                if (ImgUtil.isCodeState()) {
                    if (currentLabelEditLayout == null) {
                        return;
                    }
                    if (!(currentLabelEditLayout instanceof ILabelInput)) {
                        return;
                    }
                    ((ILabelInput) currentLabelEditLayout).setScanResult(code, type);
                }

            }
        }
    }

    /**
     * Bound by annotation to request code 60005, which the barcode and QR code editors' scan
     * action raises.
     */
    @RequestPermissionSuccess(requestCode = 60005)
    public void doScanCodePermissionS() {
        MNScanManager.startScan(requireActivity(), (resultCode, data) -> {
            // 0 扫码成功, 1 扫码出错
            switch (resultCode) {
                case 0:
                    // Defaults to 2; a shown label of type 7 keeps 2 and any other type gives 1,
                    // so a scan from a barcode label sends entrance 1.
                    int entrance = 2;
                    if (currentLabelEditLayout != null && currentLabelEditLayout instanceof ILabelInput) {
                        LabelAttributeBean labelAttributeBean = ((ILabelInput) currentLabelEditLayout).getLabelAttributeBean();
                        if (labelAttributeBean != null) {
                            if (labelAttributeBean.getLabelType() == 7) {
                                entrance = 2;
                            } else {
                                entrance = 1;
                            }
                        }
                    }

                    // The scanned text and entrance go to ScanResultActivity, whose result carries
                    // request code 6 and is handled by onFragmentResult.
                    Intent scanResult = new Intent(requireActivity(), ScanResultActivity.class);
                    String result = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
                    Bundle bundle = new Bundle();
                    bundle.putString("scan_code_result", result);
                    bundle.putInt("scan_code_entrance", entrance);
                    scanResult.putExtras(bundle);
                    startActivityForResult(scanResult, 6);
                    break;
                case 1:
                    // Shows the scanner's error text from INTENT_KEY_RESULT_ERROR; nothing is
                    // applied to the editor.
                    ToastUtil.show(data.getStringExtra("INTENT_KEY_RESULT_ERROR"));
                    break;
            }
        });
    }

    @RequestPermissionFail(requestCode = 60005)
    public void doScanCodePermissionF() {
        // Runs when request 60005 is refused; only a toast is shown and no scan starts.
        XlabelToastUtil.show(R.string.PleaseOpenTheCorrespondingPermissions);
    }
}
