package com.lanlatra.barcode4.page.setting;

import android.os.Bundle;

import com.lanlatra.barcode4.BaseActivityVM;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.databinding.ActivityFontManagementBinding;
import com.lanlatra.barcode4.vm.NoViewModel;

/**
 * 字体管理页. For now only what the label editors call: the bundles that open it to choose a font
 * (the font list and the data_font_type result are still to be joined to it).
 */
public class FontManagementActivity extends BaseActivityVM<NoViewModel, ActivityFontManagementBinding> {

    public static final String SELECT_FONT = "select_font";
    public static final String DATA_FONT_TYPE = "data_font_type";

    /**
     * Opens the page to choose a font for a label that supports every font type.
     */
    public static Bundle createSelectFont() {
        return createSelectFont(1);
    }

    /**
     * Opens the page to choose a font; fontType is the font type the label supports.
     */
    public static Bundle createSelectFont(int fontType) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(SELECT_FONT, true);
        bundle.putInt(DATA_FONT_TYPE, fontType);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_management);
        showContentView();
        bindingView.titleBar.setOnLeftClickListener(v -> finish());
    }
}
