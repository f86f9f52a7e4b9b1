/*
 * Panel of editing buttons for a label template. Each tap is forwarded to the TemplatePageView
 * supplied through setAttribute, to move, copy, rotate, lock or select its control views, or to
 * switch between single and multiple selection. That view must be supplied before onResume or any
 * tap, because templatePage starts as null. extracted reads the page's lock state into the lock
 * field, updates the lock button text and posts a LockEvent on the default EventBus. Each branch
 * keeps the mode text, the two mode icons and the select-all check in step by hand.
 */
package com.lanlatra.barcode4.page.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelFragment;
import com.lanlatra.barcode4.event.LockEvent;
import com.lanlatra.barcode4.widget.CheckableOperateBtn;
import com.lanlatra.barcode4.widget.TemplatePageView;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;

/**
 * 模板操作模块
 */

public class OperateModuleFragment extends XlabelFragment implements CustomAdapt {

    @BindView(R.id.txt_mode)
    TextView txtMode;
    @BindView(R.id.txt_lock)
    TextView txtLock;
    @BindView(R.id.txt_all)
    CheckableOperateBtn txtAll;
    @BindView(R.id.btn_mode_single)
    ImageView btnModeSingle;
    @BindView(R.id.btn_mode_multiple)
    ImageView btnModeMultiple;
    private TemplatePageView templatePage=null;
    public SetEventListener eventListener;
    /**
     * Lock state as last read from the page; the rotate button and the lock toggle act on it.
     */
    private  Boolean lock=false;
    @Override
    protected int layoutId() {
        return R.layout.fragment_operate_module;
    }

    @Override
    protected void initComponent() {
    }

    @Override
    protected void refreshUI() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both the lock label and the select-all check are worked out again from the page on each
        // resume, rather than kept from earlier taps.
        extracted();
        if (templatePage.isAllChoose()){
            txtAll.setChecked(true);
        }
        else {
            txtAll.setChecked(false);
        }

    }

    private void extracted() {
        lock= templatePage.isSomeLock();
        if (lock){
            txtLock.setText(getContext().getString(R.string.unlock));

        }
        else {
            txtLock.setText(getContext().getString(R.string.operate_lock));
        }
        // The event is posted on every refresh, even when the lock state has not changed.
        EventBus.getDefault().post(new LockEvent(lock));
    }

    //设置模板属性
    public void setAttribute(TemplatePageView templatePage) {
        this.templatePage = templatePage;
    }

    @OnClick({R.id.txt_mode,R.id.txt_lock, R.id.txt_all, R.id.image_up, R.id.image_down, R.id.image_left,
            R.id.image_right, R.id.txt_copy, R.id.txt_rotate})
    public void onClick(View view) {
        switch (view.getId()) {
            // Codes 1 to 4 passed to moveSelectedControlViewIndex stand for up, down, left and
            // right, in that order.
            case R.id.image_up:
                templatePage.moveSelectedControlViewIndex(1);
                break;
            case R.id.image_down:
                templatePage.moveSelectedControlViewIndex(2);
                break;
            case R.id.image_left:
                templatePage.moveSelectedControlViewIndex(3);
                break;
            case R.id.image_right:
                templatePage.moveSelectedControlViewIndex(4);
                break;
            case R.id.txt_copy:
                templatePage.copyAllSelect();
                break;
            case R.id.txt_rotate:
                // Rotation is skipped while the last read showed some control locked.
                if (!lock)templatePage.roteAllSelect();
                break;
            case R.id.txt_mode:
                // b holds the mode before the toggle; the UI is set for the opposite mode, and the
                // page receives !b at the end.
                final Boolean b = templatePage.isMultipleMode();
                if (!b){
                    txtMode.setText(R.string.module_btn_multiple_choice);
                    btnModeMultiple.setVisibility(View.VISIBLE);
                    btnModeSingle.setVisibility(View.GONE);

                }else {
                    txtMode.setText(R.string.module_btn_single_choice);
                    txtAll.setChecked(false);
                    // Leaving multiple mode keeps only the current view selected and clears the
                    // select-all check.
                    templatePage.deselectOtherControlView(templatePage.getCurrentView());
                    btnModeMultiple.setVisibility(View.GONE);
                    btnModeSingle.setVisibility(View.VISIBLE);
                }
                templatePage.setMultipleMode(!b);
                break;
            case R.id.txt_lock:
                // Asks the page to lock when the state is unlocked, and to unlock otherwise;
                // extracted then reads the real state back from the page, so the label follows the
                // page rather than the local flip.
                templatePage.lockAllSelect(!lock);
                lock=!lock;
                extracted();
                break;
            case R.id.txt_all:
                // Lock state is refreshed first. Then the check decides: if unchecked, the page
                // switches to multiple mode and selects everything; if checked, the selection is
                // cleared and the page returns to single mode.
                extracted();
                if (!txtAll.isChecked()) {
                    templatePage.setMultipleMode(true);
                    txtMode.setText(R.string.module_btn_multiple_choice);
                    btnModeMultiple.setVisibility(View.VISIBLE);
                    btnModeSingle.setVisibility(View.GONE);
                    templatePage.selectAll();
                    txtAll.setChecked(true);
                }
                else{
                    txtAll.setChecked(false);
                    templatePage.deSelectAll();
                    templatePage.setMultipleMode(false);
                    txtMode.setText(R.string.module_btn_single_choice);
                    btnModeMultiple.setVisibility(View.GONE);
                    btnModeSingle.setVisibility(View.VISIBLE);

                }
                break;

        }
    }


    @Override
    public float getSizeInDp() {
        // With isBaseOnWidth true, AndroidAutoSize lays this fragment out as if the screen were
        // 375 dp wide.
        return 375;
    }


    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    public interface SetEventListener {
        public void close();
    }


}
