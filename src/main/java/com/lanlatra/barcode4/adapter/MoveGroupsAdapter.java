/*
 * Lists groups as move targets, with one group marked selected and a separate create entry. addAll
 * preselects the group whose id matches the current one, and tapping a normal group moves the
 * selection by id. Tapping the create entry calls onCreate without changing the selection, and the
 * chosen group is read back through getCurrentSelected.
 */
package com.lanlatra.barcode4.adapter;

import android.content.Context;
import android.view.View;

import com.library.base.util.recyclerview.BaseAdapterHelper;
import com.library.base.util.recyclerview.OnItemClickListener;
import com.library.base.util.recyclerview.QuickAdapter;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.GroupBean;

import java.util.List;

public class MoveGroupsAdapter extends QuickAdapter<GroupBean> {
    private int normalTextColor = -1;
    private int createTextColor = -1;
    private OnMoveGroupsListener onMoveGroupsListener = null;
    private GroupBean currentSelected = null;

    public MoveGroupsAdapter(Context context) {
        super(context, R.layout.item_move_groups);
        normalTextColor = context.getResources().getColor(R.color.text_black_color_1);
        createTextColor = context.getResources().getColor(R.color.text_blue_color_2);

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GroupBean groupBean = getItem(position);
                // Without a listener, taps are ignored entirely, including taps on normal groups.
                if (null == onMoveGroupsListener) {
                    return;
                }

                // type 2 is the "create new group" entry
                if (groupBean.getType() == 2) {
                    onMoveGroupsListener.onCreate();
                    return;
                }

                // Matching is by id rather than position, so every item with that id is marked and
                // currentSelected ends on the last one found. notifyDataSetChanged then redraws
                // all rows' check marks.
                for (GroupBean tmp : getData()) {
                    if (tmp.getId() == groupBean.getId()) {
                        tmp.setSelected(true);
                        currentSelected = tmp;
                    } else {
                        tmp.setSelected(false);
                    }
                }
                notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    public void setOnMoveGroupsListener(OnMoveGroupsListener onMoveGroupsListener) {
        this.onMoveGroupsListener = onMoveGroupsListener;
    }

    public GroupBean getCurrentSelected() {
        return currentSelected;
    }

    /**
     * Flags are set before the items are added, so the first draw already shows the selection. If
     * no id matches, no item is selected and currentSelected keeps its previous value.
     */
    public void addAll(List<GroupBean> groupBeanList, long currentId) {
        clear();
        for (GroupBean tmp : groupBeanList) {
            if (tmp.getId() == currentId) {
                tmp.setSelected(true);
                currentSelected = tmp;
            } else {
                tmp.setSelected(false);
            }
        }
        super.addAll(groupBeanList);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, GroupBean item) {
        // Types 1 and 3 use the normal text color, and type 2 uses the create color.
        if (item.getType() == 1 || item.getType() == 3) {
            helper.setText(R.id.group_name, item.getName());
            helper.setTextColor(R.id.group_name, normalTextColor);
        } else if (item.getType() == 2) {
            helper.setText(R.id.group_name, item.getName());
            helper.setTextColor(R.id.group_name, createTextColor);
        }
        helper.setVisible(R.id.iv_selected, item.isSelected());
    }

    public interface OnMoveGroupsListener {
        void onCreate();
    }

}
