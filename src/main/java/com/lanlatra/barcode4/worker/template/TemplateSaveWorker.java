/*
 * Writes templates to the local LitePal table as TemplateSaveBean rows. Each write packs the
 * config and the details array into one JSON string under the keys info and details, copies width,
 * height, name and cover into columns, and reports a row id or a string resource id to the view.
 * The current user comes from Hawk under user_id and is 0 when absent; the isNameDuplicate lookups
 * use it, but none of the writes call them.
 */
package com.lanlatra.barcode4.worker.template;

import com.library.base.util.LogUtil;
import com.library.base.util.json.JsonUtil;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.bean.TemplateSaveBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

public class TemplateSaveWorker extends TemplateSaveV2P.Presenter {
    private final String TAG = getClass().getName();

    /**
     * Returns the id of the current user's first row with exactly this name, or -1 when there is
     * none.
     */
    public long isNameDuplicate(String name) {
        int userId = Hawk.get("user_id", 0);
        List<TemplateSaveBean> templateSaveBeans = LitePal.where("userId = ?  and  name=?", userId + "", name).find(TemplateSaveBean.class);
        if (templateSaveBeans.size() > 0) {
            return templateSaveBeans.get(0).getId();
        } else {
            return -1;
        }
    }

    /**
     * Does the same lookup for renaming a known row, where a match on the row itself does not
     * count as a duplicate: if row 7 is named A, (7, A) gives -1 and (9, A) gives 7.
     */
    public long isNameDuplicate(long id, String name) {
        int userId = Hawk.get("user_id", 0);
        List<TemplateSaveBean> templateSaveBeans = LitePal.where("userId = ?  and name=?", userId + "", name).find(TemplateSaveBean.class);
        if (templateSaveBeans.size() > 0) {
            if (templateSaveBeans.get(0).getId() == id) {
                return -1;
            } else {
                return templateSaveBeans.get(0).getId();
            }
        } else {
            return -1;
        }
    }

    @Override
    public void save(TemplateConfigBean templateConfigBean, String cover, JSONArray details) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("info", JsonUtil.toJson(templateConfigBean));
            jsonObject.put("details", details);
            int userId = Hawk.get("user_id", 0);
            // With no stored user the view gets wait_login and no row is written.
            if (userId == 0) {
                v.saveFailure(R.string.wait_login);
                return;
            }
            TemplateSaveBean item = new TemplateSaveBean();
            item.setWidth((int) templateConfigBean.getWidth());
            item.setUserId(userId);
            item.setHeight((int) templateConfigBean.getHeight());
            item.setData(jsonObject.toString());
            item.setCover(cover);
            item.setName(templateConfigBean.getName());
            LogUtil.e(TAG, JsonUtil.toJson(item));
            // LitePal's save returns true on insert and fills in the new id, which is what the
            // view receives.
            if (item.save()) {
                if (v != null) {
                    v.saveSuccess(item.getId());
                }
            } else {
                if (v != null) {
                    v.saveFailure(R.string.the_save_failed_please_try_again);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
            if (v != null) {
                v.saveFailure(R.string.the_save_failed_please_try_again);
            }
        }
    }

    /**
     * No login check is made here; userId is never set on the bean, and because LitePal's update
     * skips fields left at their default, the row keeps its stored owner.
     */
    @Override
    public void update(TemplateConfigBean templateConfigBean, String cover, JSONArray details) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("info", JsonUtil.toJson(templateConfigBean));
            jsonObject.put("details", details);
            TemplateSaveBean item = new TemplateSaveBean();
            item.setWidth((int) templateConfigBean.getWidth());
            item.setHeight((int) templateConfigBean.getHeight());
            item.setData(jsonObject.toString());
            item.setName(templateConfigBean.getName());
            item.setCover(cover);
            LogUtil.e(TAG, JsonUtil.toJson(item));
            // Exactly one changed row counts as success, and the view then gets the config's
            // existing id; an id that matches no row returns 0 and is reported as a save failure.
            if (item.update(templateConfigBean.getTemplateId()) == 1) {
                if (v != null) {
                    v.saveSuccess(templateConfigBean.getTemplateId());
                }
            } else {
                if (v != null) {
                    v.saveFailure(R.string.the_save_failed_please_try_again);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
            if (v != null) {
                v.saveFailure(R.string.the_save_failed_please_try_again);
            }
        }
    }

    @Override
    public void saveAs(TemplateConfigBean templateConfigBean, String cover, JSONArray details, String name) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Setting the name first puts it into the stored info JSON as well as into the name
            // column.
            templateConfigBean.setName(name);
            jsonObject.put("info", JsonUtil.toJson(templateConfigBean));
            jsonObject.put("details", details);
            // The row belongs to the current user, as in save().
            TemplateSaveBean item = new TemplateSaveBean();
            item.setWidth((int) templateConfigBean.getWidth());
            item.setUserId(Hawk.get("user_id", 0));
            item.setHeight((int) templateConfigBean.getHeight());
            item.setData(jsonObject.toString());
            item.setName(name);
            item.setCover(cover);
            // Each call inserts a fresh row and leaves the source row as it was; with no stored
            // user, the copy gets userId 0.
            if (item.save()) {
                if (v != null) {
                    v.saveSuccess(item.getId());
                }
            } else {
                if (v != null) {
                    v.saveFailure(R.string.the_save_failed_please_try_again);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
            if (v != null) {
                v.saveFailure(R.string.the_save_failed_please_try_again);
            }
        }
    }
}
