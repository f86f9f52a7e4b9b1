/*
 * Provides a panel of twelve image buttons that apply text styling and alignment to a
 * TemplatePageViewImpact supplied through setAttribute. The host must call setAttribute before the
 * fragment's components are initialised, because initComponent finishes the hosting activity when
 * no page view is present. Every click arrives at onStyleClick, which swaps the tapped button's
 * drawable to show its state and then forwards the change to the page view. The three style
 * buttons toggle independently. The alignment buttons form three groups of mutually exclusive
 * choices, and the only record of a group's selection is which icon shows its pressed variant.
 */
package com.lanlatra.barcode4.page.add;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelFragment;
import com.lanlatra.barcode4.page.impact.TemplatePageViewImpact;

public class EditTemplateImpactModuleFragment extends XlabelFragment {
    /**
     * Toggle states for bold, underline and italic. They start false and change only through
     * clicks here, so the icons assume an unstyled element when the panel opens.
     */
    private boolean isStyle1 = false;
    private boolean isStyle2 = false;
    private boolean isStyle3 = false;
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

    /**
     * Page view that receives every styling call. It is null until setAttribute runs, and
     * onStyleClick uses it directly, so clicks rely on it having been set.
     */
    private TemplatePageViewImpact templatePageView = null;


    public void setAttribute(TemplatePageViewImpact pageView) {
        this.templatePageView = pageView;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_edit_impact_template_module;
    }

    @Override
    protected void refreshUI() {
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initComponent() {

        // Without a page view there is nothing to edit, so the hosting activity is closed.
        if (templatePageView == null) {
            getActivity().finish();
        }

    }


    @OnClick({R.id.iv_style_1, R.id.iv_style_2, R.id.iv_style_3,
            R.id.iv_align_1, R.id.iv_align_2, R.id.iv_align_3,
            R.id.iv_align_11, R.id.iv_align_12, R.id.iv_align_13, R.id.iv_align_14, R.id.iv_align_15, R.id.iv_align_16})
    public void onStyleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_style_1:
                // The icon is chosen from the old state before the flag flips. Starting from
                // false, a tap shows txt_iv1_p, sets the flag to true and calls setBold(true); a
                // second tap reverses all three.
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
            // In the first alignment group the tapped button gets its pressed drawable and the
            // other two get their plain drawables. sethAlignment receives 1, 2 or 3 for the first,
            // second and third button.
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

            // The second group positions the element horizontally through alignLeft,
            // alignHorizontalCenter or alignRight, and it resets the sibling icons so that only
            // one appears pressed.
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
                templatePageView.alignHorizontalCenter();
                break;
            case R.id.iv_align_13:
                ivAlign11.setImageResource(R.drawable.a11);
                ivAlign12.setImageResource(R.drawable.a12);
                ivAlign13.setImageResource(R.drawable.a13_p);
                templatePageView.alignRight();
                break;


            // The third group does the same for vertical placement with alignTop,
            // alignVeritalCenter and alignBottom. An id that is not listed matches no case and
            // changes nothing.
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
                templatePageView.alignVeritalCenter();
                break;
            case R.id.iv_align_16:
                ivAlign14.setImageResource(R.drawable.a14);
                ivAlign15.setImageResource(R.drawable.a15);
                ivAlign16.setImageResource(R.drawable.a16_p);
                templatePageView.alignBottom();
                break;
        }

    }


}
