/*
 * Shows the PDF files the app has remembered in its LitePal table of LocalPathBean rows, and lets
 * the user import more, open one for printing, or remove entries. initData and each import result
 * query the rows whose type equals suffix and turn them into FileInfo items in xlsData, skipping
 * rows whose path no longer exists on disk; the RecyclerView adapter is built over that same list.
 * Importing runs from the popup, through a permission check, to a system file picker started by
 * resultLauncher, whose callback saves rows keyed by file name and rebuilds the list. An edit
 * mode, driven by isAllSelect, makes row taps toggle selection for deletion instead of opening the
 * file.
 */
package com.lanlatra.barcode4.function;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.library.base.util.LogUtil;
import com.library.base.util.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.bugly.crashreport.CrashReport;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.ExcelKeyBean;
import com.lanlatra.barcode4.bean.LocalPathBean;
import com.lanlatra.barcode4.config.XlabelActivity;
import com.lanlatra.barcode4.dialog.ExcelColDialog;
import com.lanlatra.barcode4.function.adapter.FolderDataRecycleAdapter;
import com.lanlatra.barcode4.function.model.FileInfo;
import com.lanlatra.barcode4.function.utils.FileUtil;
import com.lanlatra.barcode4.function.utils.fileUriUtils;
import com.lanlatra.barcode4.page.setting.PdfPrintNewActivity;
import com.lanlatra.barcode4.popup.PdfImportPopup;
import com.lanlatra.barcode4.util.CommonUtil;
import com.lanlatra.barcode4.util.ExcelSXUtil;
import com.lanlatra.barcode4.util.ExcelUtil;
import com.lanlatra.barcode4.util.XlabelToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Implements both the column dialog's listener (onChoose) and the import popup's listener
 * (OnClickAction), so those callbacks come back into this activity with its fields intact.
 */
public class XlabelFolderPdfActivity extends XlabelActivity implements ExcelColDialog.OnExcelColListener, PdfImportPopup.OnClickActionListener {

    @BindView(R.id.rv_doc)
    public RecyclerView rvDoc;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;
    @BindView(R.id.txt_all)
    public TextView txtAll;
    @BindView(R.id.txt_cancel)
    public TextView txtCancel;
    /**
     * Edit-mode flag: while true, a row tap toggles that row's selected flag instead of opening
     * the file, and the adapter is told of the mode through setSelcet.
     */
    private boolean isAllSelect =false;
    /**
     * Direction of the next tap on txtAll: false means the tap selects every item, true means it
     * clears them; onAllClick flips it after each tap.
     */
    private boolean chooseAll = false;
    @BindView(R.id.txt_delete)
    public TextView txtDelete;
    @BindView(R.id.ll_open)
    public LinearLayout llOpen;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    private FolderDataRecycleAdapter listAdapter;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Requested on API 33 and above in place of the storage pair, although only READ_MEDIA_IMAGES
     * is checked before asking.
     */
    private static String[] PERMISSIONS_STORAGE_SDK_TIRAMISU = {
            "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO",
            "android.permission.READ_MEDIA_AUDIO"
    };

    /**
     * Compared in onRequestPermissionsResult to pick out this activity's own permission request.
     */
    private static int REQUEST_PERMISSION_CODE = 11;

    /**
     * Set in onOpenClick and dismissed at the end of OnClickAction, so OnClickAction depends on
     * the popup having been shown first.
     */
    private BasePopupView mPopupView;
    /**
     * Serves as the type value written on import, the filter used when listing, and the substring
     * a picked file name must contain before it is saved.
     */
    private String suffix=".pdf";
    /**
     * Handed to the adapter in showDetails and afterwards only cleared and refilled, never
     * reassigned, with notifyDataSetChanged called after each change.
     */
    private ArrayList<FileInfo> xlsData = new ArrayList<>();
    /**
     * When true, a spreadsheet tap opens ExcelKeyDataListActivity; when false, it opens an
     * ExcelColDialog.
     */
    private boolean Multiline;//是否是多行打印


    @Override
    protected int layoutId() {
        return R.layout.activity_folder;
    }

