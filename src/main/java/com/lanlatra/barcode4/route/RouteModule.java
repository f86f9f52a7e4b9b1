/*
 * Exposes a React Native native module named RouteModule, through which JavaScript opens Android
 * screens and reads or writes app-wide settings. Most navigation goes through
 * gotoActivityNotClose, which starts an activity from the application context in a new task and
 * leaves the caller open. startActivityFromJS, playHelpVideo and ticketPrintButtonAction instead
 * start from the current activity and do nothing when there is none. editTemplate and
 * printTemplate parse a template config from JSON and normalise its machine type. They then pick
 * an editor from that type, the stored drawing_board_entry_enable switch and the label content,
 * recording ticket settings in Hawk through setHawkData first. The remaining methods store user,
 * language, unit and print-mode values in Hawk or post EventBus events.
 */
package com.lanlatra.barcode4.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.library.base.frame.AppManager;
import com.library.base.util.http.Http;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.PIPActivity;
import com.lanlatra.barcode4.bean.NewTemplateBean;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.config.XlabelConstant;
import com.lanlatra.barcode4.config.XlabelHawkKey;
import com.lanlatra.barcode4.event.InitEvent;
import com.lanlatra.barcode4.event.StartDownloadEvent;
import com.lanlatra.barcode4.page.add.TemplateConfigEditActivity;
import com.lanlatra.barcode4.page.add.TemplateEditActivity;
import com.lanlatra.barcode4.page.add.TicketSelectMachineActivity;
import com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.barcode4.page.impact.TemplateEditImpactActivity;
import com.lanlatra.barcode4.util.XLabelLogUtil;
import com.lanlatra.barcode4.util.port.PrinterPortUtils;

import org.greenrobot.eventbus.EventBus;

public class RouteModule extends ReactContextBaseJavaModule {
    /**
     * Held so that activities can be started and preferences read through the application context
     * even when no activity is in the foreground.
     */
    public ReactApplicationContext reactContext;

