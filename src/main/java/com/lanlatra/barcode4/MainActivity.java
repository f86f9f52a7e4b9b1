/*
 * Hosts the React Native app and connects it to native features: choosing or photographing an
 * image, optionally cropping it, and returning its file path through a stored React promise;
 * opening PDFs sent to the app; and tracking Bluetooth printer connections. setPromise stores the
 * promise and crop choice. onActivityResult then handles a camera capture, a crop, or the gallery
 * picker that doImagePermissionS opens with request 2, and startCrop or getRealPath settles the
 * promise. onCreate does only the basic setup, and doInit runs when an InitEvent arrives on the
 * EventBus. Permission results are sent by reflection to public methods annotated with a matching
 * request code.
 */
package com.lanlatra.barcode4;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.common.util.UriUtil;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Promise;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.library.base.annotate.RequestPermissionFail;
import com.library.base.annotate.RequestPermissionSuccess;
import com.library.base.dialog.LoadingDialog;
import com.library.base.util.LogUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.orhanobut.hawk.Hawk;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;
import com.tencent.bugly.crashreport.CrashReport;
import com.lanlatra.barcode4.bean.LocalPathBean;
import com.lanlatra.barcode4.config.XlabelConstant;
import com.lanlatra.barcode4.event.InitEvent;
import com.lanlatra.barcode4.event.StartDownloadEvent;
import com.lanlatra.barcode4.function.XlabelFolderPdfActivity;
import com.lanlatra.barcode4.function.model.FileInfo;
import com.lanlatra.barcode4.function.utils.FileUtil;
import com.lanlatra.barcode4.function.utils.fileUriUtils;
import com.lanlatra.barcode4.page.setting.PdfPrintNewActivity;
import com.lanlatra.barcode4.popup.LoadingPopup;
import com.lanlatra.barcode4.receiver.NetworkStateReceiver;
import com.lanlatra.barcode4.util.BluetoothUtil;
import com.lanlatra.barcode4.util.FontDataManager;
import com.lanlatra.barcode4.util.GlideEngine;
import com.lanlatra.barcode4.util.XLabelLogUtil;
import com.lanlatra.barcode4.util.XlabelPrintUtil;
import com.lanlatra.barcode4.util.XlabelToastUtil;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.List;

import net.posprinter.utils.PosPrinterDev;

