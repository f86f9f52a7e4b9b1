/*
 * The editor toolbar for the impact template page, with undo and redo, print, save, delete, text
 * enlarge and reduce, an alignment panel, a collapsible shortcut area and a pager holding the
 * InsertView3 buttons. Clicks go either straight to templatePage or out through insertCallBack, so
 * setAttribute must run before any button is used. The view registers on EventBus and handles
 * BackForwardEvent and ZoomingImpactEvent to grey out or restore the undo, redo, enlarge and
 * reduce icons. Its own delete action posts both events, and the enlarge and reduce clicks read
 * those tints back as their enabled state.
 */
package com.lanlatra.barcode4.page.impact;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.ElementSelectedResult;
import com.lanlatra.barcode4.dialog.RecognitionChooseDialog;
import com.lanlatra.barcode4.event.BackForwardEvent;
import com.lanlatra.barcode4.event.ZoomingImpactEvent;
import com.lanlatra.barcode4.util.XlabelToastUtil;
import com.lanlatra.barcode4.widget.InsertView;
import com.lanlatra.barcode4.widget.ViewPagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InsertViewImpact extends LinearLayout {
    @BindView(R.id.img_back)
    ImageView ImgBack;
    @BindView(R.id.img_forward)
    ImageView imgForward;
    @BindView(R.id.txt_print)
    TextView txtPrint;
    @BindView(R.id.txt_svae)
    TextView txtSave;
    @BindView(R.id.flayout)
    FrameLayout flayout;
    @BindView(R.id.img_hidden)
    ImageView imgHidden;
    @BindView(R.id.img_show)
    ImageView imgShow;

    @BindView(R.id.shortcutPager)
    ViewPager mShortcutPager;
    @BindView(R.id.shortcutPagerIndicator)
    ViewPagerIndicator mShortcutPagerIndicator;
    @BindView(R.id.ll_align)
    LinearLayout llAlign;
    @BindView(R.id.ll_align_top)
    LinearLayout llAlignTop;
    @BindView(R.id.ll_align_bottom)
    LinearLayout llAligbBottom;
    @BindView(R.id.img_align)
    ImageView imgAlign;
    @BindView(R.id.img_enlarge)
    ImageView imgEnlarge;
    @BindView(R.id.img_reduce)
    ImageView imgReduce;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    /**
     * onClick calls this for align, edit, delete, print and save without a null check, so it must
     * be set before those buttons are used.
     */
    public InsertView.InsertCallBack insertCallBack;
    /**
     * Gates only the print and save actions, which stay blocked after disableClick until
     * enableClick is called.
     */
    private Boolean enableClick = true;
    private TemplatePageViewImpact templatePage = null;
    private RecognitionChooseDialog recognitionChooseDialog = null;
    private ShortcutPagerAdapter adapter;
    private Context mContext;
    private InsertView3 view3;

    public void setAttribute(TemplatePageViewImpact templatePage, InsertView.InsertCallBack insertCallBack, RecognitionChooseDialog recognitionChooseDialog) {
        this.templatePage = templatePage;
        // view3 already exists here because the constructor creates it, so the page can be handed
        // on to the insert buttons.
        view3.setAttribute(templatePage);
        this.insertCallBack = insertCallBack;
        this.recognitionChooseDialog = recognitionChooseDialog;
    }

    public InsertViewImpact(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_insert_impact, this);

        ButterKnife.bind(this, view);
        view3 = new InsertView3(context);
        adapter = new ShortcutPagerAdapter(context, view3);
        // The top and bottom alignment rows start hidden, so only left and right alignment can be
        // reached while they stay hidden.
        llAlignTop.setVisibility(GONE);
        llAligbBottom.setVisibility(GONE);
        mShortcutPager.setAdapter(adapter);
        mShortcutPagerIndicator.setViewPager(mShortcutPager);

        // Registration happens before setAttribute can run, and onZoomingImpactEventEvent
        // dereferences templatePage, so the page must be set before any ZoomingImpactEvent is
        // posted.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already registered, and EventBus rejects a second registration of
        // the same subscriber, so this only re-registers after a detach has unregistered the view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public void setSizeTag(Object obj) {
        imgEnlarge.setTag(obj);
        imgReduce.setTag(obj);
    }

    /**
     * onClick casts this tag to boolean, so callers must store a Boolean. True means an element is
     * selected and will be deleted, while a null tag counts as false.
     */
    public void setDeleteTag(Object obj) {
        imgDelete.setTag(obj);
    }

    @OnClick({R.id.ll_back, R.id.ll_forward, R.id.txt_print, R.id.txt_svae, R.id.img_show, R.id.img_hidden,
            R.id.ll_enlarge, R.id.ll_reduce, R.id.ll_alignment, R.id.ll_align_hide,
            R.id.ll_align_right, R.id.ll_align_bottom,R.id.ll_align_left,R.id.ll_align_top,
            R.id.ll_delete, R.id.ll_input})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // Undo and redo go straight to the page. The tints set by onBackForwardEvent are
                // only visual, so these clicks act even when the icons are greyed.
                templatePage.goBack();
                break;
            case R.id.ll_forward:
                templatePage.goForward();
                break;
            case R.id.ll_alignment:
                // The alignment panel is shown with the pressed icon and hidden with the normal
                // one, which keeps the icon and the panel in step.
                imgAlign.setImageResource(R.drawable.other_align_press);
                llAlign.setVisibility(VISIBLE);
                break;
            case R.id.ll_align_hide:
                imgAlign.setImageResource(R.drawable.other_align);
                llAlign.setVisibility(GONE);
                break;
            case R.id.ll_align_right:
                // Alignment codes passed to the callback are 1 left, 2 right, 3 top and 4 bottom.
                insertCallBack.align(2);
                break;
            case R.id.ll_align_left:
                insertCallBack.align(1);
                break;
            case R.id.ll_input:
                insertCallBack.edit();
                break;
            case R.id.ll_align_bottom:
                insertCallBack.align(4);
                break;
            case R.id.ll_align_top:
                insertCallBack.align(3);
                break;
            case R.id.ll_delete:
                boolean bIsViewSelected = false;
                if (imgDelete.getTag() != null) {
                    bIsViewSelected = (boolean) imgDelete.getTag();
                }

                // Only the page deletion depends on the tag. The callback and both events run on
                // every delete click, and the events make this view recompute its undo, redo and
                // size icon tints from the page's new state.
                if (bIsViewSelected)
                    templatePage.deleteSelectedElement();

                insertCallBack.delete();
                EventBus.getDefault().post(new BackForwardEvent(templatePage.getEditPos(), templatePage.getLemplateEditslistSize()));
                EventBus.getDefault().post(new ZoomingImpactEvent());
                break;
            case R.id.txt_print:
                if (!enableClick)
                    return;
                // A false result from detectionPrint is reported as an empty template, and the
                // print callback is not invoked.
                if (!templatePage.detectionPrint()) {
                    XlabelToastUtil.show(R.string.ThePrintTemplateCannotBeEmpty);
                    return;
                }
                insertCallBack.print();
                break;
            case R.id.ll_enlarge:
                // The grey tint set by onZoomingImpactEventEvent acts as the disabled state, so a
                // grey icon makes the click do nothing. Enlarging sets size 16, the exact value
                // that handler compares against.
                if (imgEnlarge.getImageTintList().equals(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)))) {
                    return;
                }
                templatePage.setTextSize(16, true);
                break;
            case R.id.ll_reduce:
                if (imgReduce.getImageTintList().equals(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)))) {
                    return;
                }
                // 8.2f must match the literal that onZoomingImpactEventEvent compares against, or
                // the single-element tint branches never match.
                templatePage.setTextSize(8.2f, false);
                break;
            case R.id.txt_svae:
                if (!enableClick)
                    return;

                // A page with five or fewer children is reported as empty and is not saved.
                if (templatePage.getChildCount() <= 5) {
                    XlabelToastUtil.show(R.string.TheTemplateIsEmptyAndCannotBeSave);
                    return;
                }
                insertCallBack.save();
                break;
            case R.id.img_show:
                // Showing and hiding the shortcut area also swap the two toggle icons, so exactly
                // one of them is on screen.
                flayout.setVisibility(VISIBLE);
                imgHidden.setVisibility(VISIBLE);
                imgShow.setVisibility(GONE);
                break;
            case R.id.img_hidden:
                flayout.setVisibility(GONE);
                imgHidden.setVisibility(GONE);
                imgShow.setVisibility(VISIBLE);
                break;

        }
    }

    public void enableClick() {
        enableClick = true;
    }

    public void disableClick() {
        enableClick = false;
    }

    public boolean isEnable() {
        return enableClick;
    }

    /**
     * Reports num pages (2 by default), but hands the same view3 instance to every position.
     */
    private static class ShortcutPagerAdapter extends PagerAdapter {
        private int num = 2;
        private Context mContext;
        View.OnClickListener mShortcutItemClickListener;
        private InsertView3 view3;

        ShortcutPagerAdapter(Context context, InsertView3 view3) {
            mContext = context;
            this.view3 = view3;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        @Override
        public int getCount() {
            return getNum();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A View can have only one parent and addView throws if it already has one, so view3
            // is added only while it is detached. destroyItem detaches it again.
            if (view3.getParent() == null) {
                container.addView(this.view3);
            }
            return view3;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    public interface InsertCallBack {
        void insertImg();

        void insertExcel();

        void selectLogo();

        void save();

        void print();

        void delete();

        void edit();

        void align(int position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackForwardEvent(BackForwardEvent backForwardEvent) {
        // Undo is available while editPos lies in [0, listSize), and redo while editPos + 1 does.
        // With listSize 3, editPos 2 enables undo and greys redo, since 3 is not below 3. editPos
        // -1 greys undo and enables redo.
        if (backForwardEvent.getEditPos() < 0 || backForwardEvent.getEditPos() >= backForwardEvent.getListSize()) {
            // setImageTintList exists only from API 21, so on older devices the icon keeps its
            // current tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ImgBack.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ImgBack.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.black_color)));
            }
        }

        if (backForwardEvent.getEditPos() + 1 < 0 || backForwardEvent.getEditPos() + 1 >= backForwardEvent.getListSize()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imgForward.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imgForward.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.black_color)));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onZoomingImpactEventEvent(ZoomingImpactEvent zoomingImpactEvent) {
        // With one selected element at 8.2, enlarge is available and reduce is not. At 16 the
        // reverse holds. More than one element in multiple mode enables both, as does one element
        // at any other size whose font size can be adjusted, and none selected disables both. Any
        // other case keeps the current tints. The float comparisons are exact,
        // so only the literal sizes set by onClick match.
        ElementSelectedResult selectedElementCount = templatePage.hasSelectedElement();
        if ((selectedElementCount.getCount() == 1 && templatePage.getTextSize() == 8.2f) || (selectedElementCount.getCount() == 1 && templatePage.getTextSize() == 8.2f) ) {
            imgEnlarge.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.black_color)));
            imgReduce.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)));
        } else if (selectedElementCount.getCount() == 1 && templatePage.getTextSize() == 16.0f) {
            imgEnlarge.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)));
            imgReduce.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.black_color)));
        } else if (selectedElementCount.getCount() > 1 && templatePage.isMultipleMode()) {
            imgEnlarge.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.black_color)));
            imgReduce.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.black_color)));
        } else if (selectedElementCount.getCount() == 1 && selectedElementCount.getControlViewImpact().canAdjustFontSize()) {
            imgEnlarge.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.black_color)));
            imgReduce.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.black_color)));
        } else if (selectedElementCount.getCount() == 0) {
            imgEnlarge.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)));
            imgReduce.setImageTintList(ColorStateList.valueOf(mContext.getColor(R.color.color_757575)));
        }
    }
}