    public RouteModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "RouteModule";
    }


    /**
     * 使用这个API进行路由
     * 只会打开这个Activity,不会关闭前面的Activity
     */
    @ReactMethod
    public void startActivityFromJS(String name, String params) {
        try {
            Activity currentActivity = getCurrentActivity();
            // With no foreground activity the call does nothing and throws nothing.
            if (currentActivity != null) {
                // The name is relative to the app package, e.g. "page.add.TemplateEditActivity"
                // becomes com.lanlatra.barcode4.page.add.TemplateEditActivity.
                Class toActivity = Class.forName("com.lanlatra.barcode4." + name);
                Intent intent = new Intent(currentActivity, toActivity);
                intent.putExtra("params", params);
                currentActivity.startActivity(intent);
            }
        } catch (Exception e) {
            // Any failure, such as a class name that does not resolve, is rethrown as a JS-side
            // argument exception carrying the original message.
            throw new JSApplicationIllegalArgumentException("不能打开Activity : " + e.getMessage());
        }
    }

    /**
     * 传入字符串
     * 传入模板的参数
     * 生成对象
     * 传入
     */

    @ReactMethod
    public void createTemplate(String jsonString) {
        NewTemplateBean newTemplateBean = JSON.parseObject(jsonString, NewTemplateBean.class);
        System.out.println();
        // The last constructor argument is fixed at 0 for every template created here.
        TemplateConfigBean templateConfigBean = new TemplateConfigBean(newTemplateBean.name, newTemplateBean.width,
                newTemplateBean.height, newTemplateBean.gap, newTemplateBean.pageDirection, newTemplateBean.pageType,
                newTemplateBean.machineType, newTemplateBean.blackHeight, newTemplateBean.blackGap, 0);

        Bundle bundle = new Bundle();
        bundle.putSerializable("data_template_config", templateConfigBean);
        // The config travels under data_template_config, the same key editTemplate and
        // printTemplate use.
        gotoActivityNotClose(TemplateEditActivity.class, bundle);
    }


    @ReactMethod
    public void doCreateTemplate() {
        // No bundle is passed, so the intent carries no extras.
        gotoActivityNotClose(TemplateConfigEditActivity.class, null);
    }


    /**
     * 可以跳转到应用市场更新
     */
    private void openAppMarket(String appPkg) {
        // Tries a market URI first; if starting it throws, the exception is caught and the bare
        // package name is handed to openLinkBySystem instead.
        try {
            String marketPkg = "market://details?id=" + appPkg;
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(marketPkg));
            reactContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            openLinkBySystem(appPkg);
        }
    }

    private void openLinkBySystem(String link) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(link));
        reactContext.startActivity(intent);
    }


    /**
     * Starts the target without finishing any existing screen, copying all bundle entries into the
     * intent when a bundle is given.
     */
    public void gotoActivityNotClose(Class<?> cls, Bundle bundle) {
        Intent it = new Intent(reactContext, cls);
        if (bundle != null) {
            it.putExtras(bundle);
        }
        // The application context has no task of its own, so Android requires
        // FLAG_ACTIVITY_NEW_TASK here; without it startActivity throws.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        reactContext.startActivity(it);
    }

    /**
     * 更新
     */
    @ReactMethod
    public void startUpdate(String url) {
        // Only posts the URL; whichever subscriber handles StartDownloadEvent performs the
        // download.
        EventBus.getDefault().post(new StartDownloadEvent(url));
    }


    /**
     * 打开模板编辑页,根据机器类型和标签内容选择编辑器
     */

    @ReactMethod
    public void editTemplate(String templateConfigTS, String templateContent,
                             int shotType, boolean isMirror, int printCount) {
        // isImpact is taken from the machine type as parsed, before the type-0 remap below, and
        // later selects TemplateEditImpactActivity.
        boolean isImpact = false;
        TemplateConfigBean templateConfig = JSONObject.parseObject(templateConfigTS, TemplateConfigBean.class);
        XLabelLogUtil.d("templateConfig -> " + JSON.toJSONString(templateConfig));

        boolean isDrawingBoardEnable = Hawk.get("drawing_board_entry_enable", true);
        // 标签内容全部为 elementType 3 时为 true
        boolean isTemplateTicketOnly = true;
        if (templateConfig.getMachineType() == 3) {
            isImpact = true;
        }
        // Machine type 0 is remapped from paper type: paper type 1 gives machine type 1 and any
        // other gives 2, so machineType 0 with paperType 1 is sent on as 1.
        if (templateConfig.getMachineType() == 0) {
            if (templateConfig.getPaperType() == 1) {
                templateConfig.setMachineType(1);
            } else {
                templateConfig.setMachineType(2);
            }
        }
        int editType = 0;
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_template_config", templateConfig);

        bundle.putString("data_template_content", templateContent);

        // shotType 4 becomes edit type 1 and shotType 5 becomes edit type 2, both forcing isMirror
        // false; other values pass through, so shotType 3 gives type 3 with isMirror unchanged.
        if (shotType == 4) {
            editType = 1;
            isMirror = false;
        } else if (shotType == 5) {
            isMirror = false;
            editType = 2;
        } else {
            editType = shotType;
        }

        XLabelLogUtil.d("模板配置 -> " + templateConfig);
        XLabelLogUtil.d("模板标签数据 -> " + templateContent);
        bundle.putInt("type", editType);
        // The same isMirror value fills both isUpdate and isLocal.
        bundle.putBoolean("isUpdate", isMirror);
        bundle.putBoolean("isLocal", isMirror);
        XLabelLogUtil.d("data = " + templateConfigTS);
        // With the switch off (its Hawk default is true), only the ticket machine type decides:
        // nonzero goes through setHawkData to the drawing board or impact editor, zero clears
        // ticket_entrance and opens the plain editor or impact editor.
        if (!isDrawingBoardEnable) {
            //机器类型不为纯文本的话跳转到画板 0为老数据默认纯文本
            if (templateConfig.getTicketMachineType() != 0) {
                setHawkData(templateConfigTS, templateConfig);
                gotoActivityNotClose(!isImpact ? DrawingBoardActivity.class :
                        TemplateEditImpactActivity.class, bundle);

            } else {
                Hawk.put("ticket_entrance", false);
                gotoActivityNotClose(!isImpact ? TemplateEditActivity.class :
                        TemplateEditImpactActivity.class, bundle);
            }
        } else {
            // Empty content, or content containing versionCode, skips the scan and leaves
            // isTemplateTicketOnly true.
            if (!TextUtils.isEmpty(templateContent) && !templateContent.contains("versionCode")) {
                JSONArray array = JSON.parseArray(templateContent);
                // labelNum 1 means a flat array of elements; any other value means an array of
                // element arrays, one per label.
                if (templateConfig.getLabelNum() == 1) {
                    //单联纸
                    for (int i = 0; i < array.size(); i++) {
                        if (array.getJSONObject(i).getIntValue("elementType") != 3) {
                            isTemplateTicketOnly = false;
                            break;
                        }
                    }
                } else {
                    boolean singleTicketFlag = true;
                    for (int i = 0; i < array.size(); i++) {
                        //多联纸
                        JSONArray jsonArray = array.getJSONArray(i);
                        for (int j = 0; j < jsonArray.size(); j++) {
                            if (jsonArray.getJSONObject(j).getIntValue("elementType") != 3) {
                                singleTicketFlag = false;
                                // This break leaves only the inner loop; the outer loop keeps
                                // going, but the flag can never return to true.
                                break;
                            }
                        }
                    }
                    isTemplateTicketOnly = singleTicketFlag;
                }
            }
            XLabelLogUtil.d("getTicketMachineType() = " + templateConfig.getTicketMachineType());
            // Only parsed content with at least one element whose type is not 3 gets the
            // ticket-type choice; empty, versionCode or all-type-3 content goes to the else
            // branch.
            if (!TextUtils.isEmpty(templateContent) && !templateContent.contains("versionCode") && !isTemplateTicketOnly) {
                //机器类型为none的话跳转到小票纯文本 0为老数据默认纯文本
                if (templateConfig.getTicketMachineType() != 0) {
                    setHawkData(templateConfigTS, templateConfig);
                    gotoActivityNotClose(!isImpact ? DrawingBoardActivity.class :
                            TemplateEditImpactActivity.class, bundle);
                } else {
                    Hawk.put("ticket_entrance", false);
                    gotoActivityNotClose(!isImpact ? TemplateEditActivity.class :
                            TemplateEditImpactActivity.class, bundle);
                }
            } else {
                // This branch does not consult isImpact, so a machine type of 3 also opens
                // DrawingBoardActivity here.
                setHawkData(templateConfigTS, templateConfig);
                gotoActivityNotClose(DrawingBoardActivity.class, bundle);
            }
        }
    }


    /**
     * Sets ticket_entrance and, for ticket machine types 1, 2 and 4, stores ticker_machine_type as
     * 58, 80 or 112; any other nonzero type leaves the stored ticker_machine_type as it was.
     */
    private static void setHawkData(String data, TemplateConfigBean templateConfig) {
        // 0为老数据默认纯文本
        if (templateConfig.getTicketMachineType() != 0) {
            // Machine type 1, which the type-0 remap produces for paper type 1, clears the
            // entrance even when a ticket machine type is set.
            if (templateConfig.getMachineType() != 1) {
                XLabelLogUtil.d("templateConfig.getMachineType() = " + templateConfig.getMachineType() + " TICKET_ENTRANCE = true");
                Hawk.put("ticket_entrance", true);
                switch (templateConfig.getTicketMachineType()) {
                    case 1:
                        Hawk.put("ticker_machine_type", 58);
                        break;
                    case 2:
                        Hawk.put("ticker_machine_type", 80);
                        break;
                    case 4:
                        Hawk.put("ticker_machine_type", 112);
                        break;
                }
            } else {
                Hawk.put("ticket_entrance", false);
            }
        } else {
            //老数据默认纯文本
            XLabelLogUtil.d("2.0老数据");
            Hawk.put("ticket_entrance", false);
        }
    }

    /**
     * 以打印模式(type 3)打开模板编辑页
     */

    @ReactMethod
    public void printTemplate(String templateConfigTS, String templateContent,
                              int printCount, boolean isMirror, int shotType, Promise promise) {
        // isAffact plays the role of isImpact in editTemplate, taken from machine type 3 before
        // the type-0 remap.
        boolean isAffact = false;
        TemplateConfigBean templateConfig = JSONObject.parseObject(templateConfigTS, TemplateConfigBean.class);
        if (templateConfig.getMachineType() == 3) {
            isAffact = true;
        }
        if (templateConfig.getMachineType() == 0) {
            if (templateConfig.getPaperType() == 1) {
                templateConfig.setMachineType(1);
            } else {
                templateConfig.setMachineType(2);
            }
        }
        int editType = 0;
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_template_config", templateConfig);

        bundle.putString("data_template_content", templateContent);


        // The edit type is fixed at 3 whatever shotType holds, and unlike editTemplate no isLocal
        // extra is added.
        editType = 3;


        bundle.putInt("type", editType);
        bundle.putBoolean("isUpdate", isMirror);
        boolean isDrawingBoardEnable = Hawk.get("drawing_board_entry_enable", true);
        if (!isDrawingBoardEnable) {
            //机器类型不为纯文本的话跳转到画板 0为老数据默认纯文本
            if (templateConfig.getTicketMachineType() != 0) {
                setHawkData(templateConfigTS, templateConfig);
                gotoActivityNotClose(!isAffact ? DrawingBoardActivity.class :
                        TemplateEditImpactActivity.class, bundle);

            } else {
                Hawk.put("ticket_entrance", false);
                gotoActivityNotClose(!isAffact ? TemplateEditActivity.class :
                        TemplateEditImpactActivity.class, bundle);
            }
        } else {
            // No element-type scan is done here, so any non-empty content without versionCode
            // takes the ticket-type choice.
            if (!TextUtils.isEmpty(templateContent) && !templateContent.contains("versionCode")) {
                //机器类型为none的话跳转到纯文本 0为老数据默认纯文本
                if (templateConfig.getTicketMachineType() != 0) {
                    setHawkData(templateConfigTS, templateConfig);
                    gotoActivityNotClose(!isAffact ? DrawingBoardActivity.class :
                            TemplateEditImpactActivity.class, bundle);
                } else {
                    Hawk.put("ticket_entrance", false);
                    gotoActivityNotClose(!isAffact ? TemplateEditActivity.class :
                            TemplateEditImpactActivity.class, bundle);
                }
            } else {
                setHawkData(templateConfigTS, templateConfig);
                gotoActivityNotClose(DrawingBoardActivity.class, bundle);
            }
        }

        // The promise carries no value; it only signals that the activity start was requested.
        promise.resolve(null);
    }

    /**
     * 关闭页面
     */
    @ReactMethod
    public void closeSecond() {
        MainApplication.closeActivity();
    }

    /**
     * 初始化结束
     */

    @ReactMethod
    public void startInit() {
        // Marks initialisation as done in the init preferences file; commit writes synchronously,
        // so the flag is stored before InitEvent is posted.
        SharedPreferences sp = reactContext.getSharedPreferences("init",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("init", true);
        editor.commit();

        EventBus.getDefault().post(new InitEvent());
    }

    @ReactMethod
    public void savePrintMode(int printMode) {
        // 0 label mode, other ticket mode: kept for getPrintMode and sent to the connected printer.
        Hawk.put(XlabelHawkKey.DEVICE_PRINT_MODE, printMode);
        // The PromiseImpl is built with null callbacks, so the outcome of the port call is not
        // reported back to JavaScript.
        PrinterPortUtils.setDevicePrintMode(printMode, new PromiseImpl(null, null));
    }

    @ReactMethod
    public void getPrintMode(Promise promise) {
        // Resolves 0 when no mode has been saved.
        promise.resolve(Hawk.get(XlabelHawkKey.DEVICE_PRINT_MODE, 0));
    }

    @ReactMethod
    public void updateUnitOfMeasure(int unit) {
        // XlabelConstant.unit is static, so the new unit takes effect in this process at once; the
        // Hawk entry keeps it across restarts.
        XlabelConstant.unit = unit;
        //缓存单位
        Hawk.put("unit", unit);
    }

    @ReactMethod
    public void saveUserId(int userId, String accessToken) {
        Hawk.put("access_token", accessToken);
        // The token is both persisted and added as a request header straight away, so later Http
        // requests carry it without a reload.
        Http.addHeader("accessToken", accessToken);
        Hawk.put("user_id", userId);
    }

    @ReactMethod
    public void getUserId(Promise promise) {
        // Defaults to 0 when no user id has been saved.
        Integer value = Hawk.get("user_id", 0);
        promise.resolve(value.intValue());
    }

    @ReactMethod
    public void setLanguage(int lan) {
        // Only stores the value; no locale is applied here.
        Hawk.put("language_type", lan);
    }

    @ReactMethod
    public void playHelpVideo(String url, String videoCoverLink) {
        Activity currentActivity = getCurrentActivity();
        // AppManager is asked for a tracked PIPActivity so that a second player is not opened
        // while one exists.
        PIPActivity pipActivity = AppManager.getInstance().getActivity(PIPActivity.class);
        if (currentActivity != null && pipActivity == null) {
            Intent intent = new Intent(currentActivity, PIPActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("videoCoverLink", videoCoverLink);
            currentActivity.startActivity(intent);
        }
    }

    /**
     * 退出应用
     */
    @ReactMethod
    public void exitApp() {
        AppManager.getInstance().finishAllActivity();
    }


    /**
     * 小票打印
     */
    @ReactMethod
    public void ticketPrintButtonAction() {
        Activity currentActivity = getCurrentActivity();
        // As in playHelpVideo, the screen opens only when a foreground activity exists and
        // AppManager tracks no instance yet.
        TicketSelectMachineActivity activity = AppManager.getInstance().getActivity(TicketSelectMachineActivity.class);
        if (currentActivity != null && activity == null) {
            Intent intent = new Intent(currentActivity, TicketSelectMachineActivity.class);
            currentActivity.startActivity(intent);
        }

    }


}
