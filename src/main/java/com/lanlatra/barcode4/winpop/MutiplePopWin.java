/*
 * Shows a playback-speed picker: a wrap-content popup holding a vertical RecyclerView of six fixed
 * speeds from 2.0X down to 0.5X. The list and its adapter are built in initView during the base
 * constructor. So setListenner and showPopMessage can reach the adapter as soon as construction
 * returns. showPopMessage toggles the popup and, in either branch, passes the current speed to the
 * adapter and refreshes the rows.
 */
package com.lanlatra.barcode4.winpop;

import android.app.Activity;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.adapter.VideoMultipleAdapter;
import com.lanlatra.barcode4.bean.SpeedBean;
import com.lanlatra.barcode4.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class MutiplePopWin extends BasePopWinup1 {

    RecyclerView rvList;

    VideoMultipleAdapter videoMultipleAdapter;
    private OnThingClickInterface onThingClickInterface;
    private VideoMultipleAdapter.OnSpeedListenner onSpeedListenner;

    /**
     * Assigned only after super returns, so it is null inside the init hooks; those use
     * getmContext() instead.
     */
    private final Activity hostActivity;

    public MutiplePopWin(Activity activity) {
        super(activity);
        this.hostActivity = activity;
    }

    private int speed = -1;

    /**
     * Toggles the popup: a showing popup is hidden, and a hidden one is shown at the bottom-right
     * of the decor view. It is inset by 30 horizontally and 160 vertically, both passed through
     * DisplayUtil.dip2px. The speed parameter, not the speed field, goes to the adapter along with
     * this popup.
     */
    public void showPopMessage(float speed) {
        if (isPShowing()) {
            hidePopWin();
        } else {
            showAtLocation(hostActivity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.RIGHT,
                    DisplayUtil.dip2px(getmContext(), 30),
                    DisplayUtil.dip2px(getmContext(), 160));
        }
        videoMultipleAdapter.setCurrentSpped(speed, this);
        videoMultipleAdapter.notifyDataSetChanged();
    }


    /**
     * Stores the listener and forwards it to the adapter, which already exists because the
     * constructor ran initView.
     */
    public void setListenner(VideoMultipleAdapter.OnSpeedListenner onSpeedListenner) {
        this.onSpeedListenner = onSpeedListenner;
        videoMultipleAdapter.setOnSpeedListenner(onSpeedListenner);
    }

    @Override
    public void initView() {
        rvList = (RecyclerView) mPopView.findViewById(R.id.rv_list);

        videoMultipleAdapter = new VideoMultipleAdapter(getmContext(), R.layout.adapter_video_pop);
        rvList.setLayoutManager(new LinearLayoutManager(getmContext()));
        rvList.setAdapter(videoMultipleAdapter);
        // Insertion order is the row order, fastest first; each bean pairs a label with its float
        // multiplier.
        List<SpeedBean> speedBeans = new ArrayList<>();
        speedBeans.add(new SpeedBean("2.0X", 2.0f));
        speedBeans.add(new SpeedBean("1.5X", 1.5f));
        speedBeans.add(new SpeedBean("1.25X", 1.25f));
        speedBeans.add(new SpeedBean("1.0X", 1.0f));
        speedBeans.add(new SpeedBean("0.75X", 0.75f));
        speedBeans.add(new SpeedBean("0.5X", 0.5f));
        videoMultipleAdapter.addAll(speedBeans);
    }

    @Override
    public void initData() {
        // Focusable, with outside touches off; clipping disabled lets the window extend past the
        // screen bounds.
        getPopupWindow().setOutsideTouchable(false);
        getPopupWindow().setFocusable(true);
        getPopupWindow().setClippingEnabled(false);
    }

    @Override
    public int getLayoutById() {
        return R.layout.pop_mutiple;
    }

    @Override
    public void initEvent() {

    }

    public interface OnThingClickInterface {
        void onClick(int index);
    }
}
