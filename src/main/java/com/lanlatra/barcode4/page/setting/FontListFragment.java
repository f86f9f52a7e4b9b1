/*
 * Shows one tab's font rows. onCreate reads the tab arguments and the host activity's intent.
 * initView builds exactly one of two adapters. onFirstLoadData fills it: the downloaded tab
 * through the view model's LiveData, other tabs straight from the LitePal font table. A tap either
 * returns a font id to the activity or starts a download. Deletes and finished downloads end in a
 * LoadDoneEvent, which every registered fragment answers by reloading its list.
 */
package com.lanlatra.barcode4.page.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanlatra.barcode4.BaseFragmentVM;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.adapter.FontCommonListAdapter;
import com.lanlatra.barcode4.adapter.FontListAdapter;
import com.lanlatra.barcode4.bean.FontDataBean;
import com.lanlatra.barcode4.bean.FontManagerTabTitleBean;
import com.lanlatra.barcode4.config.ServerAddress;
import com.lanlatra.barcode4.config.XlabelDataKey;
import com.lanlatra.barcode4.databinding.FragmentFontListBinding;
import com.lanlatra.barcode4.download.DownloadService;
import com.lanlatra.barcode4.download.DownloadServiceManager;
import com.lanlatra.barcode4.download.LoadDoneEvent;
import com.lanlatra.barcode4.util.FileUtil;
import com.lanlatra.barcode4.util.FontDataManager;
import com.lanlatra.barcode4.vm.FontListViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * 字体列表
 * One tab of FontManagementActivity: the downloaded fonts with the built-in ones, or the stored
 * fonts of one locale and kind. Picking rows use FontListAdapter, managing rows FontCommonListAdapter.
 */
public class FontListFragment extends BaseFragmentVM<FontListViewModel, FragmentFontListBinding> {

    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String LOCALE = "locale";
    private static final String FONT_KIND = "fontKind";
    private static final String DOWNLOADED = "downloaded";

    /**
     * Defaults to true, matching the default on the getBoolean read, so a fragment without
     * arguments lists the downloaded fonts.
     */
    private boolean downloaded = true;
    private String locale;
    private String fontKind;
    /**
     * Comes from the activity's intent rather than the fragment arguments, so every tab of one
     * activity agrees; initView uses it to pick the adapter.
     */
    private boolean selectFont;
    /**
     * Null when the caller named no font in use.
     */
    private Integer currentUseFontId;
    /**
     * After initView exactly one of these two adapters is non-null; setList and refreshList test
     * fontListAdapter to choose.
     */
    private FontListAdapter fontListAdapter;
    private FontCommonListAdapter fontCommonListAdapter;
    private final FontDataManager fontDataManager = new FontDataManager();

