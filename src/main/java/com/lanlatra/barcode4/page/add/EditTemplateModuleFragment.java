/*
 * Edits the text properties of a TemplatePageView: font, size, letter and line spacing, bold,
 * underline, italic and three alignment groups. setAttribute must supply the page view before
 * initComponent, which otherwise finishes the activity. initComponent wires the spacing adjusters
 * and the size seek bar to the page view and registers the fragment on the default EventBus, and
 * onDestroy unregisters it. Clicks go to onStyleClick, which either changes the styling directly
 * or starts FontManagementActivity with request code 1, and onActivityResult applies the chosen
 * font. Size changes made elsewhere arrive as a SizeChangeEvent and move the seek bar to match.
 */
package com.lanlatra.barcode4.page.add;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.config.XlabelConstant;
import com.lanlatra.barcode4.config.XlabelFragment;
import com.lanlatra.barcode4.dialog.PrintConfigDialog;
import com.lanlatra.barcode4.event.SizeChangeEvent;
import com.lanlatra.barcode4.page.setting.FontManagementActivity;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.FontDataManager;
import com.lanlatra.barcode4.util.TextSizeUtil;
import com.lanlatra.barcode4.widget.AdJustProcessViewText;
import com.lanlatra.barcode4.widget.AdJustView;
import com.lanlatra.barcode4.widget.TemplatePageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditTemplateModuleFragment extends XlabelFragment {

    /**
     * Size selector whose progress indexes TextSizeUtil.AllTextSizes.
     */
    @BindView(R.id.ad_seek_bar)
    AdJustProcessViewText seekBar;


    @BindView(R.id.ad_txt_space)
    AdJustView adTextspace;

    @BindView(R.id.ad_line_space)
    AdJustView adLineSpace;


    @BindView(R.id.txt_font)
    TextView txtFont;


    @BindView(R.id.iv_style_1)
    ImageView ivStyle1;
    @BindView(R.id.iv_style_2)
    ImageView ivStyle2;
    @BindView(R.id.iv_style_3)
    ImageView ivStyle3;
    @BindView(R.id.iv_align_1)
    ImageView ivAlign1;
    @BindView(R.id.iv_align_2)
    ImageView ivAlign2;
    @BindView(R.id.iv_align_3)
    ImageView ivAlign3;
    @BindView(R.id.iv_align_11)
    ImageView ivAlign11;
    @BindView(R.id.iv_align_12)
    ImageView ivAlign12;
    @BindView(R.id.iv_align_13)
    ImageView ivAlign13;
    @BindView(R.id.iv_align_14)
    ImageView ivAlign14;
    @BindView(R.id.iv_align_15)
    ImageView ivAlign15;
    @BindView(R.id.iv_align_16)
    ImageView ivAlign16;

    private boolean isStyle1 = false;
    private boolean isStyle2 = false;
    private boolean isStyle3 = false;

    /**
     * Created in initComponent and used there and in onActivityResult to turn a font type number
     * into its display name.
     */
    protected FontDataManager fontDataManager = null;
    private TemplatePageView templatePageView = null;



    /**
     * Only the page view is kept; the config bean and dialog arguments are not stored.
     */
    public void setAttribute(TemplatePageView pageView, TemplateConfigBean templateConfigBean, PrintConfigDialog printConfigDialog) {
        this.templatePageView = pageView;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_edit_template_module;
    }

    @Override
    protected void refreshUI() {

        // Both adjusters are seeded from the page view's current spacing, so the controls start
        // from the element's own values.
        adLineSpace.setInitData(templatePageView.getLinesSpace());

        adTextspace.setInitData(templatePageView.getwordSpace());
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initComponent() {
        // Registration happens before the null check, so once this method has run, the unregister
        // in onDestroy always has a matching register.
        EventBus.getDefault().register(this);
        if (templatePageView == null) {
            getActivity().finish();
            return;
        }
        fontDataManager = new FontDataManager();
        txtFont.setText(fontDataManager.getFontName(getContext(), templatePageView.getFontType()));

        // Each letter-spacing step adds 0.2. Three steps give setWordSpace(0.6), and zero steps
        // give 0.
        adTextspace.operateLisnnter = new AdJustView.OperateLisnnter() {
            @Override
            public void onAdd(float size, int addCount) {
                templatePageView.setWordSpace((float) (addCount * 0.2));

            }
        };
        // One is added to the ratio, so zero steps give a multiplier of 1. For example, four steps
        // are 2 mm; if the text height in pixels also equals 2 mm, the ratio is 1 and
        // setLinesSpace receives 2.
        adLineSpace.operateLisnnter = (size, addCount) -> {
            // each step is half a millimetre, expressed as a multiple of the text height
            float lineSpace = ConvertUtil.mm2pxWithScale(addCount / 2.0f) / ConvertUtil.pt2pxWithScale(templatePageView.getTextSize());
            float labelSpace = lineSpace + 1;
            templatePageView.setLinesSpace(labelSpace);

        };

        // The label is first taken from DP_FONT_MAPPING for whatever value the bar holds before
        // setInitData. The "9pt" text set below replaces it once setup finishes.
        if (XlabelConstant.DP_FONT_MAPPING.containsKey(seekBar.getInitData())) {
            seekBar.setSeekText(XlabelConstant.DP_FONT_MAPPING.get(seekBar.getInitData()));
        }

        // Starts the bar at progress 5, with one position for each entry in AllTextSizes.
        seekBar.setInitData(5, TextSizeUtil.AllTextSizes.length, true);

        // Type 0 means an absolute position. Progress below 21 indexes AllTextSizes directly, and
        // from 21 up the index is one less, so progress 20 and 21 both select index 20 and
        // progress 22 selects index 21. A positive type is passed with the progress to
        // addTextSize, and a negative one to subTextSize.
        seekBar.operateLisnnter = (progress, type) -> {
            if (type == 0) {
                if (progress < 21) {
                    templatePageView.setTextSize(TextSizeUtil.AllTextSizes[progress]);
                } else {
                    templatePageView.setTextSize(TextSizeUtil.AllTextSizes[progress - 1]);
                }

            } else {


                if (type > 0) {
                    templatePageView.addTextSize(progress, type);

                } else {
                    templatePageView.subTextSize(progress, type);
                }
            }

        };
        seekBar.setSeekText("9pt");
        // Labels a seek position with its DP_FONT_MAPPING entry, or with an empty string when the
        // position has no entry.
        seekBar.seekbarChangeListener = seekPx -> {
            if (XlabelConstant.DP_FONT_MAPPING.containsKey(seekPx)) {
                return String.valueOf(XlabelConstant.DP_FONT_MAPPING.get(seekPx));
            }
            return "";
        };


    }

    @OnClick({R.id.iv_style_1, R.id.iv_style_2, R.id.iv_style_3,
            R.id.iv_align_1, R.id.iv_align_2, R.id.iv_align_3,
            R.id.iv_align_11, R.id.iv_align_12, R.id.iv_align_13, R.id.iv_align_14, R.id.iv_align_15, R.id.iv_align_16, R.id.rl_font})
    public void onStyleClick(View v) {
        // Each style button flips its flag and passes the new value to the page view. Each
        // alignment group marks the tapped icon as pressed and resets its siblings.
        switch (v.getId()) {
            case R.id.iv_style_1:
                // The icon follows the old state. Starting from false, a tap shows txt_iv1_p and
                // calls setBold(true).
                if (isStyle1) {
                    ivStyle1.setImageResource(R.drawable.txt_iv1);
                } else {
                    ivStyle1.setImageResource(R.drawable.txt_iv1_p);
                }
                isStyle1 = !isStyle1;
                templatePageView.setBold(isStyle1);
                break;
            case R.id.iv_style_2:
                if (isStyle2) {
                    ivStyle2.setImageResource(R.drawable.txt_iv2);
                } else {
                    ivStyle2.setImageResource(R.drawable.txt_iv2_p);
                }
                isStyle2 = !isStyle2;
                templatePageView.setUnderline(isStyle2);
                break;
            case R.id.iv_style_3:
                if (isStyle3) {
                    ivStyle3.setImageResource(R.drawable.txt_iv3);
                } else {
                    ivStyle3.setImageResource(R.drawable.txt_iv3_p);
                }
                isStyle3 = !isStyle3;
                templatePageView.setItalic(isStyle3);
                break;
            case R.id.iv_align_1:
                ivAlign1.setImageResource(R.drawable.txt_iv4_p);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                templatePageView.sethAlignment(1);
                break;
            case R.id.iv_align_2:
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5_p);
                ivAlign3.setImageResource(R.drawable.txt_iv6);
                templatePageView.sethAlignment(2);
                break;
            case R.id.iv_align_3:
                ivAlign1.setImageResource(R.drawable.txt_iv4);
                ivAlign2.setImageResource(R.drawable.txt_iv5);
                ivAlign3.setImageResource(R.drawable.txt_iv6_p);
                templatePageView.sethAlignment(3);
                break;

            case R.id.iv_align_11:
                ivAlign11.setImageResource(R.drawable.a11_p);
                ivAlign12.setImageResource(R.drawable.a12);
                ivAlign13.setImageResource(R.drawable.a13);
                templatePageView.alignLeft();
                break;
            case R.id.iv_align_12:
                ivAlign11.setImageResource(R.drawable.a11);
                ivAlign12.setImageResource(R.drawable.a12_p);
                ivAlign13.setImageResource(R.drawable.a13);
                // The centre choices here call alignHorizontally and alignVertical on this page
                // view type.
                templatePageView.alignHorizontally();
                break;
            case R.id.iv_align_13:
                ivAlign11.setImageResource(R.drawable.a11);
                ivAlign12.setImageResource(R.drawable.a12);
                ivAlign13.setImageResource(R.drawable.a13_p);
                templatePageView.alignRight();
                break;


            case R.id.iv_align_14:
                ivAlign14.setImageResource(R.drawable.a14_p);
                ivAlign15.setImageResource(R.drawable.a15);
                ivAlign16.setImageResource(R.drawable.a16);
                templatePageView.alignTop();
                break;
            case R.id.iv_align_15:
                ivAlign14.setImageResource(R.drawable.a14);
                ivAlign15.setImageResource(R.drawable.a15_p);
                ivAlign16.setImageResource(R.drawable.a16);
                templatePageView.alignVertical();
                break;
            case R.id.iv_align_16:
                ivAlign14.setImageResource(R.drawable.a14);
                ivAlign15.setImageResource(R.drawable.a15);
                ivAlign16.setImageResource(R.drawable.a16_p);
                templatePageView.alignBottom();
                break;
            // The font row launches the font picker with request code 1, and onActivityResult
            // matches that code to apply the choice.
            case R.id.rl_font:
                gotoActivityForResult(1, FontManagementActivity.class, FontManagementActivity.createSelectFont());
                break;


        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1 with result code -1, the value of Activity.RESULT_OK,
        // are applied, so a cancelled pick leaves the font unchanged. If the extra is absent, font
        // type 1 is used.
        if (requestCode == 1) {
            if (resultCode == -1) {
                int fontType = data.getIntExtra("data_font_type", 1);
                templatePageView.setFontType(fontType);
                txtFont.setText(fontDataManager.getFontName(getContext(), fontType));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler touches the seek bar. Events whose element
     * type is not 1 are ignored, and the size is converted back to a bar position by
     * TextSizeUtil.getCurrentProcess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangTextSizeEvent(SizeChangeEvent event) {
        if (event.getElementType() == 1) {
            seekBar.setInitData(TextSizeUtil.getCurrentProcess(event.getSize()), TextSizeUtil.AllTextSizes.length);
        }

    }
}
