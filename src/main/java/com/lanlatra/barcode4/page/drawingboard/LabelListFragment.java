/*
 * Shows the label creation items passed in its arguments as a five-column grid and turns a tap
 * into an add request on the activity-shared DrawingBoardViewModel. An item with a label type
 * posts that type to addViewEvent; an item without one posts its op add type to addViewOpEvent.
 */
package com.lanlatra.barcode4.page.drawingboard;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.library.base.util.recyclerview.OnItemClickListener;
import com.lanlatra.barcode4.BaseFragmentVM;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.adapter.DrawingBoardCreateLabelAdapter;
import com.lanlatra.barcode4.bean.drawingBoard.CreateLabelBean;
import com.lanlatra.barcode4.databinding.FragmentLabelListBinding;
import com.lanlatra.barcode4.vm.DrawingBoardViewModel;
import com.lanlatra.barcode4.vm.NoViewModel;

import java.util.ArrayList;
import java.util.List;

public class LabelListFragment extends BaseFragmentVM<NoViewModel,FragmentLabelListBinding> {

    DrawingBoardViewModel drawingBoardViewModel;

    List<CreateLabelBean> list;

    /**
     * The list is stored as a Serializable under "labelList", the same key onViewCreated reads
     * back.
     */
    public static LabelListFragment newInstance(ArrayList<CreateLabelBean> list) {

        Bundle args = new Bundle();
        args.putSerializable("labelList",list);
        LabelListFragment fragment = new LabelListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContent() {
        return R.layout.fragment_label_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showContentView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments list stays null and the grid is filled from null.
            list = (List<CreateLabelBean>) bundle.getSerializable("labelList");
        }
        initView();
        initObserver();
    }

    private void initObserver() {
        drawingBoardViewModel = new ViewModelProvider(requireActivity()).get(DrawingBoardViewModel.class);
    }

    private void initView() {
        // Five items per row.
        bindingView.rv.setLayoutManager(new GridLayoutManager(getContext(), 5));
        DrawingBoardCreateLabelAdapter adapter = new DrawingBoardCreateLabelAdapter(getContext(), R.layout.item_create_label);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (drawingBoardViewModel != null) {
                    // The adapter is filled from this same list, so an item position indexes
                    // directly into it.
                    CreateLabelBean createLabelBean = list.get(position);
                    Integer labelType = createLabelBean.getLabelType();
                    // A null label type marks an item that requests an operation-type addition
                    // instead of a plain label type.
                    if (labelType != null) {
                        drawingBoardViewModel.addViewEvent.setValue(labelType);
                    }else {
                        drawingBoardViewModel.addViewOpEvent.setValue(createLabelBean.getOpAddLabelType());
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        bindingView.rv.setAdapter(adapter);
        adapter.replaceAll(list);
    }
}
