/*
 * Shows a list of preset strings for either times or dates and hands the tapped one to a listener.
 * Views are looked up with findViewById rather than through ButterKnife. The constructor fills the
 * adapter from string resources chosen by dialogType. Tapping an item passes that item's text to
 * the listener, if one is set, and dismisses; cancel only dismisses.
 */
package com.lanlatra.barcode4.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.LinearItemDecoration;
import com.library.base.util.recyclerview.OnItemClickListener;
import com.library.base.util.recyclerview.QuickAdapter;
import com.lanlatra.barcode4.R;

public class TimeDataDialog extends Dialog {

    /**
     * Selects which set of entries the constructor loads. A value other than these two constants
     * leaves the list empty.
     */
    public static final int DIALOG_TYPE_TIME = 0x01;

    public static final int DIALOG_TYPE_DATE = 0x02;

    private RecyclerView mRecData = null;

    private TextView mBtnCancel = null;

    private TimeDataAdapter timeDataAdapter = null;

    /**
     * The default is always overwritten by the constructor argument.
     */
    private int dialogType = DIALOG_TYPE_DATE;

    private OnSelectedTimeDataListener onSelectedTimeDataListener = null;

    public TimeDataDialog(Context context, int dialogType) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_time_data);

        mRecData = findViewById(R.id.rec_data);
        mBtnCancel = findViewById(R.id.btn_cancel);
        this.dialogType = dialogType;
        timeDataAdapter = new TimeDataAdapter(getContext());
        mRecData.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecData.addItemDecoration(new LinearItemDecoration(getContext().getResources().getColor(R.color.bg_split_line_color), 3));
        mRecData.setAdapter(timeDataAdapter);

        // Date type gets timeEmpty plus timeType1 to timeType11, which is 12 rows; time type gets
        // timeEmpty plus timeType12 to timeType14, which is 4 rows. timeEmpty comes first in both,
        // so position 0 always returns it.
        if (dialogType == DIALOG_TYPE_DATE) {
            timeDataAdapter.add(context.getString(R.string.timeEmpty));
            timeDataAdapter.add(context.getString(R.string.timeType1));
            timeDataAdapter.add(context.getString(R.string.timeType2));
            timeDataAdapter.add(context.getString(R.string.timeType3));
            timeDataAdapter.add(context.getString(R.string.timeType4));
            timeDataAdapter.add(context.getString(R.string.timeType5));
            timeDataAdapter.add(context.getString(R.string.timeType6));
            timeDataAdapter.add(context.getString(R.string.timeType7));
            timeDataAdapter.add(context.getString(R.string.timeType8));
            timeDataAdapter.add(context.getString(R.string.timeType9));
            timeDataAdapter.add(context.getString(R.string.timeType10));
            timeDataAdapter.add(context.getString(R.string.timeType11));
        } else if (dialogType == DIALOG_TYPE_TIME) {
            timeDataAdapter.add(context.getString(R.string.timeEmpty));
            timeDataAdapter.add(context.getString(R.string.timeType12));
            timeDataAdapter.add(context.getString(R.string.timeType13));
            timeDataAdapter.add(context.getString(R.string.timeType14));
        }

        timeDataAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (onSelectedTimeDataListener != null) {
                    // The listener receives the row's display text, not its index; for example,
                    // tapping position 0 sends the timeEmpty string.
                    onSelectedTimeDataListener.onSelected(timeDataAdapter.getItem(position));
                }
                // Dismisses even when no listener is set, so a tap always closes the dialog.
                dismiss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // Cancel closes the dialog without calling the listener.
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public OnSelectedTimeDataListener getOnSelectedTimeDataListener() {
        return onSelectedTimeDataListener;
    }

    public void setOnSelectedTimeDataListener(OnSelectedTimeDataListener onSelectedTimeDataListener) {
        this.onSelectedTimeDataListener = onSelectedTimeDataListener;
    }

    /**
     * A non-static inner class, so each adapter holds a reference to its dialog. convert writes
     * each string into the row's data_content view.
     */
    public class TimeDataAdapter extends QuickAdapter<String> {

        public TimeDataAdapter(Context context) {
            super(context, R.layout.item_time_data);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, String item) {
            helper.setText(R.id.data_content, item);
        }
    }

    /**
     * Called at most once per dialog, because the item click that calls it also dismisses the
     * dialog.
     */
    public interface OnSelectedTimeDataListener {
        void onSelected(String itemData);
    }
}
