/*
 * Pages through template views that are built beforehand and held in a list. instantiateItem
 * attaches the view at a position to the pager and returns that same view as the page key, and
 * destroyItem detaches it again. The list is kept by reference, so its size at each getCount call
 * sets the page count.
 */
package com.lanlatra.barcode4.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.lanlatra.barcode4.widget.TemplatePageView;

import java.util.List;

public class TemplatePagerAdapter extends PagerAdapter {

    /**
     * 数据源
     */
    private List<TemplatePageView> templatePageViews;

    private Context mContext;

    View.OnClickListener mShortcutItemClickListener;

    public TemplatePagerAdapter(List<TemplatePageView> templatePageViews,Context context) {
        this.templatePageViews = templatePageViews;
        mContext = context;
    }

    public int getNum() {
        return templatePageViews.size();
    }

    /**
     * 返回页面View的数量
     */
    @Override
    public int getCount() {
        return getNum();
    }

    /**
     * 判断instantiateItem(ViewGroup, int)函数所返回来的Key与一个页面视图是否是原先那个。
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    /**
     * 准备下一个将要显示的视图
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
            View view = templatePageViews.get(position);
            // A view can have only one parent, so destroyItem must have removed it before the
            // pager asks for the same position again.
            container.addView(view);
            return view;
    }

    /**
     * 销毁一个页面
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
