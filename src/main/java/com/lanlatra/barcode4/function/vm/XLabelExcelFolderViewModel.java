/*
 * View model for a file screen that shows either local or cloud files. It loads the server file
 * list, deletes local and remote entries, uploads a local file, and downloads a remote one to
 * disk. Results go to the UI only through the public LiveData and observable fields. An upload
 * runs in a fixed order: copy the file, check its size, push it to object storage through OssUtil,
 * then register the returned URL with the server in cloudFileUpload. Work on background threads
 * reports with postValue, and Retrofit callbacks report with setValue.
 */
package com.lanlatra.barcode4.function.vm;

import android.app.Application;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import com.hjq.toast.Toaster;
import com.library.base.util.CacheUtil;
import com.library.base.util.http.Http;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.api.FileApi;
import com.lanlatra.barcode4.bean.LocalPathBean;
import com.lanlatra.barcode4.config.DefaultCallBack;
import com.lanlatra.barcode4.config.DefaultResult;
import com.lanlatra.barcode4.dto.file.FileResult;
import com.lanlatra.barcode4.function.XlabelFolderActivity;
import com.lanlatra.barcode4.function.model.FileInfo;
import com.lanlatra.barcode4.function.utils.FileUtil;
import com.lanlatra.barcode4.listenner.OssTaskCallBack;
import com.lanlatra.barcode4.util.OssUtil;
import com.lanlatra.barcode4.util.XLabelLogUtil;
import com.lanlatra.barcode4.vm.BaseViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.Pair;

import okhttp3.ResponseBody;

