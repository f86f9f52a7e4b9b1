/*
 * Loads local groups synchronously, highest id first, and delivers them after two fixed entries
 * with ids 0 (not_finishing) and -1 (create_a_group).
 */
package com.lanlatra.barcode4.worker.group;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.GroupBean;
import com.lanlatra.barcode4.bean.LocalGroupBean;
import com.lanlatra.barcode4.util.ResStringUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class HistoryGroupDataWorker extends GroupDataV2P.Presenter {

    @Override
    public void getGroupData() {
        List<LocalGroupBean> groups = LitePal.order("id desc").find(LocalGroupBean.class);
        List<GroupBean> group = new ArrayList<>();
        group.add(new GroupBean(0, ResStringUtil.getString(R.string.not_finishing), 1, false));
        group.add(new GroupBean(-1, ResStringUtil.getString(R.string.create_a_group), 2, false));
        for (LocalGroupBean bean : groups) {
            // Stored groups get 3 as the third argument. For example, stored ids 3 and 5 give
            // beans in the order 0, -1, 5, 3.
            group.add(new GroupBean(bean.getId(), bean.getName(), 3, false));
        }
        if (v != null) {
            v.getGroupDataSuccess(group);
        }
    }

}
