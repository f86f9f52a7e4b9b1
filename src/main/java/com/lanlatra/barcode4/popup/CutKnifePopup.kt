/*
 * Shows a bottom sheet that offers two cut-knife choices, id 999 and id 1, in a two-column grid.
 * The list is built when the popup is constructed, and its select flags are set from currentType
 * when the view is created. The lazily built adapter hands a tapped item's id and name to action
 * only after closing finishes, and if action is null the popup just closes.
 */
package com.lanlatra.barcode4.popup

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.lxj.xpopup.core.BottomPopupView
import com.lanlatra.barcode4.MainApplication
import com.lanlatra.barcode4.R
import com.lanlatra.barcode4.adapter.CutKnifeAdapter

class CutKnifePopup(context: Context, private var currentType: Int) : BottomPopupView(context) {
    lateinit var rv: RecyclerView
    var action: ((Int, String) -> Unit)? = null

    data class CutKnifeData(var id: Int = 0, var name: String, var select: Boolean = false)

    /**
     * Labels come from the application instance rather than the popup's context, and every entry
     * starts unselected until onCreate sets the flags.
     */
    val data = listOf(999, 1).map {
        val string = if (it == 999) {
            MainApplication.getInstance().getString(R.string.cut_knife_type_all)
        } else {
            MainApplication.getInstance().getString(R.string.cut_knife_type_one)
        }
        CutKnifeData(it, string, false)
    }.toMutableList()

    override fun onCreate() {
        super.onCreate()
        // This runs on each creation, so only the entry whose id equals currentType is selected,
        // and a currentType other than 999 or 1 selects none.
        data.forEach {
            it.select = it.id == currentType
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        rv = findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false)
        rv.adapter = adapter
        rv.setHasFixedSize(true)
        rv.isNestedScrollingEnabled = true
        // Turning off change animations stops rebound items from cross-fading, and the cast relies
        // on the default animator being a SimpleItemAnimator.
        val itemAnimator = rv.itemAnimator as SimpleItemAnimator
        itemAnimator.supportsChangeAnimations = false
    }

    /**
     * The adapter is built on first access in onCreate, after data exists, and a tap reports the
     * item without changing any select flag.
     */
    val adapter: CutKnifeAdapter by lazy {
        val mAdapter = CutKnifeAdapter(data)
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as CutKnifeData
            // Report the choice only after the popup has finished closing
            dismissWith {
                action?.invoke(item.id, item.name)
                adapter.notifyDataSetChanged()
            }
        }
        mAdapter
    }

    override fun getImplLayoutId() = R.layout.popup_cut_knife
}
