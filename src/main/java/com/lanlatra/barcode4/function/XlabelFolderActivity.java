/*
 * Lists spreadsheet files from two sources and lets the user import, upload, delete and open them.
 * Tab 0 reads records stored through LitePal, and tab 1 is filled from the view model's cloud file
 * list. Opening a file parses it on a worker thread into rows and column keys. The result then
 * either feeds a column dialog, whose choice ends the activity with result code 1, or goes to
 * ExcelKeyDataListActivity, whose result is forwarded. The fields excelData, excelKeyData, path,
 * dataMaxLineCount and excelName hold the last parse and are what every result intent carries.
 * View-model LiveData drive reloads, upload follow-ups and post-download parsing.
 */
package com.lanlatra.barcode4.function;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.Toaster;
import com.leaf.library.StatusBarUtil;
import com.library.base.util.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.BaseActivityVM;
import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.adapter.ExcelFileListAdapter;
import com.lanlatra.barcode4.bean.ExcelKeyBean;
import com.lanlatra.barcode4.bean.LocalPathBean;
import com.lanlatra.barcode4.databinding.ActivityExcelFolderBinding;
import com.lanlatra.barcode4.dialog.ExcelColDialog;
import com.lanlatra.barcode4.function.model.FileInfo;
import com.lanlatra.barcode4.function.utils.FileUtil;
import com.lanlatra.barcode4.function.utils.fileUriUtils;
import com.lanlatra.barcode4.function.vm.XLabelExcelFolderViewModel;
import com.lanlatra.barcode4.popup.ConfirmPopup;
import com.lanlatra.barcode4.popup.ConfirmPopupBuilder;
import com.lanlatra.barcode4.popup.PdfImportPopup;
import com.lanlatra.barcode4.popup.callback.ConfirmPopupCallBack;
import com.lanlatra.barcode4.util.CommonUtil;
import com.lanlatra.barcode4.util.ExcelSXUtil;
import com.lanlatra.barcode4.util.ExcelUtil;
import com.lanlatra.barcode4.util.XLabelLogUtil;
import com.lanlatra.barcode4.util.XlabelToastUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.litepal.LitePal;

public class XlabelFolderActivity extends BaseActivityVM<XLabelExcelFolderViewModel, ActivityExcelFolderBinding> implements ExcelColDialog.OnExcelColListener, PdfImportPopup.OnClickActionListener {

    /**
     * Resolved once, when the class loads, from the application instance: the app-specific
     * external "excel" directory. Downloaded cloud files are cached here under the last segment of
     * their remote URL.
     */
    public static final String EXCEL_FOLDER_PATH = MainApplication.getInstance().getExternalFilesDir("excel").getAbsolutePath();
    /**
     * Destination folder for files copied in from ACTION_VIEW intents in onNewIntent.
     */
    public static final String EXCEL_FOLDER_TEMP_PATH = MainApplication.getInstance().getExternalFilesDir("excel_temp").getAbsolutePath();
    public static final String NEW_ADD_FILE_INFO = "new_add_file_info";
    private ExcelFileListAdapter excelFileListAdapter;
    private List<ExcelKeyBean> excelKeyData;
    private List<List<String>> excelData;
    private String path;
    private int dataMaxLineCount;
    private String excelName;
    /**
     * 0 shows the column dialog after a parse, 1 opens ExcelKeyDataListActivity, and -1 (set when
     * the "params" extra is present) makes item clicks do nothing.
     */
    private int fileClickEventType = 0; //文件点击事件类型
    /**
     * Used with contains() in save2LocalFile and onNewIntent, so a name ending in ".xlsx" also
     * passes, because ".xlsx" contains ".xls". It is also the type stored for every local record,
     * so both formats are listed by the type=".xls" query.
     */
    private String suffix = ".xls";
    /**
     * 10 * 1024 * 1024 = 10485760 bytes, passed as the size limit to viewModel.uploadFile.
     */
    private final double fileMaxSize = 10 * 1024 * 1024;
    private BasePopupView mPopupView;