    @Override
    protected void receiveDataFromPreActivity(Bundle data) {
    }

    @Override
    protected void initData() {
        super.initData();
        // Sets the default result to 0 (Activity.RESULT_CANCELED), so leaving by back returns
        // nothing; only the 2022 result path and onChoose replace it with 1.
        setResult(0);
        // File size is not stored, so every item gets 0; the database id is copied so
        // onDeleteClick can delete the matching row later.
        List<LocalPathBean> all = LitePal.where("type=?",suffix).find(LocalPathBean.class);
        for (LocalPathBean localPathBean : all) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileName(localPathBean.getName());
            fileInfo.setTime(localPathBean.getTime());
            fileInfo.setFilePath(localPathBean.getPath());
            fileInfo.setFileSize(0);
            fileInfo.setId(localPathBean.getId());
            // A row whose file was removed outside the app is hidden here, but the row itself
            // stays in the database.
            if (new File(localPathBean.getPath()).exists()) {
                xlsData.add(fileInfo);
            }
        }

        // Only the switch to the empty view happens here; switching back to the list is done by
        // the import handlers once rows exist.
        if (xlsData.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            rvDoc.setVisibility(View.GONE);
        }
        // Runs even when the list is empty, so listAdapter exists by the time an import result or
        // an edit button uses it.
        showDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Returns File.exists for the given path; an exception while checking is logged and reported
     * as false.
     */
    public boolean fileIsExists(String fileName) {
        try {
            File f = new File(fileName);
            if (f.exists()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            LogUtil.e("error", "error=" + fileName);
        }
        return false;
    }


    /**
     * Installs a vertical layout manager and an adapter over xlsData, then a row tap handler. In
     * edit mode the tap flips the tapped item's selection; otherwise it opens the file, with the
     * branch decided by suffix rather than by the tapped file.
     */
    private void showDetails() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvDoc.setLayoutManager(layoutManager);
        listAdapter = new FolderDataRecycleAdapter(this, xlsData, false,isAllSelect);
        rvDoc.setAdapter(listAdapter);
        listAdapter.setOnFileSelectedListener((fileInfo, position) -> {
            if (isAllSelect) {
                // Indexes into xlsData by the adapter position, so the adapter's order must match
                // xlsData.
                FileInfo info = xlsData.get(position);
                info.setSelect(!info.isSelect());
                listAdapter.notifyDataSetChanged();
            } else {
                // The parser is chosen by the file's own extension: "a.xls" uses ExcelUtil,
                // "a.xlsx" uses ExcelSXUtil, and any other name such as "a.csv" leaves excelList
                // null and only shows a toast.
                if (suffix.contains("xls")) {
                    List<ExcelKeyBean> excelList = null;
                    if (fileInfo.getFileName().endsWith(".xls")) {
                        excelList = ExcelUtil.getExcelData(fileInfo.getFilePath());
                    } else if (fileInfo.getFileName().endsWith(".xlsx")) {
                        excelList = ExcelSXUtil.getExcelData(fileInfo.getFilePath());
                    }
                    if (excelList == null) {
                        XlabelToastUtil.show(R.string.ErrorParsingExcelFile);
                        return;
                    }
                    // Sends the parsed columns to ExcelKeyDataListActivity under request 2022;
                    // onActivityResult then forwards that result to this screen's caller.
                    if (Multiline) {
                        Intent intent = new Intent(this, ExcelKeyDataListActivity.class);
                        intent.putParcelableArrayListExtra("key", (ArrayList<? extends Parcelable>) excelList);
                        intent.putExtra("path", fileInfo.getFilePath());
                        startActivityForResult(intent, 2022);
                    } else {
                        // Stored before the dialog opens because onChoose receives only the chosen
                        // column and still has to return the file's path.
                        excelPaht = fileInfo.getFilePath();
                        ExcelColDialog dialog = new ExcelColDialog(this, excelList);
                        dialog.setOnExcelColListener(this);
                        dialog.show();
                    }
                } else {
                    Intent intent = new Intent(this, PdfPrintNewActivity.class);
                    intent.putExtra("path", fileInfo.getFilePath());
                    startActivity(intent);
                }
            }

        });
    }