    /**
     * A null tab lists the downloaded fonts.
     */
    public static FontListFragment newInstance(FontManagerTabTitleBean tab) {
        Bundle args = new Bundle();
        // A null tab gives downloaded true and leaves locale and kind unset.
        args.putBoolean(DOWNLOADED, tab == null);
        if (tab != null) {
            args.putString(LOCALE, tab.getLocale());
            args.putString(FONT_KIND, tab.getFontKind());
        }
        FontListFragment fragment = new FontListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            downloaded = arguments.getBoolean(DOWNLOADED, true);
            locale = arguments.getString(LOCALE);
            fontKind = arguments.getString(FONT_KIND);
        }
        // Reads the host activity's intent, so the extras set by
        // FontManagementActivity.createSelectFont reach every tab.
        Intent intent = activity.getIntent();
        selectFont = intent.getBooleanExtra(FontManagementActivity.SELECT_FONT, false);
        if (intent.hasExtra(XlabelDataKey.DATA_FONT_TYPE)) {
            // The -1 default is never used because hasExtra was checked; without the extra the
            // field stays null and no row is marked as in use.
            currentUseFontId = intent.getIntExtra(XlabelDataKey.DATA_FONT_TYPE, -1);
        }
        // Registered here and unregistered in onDestroy, so events can arrive while the view is
        // gone; onLoadDoneEvent guards against that.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showContentView();
        initView();
        // The observer is added after initView, so an adapter already exists when setList runs.
        viewModel.localDownloadedFontDataLiveData.observe(getViewLifecycleOwner(), this::setList);
    }

    private void initView() {
        bindingView.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        if (selectFont) {
            fontListAdapter = new FontListAdapter(new ArrayList<>());
            fontListAdapter.setOnItemClickListener((adapter, view, position) -> {
                FontDataBean fontData = fontListAdapter.getItem(position);
                // A downloaded font is returned. A font not yet downloaded starts a download. A
                // font already downloading is ignored, so repeated taps do not start it twice.
                if (fontData.isDownload()) {
                    // The picked font goes back to the editor that asked for it.
                    Intent intent = new Intent();
                    intent.putExtra(XlabelDataKey.DATA_FONT_TYPE, fontData.getFontId());
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else if (!fontData.isDowning()) {
                    downloadFont(fontData);
                }
            });
            bindingView.rv.setAdapter(fontListAdapter);
        } else {
            fontCommonListAdapter = new FontCommonListAdapter(getContext(), R.layout.item_font_common_list);
            fontCommonListAdapter.setOnBtnClickListener(new FontCommonListAdapter.OnBtnClickListener() {
                @Override
                public void onDownloadFont(FontDataBean fontData) {
                    downloadFont(fontData);
                }

                @Override
                public void onDeleteFont(FontDataBean fontData) {
                    deleteFont(fontData);
                }
            });
            bindingView.rv.setAdapter(fontCommonListAdapter);
        }
    }

    @Override
    protected void onFirstLoadData() {
        super.onFirstLoadData();
        loadData();
    }

    private void loadData() {
        if (downloaded) {
            viewModel.getLocalDownloadedFontData("local_downloaded_complete", currentUseFontId);
        } else {
            // Filters every stored row in memory. TextUtils.equals counts two nulls as equal, so
            // rows with no locale or kind match a tab that has none either. A row is marked in use
            // only when its id equals currentUseFontId.
            setList(LitePal.findAll(FontDataBean.class).stream()
                    .filter(fontDataBean -> TextUtils.equals(locale, fontDataBean.getLocale())
                            && TextUtils.equals(fontKind, fontDataBean.getFontKind()))
                    .map(fontDataBean -> fontDataBean.setUseFonts(currentUseFontId != null && currentUseFontId == fontDataBean.getFontId()))
                    .collect(Collectors.toList()));
        }
    }

    private void setList(List<FontDataBean> list) {
        // fontListAdapter is non-null only when the activity was opened to pick a font.
        if (fontListAdapter != null) {
            fontListAdapter.setList(list);
        } else {
            fontCommonListAdapter.replaceAll(list);
        }
    }

    private void refreshList() {
        if (fontListAdapter != null) {
            // Redraws the rows without reloading them, which shows in-place changes such as the
            // downloading flag.
            fontListAdapter.notifyDataSetChanged();
        } else {
            fontCommonListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hands the font to the download service, as FontManager.downloadFont does; the list reloads
     * when the service reports the download done.
     */
    private void downloadFont(FontDataBean fontData) {
        if (TextUtils.isEmpty(fontData.getFontUrl())) {
            return;
        }
        // The local font folder is created before any download is handed to the service.
        if (!FileUtil.isFileExist(FileUtil.getLocalFontFilePath())) {
            FileUtil.createLocalFontFolder(activity);
        }
        DownloadService.DownloadBinder downloadBinder = DownloadServiceManager.getInstance().getDownloadBinder();
        // One download at a time, as in FontManager.downloadFont.
        if (downloadBinder == null || downloadBinder.isHasDownload()) {
            return;
        }
        // A URL ending in "/f/song.ttf" with name "Song" gives the file name "Song.ttf"; with no
        // dot the name has no extension.
        int dotIndex = fontData.getFontUrl().lastIndexOf(".");
        String fileExt = dotIndex >= 0 ? fontData.getFontUrl().substring(dotIndex) : "";
        String fileName = fontData.getFontName() + fileExt;
        // The service takes four strings in this order: full URL, file name, font id and row id.
        downloadBinder.startDownload(new String[]{ServerAddress.get() + fontData.getFontUrl(), fileName,
                String.valueOf(fontData.getFontId()), String.valueOf(fontData.getId())});
        // Changes the shown bean in place, so the click guard skips this row until the next reload
        // replaces it.
        fontData.setDowning(true);
        refreshList();
    }

    private void deleteFont(FontDataBean fontData) {
        if (!TextUtils.isEmpty(fontData.getLocalFilePath())) {
            FileUtil.deleteSingleFileByPath(fontData.getLocalFilePath());
        }
        // The local file, if it has a path, is deleted first; then the font id goes to
        // FontDataManager.
        fontDataManager.deleteFontFileComplete(fontData.getFontId());
        // The other tabs reload too.
        EventBus.getDefault().post(new LoadDoneEvent());
    }

    /**
     * The font table changed: a list sync or a download ended, or a font was deleted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadDoneEvent(LoadDoneEvent event) {
        // While the fragment is still registered but its view is gone, reloading is skipped.
        if (bindingView != null) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int setContent() {
        return R.layout.fragment_font_list;
    }
}
