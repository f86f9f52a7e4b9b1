package com.lanlatra.barcode4.page.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.BaseActivityVM;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.databinding.ActivityChooseMachineBinding;
import com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.barcode4.page.impact.TemplateEditImpactActivity;
import com.lanlatra.barcode4.util.XLabelLogUtil;
import com.lanlatra.barcode4.util.firebase.TemplateDataBurialPointUtil;
import com.lanlatra.barcode4.vm.NoViewModel;

/**
 * Chooses a ticket printer width, builds the matching template configuration and opens the right
 * editor. On first use the picker is shown; later launches reuse the saved machine type and
 * forward at once. The choice is saved in Hawk under ticker_machine_type, and startActivityFinish
 * reads it back to pick the editor. It also marks first use as done before finishing.
 */
public class TicketSelectMachineActivity extends BaseActivityVM<NoViewModel, ActivityChooseMachineBinding> {

    boolean mFirstTime = true;
    /**
     * Built once by initTemplateConfig and passed to the next activity as data_template_config.
     */
    private TemplateConfigBean templateConfig = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_machine);
        showContentView();
        // initView can start the next screen and finish this one before the user sees the picker.
        initView();
    }

    private void initView() {
        mFirstTime = Hawk.get("first_time_use", true);
        if (!mFirstTime) {
            // The saved type falls back to 58 when nothing was stored.
            int machineType = Hawk.get("ticker_machine_type", 58);
            initTemplateConfig(machineType);
            startActivityFinish();
        }
    }

    private void initTemplateConfig(int machineType) {
        // Only the first call builds a config; later calls keep the one already built, whatever
        // type they pass.
        if (null == templateConfig) {
            switch (machineType) {
                case 58:
                    templateConfig = new TemplateConfigBean("label", 58, 500, 2f, 0, 2, 2, 1, 2f, 16, 1);
                    break;
                // 76 shares the 63 configuration, so both widths produce the same template.
                case 63:
                case 76:
                    templateConfig = new TemplateConfigBean("label", 63, 100, 2f, 0, 2, 3, 1, 2f, 16, 3);
                    break;

                case 112:
                    templateConfig = new TemplateConfigBean("label", 112, 500, 2f, 0, 2, 2, 1, 2f, 16, 4);
                    break;

                case 80:
                    templateConfig = new TemplateConfigBean("label", 80, 500, 2f, 0, 2, 2, 1, 2f, 16, 2);
                    break;
                // An unknown type leaves templateConfig null, and null is what gets logged and
                // passed on.
                default:
                    break;
            }
        }
        XLabelLogUtil.d("templateConfig -> " + JSON.toJSONString(templateConfig));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_products_58: //58打印机
                initTemplateConfig(58);
                Hawk.put("ticker_machine_type", 58);
                startActivityFinish();
                break;
            case R.id.ll_products_76: //76打印机
                // The 76 option is stored as 63, the same value startActivityFinish would rewrite
                // 76 to.
                initTemplateConfig(63);
                Hawk.put("ticker_machine_type", 63);
                startActivityFinish();
                break;
            case R.id.ll_products_80: //80打印机
                initTemplateConfig(80);
                Hawk.put("ticker_machine_type", 80);
                startActivityFinish();
                break;
            case R.id.ll_products_inch4: //4寸打印机
                initTemplateConfig(112);
                Hawk.put("ticker_machine_type", 112);
                startActivityFinish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void startActivityFinish() {
        int machineType = Hawk.get("ticker_machine_type");
        XLabelLogUtil.e("-----------machine------>" + machineType);
        // Set for types 63 and 76; it selects TemplateEditImpactActivity instead of
        // DrawingBoardActivity.
        boolean check27Add = false;
        // A stored 76 is rewritten to 63 and saved back; for example, 76 becomes 63 and opens the
        // impact editor.
        if (machineType == 76) {
            machineType = 63;
            Hawk.put("ticker_machine_type", machineType);
            check27Add = true;
        }else if (machineType == 63) {
            check27Add = true;
        }

        TemplateDataBurialPointUtil.clickOnTheMachineType(templateConfig);

        Intent mIntent = new Intent(this, check27Add ? TemplateEditImpactActivity.class : DrawingBoardActivity.class);
        mIntent.putExtra("data_template_config", templateConfig);
        startActivity(mIntent);
        // Clearing first_time_use makes the next launch skip the picker through initView.
        Hawk.put("first_time_use", false);
        Hawk.put("ticket_entrance", true);
        finish();
    }

}