import org.devio.rn.splashscreen.SplashScreen;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class MainActivity extends ReactActivity {

    /**
     * 拍照
     */
    public static final int REQUEST_CODE_PHOTOGRAPHY = 3;
    /**
     * 图片裁剪
     */
    public static final int REQUEST_CODE_CROP = 4;

    /**
     * Registered for connectivity broadcasts only in doInit, so it receives nothing before an
     * InitEvent.
     */
    private NetworkStateReceiver networkStateReceiver = new NetworkStateReceiver();
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Only dismissed and cleared in onDestroy; nothing here creates it.
     */
    private LoadingDialog mDialog = null;
    /**
     * Created and loaded in doInit, and only when the storage or media permissions for this API
     * level are already granted.
     */
    private FontDataManager fontDataManager;
    /**
     * 是否使用裁剪功能
     */
    private boolean ableCrop;
    /**
     * Every read of the pending promise and MediaStoreCompat goes through these weak references;
     * the strong fields below only keep the referents reachable, so both must be set and cleared
     * together.
     */
    private WeakReference<Promise> promiseWeakReference;
    private WeakReference<MediaStoreCompat> mediaStoreCompatWeakReference;
    // React Native keeps no reference to the promise it hands a module, and nothing else holds the
    // MediaStoreCompat: these keep both alive until the result arrives.
    private Promise pendingPromise;
    private MediaStoreCompat pendingMediaStoreCompat;
    /**
     * Built lazily by the first showLoading call and reused afterwards; loadingPopupView is the
     * content view whose title is updated on each show.
     */
    BasePopupView loadingPopup;
    LoadingPopup loadingPopupView;


    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {

        // Wraps the root view so react-native-gesture-handler can receive touches. The component
        // name must match the name the JavaScript side registers.
        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected ReactRootView createRootView() {
                return new RNGestureHandlerEnabledRootView(MainActivity.this);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. A cancelled picker or camera leaves the stored
        // promise pending until the next setPromise clears it.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case REQUEST_CODE_PHOTOGRAPHY:
                    // The capture URI comes from the MediaStoreCompat passed to setPromise; if
                    // that was null or already cleared, the capture is dropped and the promise
                    // stays pending.
                    if (mediaStoreCompatWeakReference != null && mediaStoreCompatWeakReference.get() != null) {
                        Uri captureUri = mediaStoreCompatWeakReference.get().getCurrentPhotoUri();
                        startCrop(captureUri);
                    }
                    break;
                case REQUEST_CODE_CROP:
                // Request 2 is the code doImagePermissionS passes to the Matisse picker's
                // forResult.
                case 2: // 相册选择
                    // Both cases share this code: a crop result carries the UCrop output, and a
                    // picker result carries none, so the first URI Matisse selected is used
                    // instead.
                    Uri loadUri = UCrop.getOutput(data);
                    if (loadUri == null) {
                        loadUri = Matisse.obtainResult(data).get(0);
                    }
                    getRealPath(loadUri);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Turns a content URI into a file-system path and settles the stored promise once: it resolves
     * with the path, or rejects with E_NO_PATH if no path can be found. A null URI leaves the
     * promise untouched.
     */
    private void getRealPath(Uri loadUri) {
        if (loadUri != null) {
            String realPathFromUri = UriUtil.getRealPathFromUri(MainApplication.getInstance().getContentResolver(), loadUri);
            if (promiseWeakReference != null && promiseWeakReference.get() != null && !TextUtils.isEmpty(realPathFromUri)) {
                XLabelLogUtil.d("realPathFromUri -> " + realPathFromUri);
                promiseWeakReference.get().resolve(realPathFromUri);
            } else if (promiseWeakReference != null && promiseWeakReference.get() != null) {
                promiseWeakReference.get().reject("E_NO_PATH", "No file path for " + loadUri);
            }
            // Releases the promise after settling so a later result cannot resolve it a second
            // time.
            clearPromise();
        }
    }

    private void startCrop(Uri uri) {
        if (uri == null) {
            return;
        }
        // Names the output by seconds since the epoch, so 1700000000123 ms gives
        // "1700000000_picture.png". Two images in the same second share one name, and the later
        // one overwrites the earlier through the file.exists() branch below.
        Uri destinationUri = Uri.fromFile(new File(getExternalFilesDir("xxxx"), System.currentTimeMillis() / 1000 + "_picture.png"));
        if (ableCrop) {
            // The crop output is capped at 1080 by 1080 pixels with a fixed 1:1 ratio. Its result
            // returns through onActivityResult as REQUEST_CODE_CROP and then getRealPath.
            UCrop.of(uri, destinationUri)
                    .withMaxResultSize(1080, 1080)
                    .withAspectRatio(1, 1)
                    .withOptions(getUCropOptions())
                    .start(this, REQUEST_CODE_CROP);
        } else {
            // Without cropping, Glide decodes the image and writes it straight to destinationUri.
            // The promise, if it is still held, is settled here and never goes through getRealPath.
            showLoading();
            Glide.with(this)
                    .asBitmap()
                    .load(uri)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Read once before any file work so every exit below settles the same
                            // promise object, if it is still held.
                            Promise promise = promiseWeakReference == null ? null : promiseWeakReference.get();
                            try {
                                File file = new File(destinationUri.getPath());
                                // An existing file is reused; otherwise createNewFile must
                                // succeed, and a false return is turned into an IOException so it
                                // gets the same rejection as other write errors.
                                if (file.exists() || file.createNewFile()) { // Create the file if it doesn't exist
                                    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                                        // PNG ignores the quality value, so 100 only fills the
                                        // required argument.
                                        resource.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                                        fileOutputStream.flush();
                                    }
                                    // The loading popup cannot be dismissed by the user, so each
                                    // branch of both callbacks dismisses it before settling the
                                    // promise.
                                    dismissLoading();
                                    if (promise != null) promise.resolve(file.getAbsolutePath());
                                } else {
                                    throw new IOException("Failed to create file: " + file.getAbsolutePath());
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Log.e("GlideError", "File not found: " + destinationUri.getPath(), e);
                                dismissLoading();
                                if (promise != null) promise.reject("E_FILE_NOT_FOUND", "File not found: " + destinationUri.getPath());
                            } catch (IOException e) {
                                e.printStackTrace();
                                Log.e("GlideError", "IO error: " + e.getMessage(), e);
                                dismissLoading();
                                if (promise != null) promise.reject("E_IO_ERROR", "IO error: " + e.getMessage());
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            dismissLoading();
                            Promise promise = promiseWeakReference == null ? null : promiseWeakReference.get();
                            if (promise != null) promise.reject("E_LOAD_FAILED", "Image load failed");
                        }
                    });

        }
    }

    /**
     * Shows a circular dimmed mask over a crop frame and grid that cannot be resized freely, with
     * black toolbar and status bar and white toolbar icons.
     */
    private UCrop.Options getUCropOptions(){
        UCrop.Options options =new UCrop.Options();
        //圆形裁剪遮罩
        options.setCircleDimmedLayer(true);
        //是否隐藏底部工具
        options.setHideBottomControls(false);
        //设置是否能调整裁剪框
        options.setFreeStyleCropEnabled(false);
        options.setShowCropFrame(true);
        options.setShowCropGrid(true);
        options.setCropGridStrokeWidth(1);
        options.setToolbarWidgetColor(Color.parseColor("#ffffff"));
        options.setDimmedLayerColor(Color.parseColor("#AA000000"));
        //设置顶部工具栏背景
        options.setToolbarColor(Color.parseColor("#000000"));
        options.setStatusBarColor(Color.parseColor("#000000"));
        return options;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes null instead of savedInstanceState, so no saved view or fragment state is
        // restored on re-creation.
        super.onCreate(null);
        SplashScreen.show(this);
        // Restores the saved unit setting into a shared static, using 0 when none was stored.
        XlabelConstant.unit = Hawk.get("unit", 0);
        // Registration lets InitEvent and StartDownloadEvent reach the subscriber methods below;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // On Android 12 and later, getName on a BluetoothDevice needs BLUETOOTH_CONNECT,
                // so without that permission both events are ignored. Earlier versions have no such
                // permission and always report it denied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String action = intent.getAction();
                // The printer state is reset only when the print util believes a BLE device is
                // connected and the dropped address matches its cached one. The disconnect toast
                // is shown for any device, including a null one.
                if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                    if (device != null) {
                        String name = device.getName();
                        String address = device.getAddress();
                        XLabelLogUtil.d("Disconnected from device: " + name + " (" + address + ")");
                        XLabelLogUtil.d("Disconnected local cache ble address: " + XlabelPrintUtil.getInstance().getConncectBleAddress());
                        if (XlabelPrintUtil.getInstance().isBleDeviceConnected()) {
                            if (TextUtils.equals(address, XlabelPrintUtil.getInstance().getConncectBleAddress())) {
                                XlabelPrintUtil.getInstance().disconnectCurrentPort(null);
                                XlabelPrintUtil.getInstance().setConnectedBleName("");
                                XlabelPrintUtil.getInstance().setConnectedBleAddress("");
                                XlabelPrintUtil.getInstance().resetStatus();
                            }
                        }
                    } else {
                        XLabelLogUtil.e("BluetoothDevice is null");
                    }
                    Toaster.showLong( getString(R.string.tx_bluetooth_disconnected));
                } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                    if (device != null) {
                        String name = device.getName();
                        String address = device.getAddress();
                        XLabelLogUtil.d("CONNECTED from device: " + name + " (" + address + ")");
                        XLabelLogUtil.d("CONNECTED local cache ble name: " + XlabelPrintUtil.getInstance().getConnectedBleName());
                        XlabelPrintUtil.getInstance().setConnectedBleName(name);
                    } else {
                        XLabelLogUtil.e("BluetoothDevice is null");
                    }
                    XlabelPrintUtil.getInstance().setPortType(PosPrinterDev.PortType.Bluetooth);
                    BluetoothUtil.queryBatteryLevel();
                }
            }
        };

        IntentFilter filterDisconnected = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        IntentFilter filterConnected = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);

        // One receiver instance is registered with two filters, so it receives both actions
        // through the same onReceive.
        registerReceiver(receiver, filterDisconnected);
        registerReceiver(receiver, filterConnected);
        // A PDF used to open the app is handled here; PDFs sent while the activity is running
        // arrive through onNewIntent.
        openPdf(getIntent());
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary) //设置状态栏颜色
                .statusBarDarkFont(false)   //指定状态栏字体是否为黑色
                .hideBar(BarHide.FLAG_SHOW_BAR )
                .navigationBarColor(R.color.white) //设置导航栏颜色
                .init();


    }


    /**
     * Handles only a view intent with data and the exact MIME type application/pdf, and only after
     * the "init" preference has been set to true. It copies the document to a local path, records
     * it in the LitePal table, and opens the print screen.
     */
    private void openPdf(Intent intent) {
        if(intent == null) return;
        String action = intent.getAction();
        String type = intent.getType();
        if (Intent.ACTION_VIEW.equals(action) && intent.getData() != null) {
            if (!TextUtils.equals("application/pdf", type)) {
                Log.e("xx", "type mismatch");
                return;
            }
            SharedPreferences itemSP = getSharedPreferences("init", Context.MODE_PRIVATE);
            boolean init = itemSP.getBoolean("init", false);
            if (!init) {
                return;
            }
            String actionPath = getActionPath(action, intent);
            FileInfo fileInfoFromFile = FileUtil.getFileInfoFromFile(new File(actionPath));
            // Keeps one LocalPathBean per file name: the first match is updated with the new path
            // and time, and a new row is inserted when there is none.
            if (fileInfoFromFile.getFileName().contains(".pdf")) {
                List<LocalPathBean> list = LitePal.where("name=?", fileInfoFromFile.getFileName()).find(LocalPathBean.class);
                LocalPathBean datas = null;
                if (list.size() > 0) {
                    datas = list.get(0);
                    datas.setPath(fileInfoFromFile.getFilePath());
                    datas.setTime(fileInfoFromFile.getTime());
                    datas.setType(".pdf");
                    datas.save();
                } else {
                    datas = new LocalPathBean();
                    datas.setType(".pdf");
                    datas.setPath(fileInfoFromFile.getFilePath());
                    datas.setName(fileInfoFromFile.getFileName());
                    datas.setTime(fileInfoFromFile.getTime());
                    datas.save();
                }
            }

            // An empty path means the copy in getActionPath failed, so no screen is opened.
            if (actionPath.equals("")) {
                return;
            }
            Intent historyIntent = new Intent(this, XlabelFolderPdfActivity.class);
            Intent inIntent = new Intent(this, PdfPrintNewActivity.class);
            inIntent.putExtra("path", actionPath);
            // startActivities puts the last intent on top, so the print screen opens over the PDF
            // folder list and Back returns to the list.
            Intent[] i = new Intent[]{historyIntent, inIntent};
            startActivities(i);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openPdf(intent);
    }

    /**
     * Returns the path of a local copy of the viewed document, or "" when the action is not a view
     * or when the copy returns null or throws.
     */
    private String getActionPath(String action, Intent intent) {
        String path = "";
        try {
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri data = intent.getData();
                String type = intent.getType();
                String copied = fileUriUtils.uriToFileApiQ(this, data, type);
                // A PDF that can't be read or copied has no path: "" as below.
                return copied == null ? path : copied;

            }
        } catch (Exception e) {

        }
        return path;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitEvent(InitEvent event) {
        // The deferred startup work runs on the main thread because of the subscription's
        // ThreadMode.MAIN.
        doInit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(StartDownloadEvent event) {
        downloadNewVer(event.getUrl());
    }

    /**
     * Each call registers networkStateReceiver again and repeats the analytics, crash-report and
     * OCR setup, so it expects one InitEvent.
     */
    private void doInit() {

        IntentFilter iF = new IntentFilter();
        //监听网络状态
        iF.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkStateReceiver, iF);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("method", "MainActivity doInit()");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, MainActivity.class.getSimpleName());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                LogUtil.e("MainApplication", "文字识别初始化成功");
            }

            @Override
            public void onError(OCRError error) {
                LogUtil.e("MainApplication", "文字识别初始化失败" + error.getMessage());
            }
        }, getApplicationContext(),  "YOUR_BAIDU_OCR_API_KEY", "YOUR_BAIDU_OCR_SECRET_KEY");
        XlabelPrintUtil.getInstance().bind(this);
        // Android 13 and later replaced broad storage access with the per-media READ_MEDIA_*
        // permissions, so the set checked depends on the API level.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO} :
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
        // Only checks the permissions; fonts are not loaded and no request is made when any of
        // them is missing.
        if (XXPermissions.isGranted(this, permissions)) {
            fontDataManager = new FontDataManager();
            fontDataManager.load();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Closes the printer port before the activity goes away, whether or not a device is
        // connected.
        XlabelPrintUtil.getInstance().disconnectCurrentPort(null);
        if (mDialog != null) {
            mDialog.dismiss();

            mDialog = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the current connection to JavaScript as a JSON string in a "connect_status" event
        // each time the activity resumes, so the UI can refresh after returning from another
        // screen.
        if (XlabelPrintUtil.getInstance().getConnectBean() != null) {
            getReactInstanceManager().getCurrentReactContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("connect_status", JSON.toJSONString(XlabelPrintUtil.getInstance().getConnectBean()));
        }
    }

    @Override
    protected String getMainComponentName() {
        return "xyprinter";
    }


    /**
     * Opens the store listing for the app. setPackage limits the intent to the store app, and if
     * it is missing the ActivityNotFoundException is swallowed by the empty catch.
     */
    public void downloadNewVer(String content) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.lanlatra.4barcode"));

            // Specify to open the link with Google Play
            intent.setPackage("com.android.vending");

            startActivity(intent);
        } catch (Exception e) {
        }
    }
    /**
     * Any earlier request is cleared first. A null promise or MediaStoreCompat leaves that
     * reference null afterwards. Both are held until clearPromise.
     */
    public void setPromise(Promise promise, MediaStoreCompat mediaStoreCompat, boolean able) {
        // Clearing first makes sure a promise from an earlier request is never settled by this
        // request's result.
        clearPromise();
        if (promise != null) {
            promiseWeakReference = new WeakReference<>(promise);
        }
        if (mediaStoreCompat != null) {
            mediaStoreCompatWeakReference = new WeakReference<>(mediaStoreCompat);
        }
        pendingPromise = promise;
        pendingMediaStoreCompat = mediaStoreCompat;
        this.ableCrop = able;
    }

    public void clearPromise() {
        if (promiseWeakReference != null) {
            promiseWeakReference.clear();
            promiseWeakReference = null;
        }
        if (mediaStoreCompatWeakReference != null) {
            mediaStoreCompatWeakReference.clear();
            mediaStoreCompatWeakReference = null;

        }
        pendingPromise = null;
        pendingMediaStoreCompat = null;
    }
    public void showLoading() {
        showLoading(null);
    }

    /**
     * The popup is created once and reused. Each call resets the title, so the no-argument version
     * shows it with a null title. Back presses and outside touches cannot close it, so
     * dismissLoading must be called.
     */
    public void showLoading(final String title) {
        if (loadingPopup == null) {
            loadingPopupView = new LoadingPopup(this, title);
            loadingPopup = new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(loadingPopupView)
                    .show();
        } else {
            loadingPopup.show();
        }
        if (loadingPopup != null && loadingPopupView != null) {
            loadingPopupView.setTitle(title);
        }
    }

    /**
     * Does nothing before the first showLoading or when the popup is already hidden.
     */
    public void dismissLoading() {
        if (loadingPopup != null) {
            if (loadingPopup.isShow()) {
                loadingPopup.dismiss();
            }
        }
    }

    @RequestPermissionSuccess(requestCode = 60000)
    public void doStoragePermissionS() {

    }

    /**
     * Request codes 60000 and 60009 have failure handlers that show the same storage permission
     * message.
     */
    @RequestPermissionFail(requestCode = 60000)
    public void doStoragePermissionF() {
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }

    @RequestPermissionFail(requestCode = 60009)
    public void doImagePermissionF() {
        XlabelToastUtil.show(R.string.please_enable_read_and_write_storage_permissions);
    }

    @RequestPermissionSuccess(requestCode = 60009)
    public void doImagePermissionS() {
        //打开相册选择图片
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(false)//true:选中后显示数字;false:选中后显示对号
                .capture(false)
                .isCircleCrop(ableCrop)
                .isAbleCrop(ableCrop)
                .captureStrategy(new CaptureStrategy(true, "com.lanlatra.barcode4.XlabelProvider", "xlabel"))
                .maxSelectable(1)
                .restrictOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                )
                .autoHideToolbarOnSingleTap(true)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(2);
    }

    /*检查某些权限，先确定是否已有权限，否则弹出请求框*/
    public void needPermission(final int requestCode, String... permissions) {
        if (hasPermission(permissions)) {
            doRequestPermissionSuccess(requestCode);
        } else {
            requestPermission(requestCode, permissions);
        }
    }

    /**
     * 检测权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One denied permission in the answer is enough to send the request to the failure
        // handlers.
        boolean hasGranted = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                hasGranted = false;
                break;
            }
        }
        if (hasGranted) {
            doRequestPermissionSuccess(requestCode);
        } else {
            doRequestPermissionFail(requestCode);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /*权限请求通过后的执行*/
    protected void doRequestPermissionSuccess(int requestCode) {
        Class<?> cls = this.getClass();
        Method[] methods = cls.getMethods();
        for (Method method : methods) {
            RequestPermissionSuccess success = method.getAnnotation(RequestPermissionSuccess.class); //获取方法上面的注解
            if (success != null && success.requestCode() == requestCode) { //通过requestCode判断
                try {
                    method.invoke(this); //反射 执行该方法
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*检测权限请求失败后的执行*/
    protected void doRequestPermissionFail(int requestCode) {
        Class<?> cls = this.getClass();
        Method[] methods = cls.getMethods();
        for (Method method : methods) {
            RequestPermissionFail fail = method.getAnnotation(RequestPermissionFail.class);
            if (fail != null && fail.requestCode() == requestCode) {
                try {
                    method.invoke(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /*判断是否有哪些能权限*/
    public boolean hasPermission(String... permissions) {
        // Checks every permission instead of stopping at the first denial. It returns true only
        // when all are granted, which includes an empty list.
        boolean hasGranted = true;
        for (String permission : permissions) {
            //检测是否有某项权限
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                hasGranted = false;
            }
        }
        return hasGranted;
    }

    //权限请求
    public void requestPermission(int requestCode, String... permissions) {
        // The answer comes back through onRequestPermissionsResult with the same requestCode,
        // which chooses the annotated handlers.
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

}
