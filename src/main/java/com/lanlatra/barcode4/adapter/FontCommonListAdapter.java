/*
 * Binds each font row to one of three states: downloaded shows a delete control, not downloaded
 * shows a download control, and downloading hides both and shows the percent and sizes. Taps go to
 * an OnBtnClickListener set by the caller, and with none set they do nothing. The font name shown
 * is picked by the current language code and falls back to getFontName when the chosen name is
 * empty.
 */
package com.lanlatra.barcode4.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.BaseQuickAdapter;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.FontDataBean;
import com.lanlatra.barcode4.util.LanguageUtil;

import java.util.List;

public class FontCommonListAdapter extends BaseQuickAdapter<FontDataBean, BaseAdapterHelper> {
    private Context mContext;
    /**
     * Receives download and delete requests from row taps; it may be null.
     */
    private OnBtnClickListener onBtnClickListener;

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public FontCommonListAdapter(Context context, int layoutResId, List<FontDataBean> data) {
        super(context, layoutResId, data);
        this.mContext = context;
    }

    public FontCommonListAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, FontDataBean fontData) {
        final ImageView ivStateDowning;
        final ImageView ivStateDone;
        TextView tvPercent;
        ivStateDowning = helper.getImageView(R.id.iv_state_downing);
        ivStateDone = helper.getImageView(R.id.iv_state_done);
        tvPercent = helper.getTextView(R.id.tv_percent);
        // The percent text starts hidden on every bind, so a recycled row does not keep progress
        // from an earlier item. Only the downloading branch shows it again.
        tvPercent.setVisibility(View.GONE);
        if (fontData.isDownload()) {
            fontData.setDownload(true);
            fontData.setDowning(false);
        }
        if (fontData.isDownload()) {
            ivStateDone.setVisibility(View.VISIBLE);
            ivStateDowning.setVisibility(View.GONE);
            ivStateDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBtnClickListener != null) {
                        // Ids -1 and -2 are refused with a toast instead of being passed to
                        // onDeleteFont.
                        if (fontData.getFontId() == -1 || fontData.getFontId() == -2) {
                            Toaster.show(mContext.getString(R.string.default_font_does_not_allow_deletion));
                        } else {
                            onBtnClickListener.onDeleteFont(fontData);
                        }
                    }
                }
            });
        } else {
            ivStateDone.setVisibility(View.GONE);
            ivStateDowning.setVisibility(View.VISIBLE);
            // Click listeners are set on each bind and capture this row's item, replacing the
            // listener a recycled row had on this icon.
            ivStateDowning.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBtnClickListener != null) {
                        onBtnClickListener.onDownloadFont(fontData);
                    }
                }
            });
        }
        // Downloading overrides the icon state chosen above: both icons are hidden and only the
        // progress text shows.
        if (!fontData.isDownload() && fontData.isDowning()) {
            StringBuilder sb = new StringBuilder();
            String downloading = context.getString(R.string.text_downloading);
            sb.append(downloading);
            // Sizes are converted from bytes to megabytes. For example, allSize 5242880 with
            // downPercent 40 gives 5.00MB in total and 5.00 * 40 / 100 = 2.00MB done. The text
            // then reads the downloading string followed by 40%(2.00MB/5.00MB).
            float allSize = fontData.getAllSize() / (1024.0f * 1024.0f);
            float downSize = (fontData.getAllSize() / (1024.0f * 1024.0f) * fontData.getDownPercent() / 100.0f);
            sb.append(String.format("%d%%(%.2fMB/%.2fMB)", fontData.getDownPercent(), downSize, allSize));
            tvPercent.setText(sb.toString());
            tvPercent.setVisibility(View.VISIBLE);
            ivStateDone.setVisibility(View.GONE);
            ivStateDowning.setVisibility(View.GONE);
        }
        // Codes 1, 3 and 4 each pick their own name getter, and any other code uses getEnFontName.
        switch (LanguageUtil.getCurrentLanguage()) {
            case 1:
                helper.setText(R.id.font_name, fontData.getFontName());
                break;
            case 3:
                helper.setText(R.id.font_name, fontData.getcFontName());
                break;
            case 4:
                helper.setText(R.id.font_name, fontData.getFontKoreanName());
                break;
            default:
                helper.setText(R.id.font_name, fontData.getEnFontName());
                break;
        }

        // An empty chosen name falls back to getFontName, so the title is replaced rather than
        // left blank.
        if (helper.getTextView(R.id.font_name).getText().toString().equals("")) {
            helper.setText(R.id.font_name, fontData.getFontName());
        }

    }

    /**
     * Callback for row actions: onDownloadFont for a font not yet downloaded, and onDeleteFont for
     * a downloaded font other than ids -1 and -2.
     */
    public interface OnBtnClickListener {
        void onDownloadFont(FontDataBean fontData);

        void onDeleteFont(FontDataBean fontData);
    }
}
