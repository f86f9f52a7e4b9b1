/*
 * Reads the saved templates of one local group from LitePal, newest id first, and hands the list,
 * which may be empty, to the attached view.
 */
package com.lanlatra.barcode4.worker.template;

import com.lanlatra.barcode4.bean.TemplateSaveBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class TemplateHistoryDataWorker extends TemplateHistoryDataV2P.Presenter {

    @Override
    public void getHistoryTemplate(long localGroupId) {
        List<TemplateSaveBean> data = new ArrayList<>();
        // For group 0 every row is loaded and kept only when its bean reports group 0, so the test
        // is done in Java rather than in SQL; other groups are filtered by the query itself.
        if (localGroupId == 0) {
            List<TemplateSaveBean> templates = LitePal.order("id desc").find(TemplateSaveBean.class);
            for (TemplateSaveBean templateSaveBean : templates) {
                if (templateSaveBean.getLocalGroupId() == localGroupId) {
                    data.add(templateSaveBean);
                }
            }
        } else {
            data = LitePal.where("localGroupId=?", String.valueOf(localGroupId)).order("id desc").find(TemplateSaveBean.class);
        }
        if (v != null) {
            v.getHistoryTemplateDataSuccess(data);
        }
    }
}
