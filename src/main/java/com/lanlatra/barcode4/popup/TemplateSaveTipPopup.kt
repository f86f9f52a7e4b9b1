/*
 * Shows a centred confirmation dialog before a template is saved, with a "don't prompt again"
 * toggle. After the layout is inflated, onCreate binds four views and attaches their click
 * handlers. The toggle flips selectNoPromptAgain and swaps the checkbox image. Save dismisses the
 * dialog, then stores the flag under "no_prompt_again" in Hawk and calls callback.onSave. Cancel
 * only dismisses, so nothing is stored.
 */
package com.lanlatra.barcode4.popup

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.orhanobut.hawk.Hawk
import com.lanlatra.barcode4.R

class TemplateSaveTipPopup(context: Context, private val callback: TemplateSaveTipCallback) : CenterPopupView(context) {

    private lateinit var tvSave: TextView
    private lateinit var tvCancel: TextView
    private lateinit var imgNoPromptAgain: ImageView
    private lateinit var llNoPromptAgain: LinearLayout

    /**
     * Starts unchecked for every new popup instance and is persisted only through the Save path.
     */
    private var selectNoPromptAgain = false

    override fun getImplLayoutId(): Int {
        return R.layout.popup_template_save_tip
    }

    override fun onCreate() {
        super.onCreate()
        tvCancel = findViewById(R.id.tv_cancel)
        tvSave = findViewById(R.id.tv_save)
        llNoPromptAgain = findViewById(R.id.ll_don_t_prompt_again)
        imgNoPromptAgain = findViewById(R.id.img_don_t_prompt_again)

        tvCancel.setOnClickListener {
            dismiss()
        }

        tvSave.setOnClickListener {
            // The stored flag and callback run inside the dismissWith block, after the dismiss is
            // started, rather than immediately on click.
            dismissWith {
                Hawk.put("no_prompt_again", selectNoPromptAgain)
                callback.onSave()
            }
        }

        llNoPromptAgain.setOnClickListener {
            selectNoPromptAgain = !selectNoPromptAgain
            imgNoPromptAgain.setImageDrawable(context.getDrawable(if (selectNoPromptAgain) R.drawable.select else R.drawable.no_select))
        }
    }

    fun interface TemplateSaveTipCallback {
        fun onSave()
    }
}
