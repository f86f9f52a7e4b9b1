/*
 * Binds font rows with data binding. Each row shows the font name as text until a cover bitmap
 * loads, a stroke when the font is in use, a download icon when the font is neither downloaded nor
 * downloading, and a progress view while downloading.
 */
package com.lanlatra.barcode4.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.FontDataBean;
import com.lanlatra.barcode4.databinding.ItemFontListBinding;

import java.util.List;

public class FontListAdapter extends BaseQuickAdapter<FontDataBean, BaseDataBindingHolder<ItemFontListBinding>> {


    public FontListAdapter(List<FontDataBean> dataBeanList) {
        super(R.layout.item_font_list, dataBeanList);
    }


    @Override
    protected void convert(BaseDataBindingHolder<ItemFontListBinding> holder, FontDataBean dataBean) {
        ItemFontListBinding binding = holder.getDataBinding();
        if (binding != null) {
            binding.ivFontCover.setVisibility(View.GONE);
            // Tagging the cover view with this item lets the asynchronous bitmap callback check
            // that the row still shows the same item.
            binding.ivFontCover.setTag(dataBean);
            binding.tvFontName.setVisibility(View.VISIBLE);
            binding.tvFontName.setText(dataBean.getFontName());
            binding.viewStroke.setVisibility(dataBean.isUseFonts() ? View.VISIBLE : View.GONE);
            // With no cover URL, the name text stays visible and the cover stays hidden.
            if (!TextUtils.isEmpty(dataBean.getFontCover())) {
                Glide.with(binding.ivFontCover)
                        .asBitmap()
                        .load(dataBean.getFontCover())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // This is an identity check. If the holder was rebound to another
                                // item before the bitmap arrived, the late bitmap is dropped
                                // instead of being drawn over the new item.
                                if (binding.ivFontCover.getTag() != dataBean) {
                                    return;
                                }
                                binding.ivFontCover.setVisibility(View.VISIBLE);
                                binding.ivFontCover.setImageBitmap(resource);
                                binding.tvFontName.setVisibility(View.GONE);
                            }
                        });
            }
            binding.ivOptionalDownloads.setVisibility(dataBean.isDownload() || dataBean.isDowning() ? View.GONE : View.VISIBLE);
            if (dataBean.isDowning()) {
                binding.viewDownloadProgress.setVisibility(View.VISIBLE);
                // The percent is scaled to 0..1 for the progress view; for example, downPercent 40
                // gives 0.4.
                binding.viewDownloadProgress.setProgress(dataBean.getDownPercent() / 100f);
            } else {
                // INVISIBLE keeps the view's space in the layout, so the row does not shift
                // between states.
                binding.viewDownloadProgress.setVisibility(View.INVISIBLE);
            }
        }
    }
}
