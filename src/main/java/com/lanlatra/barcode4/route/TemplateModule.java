/*
 * Bridges JavaScript to a local LitePal store of label templates and template groups, keeps a few
 * print settings in Hawk, and uploads local data to a server. Each @ReactMethod answers through
 * its Promise, usually with a JSON string of beans or a map carrying "isSuccess". The bulk upload
 * runs in two phases that share pendingUploads: each group upload counts down, reaching zero
 * starts the template uploads, and their countdown reaching zero lets finishUpload settle the
 * promise saved in uploadPromise. The callbacks write isUpload, and finishUpload reads it to pick
 * the reported result.
 */
package com.lanlatra.barcode4.route;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.library.base.util.LogUtil;
import com.library.base.util.http.Http;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.api.GroupApi;
import com.lanlatra.barcode4.api.TemplateApi;
import com.lanlatra.barcode4.bean.LocalGroupBean;
import com.lanlatra.barcode4.bean.QueryInfo;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.bean.TemplateSaveBean;
import com.lanlatra.barcode4.bean.TemplateSaveConfigBean;
import com.lanlatra.barcode4.config.DefaultCallBack;
import com.lanlatra.barcode4.config.DefaultResult;
import com.lanlatra.barcode4.dto.group.GroupDto;
import com.lanlatra.barcode4.listenner.OssTaskCallBack;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.OssUtil;
import com.lanlatra.barcode4.util.ResStringUtil;
import com.lanlatra.barcode4.util.XlabelToastUtil;

import java.util.List;

import org.litepal.LitePal;
import org.litepal.tablemanager.Connector;

/**
 * TemplatePackage creates this module; JavaScript reaches it under the name returned by getName.
 */
public class TemplateModule extends ReactContextBaseJavaModule {
    /**
     * Tag for the LogUtil calls in startUploadLocalTemplateByLocalId.
     */
    private final String TAG = getClass().getName();
    public ReactApplicationContext reactContext;
    /**
     * Starts true; any failing group or template callback sets it false, and each template's
     * server answer overwrites it; finishUpload reports it as "isSuccess".
     */
    private boolean isUpload = true;
    /**
     * Callbacks still awaited by the running startUploadLocalTemplate, and the promise it settles.
     */
    private int pendingUploads;
    private Promise uploadPromise;
    /**
     * Database handle opened by addTemplateGroup and saveLabelToLocal and closed again by each of
     * them.
     */
    private SQLiteDatabase db;