    /**
     * Called by ExcelColDialog with the chosen column. Returns result code 1 carrying that
     * column's name and index, plus the shared parse fields filled by parsingExcelFiles, then
     * closes the activity.
     */
    @Override
    public void onChoose(ExcelKeyBean objects, int position) {
        Intent intent = new Intent();
        intent.putExtra("txt", objects.getName());
        intent.putExtra("postion", position);
        intent.putExtra("path", path);
        intent.putExtra("excelData", (Serializable) excelData);
        intent.putParcelableArrayListExtra("excelKeyData", (ArrayList<? extends Parcelable>) excelKeyData);
        intent.putExtra("dataMaxLineCount", dataMaxLineCount);
        intent.putExtra("excelName", excelName);
        setResult(1, intent);
        finish();
    }

    @NonNull
    @Override
    public ImmersionBar getStatusBarConfig() {
        return super.getStatusBarConfig().statusBarColor(R.color.colorPrimary);
    }

    @Override
    protected Boolean isStatusBarEnabled() {
        return false;
    }

    /**
     * initView must run before initIntent and initObserver, because the observers read
     * excelFileListAdapter. The tab value set in initIntent reaches the dataSource observer once
     * the activity is started, since LiveData delivers the latest value to a new observer when its
     * owner becomes active.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_excel_folder);
        showContentView();
        bindingView.setVm(viewModel);
        bindingView.setLifecycleOwner(this);
        StatusBarUtil.setGradientColor(this, findViewById(R.id.toolbar));
        initView();
        initIntent(getIntent());
        initObserver();
    }

    @SuppressLint({"NotifyDataSetChanged", "WrongConstant"})
    private void initObserver() {
        viewModel.dataSource.observe(this, dataSource -> {
            //每次切换页面先清空一次数据
            excelFileListAdapter.getData().clear();
            //0 是我的文档 1 是同步到云端
            if (dataSource == 0) {
                // Tab 0 builds the list synchronously from the database. Any other value asks the
                // view model for the cloud list, which lands in the fileListLiveData observer
                // below.
                getDatabaseExcelFileData();
            } else {
                viewModel.getFileList();
            }
        });

        // Edit mode swaps the toolbar: cancel and delete are shown while back and open are hidden,
        // and the reverse when editing ends. The adapter is redrawn so each row shows or hides its
        // selection state.
        viewModel.editMode.observe(this, isEdit -> {
            viewModel.cancelVisibility.set(isEdit ? View.VISIBLE : View.GONE);
            viewModel.deleteVisibility.set(isEdit ? View.VISIBLE : View.GONE);
            viewModel.backVisibility.set(isEdit ? View.GONE : View.VISIBLE);
            viewModel.openFileVisibility.set(isEdit ? View.GONE : View.VISIBLE);
            excelFileListAdapter.setEditMode(isEdit);
            excelFileListAdapter.notifyDataSetChanged();
        });

        viewModel.changeChooseAll.observe(this, isChecked -> {
            excelFileListAdapter.getData().forEach(fileInfo -> fileInfo.setSelect(isChecked));
            excelFileListAdapter.notifyDataSetChanged();
        });

        // Delete is dimmed to 0.55 alpha and made unclickable while nothing is selected. In edit
        // mode the label is "cancel" only when every row is selected; for example, 3 of 3 selected
        // gives files_cancel, and 2 of 3 gives operate_all.
        viewModel.itemSelectCount.observe(this, selectCount -> {
            viewModel.deleteAlpha.set(selectCount > 0 ? 1.0f : 0.55f);
            viewModel.deleteClickable.set(selectCount > 0);
            boolean checkAll = false;
            if (!viewModel.editMode.getValue()) {
                //如果不是编辑模式 按钮文本始终是---->>编辑
                viewModel.editTextStr.set(getString(R.string.files_edit));
            } else {
                checkAll = selectCount == excelFileListAdapter.getData().size();
                viewModel.editTextStr.set(getString(checkAll ? R.string.files_cancel : R.string.operate_all));
            }
        });

        viewModel.fileListLiveData.observe(this, fileInfoList -> {
            XLabelLogUtil.d("云文件列表 -> " + JSON.toJSONString(fileInfoList));
            // A cloud list arriving while tab 0 is shown is ignored. On tab 1 only entries flagged
            // as remote are replaced, so any local entries in the list stay. A null list leaves
            // the list unchanged, but the empty-state check still runs.
            if (viewModel.dataSource.getValue() == 1) {
                if (fileInfoList != null) {
                    List<FileInfo> items = excelFileListAdapter.getData();
                    items.removeIf(FileInfo::isSyncRemote);
                    items.addAll(fileInfoList);
                    excelFileListAdapter.notifyDataSetChanged();
                }
            }
            checkDataRefreshUI();
        });

        viewModel.fileDeleteLiveData.observe(this, fileInfoList -> {
            if (fileInfoList == null) return;
            List<FileInfo> items = excelFileListAdapter.getData();
            // Rows are matched by FileInfo.equals. The list shrinks only when the view model
            // reports the deletion, not when the delete button is pressed.
            items.removeAll(fileInfoList);
            excelFileListAdapter.notifyDataSetChanged();

            checkDataRefreshUI();
        });

        //文件上传
        viewModel.fileUploadLiveData.observe(this, result -> {
            // getFirst is a status string. A non-numeric value throws NumberFormatException and is
            // shown to the user as the message itself.
            XLabelLogUtil.d("code -> " + result.getFirst());
            try {
                int code = Integer.parseInt(result.getFirst());
                FileInfo fileInfo = result.getSecond();
                if (fileInfo == null) return;

                if (code == 200) {
                    // A successful upload of a local-only entry (database id above 0 and not
                    // remote) removes its local record, so the file is no longer listed under both
                    // tabs.
                    if (fileInfo.getId() > 0 && !fileInfo.isSyncRemote()) { //有id 是本地文件需要删除本地
                        viewModel.fileDelete(Arrays.asList(fileInfo));
                    }

                } else if (code == 5003) { //文件已存在
                    // Code 5003 asks the user whether to overwrite the existing cloud file.
                    showFileExistencePopup(fileInfo);
                }
            } catch (Exception e) {
                Toaster.show(result.getFirst());
            }

        });

        //文件下载成功
        viewModel.fileDownloadSuccessfulLiveData.observe(this, result -> {
            // 文件下载成功之后解析文件
            String filePath = result.getSecond();
            // Completes the path started in checkFileValid: once a missing cloud file has been
            // downloaded, it is parsed as if it had been tapped.
            FileInfo fileInfo = result.getFirst();
            parsingExcelFiles(fileInfo, filePath);
        });
    }


    /**
     * Reads launch options from the extras and selects the starting tab, defaulting to 0. An
     * ACTION_VIEW launch with a data URI is passed to onNewIntent, so the file is imported the
     * same way.
     */
    private void initIntent(Intent intent) {
        String action = intent.getAction();
        //初始化参数
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            fileClickEventType = bundle.getInt("fileClickEventType", fileClickEventType);
            drawingBoardVersion = bundle.getString("drawingBoardVersion", drawingBoardVersion);
            int defaultTabIndex = bundle.getInt("defaultTabIndex", 0);
            viewModel.dataSource.setValue(defaultTabIndex);
            //带 params 参数打开时 点击文件不做处理
            if (bundle.containsKey("params")) {
                fileClickEventType = -1;
            }
        }