import org.litepal.LitePal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class XLabelExcelFolderViewModel extends BaseViewModel {

    /**
     * Values for dataSource, which starts at 0, the local index.
     */
    public static final int MODE_LOCAL_FILE_INDEX = 0;
    public static final int MODE_CLOUD_FILE_INDEX = 1;
    public MutableLiveData<Integer> dataSource;
    public ObservableInt loginId;
    public MutableLiveData<Boolean> editMode;
    public MutableLiveData<Boolean> changeChooseAll;
    public ObservableInt cancelVisibility;
    public ObservableInt backVisibility;
    public ObservableInt openFileVisibility;
    public ObservableInt deleteVisibility;
    public ObservableBoolean deleteClickable;
    public ObservableFloat deleteAlpha;
    public ObservableField<String> editTextStr;
    public MutableLiveData<Integer> itemSelectCount;
    public MutableLiveData<List<FileInfo>> fileListLiveData;
    public MutableLiveData<List<FileInfo>> fileDeleteLiveData;
    public MutableLiveData<Pair<String, FileInfo>> fileUploadLiveData;
    public MutableLiveData<Pair<FileInfo, String>> fileDownloadSuccessfulLiveData;

    private FileApi fileApi;
    private Application application;

    public XLabelExcelFolderViewModel(Application application) {
        super(application);
        dataSource = new MutableLiveData<>(0);
        // Read once from the Hawk key "user_id" when the view model is built, defaulting to 0;
        // nothing in this class updates it later.
        this.loginId = new ObservableInt(Hawk.get("user_id", 0));
        this.editMode = new MutableLiveData<>(false);
        this.changeChooseAll = new MutableLiveData<>(false);
        this.cancelVisibility = new ObservableInt(View.GONE);
        this.backVisibility = new ObservableInt(View.VISIBLE);
        this.openFileVisibility = new ObservableInt(View.VISIBLE);
        this.deleteVisibility = new ObservableInt(View.GONE);
        this.deleteClickable = new ObservableBoolean(false);
        // Starts dimmed, matching deleteClickable starting as false.
        this.deleteAlpha = new ObservableFloat(0.55f);
        this.editTextStr = new ObservableField<>();
        this.itemSelectCount = new MutableLiveData<>(0);
        this.fileListLiveData = new MutableLiveData<>();
        this.fileDeleteLiveData = new MutableLiveData<>();
        this.fileUploadLiveData = new MutableLiveData<>();
        this.fileDownloadSuccessfulLiveData = new MutableLiveData<>();
        editTextStr.set(application.getString(R.string.files_edit));
        this.fileApi = Http.createApi(FileApi.class);
        this.application = application;
    }

    public void changeDataSource(int position) {
        dataSource.setValue(position);
    }

    /**
     * On failure the list LiveData gets null, so observers must treat null as a failed load rather
     * than an empty list.
     */
    public void getFileList() {
        fileApi.getFileList().enqueue(new DefaultCallBack<FileResult>() {
            @Override
            public void success(FileResult fileResult) {
                List<FileInfo> fileInfoList = fileDataConversion(fileResult);
                fileListLiveData.setValue(fileInfoList);
            }

            @Override
            public void fail(String code, String reason) {
                fileListLiveData.setValue(null);
                Toaster.show(reason);
            }
        });
    }

    /**
     * Entries whose type is not 0 are dropped, and 0 is also the type uploadFile registers with.
     * Each kept entry is marked as synced to remote, which is how fileDelete and uploadFile tell
     * cloud files from local ones.
     */
    private List<FileInfo> fileDataConversion(FileResult fileResult) {
        return fileResult.getList().stream()
                .filter(data -> data.getType() == 0)
                .map(data -> {
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setRemoteUrl(data.getUrl());
                    fileInfo.setSyncRemote(true);
                    fileInfo.setTime(data.getCreateTime());
                    fileInfo.setId(data.getId());
                    fileInfo.setFileName(data.getName());
                    return fileInfo;
                })
                .collect(Collectors.toList());
    }

    /**
     * The caller's list is changed: removeAll leaves only the local entries in it. Local and
     * remote entries are reported separately, so fileDeleteLiveData can fire twice for one call.
     */
    public void fileDelete(List<FileInfo> fileInfoList) {
        if ((null != fileInfoList) && (!fileInfoList.isEmpty())) {
            showLoadingDialog.setValue(null);
            List<FileInfo> remoteFileInfoList = fileInfoList.stream()
                    .filter(FileInfo::isSyncRemote)
                    .collect(Collectors.toList());
            fileInfoList.removeAll(remoteFileInfoList);
            // Local deletion is synchronous: the LitePal row with the same id is removed, then the
            // file path on disk.
            if ((null != fileInfoList) && (!fileInfoList.isEmpty())) {
                fileInfoList.stream().forEach(fileInfo -> {
                    LitePal.delete(LocalPathBean.class, fileInfo.getId());
                    File file = new File(fileInfo.getFilePath());
                    if (file.exists()) FileUtil.deleteDirectory(file);
                });
                fileDeleteLiveData.setValue(fileInfoList);
            }
            // Ids are joined with commas and no trailing comma, e.g. ids 3, 7 and 9 become
            // "3,7,9", so one request covers all remote files.
            if ((null != remoteFileInfoList) && (!remoteFileInfoList.isEmpty())) {
                StringBuffer sb = new StringBuffer();
                int fileInfoListSize = remoteFileInfoList.size();
                for (int i = 0; i < fileInfoListSize; i++) {
                    sb.append(remoteFileInfoList.get(i).getId());
                    if (i < fileInfoListSize - 1) sb.append(",");
                }
                String fileIds = sb.toString();
                fileApi.cloudFileDelete(fileIds).enqueue(new DefaultCallBack<DefaultResult>() {
                    @Override
                    public void success(DefaultResult defaultResult) {
                        // Remote entries are reported only after the server confirms; on failure
                        // they are not reported, so observers keep them.
                        fileDeleteLiveData.setValue(remoteFileInfoList);
                        dismissLoadingDialog.setValue(null);
                    }

                    @Override
                    public void fail(String code, String reason) {
                        dismissLoadingDialog.setValue(null);
                        Toaster.show(reason);
                    }
                });
            } else {
                dismissLoadingDialog.setValue(null);
            }
        }
    }

    /**
     * fileMaximumLimit is compared in bytes with the copied file's length. Files already synced to
     * remote are refused before any work starts.
     */
    public void uploadFile(FileInfo fileInfo, double fileMaximumLimit, String suffix) {
        if (fileInfo == null) {
            XLabelLogUtil.d("fileInfo is null");
            return;
        }
        if (fileInfo.isSyncRemote()) {
            Toaster.show(application.getString(R.string.repeated_upload_prompt));
            return;
        }
        showLoadingDialog.setValue(null);
        // Runs off the main thread, so every LiveData update inside uses postValue.
        new Thread(() -> {
            String destinationFolder = XlabelFolderActivity.EXCEL_FOLDER_PATH;
            // The new name is the current time in milliseconds followed by the extension that
            // FileUtil.getFileExtension returns for the original name and suffix.
            String fileName = System.currentTimeMillis() + FileUtil.getFileExtension(fileInfo.getFileName(), suffix);
            File destinationFile = new File(destinationFolder, fileName);
            // On a name clash FileUtil.inspectFileNameRename supplies another name in the same
            // folder.
            if (destinationFile.exists()) {
                fileName = FileUtil.inspectFileNameRename(destinationFolder, fileName);
            }
            String destinationFilePath = destinationFolder + "/" + fileName;
            XLabelLogUtil.d("destinationFilePath -> " + destinationFilePath);
            boolean copyFileResult = FileUtil.copyFile(MainApplication.getInstance(), fileInfo.getFilePath(), destinationFilePath);
            XLabelLogUtil.d("被复制文件路径 -> " + fileInfo.getFilePath());
            XLabelLogUtil.d("copyFileResult -> " + copyFileResult);
            // The temp folder is cleared after the copy whether or not the copy succeeded.
            CacheUtil.getInstance().deleteFolderFile(XlabelFolderActivity.EXCEL_FOLDER_TEMP_PATH, false);
            if (copyFileResult) {
                // The size is checked on the copy. When the limit is exceeded,
                // checkFileMaximumLimit has already posted the error and closed the dialog, so
                // this only stops.
                if (checkFileMaximumLimit(destinationFilePath, fileMaximumLimit)) return;
                // The path is set to the copy before upload, so later use of this FileInfo points
                // at the copy.
                fileInfo.setFilePath(destinationFilePath);
                OssUtil.getInstance().upLoadFile(destinationFilePath, new OssTaskCallBack() {
                    @Override
                    public void onSuccess(String url) {
                        XLabelLogUtil.d("upload success url -> " + url);
                        dismissLoadingDialog.postValue(null);
                        // Registers the file at the top level: type 0 and no parent id.
                        cloudFileUpload(fileInfo, url, 0, null);
                    }

                    @Override
                    public void onFail(String error) {
                        // A null second item means the upload failed before the server
                        // registration step.
                        fileUploadLiveData.postValue(new Pair<>("oss server error : " + error, null));
                        dismissLoadingDialog.postValue(null);
                    }
                });
            } else {
                fileUploadLiveData.postValue(new Pair<>("File copying failed", null));
                dismissLoadingDialog.postValue(null);
            }
        }).start();
    }

    /**
     * Returns true when the upload should stop. For example, a limit of 1048576 and a file of
     * 2000000 bytes returns true. A missing file also returns true.
     */
    private boolean checkFileMaximumLimit(String filePath, double maximumLimit) {
        File file = new File(filePath);
        if (file.exists()) {
            long fileLength = file.length();
            XLabelLogUtil.d("file length -> " + fileLength);
            if (fileLength > maximumLimit) {
                fileUploadLiveData.postValue(new Pair<>(application.getString(R.string.file_exceeds_maximum_limit), null));
                dismissLoadingDialog.postValue(null);
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Public, and called from the object storage callback thread, hence postValue for the dialog
     * here. The URL is stored on the FileInfo before the request is sent.
     */
    public void cloudFileUpload(FileInfo uploadFileInfo, String url, int type, Integer parentId) {
        showLoadingDialog.postValue(null);
        uploadFileInfo.setRemoteUrl(url);
        fileApi.cloudFileUpload(uploadFileInfo.getFileName(), url, type, parentId).enqueue(new DefaultCallBack<FileResult>() {
            @Override
            public void success(FileResult fileResult) {
                // Once the server holds the file, its local LitePal row is removed. The server's
                // returned list then replaces the displayed list.
                LitePal.delete(LocalPathBean.class, uploadFileInfo.getId());
                fileUploadLiveData.setValue(new Pair<>(fileResult.getCode(), uploadFileInfo));
                fileListLiveData.setValue(fileDataConversion(fileResult));
                dismissLoadingDialog.postValue(null);
            }

            @Override
            public void fail(String code, String reason) {
                // Both outcomes send the code as the first item with the same FileInfo, so
                // observers tell success from failure by the code.
                fileUploadLiveData.setValue(new Pair<>(code, uploadFileInfo));
                dismissLoadingDialog.postValue(null);
            }
        });
    }

    /**
     * The file is fetched by its remote URL. Retrofit on Android calls onResponse on the main
     * thread, so the body is written on a new thread.
     */
    public void downloadFile(FileInfo fileInfo, String savePath) {
        showLoadingDialog.setValue(true);
        fileApi.downloadFile(fileInfo.getRemoteUrl()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        if (response.isSuccessful()) {
                            XLabelLogUtil.e("contentLength -> " + response.body().contentLength());
                            boolean isSuccess = writeResponseBodyToDisk(response.body(), savePath);
                            if (isSuccess) {
                                // Only a complete write is published, and a failed write is just
                                // logged by writeResponseBodyToDisk. The dialog is closed below in
                                // every branch.
                                fileDownloadSuccessfulLiveData.postValue(new Pair<>(fileInfo, savePath));
                            }
                        } else {
                            Toaster.show(response.message());
                        }
                        dismissLoadingDialog.postValue(true);
                    }
                }.start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                dismissLoadingDialog.postValue(true);
            }
        });
    }

    /**
     * Streams the body into savePath, replacing any file already there, 4096 bytes at a time. Any
     * exception makes it return false.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, String savePath) {
        File file = new File(savePath);
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(file);
            byte[] fileReader = new byte[4096];
            int read;
            while (true) {
                read = inputStream.read(fileReader);
                // read returns -1 at end of stream. A short read of n bytes writes only those n
                // bytes.
                if (read == -1) {
                    break;
                }
                outputStream.write(fileReader, 0, read);
            }

            return true;
        } catch (Exception e) {
            XLabelLogUtil.e("writeResponseBodyToDisk Exception -> " + e.getMessage());
            return false;
        } finally {
            // Errors while closing are logged only and do not change the value already returned.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                XLabelLogUtil.e(e.getMessage());
            }
        }
    }
}
