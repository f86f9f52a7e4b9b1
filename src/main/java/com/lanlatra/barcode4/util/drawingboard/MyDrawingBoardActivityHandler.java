/*
 * Routes the drawing-board activity's main-thread messages for saving a template and for running a
 * print job. Saving runs DOWNLOAD_IMAGE_RESULT, then UPLOAD_IMAGE_RESULT (sent directly with {0,
 * 0} when there is no material), then UPLOAD_TEMPLATE, which gathers every DrawingBoardFragment's
 * JSON and uploads it with the activity's templateConfig and coverUrl. Printing starts with
 * PRINTER_START, which turns a JSON-encoded TemplatePrinterResultBean into a PrintConfigBean and
 * runs TemplatePrinterThread on the pool; PRINTER_SUCCESS with a positive count sends
 * PRINTER_START again, and a count of zero ends the job. The activity's type field decides whether
 * a print or save outcome closes the screen, and INIT_DRAW_COMPLETE decides which automatic print
 * starts.
 */
package com.lanlatra.barcode4.util.drawingboard;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.hjq.toast.Toaster;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.PrintConfigBean;
import com.lanlatra.barcode4.bean.drawingBoard.help.TemplatePrinterResultBean;
import com.lanlatra.barcode4.config.DefaultResult;
import com.lanlatra.barcode4.dialog.CloudDuplicationTipsDialog;
import com.lanlatra.barcode4.page.add.TemplateConfigEditActivity;
import com.lanlatra.barcode4.page.add.TicketTemplateConfigEditActivity;
import com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.barcode4.page.drawingboard.DrawingBoardFragment;
import com.lanlatra.barcode4.util.XlabelToastUtil;
import com.lanlatra.barcode4.worker.template.TemplateUploadWorker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MyDrawingBoardActivityHandler extends Handler {
    /**
     * Held weakly so that queued or delayed messages do not keep a destroyed activity alive; every
     * message re-reads it and is dropped once it has been cleared.
     */
    private final WeakReference<DrawingBoardActivity> activityWeakReference;

    public MyDrawingBoardActivityHandler(DrawingBoardActivity drawingBoardActivity) {
        activityWeakReference = new WeakReference<>(drawingBoardActivity);
    }

    /**
     * 图片下载结果
     */
    public static final int DOWNLOAD_IMAGE_RESULT = 0;
    /**
     * 上传图片的结果
     * int[]{成功数量,失败数量}
     */
    public static final int UPLOAD_IMAGE_RESULT = 1;
    /**
     * 刷新素材库中文件路径
     */
    public static final int REFRESH_MATERIAL_PATH = 2;
    /**
     * 上传模板
     */
    public static final int UPLOAD_TEMPLATE = 3;
    /**
     * 初始化excel权限
     */
    public static final int INIT_EXCEL_PERMISSION = 4;
    /**
     * 打印机连接失败
     */
    public static final int PRINTER_CONNECT_FAIL = 5;
    /**
     * 打印成功
     */
    public static final int PRINTER_SUCCESS = 6;
    /**
     * 打印失败
     */
    public static final int PRINTER_FAILED = 7;
    /**
     * 即将开始打印
     */
    public static final int PRINTER_START = 8;
    /**
     * 初始化绘制完成
     */
    public static final int INIT_DRAW_COMPLETE = 9;
    /**
     * 匹配检查出现问题
     */
    public static final int PRINT_MODE_MATCHING_INSPECT_FAILED = 10;

    @Override
    public void handleMessage(@NonNull Message msg) {
        DrawingBoardActivity drawingBoardActivity = activityWeakReference.get();
        if (drawingBoardActivity == null) {
            return;
        }
        switch (msg.what) {
            case DOWNLOAD_IMAGE_RESULT:
                // The array is read as {success count, failure count}; only the failure count at
                // index 1 decides the branch.
                int[] results = (int[]) msg.obj;
                // results[1]==0即为所有下载均成功
                if (results[1] != 0) {
                    Log.e("hzq", "drawingBoardActivity.downloadedImagesFail -> " + drawingBoardActivity.downloadedImagesFail);
                    XlabelToastUtil.show(R.string.FailedToSaveLabel);
                    drawingBoardActivity.hiddenLoadingDialog();
                } else {
                    // 拿到全部素材库路径交给素材线程处理
                    List<Fragment> fragmentList = drawingBoardActivity.getSupportFragmentManager().getFragments();
                    // Paths come from every DrawingBoardFragment the fragment manager currently
                    // holds, in the order it returns them.
                    List<String> pathList = new ArrayList<>();
                    for (Fragment fragment : fragmentList) {
                        if (fragment instanceof DrawingBoardFragment) {
                            DrawingBoardFragment drawingBoardFragment = (DrawingBoardFragment) fragment;
                            List<String> localPathList = drawingBoardFragment.getMaterialLocalPath();
                            pathList.addAll(localPathList);
                        }
                    }
                    if (!pathList.isEmpty()) {
                        // The collected paths and the activity's handler are handed to a pooled
                        // TemplateMaterialThread instead of being processed on the main thread.
                        TemplateThreadPoolManager.INSTANCE.executeRunnable(new TemplateMaterialThread(pathList, drawingBoardActivity.handler));
                    } else {
                        // 没有素材库，直接上传
                        Message message = Message.obtain();
                        message.what = UPLOAD_IMAGE_RESULT;
                        message.obj = new int[]{0, 0};
                        sendMessage(message);
                    }
                }
                break;
            case UPLOAD_IMAGE_RESULT:
                int[] uploadImagesResults = (int[]) msg.obj;
                // results[1]==0即为所有上传均成功
                if (uploadImagesResults[1] != 0) {
                    Log.e("hzq", "drawingBoardActivity.downloadedImagesFail -> " + drawingBoardActivity.downloadedImagesFail);
                    XlabelToastUtil.show(R.string.FailedToSaveLabel);
                    drawingBoardActivity.hiddenLoadingDialog();
                } else {
                    // Goes through the queue rather than a direct call, so the template upload
                    // runs as its own message after this one returns.
                    this.sendEmptyMessage(UPLOAD_TEMPLATE);
                }
                break;
            case REFRESH_MATERIAL_PATH:
                // The same String[] is passed unchanged to each DrawingBoardFragment, so each page
                // gets the whole change set.
                String[] pathChange = (String[]) msg.obj;
                List<Fragment> fragments = drawingBoardActivity.getSupportFragmentManager().getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof DrawingBoardFragment) {
                        DrawingBoardFragment drawingBoardFragment = (DrawingBoardFragment) fragment;
                        // 刷新数据
                        drawingBoardFragment.refreshMaterialPath(pathChange);
                    }
                }
                break;
            case UPLOAD_TEMPLATE: {
                // 获取全部子页面json数据
                List<Fragment> fragmentList = drawingBoardActivity.getSupportFragmentManager().getFragments();
                // Each fragment contributes one array, so the list size equals the number of
                // pages.
                List<JSONArray> list = new ArrayList<>();
                for (Fragment fragment : fragmentList) {
                    if (fragment instanceof DrawingBoardFragment) {
                        DrawingBoardFragment drawingBoardFragment = (DrawingBoardFragment) fragment;
                        // 转换成json对象
                        JSONArray json = drawingBoardFragment.getDrawingBoardJson();
                        list.add(json);
                    }

                }
                if (!list.isEmpty()) {
                    String data;
                    // 多个子页面上传要用
                    if (list.size() == 1) {
                        data = list.get(0).toJSONString();
                    } else {
                        data = list.toString();
                    }
                    // 画布旋转时，标签宽高互换
                    if (drawingBoardActivity.templateConfig.isCanvasRotate()) {
                        float width = drawingBoardActivity.templateConfig.getWidth();
                        float height = drawingBoardActivity.templateConfig.getHeight();
                        drawingBoardActivity.templateConfig.setWidth(height);
                        drawingBoardActivity.templateConfig.setHeight(width);
                    }
                    Log.d("hzq", "画板数据 -> " + data);
                    Log.d("hzq", "模板数据 -> " + JSON.toJSONString(drawingBoardActivity.templateConfig));
                    try {
                        // 上传模板
                        new TemplateUploadWorker().upload(drawingBoardActivity.templateConfig, drawingBoardActivity.coverUrl, new org.json.JSONArray(data), drawingBoardActivity.isUpdate, new TemplateUploadWorker.OnUploadListener() {
                            @Override
                            public void onSuccess(DefaultResult defaultResult) {
                                // Hiding the dialog, the success toast, the "save_success" event
                                // to the React Native JS side and closing the activity all wait
                                // 500 ms on this handler.
                                MyDrawingBoardActivityHandler.this.postDelayed(() -> {
                                    drawingBoardActivity.hiddenLoadingDialog();
                                    XlabelToastUtil.show(R.string.save_successfully);
                                    // 通知保存成功
                                    MainApplication.getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                            .emit("save_success", "");
                                    drawingBoardActivity.finish();
                                }, 500);
                            }

                            @Override
                            public void onError(String code, String msg) {
                                // 保存失败，重复时提示重命名，其他情况统一一个提示
                                drawingBoardActivity.hiddenLoadingDialog();
                                // 恢复画布旋转前的标签宽高
                                if (drawingBoardActivity.templateConfig.isCanvasRotate()) {
                                    float width = drawingBoardActivity.templateConfig.getWidth();
                                    float height = drawingBoardActivity.templateConfig.getHeight();
                                    drawingBoardActivity.templateConfig.setWidth(height);
                                    drawingBoardActivity.templateConfig.setHeight(width);
                                }
                                // Error code "5001" opens the rename dialog; any other code only
                                // shows a generic upload-failure toast.
                                if (TextUtils.equals(code, "5001")) {
                                    CloudDuplicationTipsDialog cloudDuplicationTipsDialog = new CloudDuplicationTipsDialog(drawingBoardActivity);
                                    cloudDuplicationTipsDialog.setOnRenameListener(new CloudDuplicationTipsDialog.OnRenameListener() {
                                        @Override
                                        public void onRename() {
                                            // 跳转页面进行重命名
                                            Intent intent;
                                            // 根据入口选择编辑页面
                                            Boolean ticketEntrance = Hawk.get("ticket_entrance", false);
                                            if (ticketEntrance) {
                                                intent = new Intent(drawingBoardActivity, TicketTemplateConfigEditActivity.class);
                                            } else {
                                                intent = new Intent(drawingBoardActivity, TemplateConfigEditActivity.class);
                                            }
                                            Bundle bundle = new Bundle();
                                            // The config passed here has already had its width and
                                            // height swapped back above, so the edit screen
                                            // receives the unrotated size. The result comes back
                                            // to the activity under request code 4.
                                            bundle.putSerializable("data_template_config", drawingBoardActivity.templateConfig);
                                            intent.putExtras(bundle);
                                            drawingBoardActivity.startActivityForResult(intent, 4);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                    cloudDuplicationTipsDialog.show();
                                } else {
                                    XlabelToastUtil.show(R.string.FailToUpload);
                                }
                            }
                        });
                    } catch (JSONException e) {
                        // Reached when the joined page JSON cannot be parsed by org.json. The
                        // dialog is hidden and the size restored as in onError, but no toast is
                        // shown.
                        drawingBoardActivity.hiddenLoadingDialog();
                        // 恢复画布旋转前的标签宽高
                        if (drawingBoardActivity.templateConfig.isCanvasRotate()) {
                            float width = drawingBoardActivity.templateConfig.getWidth();
                            float height = drawingBoardActivity.templateConfig.getHeight();
                            drawingBoardActivity.templateConfig.setWidth(height);
                            drawingBoardActivity.templateConfig.setHeight(width);
                        }
                        e.printStackTrace();
                    }
                } else {
                    // No DrawingBoardFragment was found, so there is nothing to upload.
                    Toaster.showLong(drawingBoardActivity.getString(R.string.FailedToSaveLabel));
                    drawingBoardActivity.hiddenLoadingDialog();
                }
                break;
            }
            case INIT_EXCEL_PERMISSION:
                Log.d("hzq", "INIT_EXCEL_PERMISSION");
                // API 33 and above request the three media-read permissions; older versions
                // request external storage read and write. The fragment handler checks these same
                // sets before parsing Excel data.
                if (Build.VERSION.SDK_INT >= 33) {
                    drawingBoardActivity.requestPermission(60010, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO");
                } else {
                    drawingBoardActivity.requestPermission(60010, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                }
                break;
            case PRINTER_CONNECT_FAIL:
                drawingBoardActivity.hiddenLoadingDialog();
                // Printing has stopped, so the keep-screen-on window flag is released along with
                // the dialog.
                drawingBoardActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                XlabelToastUtil.show(R.string.ErrorPrinting);
                break;
            case PRINTER_SUCCESS:
                // msg.obj is the bean serialized as a JSON string; its count says whether printing
                // continues or this was the last pass.
                TemplatePrinterResultBean successPrintResultBean = JSON.parseObject((String) msg.obj, TemplatePrinterResultBean.class);
                Log.d("hzq", "打印成功 -> " + (String) msg.obj);
                if (successPrintResultBean.getCount() > 0) {
                    // 多标签模式(类型1)且标签数大于1时不刷新进度
                    if (successPrintResultBean.getTemplateConfigBean().getMultiLabelType() != 1 || successPrintResultBean.getTemplateConfigBean().getLabelNum() <= 1) {
                        drawingBoardActivity.refreshPrintUI(successPrintResultBean.getExcelStart(), successPrintResultBean.getExcelEnd(), successPrintResultBean.getExcelIndex());
                    }
                    // 继续打印
                    Message message = Message.obtain();
                    message.obj = JSON.toJSONString(successPrintResultBean);
                    message.what = PRINTER_START;
                    drawingBoardActivity.sendMessageToHandler(message);
                } else {
                    // 上报打印按钮点击
                    if (successPrintResultBean.getTemplateConfigBean().getTicketMachineType() != 0) {
                        drawingBoardActivity.templateDataBurialPointHelp.clickPrintButton();
                    }
                    // 拿到全部子页面json数据
                    List<Fragment> fragmentList = drawingBoardActivity.getSupportFragmentManager().getFragments();
                    List<JSONArray> list = new ArrayList<>();
                    for (Fragment fragment : fragmentList) {
                        if (fragment instanceof DrawingBoardFragment) {
                            DrawingBoardFragment drawingBoardFragment = (DrawingBoardFragment) fragment;
                            // 转换成json对象
                            JSONArray json = drawingBoardFragment.getDrawingBoardJson();
                            // 复位反转操作
                            drawingBoardFragment.doRotateBack();
                            list.add(json);
                        }
                    }
                    String data;
                    // 多个子页面上传要用
                    if (list.size() == 1) {
                        data = list.get(0).toJSONString();
                    } else {
                        data = list.toString();
                    }
                    // A print record is reported only when a cover URL exists. Parse and upload
                    // errors are ignored, and only a success emits "reload_history" to the JS
                    // side.
                    if (!TextUtils.isEmpty(drawingBoardActivity.coverUrl)) {
                        try {
                            // 上报打印记录
                            new TemplateUploadWorker().print(drawingBoardActivity.templateConfig, drawingBoardActivity.coverUrl, new org.json.JSONArray(data), new TemplateUploadWorker.OnUploadListener() {
                                @Override
                                public void onSuccess(DefaultResult defaultResult) {
                                    // 通知刷新打印历史
                                    MainApplication.getReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                            .emit("reload_history", "");
                                }

                                @Override
                                public void onError(String code, String msg) {

                                }
                            });
                        } catch (JSONException ignored) {
                        }
                    }
                    drawingBoardActivity.hiddenLoadingDialog();
                    drawingBoardActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    // Type 3 screens close after printing; the completion toast is still shown
                    // afterwards.
                    if (drawingBoardActivity.type == 3) {
                        drawingBoardActivity.finish();
                    }
                    XlabelToastUtil.show(R.string.finished_printing);
                }
                break;
            case PRINTER_FAILED:
                TemplatePrinterResultBean failedPrintResultBean = JSON.parseObject((String) msg.obj, TemplatePrinterResultBean.class);
                drawingBoardActivity.hiddenLoadingDialog();
                drawingBoardActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                XlabelToastUtil.show(R.string.ErrorPrinting);
                // Type 3 screens close on failure too, matching the success path.
                if (drawingBoardActivity.type == 3) {
                    // 旧快捷打印模式直接关闭页面
                    drawingBoardActivity.finish();
                }
                break;
            case PRINTER_START:
                // 开始打印
                TemplatePrinterResultBean templatePrinterResultBean = JSON.parseObject((String) msg.obj, TemplatePrinterResultBean.class);
                // 转换成打印配置
                PrintConfigBean configBean = new PrintConfigBean.Builder()
                        .setCount(templatePrinterResultBean.getCount())
                        .setPrintSpeed(templatePrinterResultBean.getPrintSpeed())
                        .setPrintDensity(templatePrinterResultBean.getPrintDensity())
                        .setTotalPrintCount(templatePrinterResultBean.getTotalPrintCount())
                        .setKnifeType(templatePrinterResultBean.getKnifeType())
                        .build();
                // Printing runs off the main thread on the shared pool, with the Excel start, end
                // and current index and the serial-number flag taken from the bean.
                TemplateThreadPoolManager.INSTANCE.executeRunnable(new TemplatePrinterThread(templatePrinterResultBean.getExcelStart(), templatePrinterResultBean.getExcelEnd(), templatePrinterResultBean.getExcelIndex(), templatePrinterResultBean.getTemplateConfigBean(), configBean, drawingBoardActivity, templatePrinterResultBean.isExistSerialNumberInput()));
                break;
            case INIT_DRAW_COMPLETE:
                Log.d("hzq", "INIT_DRAW_COMPLETE type -> " + drawingBoardActivity.type);
                // 开始打印
                if (drawingBoardActivity.type == 3) {
                    drawingBoardActivity.checkQuickPrinting();
                } else if (drawingBoardActivity.type == 2) {
                    drawingBoardActivity.onClick(drawingBoardActivity.findViewById(R.id.txt_print));
                }
                break;
            case PRINT_MODE_MATCHING_INSPECT_FAILED:
                // Same cleanup as a connection failure, but without a toast.
                drawingBoardActivity.hiddenLoadingDialog();
                drawingBoardActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                if (drawingBoardActivity.type == 3) {
                    drawingBoardActivity.finish();
                }
                break;
        }
    }
}
