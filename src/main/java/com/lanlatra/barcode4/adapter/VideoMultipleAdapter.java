/*
 * Drives a list of playback-speed choices shown inside a MutiplePopWin popup, binding each
 * SpeedBean row from the stored current speed. The owner must call setCurrentSpped before rows are
 * clicked, because the click handler reads the popup it stores. A click closes the popup, hands
 * the chosen speed to the optional OnSpeedListenner, and posts a SpeedEvent on the default
 * EventBus. Subscribers receive the speed that way even when no listener is set.
 */
package com.lanlatra.barcode4.adapter;

import android.content.Context;
import android.view.View;

import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.BaseQuickAdapter;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.SpeedBean;
import com.lanlatra.barcode4.event.SpeedEvent;
import com.lanlatra.barcode4.winpop.MutiplePopWin;

import org.greenrobot.eventbus.EventBus;

public class VideoMultipleAdapter extends BaseQuickAdapter<SpeedBean,BaseAdapterHelper> {

    /**
     * Defaults to normal speed until setCurrentSpped replaces it.
     */
    private float speed=1f;
    private MutiplePopWin mutiplePopWin;
    private OnSpeedListenner onSpeedListenner;
    public VideoMultipleAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public void setCurrentSpped(float speed,  MutiplePopWin mutiplePopWin) {
        this.speed = speed;
        this.mutiplePopWin = mutiplePopWin;
    }

    public void setOnSpeedListenner(OnSpeedListenner onSpeedListenner){
        this.onSpeedListenner=onSpeedListenner;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, SpeedBean speedBean) {
        View showView=helper.getView(R.id.show);
        // Float equality is exact, so the marker shows only on a row whose speed matches bit for
        // bit; with the default 1f, only a row holding 1.0 is marked.
        if (speedBean.getSpeed()==speed){
            showView.setVisibility(View.VISIBLE);
        }else {
            showView.setVisibility(View.GONE);
        }
        helper.getTextView(R.id.txt_mutiple).setText(speedBean.getName());
        helper.getView(R.id.item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes first, so listener and event subscribers run after it is
                // dismissed.
                mutiplePopWin.hidePopWin();
                if (onSpeedListenner!=null){
                    onSpeedListenner.onSpeed(speedBean.getSpeed());
                }

                // Posted whether or not a listener is registered, so the speed goes out on both
                // paths.
                EventBus.getDefault().post(new SpeedEvent(speedBean.getSpeed()));
            }
        });
    }

    private float getSpped(int index) {
        switch (index) {
            case 0:
                return 2.0f;
            case 1:
                return 1.5f;
            case 2:
                return 1.25f;
            case 3:
                return 1.0f;
            case 4:
                return 0.75f;
            case 5:
                return 0.5f;
            default:
                return 1.0f;
        }
    }
    /**
     * Callback through which the adapter owner learns the picked speed directly.
     */
    public interface  OnSpeedListenner{
        void onSpeed(float speed);
    }
}
