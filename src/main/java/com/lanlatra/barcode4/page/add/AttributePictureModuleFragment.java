package com.lanlatra.barcode4.page.add;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.AttributeModuleFragment;
import com.lanlatra.barcode4.widget.AdJustProcessView;
import com.lanlatra.barcode4.widget.SelectorBtn;
import com.lanlatra.barcode4.widget.XlabelPictureView;

/**
 * 图片属性面板：拉伸或等比显示、颜色模式、灰度阈值与旋转角度
 */
public class AttributePictureModuleFragment extends AttributeModuleFragment<XlabelPictureView> {
    @BindView(R.id.selector_btn_color_mode)
    SelectorBtn mSelectorBtnColorMode;
    @BindView(R.id.ad_seek_bar)
    AdJustProcessView seekBar;
    @BindView(R.id.tv_line_s)
    TextView tv_line_s;
    @BindView(R.id.tv_line_d)
    TextView tv_line_d;
    @BindView(R.id.selector_btn_angle_mode)
    SelectorBtn mSelectorBtnAngleMode;

    @Override
    protected int layoutId() {
        return R.layout.fragment_attribute_picture_module;
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        mSelectorBtnColorMode.setData(xlabelData.getColorMode(getContext()));
        mSelectorBtnAngleMode.setData(xlabelData.getRotationAngle(getContext()));
        mSelectorBtnColorMode.setOnSelectChangedListener(b -> relatedView.setColorMode(b.getValue()));
        mSelectorBtnAngleMode.setOnSelectChangedListener(b -> relatedView.setAngle(b.getValue()));
        // The grey value is the threshold of the black-and-white and flat modes, 0 to 255.
        seekBar.operateLisnnter = progress -> relatedView.setGrayValue(progress);
        bindAttribute();
    }

    @Override
    public void bindAttribute() {
        if (mSelectorBtnColorMode == null) {
            return;
        }
        mSelectorBtnColorMode.setValue(relatedView.getColorMode());
        mSelectorBtnAngleMode.setValue(relatedView.getRotationAngle());
        seekBar.setInitData(relatedView.getGrayValue(), 255);
        seekBar.setSeekText(relatedView.getGrayValue() + "");
        // The chosen way of showing the picture is the one drawn green.
        tv_line_s.setBackgroundResource(relatedView.isTile() ? R.drawable.bg_choose_green : R.drawable.bg_choose);
        tv_line_d.setBackgroundResource(relatedView.isTile() ? R.drawable.bg_choose : R.drawable.bg_choose_green);
    }

    @Override
    public void setContent(String content) {
    }

    @OnClick({R.id.tv_line_s, R.id.tv_line_d, R.id.ll_line_s, R.id.ll_line_d})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_line_s:
            case R.id.ll_line_s:
                relatedView.setTile(true);
                break;
            case R.id.tv_line_d:
            case R.id.ll_line_d:
                relatedView.setTile(false);
                break;
        }
        bindAttribute();
    }
}