    public TemplateModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        // The key JavaScript uses to find this module among the native modules.
        return "TemplateModule";
    }

    @ReactMethod
    private void getTemplateAll(int localGroupId, int userId, String width, String name, Promise promise) {
        // A non-empty width must look like "min-max": "40-60" splits to ["40","60"], which become
        // the BETWEEN bounds; without a "-", split[1] would be out of range.
        String[] split = width.split("-");
        List<TemplateSaveBean> templateSaveBeans;
        // Four cases: width only, name only, neither, or both in the final else. The emptiness
        // test trims the name, but the untrimmed name goes into the LIKE pattern.
        if (name.trim().equals("") && !width.equals("")) {
            templateSaveBeans = LitePal
                    .where("userId = ?  and  localGroupId = ? and width between ?  AND ?", "" + userId, "" + localGroupId, split[0], split[1])
                    .find(TemplateSaveBean.class);
        } else if (width.equals("") && !name.trim().equals("")) {
            templateSaveBeans = LitePal
                    .where("userId = ?  and name like ? and  localGroupId = ? ", "" + userId, "%" + name + "%", "" + localGroupId)
                    .find(TemplateSaveBean.class);
        } else if (width.equals("") && name.trim().equals("")) {
            templateSaveBeans = LitePal
                    .where("userId = ?  and localGroupId = ?",
                            "" + userId, "" + localGroupId)
                    .find(TemplateSaveBean.class);
        } else {
            templateSaveBeans = LitePal
                    .where("userId = ?  and localGroupId = ?  and width between ?  AND ? and name like ?", "" + userId, "" + localGroupId, split[0], split[1], "%" + name + "%")
                    .find(TemplateSaveBean.class);
        }
        // No match still resolves, giving the JSON string "[]".
        promise.resolve(JSON.toJSONString(templateSaveBeans));
    }

    @ReactMethod
    private void getHomeTemplate(int userId, Promise promise) {
        // Newest first by row id, across all of this user's groups.
        List<TemplateSaveBean> all = LitePal.where("userId = ?", "" + userId).order("id desc").find(TemplateSaveBean.class);
        promise.resolve(JSON.toJSONString(all));
    }

    @ReactMethod
    private void getTemplateGroupAll(int userId, Promise promise) {
        // Only this user's groups, newest first by row id.
        List<LocalGroupBean> all = LitePal.where("userId = ?", "" + userId).order("id desc").find(LocalGroupBean.class);
        promise.resolve(JSON.toJSONString(all));
    }

    /**
     * 设置分辨率
     * DPI: 0表示200，1表示300
     *
     * @param picture_compress_show
     */
    @ReactMethod
    private void setPrintResolution(int picture_compress_show) {
        // The stored code is 1 for input 0 and 2 for any other input, so setPrintResolution(0)
        // makes getPrintResolution resolve "203".
        if (picture_compress_show == 0) {
            Hawk.put("device_dpi", 1);
        } else {
            Hawk.put("device_dpi", 2);
        }
        ConvertUtil.refreshRatio();
    }

    @ReactMethod
    private void getPrintResolution( Promise promise) {
        // An unset key reads as 1, so before any setPrintResolution call the answer is "203".
        int device_dpi = Hawk.get("device_dpi", 1);
        if (device_dpi == 1) {
            promise.resolve("203");
            return;
        }
        promise.resolve("300");
    }

    /**
     * 移动模板至对应分组
     *
     * @param templateId
     * @param templateGroup
     * @param promise
     */
    @ReactMethod
    private void moveToTemplateGroup(int templateId, int templateGroup, final Promise promise) {
        // Looks the row up by primary key; null means no template has that id.
        TemplateSaveBean saveBean = LitePal.find(TemplateSaveBean.class, templateId);
        if (saveBean == null) {
            promise.reject(ResStringUtil.getString(R.string.parameter_error));
            return;
        }
        saveBean.setLocalGroupId(templateGroup);
        // Without this, moving a template to group 0 would leave its old localGroupId in the row.
        if (templateGroup == 0) saveBean.setToDefault("localGroupId");
        // Resolves the bare count of updated rows (1 when the row was found), where
        // moveTemplateToGroup wraps the same count in a map.
        promise.resolve(saveBean.update(templateId));
    }

    /**
     * 添加模板分组
     *
     * @param userId
     * @param name
     * @param promise
     */
    // Named apart from addTemplateGroup(name) below: React Native refuses two bridge methods of one name.
    @ReactMethod
    private void addUserTemplateGroup(int userId, String name, final Promise promise) {
        // save() inserts a new row; the promise resolves "success" or rejects with "error".
        LocalGroupBean localGroupBean = new LocalGroupBean();
        localGroupBean.setUserId(userId);
        localGroupBean.setName(name);
        if (localGroupBean.save()) {
            promise.resolve("success");
        } else {
            promise.reject("error");
        }
    }

    @ReactMethod
    private void renameTemplateGroup(int templateId, String name, Promise promise) {
        try {
            // A fresh bean holding only the name, so update() writes just that column to the
            // LocalGroupBean row whose id is templateId.
            LocalGroupBean localGroupBean = new LocalGroupBean();
            localGroupBean.setName(name);
            int update = localGroupBean.update(templateId);
            WritableMap map = new WritableNativeMap();
            // True only when exactly one group row changed.
            map.putBoolean("isSuccess", update == 1);
            promise.resolve(map);
        } catch (Exception e) {
        }
    }

    @ReactMethod
    private void deleteTemplateGroupById(final int templateId, final Promise promise) {
        // -1 is refused before any database work.
        if (templateId == -1) {
            promise.reject(ResStringUtil.getString(R.string.parameter_error));
            return;
        }
        try {
            // The group row and its templates are deleted in one transaction; the transaction is
            // committed only when setTransactionSuccessful is reached.
            LitePal.beginTransaction();

            int delete = LitePal.delete(LocalGroupBean.class, templateId);
            int deleteAll = LitePal.deleteAll(TemplateSaveBean.class, "localGroupId=?", String.valueOf(templateId));
            // deleteAll returns a row count, so the outcome turns on whether a group row with that
            // id existed.
            if (delete >= 1 && deleteAll >= 0) {
                LitePal.setTransactionSuccessful();
                Log.e("deleteTemplateGroupById", "" + delete);
                promise.resolve(delete);
            } else {
                // This path also resolves, but with a localized message string instead of a
                // number, so the caller tells success from failure by the value's type.
                promise.resolve(ResStringUtil.getString(R.string.deleting_groups_failed_please_try_again));
            }
        } finally {
            // Runs on every path; when setTransactionSuccessful was skipped, this rolls both
            // deletes back.
            LitePal.endTransaction();
        }
    }


    @ReactMethod
    private void deleteTemplateByLocalId(int templateId, final Promise promise) {
        try {
            // Deletes by primary key and returns the number of rows removed.
            int delete = LitePal.delete(TemplateSaveBean.class, templateId);
            WritableMap map = new WritableNativeMap();
            map.putBoolean("isSuccess", delete == 1);
            promise.resolve(map);
        } catch (Exception e) {
            e.printStackTrace();
            // Errors resolve with null instead of rejecting.
            promise.resolve(null);
        }
    }

    /**
     * getLocalTemplateCount
     *
     * @param promise template 模板的总计
     */
    @ReactMethod
    private void getLocalTemplateCount(Promise promise) {
        int count = 0;
        try {
            // Loads every template row of every user and group just to take its size.
            count = LitePal.findAll(TemplateSaveBean.class).size();
            promise.resolve(count);
        } catch (Exception e) {
            // The count is still 0 here, so a failed read reports zero templates.
            promise.resolve(count);
            e.printStackTrace();
        }
    }

    /**
     * getLocalTemplateList
     *
     * @param json    查询条件
     * @param promise 模板列表
     */
    @ReactMethod
    private void getLocalTemplateList(String json, Promise promise) {
        try {
            // Every filter in QueryInfo is optional; an empty string stands for "not given".
            QueryInfo queryInfo = JSONObject.parseObject(json, QueryInfo.class);
            String width = "";
            String[] split = null;
            if (!TextUtils.isEmpty(queryInfo.getWidth())) {
                width = queryInfo.getWidth();
                // Here the bounds are comma-separated, e.g. "40,60" gives ["40","60"], unlike the
                // "-" used by getTemplateAll.
                split = width.split(",");
            }
            String name = "";
            if (!TextUtils.isEmpty(queryInfo.getName()))
                name = queryInfo.getName();
            String groupId = "";

            if (!TextUtils.isEmpty(queryInfo.getGroupId())) {
                groupId = queryInfo.getGroupId();
            }

            List<TemplateSaveBean> templateSaveBeans;
            // Unlike getTemplateAll there is no user filter, and every branch sorts by most recent
            // updateTime.
            if (name.trim().equals("") && !width.equals("")) {
                templateSaveBeans = LitePal
                        .where("localGroupId = ? and width between ?  AND ?", "" + groupId, split[0], split[1])
                        .order("updateTime desc").find(TemplateSaveBean.class);
            } else if (width.equals("") && !name.trim().equals("")) {
                templateSaveBeans = LitePal
                        .where("name like ? and  localGroupId = ? ", "%" + name + "%", "" + groupId)
                        .order("updateTime desc").find(TemplateSaveBean.class);
            } else if (width.equals("") && name.trim().equals("") && !groupId.equals("")) {
                // Reached only when groupId is set and neither width nor name is; the second
                // order() call repeats the first.
                templateSaveBeans = LitePal.where("localGroupId = ?",
                        "" + groupId)
                        .order("updateTime desc")
                        .order("updateTime desc")
                        .find(TemplateSaveBean.class);
            } else if (!width.equals("") && !name.trim().equals("")) {
                // Both arms run the same query and differ only in the value bound for
                // localGroupId.
                if (TextUtils.isEmpty(groupId)) {
                    templateSaveBeans = LitePal.where("localGroupId = ?  and width between ?  AND ? and name like ?",
                            "", split[0], split[1], "%" + name + "%")
                            .order("updateTime desc").find(TemplateSaveBean.class);
                } else {
                    templateSaveBeans = LitePal.where("localGroupId = ?  and width between ?  AND ? and name like ?",
                            "" + groupId, split[0], split[1], "%" + name + "%")
                            .order("updateTime desc").find(TemplateSaveBean.class);
                }
            } else {
                // Left for the case where width, name and groupId are all empty; it lists every
                // template.
                templateSaveBeans = LitePal
                        .where("")
                        .order("updateTime desc")
                        .find(TemplateSaveBean.class);
            }
            promise.resolve(JSON.toJSONString(templateSaveBeans));
        } catch (Exception e) {
            e.printStackTrace();
            // Rejects with the exception's message, for example when the JSON does not parse or a
            // width has no comma.
            promise.reject(e.getMessage());
        }
    }

    @ReactMethod
    private void addTemplateGroup(String name, final Promise promise) {
        try {
            db = Connector.getDatabase();

            LocalGroupBean localGroupBean = new LocalGroupBean();
            localGroupBean.setName(name);
            // Hawk's "localGroupId" holds the row id of the last group saved here; the new group
            // takes that plus one as both localGroupId and groupId, so a last id of 4 gives 5.
            int localId = Hawk.get("localGroupId", 0);
            int finalRank = localId + 1;
            localGroupBean.setLocalGroupId(finalRank);
            localGroupBean.setGroupId(finalRank);
            // A stored non-zero user_id marks the group as not local (0); with no user it is local
            // (1).
            long userId = ConvertUtil.intToLong(Hawk.get("user_id", 0));
            if (userId != 0) {
                localGroupBean.setIsLocal(0);
            } else {
                localGroupBean.setIsLocal(1);
            }
            boolean isSuccess = localGroupBean.save();
            // The new row's id becomes the base for the next call's localGroupId.
            Hawk.put("localGroupId", ConvertUtil.longToInt(localGroupBean.getId()));
            db.close();
            WritableMap map = new WritableNativeMap();
            map.putBoolean("isSuccess", isSuccess);
            promise.resolve(map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @ReactMethod
    private void getLocalTemplateGroup(final Promise promise) {

        // Returns the groups of every user, unordered.
        List<LocalGroupBean> all = LitePal.findAll(LocalGroupBean.class);
        promise.resolve(JSON.toJSONString(all));
    }

    @ReactMethod
    private void deleteTemplateGroup(int localGroupId, Promise promise) {
        try {
            // Templates of the group are removed only when the group row itself was deleted;
            // unlike deleteTemplateGroupById, the two deletes are not in one transaction.
            int delete = LitePal.delete(LocalGroupBean.class, localGroupId);
            if (delete == 1) {
                LitePal.deleteAll(TemplateSaveBean.class, "localGroupId=?", String.valueOf(localGroupId));
            }
            WritableMap map = new WritableNativeMap();
            map.putBoolean("isSuccess", delete == 1);
            promise.resolve(map);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @ReactMethod
    private void setDrawingBoardEntrySwitch(int switchValue) {
        // 0 disables the entry; any other value enables it.
        if (switchValue == 0) {
            Hawk.put("drawing_board_entry_enable", false);
        } else {
            Hawk.put("drawing_board_entry_enable", true);
        }
    }

    @ReactMethod
    private void getDrawingBoardEntrySwitch(Promise promise) {
        // Defaults to enabled, so an unset switch answers "auto" and a disabled one "v1.0".
        boolean promptSwitchBooleanValue = Hawk.get("drawing_board_entry_enable", true);
        promise.resolve(!promptSwitchBooleanValue ? "v1.0" : "auto");
    }

    /**
     * 移动模板至对应分组
     *
     * @param templateId
     * @param templateGroup
     * @param promise
     */
    @ReactMethod
    private void moveTemplateToGroup(int templateId, int templateGroup, final Promise promise) {
        try {
            // Same move as moveToTemplateGroup, but answers with an "isSuccess" map.
            TemplateSaveBean saveBean = LitePal.find(TemplateSaveBean.class, templateId);
            if (saveBean == null) {
                promise.reject(ResStringUtil.getString(R.string.parameter_error));
                return;
            }
            saveBean.setLocalGroupId(templateGroup);
            // update() skips a field at its default value, so group 0 is written by name.
            if (templateGroup == 0) saveBean.setToDefault("localGroupId");
            int update = saveBean.update(templateId);
            WritableMap map = new WritableNativeMap();
            map.putBoolean("isSuccess", update == 1);
            promise.resolve(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * startUploadLocalTemplate
     *
     * @param promise 开始上传
     */
    @ReactMethod
    private void startUploadLocalTemplate(Promise promise) {
        try {
            // Groups are sent first; templates follow once every group upload has answered. Each
            // local group row is removed when its own upload succeeds; templates are removed only
            // by uploadTemplate's success callback.
            List<LocalGroupBean> groupBeans = LitePal.findAll(LocalGroupBean.class);
            // Kept in a field because finishUpload, reached only from network callbacks, must
            // settle it; a new call replaces it together with the counter.
            uploadPromise = promise;
            // Set before any upload starts, so an early answer can't bring the count to zero while
            // groups are still being sent.
            pendingUploads = groupBeans.size();
            for (int i = 0; i < groupBeans.size(); i++) {
                uploadGroups(groupBeans.get(i).getName(), groupBeans.get(i).getLocalGroupId());
            }
            // With no groups, no callback would ever call onGroupUploaded, so the template phase
            // starts here.
            if (groupBeans.isEmpty()) {
                uploadLocalTemplates();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so that answers arriving on different threads don't lose decrements of
     * pendingUploads; with 3 groups, the third answer brings it to 0 and starts the templates.
     */
    private synchronized void onGroupUploaded() {
        if (--pendingUploads == 0) {
            uploadLocalTemplates();
        }
    }

    /**
     * Reuses pendingUploads for the template phase, resetting it to the template count; the rows
     * are read after the group phase, so they carry the server groupIds it wrote.
     */
    private synchronized void uploadLocalTemplates() {
        List<TemplateSaveBean> all = LitePal.findAll(TemplateSaveBean.class);
        pendingUploads = all.size();
        for (int i = 0; i < all.size(); i++) {
            uploadTemplate(all.get(i).getCover(), all.get(i).getId());
        }
        // With no templates, no callback would call onTemplateUploaded, so the run finishes here.
        if (all.isEmpty()) {
            finishUpload();
        }
    }

    /**
     * The last template answer, whether success or failure, settles the promise.
     */
    private synchronized void onTemplateUploaded() {
        if (--pendingUploads == 0) {
            finishUpload();
        }
    }

    /**
     * Resolves rather than rejects even on failure; the message is chosen from isUpload.
     */
    private void finishUpload() {
        WritableMap map = new WritableNativeMap();
        map.putBoolean("isSuccess", isUpload);

        if (isUpload) {
            map.putString("message", ResStringUtil.getString(R.string.UploadComplete));
        } else {
            map.putString("message", ResStringUtil.getString(R.string.FailToUpload));
        }
        uploadPromise.resolve(map);
    }

    /**
     * uploadGroups
     *
     * @param groupName   分组名称
     * @param localGroupId 本地的分组id
     */
    private void uploadGroups(String groupName, int localGroupId) {
        // Sends one group to the server and, on success, moves that group's local templates to the
        // server group id.
        GroupApi groupApi = Http.createApi(GroupApi.class);
        groupApi.uploadGroup(groupName, true).enqueue(new DefaultCallBack<GroupDto>() {

            @Override
            public void success(GroupDto groupDto) {
                try {
                    List<GroupDto.ListBean> list = groupDto.getList();
                    // The server group id is read from the first list entry.
                    if (list != null) {
                        List<TemplateSaveBean> saveBeans = LitePal.
                                where("localGroupId = ?", "" + localGroupId).find(TemplateSaveBean.class);
                        // One bean is reused; update() writes only its groupId to each template
                        // row of this local group.
                        TemplateSaveBean bean = new TemplateSaveBean();
                        for (int i = 0; i < saveBeans.size(); i++) {
                            bean.setGroupId(list.get(0).getGroupId());
                            int templateSaveBean = bean.update(saveBeans.get(i).getId());
                            // Each row's result overwrites isUpload, so the last update in the
                            // loop decides it.
                            isUpload = (templateSaveBean == 1);
                        }
                        // The local group row is removed after its templates have been relinked.
                        LitePal.deleteAll(LocalGroupBean.class, "localGroupId = ?", "" + localGroupId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isUpload = false;
                }
                // Called after both the normal and the exception path, so every group answer
                // counts down exactly once.
                onGroupUploaded();
            }

            @Override
            public void fail(String errorCode, String msg) {
                // A failed request still counts down, so the template phase is not blocked.
                isUpload = false;
                onGroupUploaded();
            }

        });
    }

    /**
     * uploadTemplate,上传模板
     *
     * @param coverPath 模板图片
     * @param id        模板id信息
     */
    private void uploadTemplate(String coverPath, final int id) {
        // First uploads the cover image through OssUtil; only with its URL is the template config
        // sent to the server.
        OssUtil.getInstance().upLoadImg(coverPath, new OssTaskCallBack() {
            @Override
            public void onSuccess(String imgUrl) {
                try {
                    // An empty result makes get(0) throw, and the catch below then still counts
                    // the template down.
                    List<TemplateSaveBean> saveBeans = LitePal.where("id = ?", "" + id).find(TemplateSaveBean.class);
                    if (saveBeans != null) {
                        TemplateSaveBean templateSaveBean = saveBeans.get(0);
                        // Copies the stored template into the request, swapping the local cover
                        // path for the uploaded image URL and carrying the groupId set in the
                        // group phase.
                        TemplateSaveConfigBean configBean = new TemplateSaveConfigBean();
                        configBean.setName(templateSaveBean.getName());
                        configBean.setCover(imgUrl);
                        configBean.setGroupId(templateSaveBean.getGroupId());
                        configBean.setGap(templateSaveBean.getGap());
                        configBean.setWidth(templateSaveBean.getWidth());
                        configBean.setHeight(templateSaveBean.getHeight());
                        configBean.setPaperType(templateSaveBean.getPaperType());
                        configBean.setPrintDirection(templateSaveBean.getPrintDirection());
                        configBean.setData(templateSaveBean.getData());
                        configBean.setBlackLabelGap(templateSaveBean.getBlackLabelGap());
                        configBean.setBlackLabelOffset(templateSaveBean.getBlackLabelOffset());
                        configBean.setLabelNum(templateSaveBean.getLabelNum());
                        configBean.setLabelGap(templateSaveBean.getLabelGap());
                        configBean.setLabelType(templateSaveBean.getLabelType());
                        configBean.setMachineType(templateSaveBean.getMachineType());
                        configBean.setMultiLabelType(templateSaveBean.getMultiLabelType());
                        configBean.setPaperTearType(templateSaveBean.getPaperTearType());
                        configBean.setTicketMachineType(templateSaveBean.getTicketMachineType());
                        configBean.setPaperFeedCount(templateSaveBean.getPaperFeedCount());
                        configBean.setCutAfterPrint(templateSaveBean.getCutAfterPrint());
                        configBean.setMirrorImage(templateSaveBean.isMirrorImage());
                        TemplateApi groupApi = Http.createApi(TemplateApi.class);
                        groupApi.createLocal(configBean).enqueue(new DefaultCallBack<DefaultResult>() {
                            @Override
                            public void success(DefaultResult defaultResult) {
                                // Each template's server answer overwrites isUpload, including
                                // setting it back to true.
                                isUpload = defaultResult.isSuccess();
                                if (defaultResult.isSuccess()) {
                                    // The local row is deleted and "save_success" emitted only
                                    // when the server accepts the template.
                                    LitePal.delete(TemplateSaveBean.class, id);
                                    MainApplication.getReactContext()
                                            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                            .emit("save_success", "");
                                }
                                onTemplateUploaded();
                            }

                            @Override
                            public void fail(String errorCode, String msg) {
                                isUpload = false;
                                onTemplateUploaded();
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isUpload = false;
                    // A failure before the request is sent still counts down, so finishUpload can
                    // be reached.
                    onTemplateUploaded();
                }
            }

            @Override
            public void onFail(String error) {
                isUpload = false;
                onTemplateUploaded();
            }
        });
    }

    /**
     * getTSPLStatus 获取模板压缩状态
     */
    @ReactMethod
    private void getTSPLStatus(Promise promise) {
        // An unset key reads as 0.
        int open = Hawk.get("tsc_compress", 0);
        promise.resolve(open);
    }

    /**
     * changeTSPLStatus 模板压缩状态
     */
    @ReactMethod
    private void changeTSPLStatus(int open) {
        // Stores the value exactly as given; getTSPLStatus returns it unchanged.
        Hawk.put("tsc_compress", open);
    }

    /**
     * @param localId  模板id
     * @param groupId 分组id
     * @param promise
     */
    @ReactMethod
    private void startUploadLocalTemplateByLocalId(final int localId, final int groupId, final Promise promise) {
        // Uploads one template into the given server group, not the group stored on the row; every
        // outcome resolves a map with "isSuccess" and "message".
        try {
            List<TemplateSaveBean> templateSaveBeans = LitePal.where("id = ?", "" + localId).find(TemplateSaveBean.class);
            // A missing row resolves isSuccess false with the parameter-error message; each
            // resolve is guarded because promise may be null.
            if (templateSaveBeans == null || templateSaveBeans.isEmpty()) {
                if (promise != null) {
                    WritableMap resultMap = new WritableNativeMap();
                    resultMap.putBoolean("isSuccess", false);
                    resultMap.putString("message", ResStringUtil.getString(R.string.parameter_error));
                    promise.resolve(resultMap);
                }
                return;
            }
            // The row read here is what the callbacks use, so later changes to it are not seen.
            TemplateSaveBean template = templateSaveBeans.get(0);
            //保存上传图片第三方上传图片
            OssUtil.getInstance().upLoadImg(template.getCover(), new OssTaskCallBack() {
                @Override
                public void onSuccess(String imgUrl) {
                    TemplateSaveConfigBean configBean = new TemplateSaveConfigBean();
                    configBean.setName(template.getName());
                    configBean.setCover(imgUrl);
                    configBean.setGroupId(groupId);
                    configBean.setGap(template.getGap());
                    configBean.setWidth(template.getWidth());
                    configBean.setHeight(template.getHeight());
                    configBean.setPaperType(template.getPaperType());
                    configBean.setPrintDirection(template.getPrintDirection());
                    configBean.setData(template.getData());
                    configBean.setBlackLabelGap(template.getBlackLabelGap());
                    configBean.setBlackLabelOffset(template.getBlackLabelOffset());
                    configBean.setLabelNum(template.getLabelNum());
                    configBean.setLabelGap(template.getLabelGap());
                    configBean.setLabelType(template.getLabelType());
                    configBean.setMachineType(template.getMachineType());
                    configBean.setMultiLabelType(template.getMultiLabelType());
                    configBean.setPaperTearType(template.getPaperTearType());
                    configBean.setTicketMachineType(template.getTicketMachineType());
                    configBean.setPaperFeedCount(template.getPaperFeedCount());
                    configBean.setCutAfterPrint(template.getCutAfterPrint());
                    configBean.setMirrorImage(template.isMirrorImage());
                    TemplateApi groupApi = Http.createApi(TemplateApi.class);
                    groupApi.createLocal(configBean).enqueue(new DefaultCallBack<DefaultResult>() {
                        @Override
                        public void success(DefaultResult defaultResult) {
                            LogUtil.e(TAG, "添加模板成功---" + defaultResult.getMsg());
                            // When promise is null, the server's success leaves the local row in
                            // place and emits no event.
                            if (defaultResult.isSuccess() && promise != null) {
                                // The local copy is deleted and "save_success" emitted only when
                                // the server reports success.
                                LitePal.delete(TemplateSaveBean.class, template.getId());
                                WritableMap resultMap = new WritableNativeMap();
                                resultMap.putBoolean("isSuccess", defaultResult.isSuccess());
                                resultMap.putString("message", defaultResult.getMsg());
                                promise.resolve(resultMap);
                                MainApplication.getReactContext()
                                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                                        .emit("save_success", "");
                            } else if (promise != null) {
                                // The server refused the template, and its message is passed
                                // through.
                                WritableMap resultMap = new WritableNativeMap();
                                resultMap.putBoolean("isSuccess", false);
                                resultMap.putString("message", defaultResult.getMsg());
                                promise.resolve(resultMap);
                            }
                        }

                        @Override
                        public void fail(String errorCode, String msg) {
                            // Request failure resolves with the failure text, not a rejection.
                            LogUtil.e(TAG, "添加模板失败-------------errorCode:" + errorCode + "----msg------" + msg);
                            if (promise != null) {
                                WritableMap resultMap = new WritableNativeMap();
                                resultMap.putBoolean("isSuccess", false);
                                resultMap.putString("message", msg);
                                promise.resolve(resultMap);
                            }
                        }
                    });
                }

                @Override
                public void onFail(String error) {
                    // Cover upload failed, so no server request is made.
                    if (promise != null) {
                        WritableMap resultMap = new WritableNativeMap();
                        resultMap.putBoolean("isSuccess", false);
                        resultMap.putString("message", error);
                        promise.resolve(resultMap);
                    }
                }
            });
        } catch (Exception e) {
            // Any exception while reading the row or starting the upload resolves with a fixed
            // message.
            if (promise != null) {
                WritableMap resultMap = new WritableNativeMap();
                resultMap.putBoolean("isSuccess", false);
                resultMap.putString("message", "操作异常");
                promise.resolve(resultMap);
            }
            e.printStackTrace();
        }

    }

    @ReactMethod
    private void saveLabelToLocal(String coverPath, String configs, String data, int localGroupId, Promise promise) {
        if (coverPath == null) { // cover can't be null;
            return;
        }
        // Parsed before the try block, so a parse error here is not caught below.
        TemplateConfigBean config = JSON.parseObject(configs, TemplateConfigBean.class);
        try {
            db = Connector.getDatabase();
            TemplateSaveBean templateSaveBean = new TemplateSaveBean();
            templateSaveBean.setName(config.getName());
            templateSaveBean.setCover(coverPath);
            templateSaveBean.setData(data);
            templateSaveBean.setWidth(config.getWidth());
            templateSaveBean.setHeight(config.getHeight());
            templateSaveBean.setGap(config.getGap());
            templateSaveBean.setCutAfterPrint(config.getCutAfterPrint());
            templateSaveBean.setPrintDirection(config.getPrintDirection());
            templateSaveBean.setPaperType(config.getPaperType());
            templateSaveBean.setMachineType(config.getMachineType());
            templateSaveBean.setTemplateId(config.getTemplateId());
            templateSaveBean.setBlackLabelGap(config.getBlackLabelGap());
            templateSaveBean.setBlackLabelOffset(config.getBlackLabelOffset());
            templateSaveBean.sethOffset(config.gethOffset());
            templateSaveBean.setvOffset(config.getvOffset());
            templateSaveBean.setPeelOrTear(config.getPeelOrTear());
            templateSaveBean.setLabelNum(config.getLabelNum());
            templateSaveBean.setLabelGap(config.getLabelGap());
            // Templates saved here are always marked local.
            templateSaveBean.setIsLocal(1);
            templateSaveBean.setLocalGroupId(localGroupId);
            templateSaveBean.setMultiLabelType(config.getMultiLabelType());
            templateSaveBean.setPaperTearType(config.getPaperTearType());
            templateSaveBean.setLabelType(config.getLabelType());
            templateSaveBean.setMirrorImage(config.isMirrorImage());

            templateSaveBean.setPaperFeedCount(config.getPaperFeedCount());
            templateSaveBean.setTicketMachineType(config.getTicketMachineType());
            // Hawk's "localId" holds the row id of the last saved template; the new localId is
            // that plus one, so a last id of 9 gives 10.
            int localId = Hawk.get("localId", 0);
            int finalLocalId = localId + 1;
            templateSaveBean.setLocalId(finalLocalId);
            // A false save is turned into an exception so it takes the same failure path as any
            // other error.
            if (!templateSaveBean.save()) {
                throw new IllegalStateException("save failed");
            }
            // The new row's id becomes the base for the next saved template's localId.
            Hawk.put("localId", templateSaveBean.getId());
            config.setLocalId(templateSaveBean.getId());
            XlabelToastUtil.show(R.string.save_successfully);
            db.close();
            WritableMap writableMap = new WritableNativeMap();
            writableMap.putBoolean("isSuccess", true);
            promise.resolve(writableMap);

        } catch (Exception e) {
            XlabelToastUtil.show(R.string.FailToUpload);
            // The failure path closes the handle too, then resolves isSuccess false instead of
            // rejecting.
            db.close();
            WritableMap writableMap = new WritableNativeMap();
            writableMap.putBoolean("isSuccess", false);
            promise.resolve(writableMap);
            e.printStackTrace();
        }
    }

}