    //打开本地文档
    @OnClick(R.id.ll_open)
    public void onOpenClick(View view) {
        // The listener is attached right after show(); the popup's choices arrive through
        // OnClickAction.
        PdfImportPopup popup = new PdfImportPopup(this);
        mPopupView = new XPopup.Builder(this)
                .asCustom(popup)
                .show();
        popup.setOnClickActionListener(this);
    }

    @Override
    public void OnClickAction(int actionCode) {
        // Each branch ends with the popup dismissed. The chat-app entries only open that app, with
        // a toast when it cannot be opened, and add nothing to the list themselves.
        switch (actionCode) {
            case R.id.rl_import_local:
                openLocalFile();
                break;
            case R.id.rl_import_wx:
                if (!CommonUtil.openWeChatApp(this)) {
                    ToastUtil.show(R.string.no_install_Wechat);
                }
                break;
            case R.id.rl_import_whatsapp:
                if (!CommonUtil.openWhatsAppApp(this)) {
                    ToastUtil.show(R.string.no_install_WhatsApp);
                }
                break;
            case R.id.rl_import_qq:
                if (!CommonUtil.openQQApp(this)) {
                    ToastUtil.show(R.string.no_install_QQ);
                }
                break;
        }
        mPopupView.dismiss();
    }

    private void openLocalFile() {
        // Above API 21, API 33 and newer checks READ_MEDIA_IMAGES and API 22 to 32 checks
        // WRITE_EXTERNAL_STORAGE. When permission is held, or on API 21 and below, the picker
        // opens at once; otherwise a request is made and onRequestPermissionsResult continues the
        // flow.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE_SDK_TIRAMISU,
                            REQUEST_PERMISSION_CODE);
                }else {
                    getContext();
                }
            } else if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE,
                        REQUEST_PERMISSION_CODE);
            } else {
                getContext();
            }
        } else {
            getContext();
        }
    }

    /**
     * Launches the system content picker limited to openable application/pdf items, with several
     * picks allowed; the result goes to resultLauncher's callback, not to onActivityResult.
     */
    private void getContext() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf"); // 指定只显示 PDF 文件
        intent.addCategory(Intent.CATEGORY_OPENABLE); // 表示文件可以被打开
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        resultLauncher.launch(intent);
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strings, int[] ints) {
        super.onRequestPermissionsResult(i, strings, ints);
        // For request code 11 the picker is launched once the request returns, whatever the grant
        // results are.
        if (i == REQUEST_PERMISSION_CODE) {
            getContext();
        }
    }

    // 处理选择的单个文件的 Uri
    private void handleResultData(Uri uri) {
        // Resolves the Uri to a file path through fileUriUtils.uriToFileApiQ, and records it only
        // if the name contains suffix, so "a.txt" saves nothing. Rows are matched by name alone:
        // importing a second "report.pdf" from another folder overwrites the existing row's path
        // and time. Any failure is reported to CrashReport and only that file is skipped, so the
        // rest of a multi-select batch still runs.
        try {
            String newPath = fileUriUtils.uriToFileApiQ(this, uri);
            FileInfo fileInfo = FileUtil.getFileInfoFromFile(new File(newPath));
            fileInfo.setSourcePath(uri.getPath());

            if (fileInfo.getFileName().contains(suffix)) {
                List<LocalPathBean> all = LitePal.where("name=?", fileInfo.getFileName()).find(LocalPathBean.class);
                if (all.size() > 0) {
                    LocalPathBean localPathBean = all.get(0);
                    localPathBean.setPath(fileInfo.getFilePath());
                    localPathBean.setTime(fileInfo.getTime());
                    localPathBean.setType(suffix);
                    localPathBean.save();
                } else {
                    LocalPathBean localPathBean = new LocalPathBean();
                    localPathBean.setType(suffix);
                    localPathBean.setPath(fileInfo.getFilePath());
                    localPathBean.setName(fileInfo.getFileName());
                    localPathBean.setTime(fileInfo.getTime());
                    localPathBean.save();
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
    }

    // 处理选择的多个文件的 Uri 列表
    private void handleMultipleFiles(ClipData clipData) {
        // Multi-select results are handled one Uri at a time, each saved independently.
        for (int i = 0; i < clipData.getItemCount(); i++) {
            Uri uri = clipData.getItemAt(i).getUri();
            handleResultData(uri);
        }
    }

    /**
     * Registered in a field initializer so registration happens while the activity is being
     * constructed, before it is started, as registerForActivityResult requires.
     */
    private ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A cancelled picker gives null data; that is only logged, and the list is
                    // still rebuilt below.
                    if (result.getData() != null) {
                        // Several picks arrive as ClipData; a single pick may arrive only through
                        // getData.
                        ClipData clipData = result.getData().getClipData();
                        if (clipData != null) {
                            handleMultipleFiles(clipData);
                    }else {
                            Uri uri = result.getData().getData();
                            if (null != uri){
                                handleResultData(uri);
                            }
                        }
                    } else {
                        LogUtil.e(TAG, "open local paf result error");
                    }
                    // The list is rebuilt from the database rather than appended to. As in
                    // initData, rows whose file no longer exists on disk are hidden.
                    List<LocalPathBean> all = LitePal.where("type=?", suffix).find(LocalPathBean.class);
                    // With no rows the empty view is shown and the callback returns before xlsData
                    // is cleared or the adapter notified.
                    if (all.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        rvDoc.setVisibility(View.GONE);
                        return;
                    } else {
                        // The check counts rows, not existing files, so the list can be shown with
                        // no items when every stored path is gone.
                        llEmpty.setVisibility(View.GONE);
                        rvDoc.setVisibility(View.VISIBLE);
                    }
                    xlsData.clear();
                    for (LocalPathBean localPathBean : all) {
                        FileInfo fileInfo = new FileInfo();
                        fileInfo.setFileName(localPathBean.getName());
                        fileInfo.setTime(localPathBean.getTime());
                        fileInfo.setFilePath(localPathBean.getPath());
                        fileInfo.setFileSize(0);
                        fileInfo.setId(localPathBean.getId());
                        if (new File(localPathBean.getPath()).exists()) {
                            xlsData.add(fileInfo);
                        }
                    }
                    listAdapter.notifyDataSetChanged();
            }
    });


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the launcher's registration when the activity is destroyed.
        resultLauncher.unregister();
    }

    /**
     * Path of the spreadsheet behind the open ExcelColDialog; written on the row tap and read by
     * onChoose.
     */
    private String excelPaht;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the ExcelKeyDataListActivity result straight to this activity's caller with code
        // 1 and closes without refreshing the list.
        if (requestCode == 2022) {
            setResult(1, data);
            finish();
            return;
        }
        // Request 21 saves one picked file the same way handleResultData does; failures, including
        // missing result data, are caught and reported to CrashReport.
        if (requestCode == 21) {
            try {
                Uri uri = data.getData();
                String newPath = fileUriUtils.uriToFileApiQ(this, uri);
                FileInfo fileInfo = FileUtil.getFileInfoFromFile(new File(newPath));
                fileInfo.setSourcePath(uri.getPath());

                if (fileInfo.getFileName().contains(suffix)) {
                    List<LocalPathBean> all = LitePal.where("name=?", fileInfo.getFileName()).find(LocalPathBean.class);
                    if (all.size() > 0) {
                        LocalPathBean localPathBean = all.get(0);
                        localPathBean.setPath(fileInfo.getFilePath());
                        localPathBean.setTime(fileInfo.getTime());
                        localPathBean.setType(suffix);
                        localPathBean.save();
                    } else {
                        LocalPathBean localPathBean = new LocalPathBean();
                        localPathBean.setType(suffix);
                        localPathBean.setPath(fileInfo.getFilePath());
                        localPathBean.setName(fileInfo.getFileName());
                        localPathBean.setTime(fileInfo.getTime());
                        localPathBean.save();
                    }
                }
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
                e.printStackTrace();
            }
        }
        // Any other request code also falls through to this rebuild from the database.
        List<LocalPathBean> all = LitePal.where("type=?", suffix).find(LocalPathBean.class);
        if (all.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            rvDoc.setVisibility(View.GONE);
            return;
        } else {
            llEmpty.setVisibility(View.GONE);
            rvDoc.setVisibility(View.VISIBLE);
        }
        xlsData.clear();
        for (LocalPathBean localPathBean : all) {
            FileInfo fileInfo = new FileInfo();
            fileInfo.setFileName(localPathBean.getName());
            fileInfo.setTime(localPathBean.getTime());
            fileInfo.setFilePath(localPathBean.getPath());
            fileInfo.setFileSize(0);
            fileInfo.setId(localPathBean.getId());
            if (new File(localPathBean.getPath()).exists()) {
                xlsData.add(fileInfo);
            }
        }
        listAdapter.notifyDataSetChanged();
    }


    //点击全选
    @OnClick(R.id.txt_all)
    public void onAllClick(View view) {
        // The first tap (chooseAll false) selects every item and relabels the button files_cancel;
        // the next tap clears every selection and shows operate_all. For example, three taps leave
        // all items selected and chooseAll true.
        if (chooseAll) {
            txtAll.setText(R.string.operate_all);
        } else {
            txtAll.setText(R.string.files_cancel);
        }
        // Edit mode is switched on at every tap, and back and open are hidden so that only cancel
        // and delete remain.
        isAllSelect =true;
        txtCancel.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.GONE);
        llOpen.setVisibility(View.GONE);
        txtDelete.setVisibility(View.VISIBLE);
        listAdapter.setSelcet(isAllSelect);
        for (FileInfo fileInfo: xlsData) {
            if (chooseAll) {
                fileInfo.setSelect(false);
            }else {
                fileInfo.setSelect(true);
            }
        }
        chooseAll=!chooseAll;
        listAdapter.notifyDataSetChanged();
    }

    //点击取消
    @OnClick(R.id.txt_cancel)
    public void onCancelClick(View view) {
        // Leaves edit mode and restores the normal controls; the items' selected flags and
        // chooseAll keep their values.
        isAllSelect =false;
        ivBack.setVisibility(View.VISIBLE);
        txtCancel.setVisibility(View.GONE);
        txtAll.setText(R.string.files_edit);
        llOpen.setVisibility(View.VISIBLE);
        txtDelete.setVisibility(View.GONE);
        txtAll.setText(R.string.files_edit);
        listAdapter.setSelcet(false);
        listAdapter.notifyDataSetChanged();
    }

    //点击删除
    @OnClick(R.id.txt_delete)
    public void onDeleteClick(View view) {
        // Deletes the database rows of selected items by id and keeps the unselected ones; files
        // on disk are not touched here. With three items and only the second selected, one row is
        // deleted and xlsData keeps the first and third.
        isAllSelect =false;
        List<FileInfo> list =new ArrayList<>();
        for (FileInfo fileInfo:xlsData) {
            if (fileInfo.isSelect()) {
                LitePal.delete(LocalPathBean.class,fileInfo.getId());
            }else {
                list.add(fileInfo);
            }
        }
        // xlsData is replaced only when something was removed; with nothing selected it stays as
        // it is, but edit mode is still closed below.
        if (list.size()!= xlsData.size()) {
            xlsData.clear();
            xlsData.addAll(list);
            listAdapter.notifyDataSetChanged();
            if (xlsData.isEmpty()) {
                llEmpty.setVisibility(View.VISIBLE);
                rvDoc.setVisibility(View.GONE);
            }
        }
        ivBack.setVisibility(View.VISIBLE);
        txtCancel.setVisibility(View.GONE);
        txtDelete.setVisibility(View.GONE);
        llOpen.setVisibility(View.VISIBLE);
        txtAll.setText(R.string.files_edit);
        listAdapter.setSelcet(false);
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChoose(ExcelKeyBean excelKeyBean, int postion) {
        Intent intent = new Intent();
        intent.putExtra("txt", excelKeyBean.getName());
        intent.putExtra("postion", postion);
        intent.putExtra("path", excelPaht);
        setResult(1, intent);
        finish();
    }
}
