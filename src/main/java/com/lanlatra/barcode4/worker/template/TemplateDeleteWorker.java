/*
 * Deletes templates either through a TemplateApi request or directly from the LitePal store, then
 * tells the attached view which list position succeeded or why deletion failed.
 */
package com.lanlatra.barcode4.worker.template;

import com.library.base.util.http.Http;
import com.lanlatra.barcode4.api.TemplateApi;
import com.lanlatra.barcode4.bean.TemplateSaveBean;
import com.lanlatra.barcode4.config.DefaultCallBack;
import com.lanlatra.barcode4.config.DefaultResult;
import com.lanlatra.barcode4.dto.template.TemplateData;

public class TemplateDeleteWorker extends TemplateDeleteV2P.Presenter {

    private TemplateApi templateApi;

    public TemplateDeleteWorker() {
        this.templateApi = Http.createApi(TemplateApi.class);
    }

    @Override
    public void deleteTemplate(final int position, TemplateData templateBean) {
        // The call is asynchronous, so the position is captured for the callback, and on failure
        // the callback passes on the server's own message.
        templateApi.deleteTemplete(templateBean.getId()).enqueue(new DefaultCallBack<DefaultResult>() {
            @Override
            public void success(DefaultResult object) {
                if (v != null) {
                    v.deleteSuccess(position);
                }
            }

            @Override
            public void fail(String code, String msg) {
                if (v != null) {
                    v.deleteFailure(msg);
                }
            }
        });
    }

    @Override
    public void deleteHistoryTemplate(int position, TemplateSaveBean saveBean) {
        // LitePal's delete returns the number of rows removed; zero means nothing matched, and
        // that case is reported with a null message.
        if (saveBean.delete() > 0) {
            if(v!=null){
                v.deleteSuccess(position);
            }
        } else {
            if (v != null) {
                v.deleteFailure(null);
            }
        }

    }
}
