/*
 * Reads a JSON array of templates from an app asset file, parses it into LocalTemplateBean objects
 * and passes them to the attached view.
 */
package com.lanlatra.barcode4.worker.template;

import android.content.Context;

import com.library.base.util.LogUtil;
import com.library.base.util.json.JsonUtil;
import com.lanlatra.barcode4.bean.LocalTemplateBean;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

public class TemplateLocalDataWorker extends TemplateLocalDataV2P.Presenter {
    @Override
    public void getLocalTemplate(Context context, String fileName) {
        // Try-with-resources closes both readers, and any exception, such as a missing asset or
        // bad JSON, is only printed, so the view gets no callback in that case.
        try (InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";
            String result = "";
            // Lines are joined with their line breaks dropped before parsing.
            while ((line = bufReader.readLine()) != null)
                result += line;
            List<LocalTemplateBean> data = JsonUtil.fromJsonArray(result, LocalTemplateBean.class);
            if (v != null) {
                v.getLocalTemplateDataSuccess(data);
            }
            LogUtil.e("t", "size=" + data.size() + "   data=" + data.get(0).getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
