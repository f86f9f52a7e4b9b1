/*
 * Base for fragments that edit the attributes of one template element of type T placed on a
 * TemplatePageView. setAttribute links the element and its page and gives the fragment a fresh id.
 * After that, refreshUI and refreshAttribute hand the work to the subclass's bindAttribute.
 * Activity results are passed on to onFragmentResult for subclasses to override.
 */
package com.lanlatra.barcode4.config;

import android.content.Intent;

import com.lanlatra.barcode4.util.FontDataManager;
import com.lanlatra.barcode4.widget.ControlIdUtil;
import com.lanlatra.barcode4.widget.TemplatePageView;

public abstract class AttributeModuleFragment<T> extends XlabelFragment {
    protected XlabelData xlabelData = null;//数据
    protected TemplatePageView templatePage = null;
    protected FontDataManager fontDataManager = null;
    protected T relatedView = null;//相关联的模版元素
    private String fragmentId = null;//唯一标识

    @Override
    protected void initComponent() {
        xlabelData = new XlabelData();
        fontDataManager = new FontDataManager();
    }

    @Override
    protected int layoutId() {
        return 0;
    }

    @Override
    protected void refreshUI() {
        // Without a linked element there is nothing to bind, so refreshes that come before
        // setAttribute do nothing.
        if (null != relatedView) {
            bindAttribute();
        }
    }

    public void setAttribute(TemplatePageView pageView, T w) {
        relatedView = w;
        templatePage = pageView;
        // A new id is generated on every call, so linking the same fragment again gives it a
        // different fragmentId.
        fragmentId = "fragmentId_" + ControlIdUtil.getId();//生成唯一标识
    }

    public void notifySerialContent() {
    }

    public void refreshAttribute() {
        // This also waits for the inherited isInit flag, so a refresh asked for before the
        // fragment is initialized is skipped rather than binding early.
        if (isInit && null != relatedView) {
            bindAttribute();
        }
    }

    public abstract void bindAttribute();

    public abstract void setContent(String content);

    public String getFragmentId() {
        return fragmentId;
    }

    public void repaint() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs after the framework's own handling, so subclasses override onFragmentResult
        // instead of this method.
        onFragmentResult(requestCode, resultCode, data);
    }

    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
    }


}
