/*
 * Presents eight line styles in a bottom sheet list, preselects one from lineType and dashType,
 * and reports the chosen type through callback. onCreate marks the first selection, wires the
 * buttons and attaches LineTypeAdapter, which shows a check mark only on selected rows. Row taps
 * keep one entry selected by flipping flags in the shared data list and rebinding. Confirm passes
 * the selected type, and cancel closes and then calls onCancel.
 */
package com.lanlatra.barcode4.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.base.util.recyclerview.BaseAdapterHelper
import com.library.base.util.recyclerview.BaseQuickAdapter
import com.library.base.util.recyclerview.OnItemClickListener
import com.lxj.xpopup.core.BottomPopupView
import com.lanlatra.barcode4.R

class LineTypeSelectPopup(context: Context, var lineType: Int?, var dashType: Int?, var callback: LineTypeSelectCallback?): BottomPopupView(context) {
    private lateinit var rv: RecyclerView
    private lateinit var tvCancel: TextView
    private lateinit var tvConfirm: TextView

    /**
     * Types 1 to 8 follow list order, so position i holds type i+1. Type 1 is the only entry with
     * the fill icon.
     */
    private val data = listOf<LineType>(
        LineType(1, context.getString(R.string.line_type_0), R.drawable.icon_line_fill, false),
        LineType(2, context.getString(R.string.line_type_1), R.drawable.icon_line_dashed_1, false),
        LineType(3, context.getString(R.string.line_type_2), R.drawable.icon_line_dashed_2, false),
        LineType(4, context.getString(R.string.line_type_3), R.drawable.icon_line_dashed_3, false),
        LineType(5, context.getString(R.string.line_type_4), R.drawable.icon_line_dashed_4, false),
        LineType(6, context.getString(R.string.line_type_5), R.drawable.icon_line_dashed_5, false),
        LineType(7, context.getString(R.string.line_type_6), R.drawable.icon_line_dashed_6, false),
        LineType(8, context.getString(R.string.line_type_7), R.drawable.icon_line_dashed_7, false)
    )

    override fun getImplLayoutId(): Int {
        return R.layout.popup_line_type_select
    }

    override fun onCreate() {
        super.onCreate()
        // A solid line selects its own entry; otherwise the entry matching the dash type is selected
        if (lineType != 1) {
            // For example, lineType 2 with dashType 4 selects the fourth entry. A null lineType
            // also takes this branch, and a dashType outside 1 to 8 selects nothing.
            data.firstOrNull {
                it.type == dashType
            }?.select = true
        } else {
            data.firstOrNull {
                it.type == lineType
            }?.select = true
        }
        tvConfirm = findViewById(R.id.tv_confirm)
        tvCancel = findViewById(R.id.tv_cancel)
        rv = findViewById(R.id.rv)
        // When nothing is selected, the callback is skipped and the popup still closes. Otherwise
        // onConfirm runs before dismiss is called.
        tvConfirm.setOnClickListener {
            val firstOrNull = data.firstOrNull {
                it.select
            }
            if (firstOrNull !== null) {
                callback?.onConfirm(firstOrNull.type)
            }
            dismiss()
        }
        // The popup starts closing before onCancel is called.
        tvCancel.setOnClickListener {
            dismiss()
            callback?.onCancel()
        }
        val adapter = LineTypeAdapter(context, data)
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter
        val onItemClickListener = object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val lineType = data[position]
                // Tapping the selected row returns early, so nothing rebinds. Otherwise the tapped
                // row is set first and the others are cleared, so tapping position 2 while type 1
                // is selected leaves only type 3 selected.
                if (lineType.select) return
                lineType.select = true
                data.filter {
                    it.type != lineType.type && it.select
                }.forEach {
                    it.select = false
                }
                adapter.notifyDataSetChanged()
            }

            // Long presses are ignored.
            override fun onItemLongClick(p0: View?, p1: Int) {}

        }
        adapter.setOnItemClickListener(onItemClickListener)
    }

    /**
     * select is mutable because the popup and the adapter share these same objects.
     */
    data class LineType(val type: Int, val name: String, val iconRes: Int, var select: Boolean = false)

    class LineTypeAdapter(context: Context, data: List<LineType>) : BaseQuickAdapter<LineType, BaseAdapterHelper>(
        context,
        R.layout.item_line_type,
        data
    ) {
        override fun convert(helper: BaseAdapterHelper?, lineType: LineType) {
            helper?.run {
                // INVISIBLE keeps the check mark's space, so row text stays aligned whether or not
                // the row is selected.
                getImageView(R.id.iv_select).visibility = if (lineType.select) View.VISIBLE else View.INVISIBLE
                setText(R.id.tv_line_name, lineType.name)
                setImageResource(R.id.iv_line, lineType.iconRes)
            }
        }

    }

    interface LineTypeSelectCallback {
        fun onCancel()
        /**
         * The parameter is nullable, but this popup only ever passes a non-null type.
         */
        fun onConfirm(lineType: Int?)
    }
}
