/*
 * A panel of three buttons, each adding a new element to the template page at the page's current
 * scale: a text element, a time element or a serial element. setAttribute must be called before
 * any click, because onClick dereferences templatePage. show and hide only toggle the inner
 * content container, and GONE also frees its layout space.
 */
package com.lanlatra.barcode4.page.impact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.barcode4.R;

public class InsertView3 extends LinearLayout {
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    private TemplatePageViewImpact templatePage = null;

    public InsertView3(Context context) {
        super(context, null);
        LayoutInflater.from(context).inflate(R.layout.view_insert3, this);
        ButterKnife.bind(this);
    }

    public void setAttribute(TemplatePageViewImpact templatePage) {
        this.templatePage = templatePage;
    }

    public void show() {
        llContent.setVisibility(View.VISIBLE);
    }

    public void hide() {
        llContent.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_insert_text, R.id.btn_insert_time, R.id.btn_insert_serial})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_insert_text:
                // Text and serial elements share XlabelTextViewImpact, and where the boolean sits
                // among the constructor arguments picks the overload.
                templatePage.addElementView(new XlabelTextViewImpact(templatePage, true, templatePage.getScale()));
                break;
            case R.id.btn_insert_time:
                templatePage.addElementView(new XlabelTimeViewImpact(templatePage, templatePage.getScale()));
                break;
            case R.id.btn_insert_serial:
                templatePage.addElementView(new XlabelTextViewImpact(templatePage, templatePage.getScale(), true));
                break;
        }
    }
}
