package com.lanlatra.barcode4.page.setting;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;
import com.lanlatra.barcode4.BaseActivityVM;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.FontDataBean;
import com.lanlatra.barcode4.bean.FontManagerTabTitleBean;
import com.lanlatra.barcode4.config.XlabelDataKey;
import com.lanlatra.barcode4.databinding.ActivityFontManagementBinding;
import com.lanlatra.barcode4.download.DownloadServiceManager;
import com.lanlatra.barcode4.vm.FontManagerViewModel;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 字体管理页
 * Tab 0 lists the downloaded fonts, each further tab the server's fonts of one locale and kind.
 * Opened through createSelectFont, a tap on a downloaded font returns its id as the int extra
 * data_font_type; opened by name (from JavaScript), the rows only download and delete.
 */
public class FontManagementActivity extends BaseActivityVM<FontManagerViewModel, ActivityFontManagementBinding> {

    static final String SELECT_FONT = "select_font";

    /**
     * 选择字体
     */
    public static Bundle createSelectFont() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(SELECT_FONT, true);
        return bundle;
    }

    /**
     * 选择字体, marking fontType as the font in use
     */
    public static Bundle createSelectFont(int fontType) {
        Bundle bundle = createSelectFont();
        bundle.putInt(XlabelDataKey.DATA_FONT_TYPE, fontType);
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_management);
        showLoading();
        initView();
        // Downloads go through the service; it is bound to the application so it outlives this page.
        DownloadServiceManager.getInstance().startDownloadService(getApplicationContext());
        DownloadServiceManager.getInstance().bindDownloadService(getApplicationContext());
        // Offline the stored list is shown as it is.
        viewModel.fontDataMutableLiveData.observe(this, success -> {
            showContentView();
            initViewPager(getTabs());
        });
        viewModel.getFontList();
    }

    /**
     * One tab per locale and kind of the stored fonts, in the order they first occur.
     */
    private List<FontManagerTabTitleBean> getTabs() {
        List<FontManagerTabTitleBean> tabs = new ArrayList<>();
        for (FontDataBean fontDataBean : LitePal.findAll(FontDataBean.class)) {
            boolean listed = tabs.stream().anyMatch(tab -> TextUtils.equals(tab.getLocale(), fontDataBean.getLocale())
                    && TextUtils.equals(tab.getFontKind(), fontDataBean.getFontKind()));
            if (!listed) {
                tabs.add(new FontManagerTabTitleBean(fontDataBean.getLocale(), fontDataBean.getFontKind()));
            }
        }
        return tabs;
    }

    private void initViewPager(List<FontManagerTabTitleBean> tabs) {
        bindingView.vp2.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                // The null tab is the downloaded fonts.
                return FontListFragment.newInstance(position == 0 ? null : tabs.get(position - 1));
            }

            @Override
            public int getItemCount() {
                return tabs.size() + 1;
            }
        });
        new TabLayoutMediator(bindingView.tabOperation, bindingView.vp2, (tab, position) ->
                tab.setText(position == 0 ? getString(R.string.downloaded_fonts) : tabs.get(position - 1).getFontKind())).attach();
    }

    private void initView() {
        bindingView.titleBar.getMiddleTitle().setText(getString(R.string.font_management));
        bindingView.titleBar.getMiddleTitle().setTextColor(ContextCompat.getColor(this, R.color.white_color));
        bindingView.titleBar.setOnLeftClickListener(v -> finish());

        ImageViewCompat.setImageTintList(bindingView.titleBar.getLeftIcon(), ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white_color)));
        bindingView.titleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }
}