        XLabelLogUtil.d("XlabelFolderActivity onCreate -> " + action);
        if (Intent.ACTION_VIEW.equals(action) && intent.getData() != null) {
            XLabelLogUtil.w("onCreate -> " + JSON.toJSONString(intent.getData()));
            // On a cold start with ACTION_VIEW, the file is imported the same way as on the
            // onNewIntent path.
            onNewIntent(intent);
        }
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        bindingView.rvDoc.setLayoutManager(manager);
        excelFileListAdapter = new ExcelFileListAdapter(R.layout.item_excel_file);
        // Tapping the row's "more" area opens the upload/save popup for that file.
        excelFileListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FileInfo fileInfo = (FileInfo) adapter.getData().get(position);
            if (view.getId() == R.id.ll_open_more) {  //底部弹窗
                showUploadPopup(fileInfo);
            }
            adapter.notifyItemChanged(position);
        });

        excelFileListAdapter.setOnItemClickListener((adapter, view, position) -> {
            FileInfo fileInfo = (FileInfo) adapter.getData().get(position);

            // In edit mode a tap toggles the row and adjusts the shared selected count by one,
            // which re-runs the itemSelectCount observer to update the delete button and label.
            if (viewModel.editMode.getValue()) { //编辑模式
                fileInfo.setSelect(!fileInfo.isSelect());
                adapter.notifyItemChanged(position);
                int count = viewModel.itemSelectCount.getValue();
                if (fileInfo.isSelect()) {
                    count++;
                } else {
                    count--;
                }
                viewModel.itemSelectCount.setValue(count);
            } else { //正常模式
                if (fileClickEventType < 0) return;
                //需要判断文件是否有效
                String filePath = checkFileValid(fileInfo);

                //文件被删除 需要重新下载
                if (TextUtils.isEmpty(filePath)) return;
                // A null or empty path means the file is not ready yet, for example a cloud file
                // whose download has just started. Parsing then runs later from the download
                // observer.
                XLabelLogUtil.e("filePath -> " + filePath);
                parsingExcelFiles(fileInfo, filePath);
            }
        });

        bindingView.rvDoc.setAdapter(excelFileListAdapter);
    }


    /**
     * Parses on a new thread and shows the loading dialog meanwhile. excelKeyData and excelName
     * are reset first, so the null check after parsing cannot mistake an earlier file's result for
     * success.
     */
    @SuppressLint("WrongConstant")
    private void parsingExcelFiles(FileInfo fileInfo, String filePath) {
        showLoadingDialog();
        excelKeyData = null;
        excelName = null;
        new Thread() {
            @Override
            public void run() {
                // Only names ending exactly in ".xls" or ".xlsx" are parsed, and the match is
                // case-sensitive. Any other name, for example "DATA.XLS", skips both branches,
                // leaves excelKeyData null and shows the parse-error toast.
                if (fileInfo.getFileName().endsWith(".xls")) {
                    ExcelUtil.getExcelData(filePath, new ExcelUtil.OnExcelDataAnalysisListener() {
                        @Override
                        public void onSuccess(List<List<String>> dataList, List<ExcelKeyBean> excelKeyBeans, String excelPath, int dataMaxLineCount) {

                            // On tab 1 the result path is the file's remote URL rather than the
                            // local cached path, so callers receive the cloud location.
                            excelData = dataList;
                            excelKeyData = excelKeyBeans;
                            path = viewModel.dataSource.getValue() != null && viewModel.dataSource.getValue() == 1 ? fileInfo.getRemoteUrl() : excelPath;
                            XlabelFolderActivity.this.dataMaxLineCount = dataMaxLineCount;
                        }

                        @Override
                        public void onFail() {
                            // On failure every shared field is cleared and dataMaxLineCount
                            // becomes -1, which makes the null check below report an error.
                            excelData = null;
                            excelKeyData = null;
                            path = null;
                            XlabelFolderActivity.this.dataMaxLineCount = -1;
                        }
                    });

                } else if (fileInfo.getFileName().endsWith(".xlsx")) {
                    ExcelSXUtil.getExcelData(filePath, new ExcelSXUtil.OnExcelSXDataAnalysisListener() {
                        @Override
                        public void onSuccess(List<List<String>> dataList, List<ExcelKeyBean> excelKeyBeans, String excelPath, int dataMaxLineCount) {
                            excelData = dataList;
                            excelKeyData = excelKeyBeans;
                            path = viewModel.dataSource.getValue() != null && viewModel.dataSource.getValue() == 1 ? fileInfo.getRemoteUrl() : excelPath;
                            XlabelFolderActivity.this.dataMaxLineCount = dataMaxLineCount;
                        }

                        @Override
                        public void onFail() {
                            excelData = null;
                            excelKeyData = null;
                            path = null;
                            XlabelFolderActivity.this.dataMaxLineCount = -1;
                        }
                    });
                }

                runOnUiThread(() -> {
                    hiddenLoadingDialog();
                });
                // Reads whatever the listener stored by the time getExcelData returned; null at
                // this point is treated as a parse failure.
                if (excelKeyData == null) {
                    XlabelToastUtil.show(R.string.ErrorParsingExcelFile);
                    return;
                }
                excelName = fileInfo.getFileName();
                switch (fileClickEventType) {
                    case 0:
                        runOnUiThread(() -> {
                            ExcelColDialog dialog = new ExcelColDialog(XlabelFolderActivity.this, excelKeyData);
                            dialog.setOnExcelColListener(XlabelFolderActivity.this);
                            dialog.show();
                        });

                        break;
                    case 1:
                        Intent intent = new Intent(XlabelFolderActivity.this, ExcelKeyDataListActivity.class);
                        intent.putParcelableArrayListExtra("key", (ArrayList<? extends Parcelable>) excelKeyData);
                        intent.putExtra("path", path);
                        // Request code 2022 is matched in onActivityResult, which forwards the
                        // shared parse fields with the returned intent.
                        startActivityForResult(intent, 2022);
                        break;
                }
            }
        }.start();

    }

    /**
     * 文件如果被删除需要重新下载
     */
    private String checkFileValid(FileInfo fileInfo) {
        // Local entries use their stored path as-is. Cloud entries map to EXCEL_FOLDER_PATH plus
        // the URL's last segment; for example, a URL ending in "/files/a.xls" maps to
        // EXCEL_FOLDER_PATH + "/a.xls". If that file is absent, a download starts and null is
        // returned.
        XLabelLogUtil.e("fileInfo -> " + JSON.toJSONString(fileInfo));
        String filePath;

        //判断是本地文件还是云文件
        if (!fileInfo.isSyncRemote()) { //本地
            filePath = fileInfo.getFilePath();
        } else { //云
            String fileName = fileInfo.getRemoteUrl().substring(fileInfo.getRemoteUrl().lastIndexOf("/") + 1);
            filePath = EXCEL_FOLDER_PATH + "/" + fileName;
            File file = new File(filePath);
            if (!file.exists()) {
                viewModel.downloadFile(fileInfo, filePath);
                return null;
            }

        }

        return filePath;
    }

    /**
     * 上传文件
     * 存储到本 或者 云端
     */
    private void showUploadPopup(FileInfo fileInfo) {
        // The right button uploads to the cloud. The left button saves the file as a local record,
        // and reloads the list only when tab 0 is showing, because tab 1 does not list database
        // records.
        ConfirmPopupBuilder target = new ConfirmPopupBuilder.Builder()
                .setContentText(getString(R.string.upload_file_prompt))
                .build();
        ConfirmPopup confirmPopup = new ConfirmPopup(this, new ConfirmPopupCallBack() {
            @Override
            public void onRightClick() {
                //上传到云端
                viewModel.uploadFile(fileInfo, fileMaxSize, suffix);
            }

            @Override
            public void onLeftClick() {
                //取消 文件直接存储到本地
                ConfirmPopupCallBack.super.onLeftClick();
                save2LocalFile(fileInfo);

                if (viewModel.dataSource.getValue() == 0) {
                    getDatabaseExcelFileData();
                }

            }
        }, target);
        new XPopup.Builder(this).asCustom(confirmPopup).show();
    }

    private void save2LocalFile(FileInfo fileInfo) {
        //只保存文件名包含当前后缀的文件
        if (fileInfo.getFileName().toLowerCase().contains(suffix)) {
            // Acts as an upsert keyed on file name: the first record with a matching name gets its
            // path, time and type updated, and otherwise a new record is created.
            List<LocalPathBean> logList = LitePal.where("name=?", fileInfo.getFileName()).find(LocalPathBean.class);

            if (!logList.isEmpty()) {
                LocalPathBean p = logList.get(0);
                p.setPath(fileInfo.getFilePath());
                p.setTime(fileInfo.getTime());
                p.setType(suffix);
                p.save();
            } else {
                //本地
                LocalPathBean p = new LocalPathBean();
                p.setPath(fileInfo.getFilePath());
                p.setTime(fileInfo.getTime());
                p.setType(suffix);
                p.setName(fileInfo.getFileName());
                p.save();
            }
        }
    }

    /**
     * 文件重名弹窗确认
     */
    private void showFileExistencePopup(FileInfo fileInfo) {
        // Both choices re-send the same cloud upload. They differ only in the last argument: 1 for
        // the right (Yes) button and 0 for the left (No) button.
        ConfirmPopupBuilder builder = new ConfirmPopupBuilder.Builder()
                .setContentText(getString(R.string.file_name_overwrite_prompt))
                .setLeftBtnText(getString(R.string.No))
                .setRightBtnText(getString(R.string.Yes))
                .build();
        ConfirmPopup confirmPopup = new ConfirmPopup(this, new ConfirmPopupCallBack() {
            @Override
            public void onRightClick() {
                //覆盖
                viewModel.cloudFileUpload(fileInfo, fileInfo.getRemoteUrl(), 0, 1);

            }

            @Override
            public void onLeftClick() {
                //取消
                viewModel.cloudFileUpload(fileInfo, fileInfo.getRemoteUrl(), 0, 0);
            }
        }, builder);
        new XPopup.Builder(this).asCustom(confirmPopup).show();
    }

    /**
     * Handles a file shared into the app. It copies the URI's content into EXCEL_FOLDER_TEMP_PATH
     * on a worker thread, then offers the upload/save popup on the UI thread.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String action = intent.getAction();
        XLabelLogUtil.d("XlabelFolderActivity onNewIntent -> " + action);
        if (Intent.ACTION_VIEW.equals(action) && intent.getData() != null) {
            showLoadingDialog();
            new Thread() {

                public void run() {
                    File inputFile = null;
                    FileInfo fileInfo = null;
                    try {
                        XLabelLogUtil.d("onNewIntent -> " + intent.getData().toString());

                        // Fallback name, for example "4BarCode_excel_<millis>.xls". It is used
                        // when the resolved name does not contain ".xls".
                        final String defaultFileName = "4BarCode_excel_" + System.currentTimeMillis() + suffix;
                        String outputPath = EXCEL_FOLDER_TEMP_PATH;
                        String fileName = new File(FileUtil.getFileName(MainApplication.getInstance(), intent.getData(), defaultFileName)).getName();
                        XLabelLogUtil.d("fileName -> " + fileName);
                        if (!fileName.toLowerCase().contains(suffix)) { //不匹配发生错误 所以重新来过
                            fileName = defaultFileName;
                            XLabelLogUtil.d("重新生成的 fileName -> " + fileName);
                        }
                        String copyFileName = FileUtil.inspectFileNameRename(outputPath, fileName);
                        XLabelLogUtil.d("copyFileName -> " + copyFileName);
                        XLabelLogUtil.d("fileName -> " + fileName);
                        // The copy is written under copyFileName, while the FileInfo keeps the
                        // original fileName for display and for the name-keyed local record.
                        inputFile = FileUtil.copyFileFromUri(MainApplication.getInstance(), intent.getData(), outputPath, copyFileName);
                        if (inputFile != null) {
                            XLabelLogUtil.d("文件拷贝成功 路径 -> " + inputFile.getAbsolutePath());
                            fileInfo = new FileInfo();
                            fileInfo.setFilePath(inputFile.getAbsolutePath());
                            fileInfo.setFileName(fileName);
                        } else {
                            XLabelLogUtil.e("文件复制失败");
                        }
                    } catch (IOException e) {
                        XLabelLogUtil.e("文件导入失败 -> " + e.getMessage());
                    }

                    // Runs whether the copy succeeded, returned null or threw IOException, so the
                    // loading dialog is always closed for those outcomes.
                    runOnUiThread(() -> hiddenLoadingDialog());


                    if (fileInfo != null) {
                        //获取到导入上来的文件
                        final FileInfo importedFileInfo = fileInfo;
                        runOnUiThread(() -> showUploadPopup(importedFileInfo));

                    }

                }


            }.start();

        }
    }


    /**
     * Handles two requests. 2022 with result 1 adds the shared parse fields to the returned intent
     * and passes it up. 21 is a file chosen in the system picker. For request 21, any exception,
     * such as no data returned, is printed and otherwise ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2022 && resultCode == 1) {
            data.putExtra("excelData", (Serializable) excelData);
            data.putParcelableArrayListExtra("excelKeyData", (ArrayList<? extends Parcelable>) excelKeyData);
            data.putExtra("dataMaxLineCount", dataMaxLineCount);
            data.putExtra("excelName", excelName);
            setResult(1, data);
            finish();
        } else if (requestCode == 21) {
            try {
                //判断是云文件还是本地文件
                Uri uri = data.getData();
                String path = fileUriUtils.uriToFileApiQ(this, uri);
                FileInfo newAddFileInfo = FileUtil.getFileInfoFromFile(new File(path));
                newAddFileInfo.setSourcePath(uri.getPath());
                XLabelLogUtil.d("newAddFileInfo -> " + JSON.toJSONString(newAddFileInfo));

                // On tab 0 a signed-in user (nonzero "user_id" in Hawk) is asked where to store
                // the file, and anyone else has it saved locally with the list reloaded. On tab 1
                // the popup is always shown.
                if (viewModel.dataSource.getValue() != null && viewModel.dataSource.getValue() == 0) { //我的文档
                    //已登录时可选择上传到云端
                    Integer user_id = Hawk.get("user_id", 0);
                    if (user_id != 0) {
                        showUploadPopup(newAddFileInfo);
                    } else {
                        //本地
                        save2LocalFile(newAddFileInfo);
                        getDatabaseExcelFileData();
                    }

                } else if (viewModel.dataSource.getValue() != null && viewModel.dataSource.getValue() == 1) {
                    showUploadPopup(newAddFileInfo);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the local list from every record whose type equals suffix, resets the selected
     * count to 0, and skips records whose file no longer exists on disk. The size of each row
     * comes from the current file length.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void getDatabaseExcelFileData() {
        List<LocalPathBean> logList = LitePal.where("type=?", suffix).find(LocalPathBean.class);
        excelFileListAdapter.getData().clear();
        viewModel.itemSelectCount.setValue(0);
        for (LocalPathBean item : logList) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileName(item.getName());
            fileInfo.setTime(item.getTime());
            fileInfo.setFilePath(item.getPath());
            fileInfo.setId(item.getId());
            File file = new File(item.getPath());
            if (file.exists()) {
                fileInfo.setFileSize(file.length());
                excelFileListAdapter.getData().add(fileInfo);
            }
        }
        checkDataRefreshUI();
        excelFileListAdapter.notifyDataSetChanged();
    }

    //校验数据改变后页面的ui变化  --  无数据时显示空数据页面
    private void checkDataRefreshUI() {
        // Shows the empty placeholder instead of the list whenever the adapter holds no rows.
        if (excelFileListAdapter.getData().isEmpty()) {
            bindingView.llEmpty.setVisibility(View.VISIBLE);
            bindingView.rvDoc.setVisibility(View.GONE);
        } else {
            bindingView.llEmpty.setVisibility(View.GONE);
            bindingView.rvDoc.setVisibility(View.VISIBLE);
        }
    }

    public void onBtnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Leaving edit mode also clears every row's selection through the changeChooseAll
            // observer and resets the count and label.
            case R.id.txt_cancel: //取消编辑
                viewModel.editMode.setValue(false);
                viewModel.changeChooseAll.setValue(false);
                viewModel.itemSelectCount.setValue(0);
                viewModel.editTextStr.set(getString(R.string.files_edit));
                break;
            case R.id.ll_open:
                PdfImportPopup popup = new PdfImportPopup(this);
                mPopupView = new XPopup.Builder(this).asCustom(popup).show();
                popup.setOnClickActionListener(this);
                break;
            case R.id.txt_all: //编辑模式 和 非编辑模式 不同操作
                if (viewModel.editMode.getValue()) {   //编辑模式
                    // The current state is full selection when the selected count equals the row
                    // count. The button then inverts it: for example, 3 of 3 selected clears all
                    // and sets the count to 0, while 1 of 3 selects all and sets it to 3.
                    boolean checkAll = viewModel.itemSelectCount.getValue() == excelFileListAdapter.getData().size();
                    //全选
                    viewModel.changeChooseAll.setValue(!checkAll);
                    viewModel.editTextStr.set(getString(checkAll ? R.string.operate_all : R.string.files_cancel));

                    //全选
                    if (!checkAll) {
                        viewModel.itemSelectCount.setValue(excelFileListAdapter.getData().size());
                    } else {
                        viewModel.itemSelectCount.setValue(0);
                    }
                } else { //非编辑模式
                    // Outside edit mode this button enters edit mode instead of selecting
                    // anything.
                    viewModel.editMode.setValue(true);
                    viewModel.editTextStr.set(getString(R.string.operate_all));
                }
                break;
            case R.id.txt_delete: //删除
                //真实删除
                List<FileInfo> selectFiles = excelFileListAdapter.getData().stream().filter(FileInfo::isSelect).collect(Collectors.toList());
                excelFileListAdapter.getData().forEach(fileInfo -> fileInfo.setSelect(false));
                excelFileListAdapter.notifyDataSetChanged();

                viewModel.itemSelectCount.setValue(0);
                viewModel.editMode.setValue(false);
                viewModel.editTextStr.set(getString(R.string.files_edit));
                // Sent after the UI has left edit mode. Rows disappear when fileDeleteLiveData
                // reports the deleted entries.
                viewModel.fileDelete(selectFiles);
                break;
            default:
                break;
        }
    }


    private static int REQUEST_PERMISSION_CODE = 11;
    /**
     * Legacy storage permissions, requested below API 33. On API 33 and above the three media
     * permissions are requested instead.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * 搜索音视频图像获取权限
     */
    private static String[] PERMISSIONS_STORAGE_SDK_TIRAMISU = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO
    };

    private void openLocalFile() {
        // Above API 21 a runtime permission check comes first, and at or below it the picker opens
        // directly. On API 33+ only READ_MEDIA_IMAGES is checked; below that, only
        // WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                //搜索音视频图像获取权限
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE_SDK_TIRAMISU, REQUEST_PERMISSION_CODE);
                } else {
                    getContext();
                }
            } else {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
                } else {
                    getContext();
                }
            }
        } else {
            getContext();
        }
    }

    /**
     * Only the first result is checked, which is READ_MEDIA_IMAGES or READ_EXTERNAL_STORAGE
     * depending on the array that was requested. If it is denied, nothing further happens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getContext();
        }
    }

    /**
     * Handles the import popup's choices; the popup is dismissed after any action. mPopupView is
     * the popup shown from the ll_open button.
     */
    @Override
    public void OnClickAction(int actionId) {
        switch (actionId) {
            case R.id.rl_import_local:
                openLocalFile();
                break;
            case R.id.rl_import_qq:
                boolean isQQ = CommonUtil.openQQApp(this);
                if (!isQQ) {
                    ToastUtil.show(R.string.no_install_QQ);
                }
                break;
            case R.id.rl_import_whatsapp:
                boolean isWhatsApp = CommonUtil.openWhatsAppApp(this);
                if (!isWhatsApp) {
                    ToastUtil.show(R.string.no_install_WhatsApp);
                }
                break;
            case R.id.rl_import_wx:
                boolean isWx = CommonUtil.openWeChatApp(this);
                if (!isWx) {
                    ToastUtil.show(R.string.no_install_Wechat);
                }
                break;
        }
        mPopupView.dismiss();
    }

    /**
     * Opens the system content picker for openable documents. The wildcard type is narrowed by
     * EXTRA_MIME_TYPES to the two spreadsheet types, and the choice returns as request 21.
     */
    private void getContext() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{MimeType.XLS, MimeType.XLSX});
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 21);
    }

    /**
     * Defaults to "1.0" and is replaced by the "drawingBoardVersion" extra when present.
     */
    public String drawingBoardVersion = "1.0";

    /**
     * Standard MIME types for legacy .xls and OOXML .xlsx workbooks, used to filter the picker.
     */
    private static class MimeType {
        public static final String XLS = "application/vnd.ms-excel";
        public static final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    }
}
