/*
 * Builds the drawing board's toolbar: it inflates its layout into itself and fills the layer row
 * and two alignment rows with icon buttons made from (drawable, code) pairs. Each button click
 * passes its int code to the callback, the translate buttons reach it through ProxyClick, and the
 * mirror switch reports user toggles. labelSelectCount is called with the number of selected items
 * to enable or dim button groups. The mirror property pushes its value into the switch, so state
 * can be set from outside without going through the callback.
 */
package com.lanlatra.barcode4.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.hjq.shape.view.ShapeImageView
import com.hzq.base.ext.util.dp2px
import com.lanlatra.barcode4.R
import com.lanlatra.barcode4.databinding.LayoutDrawingBoardControlLayoutBinding

/**
 *
 * 描述：画板的菜单栏
 *
 */
class ControlLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnControlLayoutCallback {
        fun onLayer(layerOp: Int)
        fun onAlign(alignMethod: Int)
        fun onMirrorImageEnable(enable: Boolean)
        fun onTranslate(direction: Int)
    }

    /**
     * Clicks made while this is null are dropped.
     */
    var callback: OnControlLayoutCallback? = null

    /**
     * Assigning stores the value and pushes it into the switch; user toggles reach the callback
     * through onMirrorImageEnable.
     */
    var mirrorImageEnable: Boolean = false
        set(value) {
            field = value
            binding.switchMirrorImage.setSwitch(value)
        }

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this LinearLayout.
     */
    private val binding: LayoutDrawingBoardControlLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_drawing_board_control_layout, this, true)


    /**
     * Each pair is a drawable and the code passed to onLayer when that button is clicked.
     */
    private val layerRes = listOf(
        R.drawable.icon_layer_top to 0,
        R.drawable.icon_layer_top_up to 1,
        R.drawable.icon_layer_bottom_up to 2,
        R.drawable.icon_layer_bottom to 3
    )

    /**
     * The codes are not in row order; each button sends the code paired with its icon to onAlign.
     */
    private val alignFirstLineRes = listOf(
        R.drawable.icon_left_alignment to 2,
        R.drawable.icon_right_alignment to 3,
        R.drawable.icon_horizontally_alignment to 4,
        R.drawable.icon_vertical_alignment to 5,
    )
    private val alignSecondLineRes = listOf(
        R.drawable.icon_top_alignment to 0,
        R.drawable.icon_bottom_alignment to 1,
        R.drawable.icon_vertical_equidistant to 6,
        R.drawable.icon_horizontally_equidistant to 7,
    )

    /**
     * Both hold the second-row buttons with codes 6 and 7, captured in initAlignLayout so
     * labelSelectCount can toggle them.
     */
    private var verticalEquidistantImageView: View? = null
    private var verticalHorizontallyImageView: View? = null


    /**
     * One LayoutParams instance, 30dp square, is shared by every generated button.
     */
    private val defaultLayoutParams = ViewGroup.LayoutParams(dp2px(30), dp2px(30))
    /**
     * Creates a padded button with the pair's drawable, a pressed and a normal background color
     * and rounded corners; clicking it runs the given action.
     */
    private val newImageView: (Pair<Int, Int>, () -> Unit) -> View =
        { pair: Pair<Int, Int>, click: () -> Unit ->
            ShapeImageView(this@ControlLayout.context).apply {
                layoutParams = defaultLayoutParams
                setPadding(dp2px(5), dp2px(5), dp2px(5), dp2px(5))
                setImageDrawable(AppCompatResources.getDrawable(context, pair.first))
                shapeDrawableBuilder.run {
                    setSolidPressedColor(ContextCompat.getColor(this@ControlLayout.context, R.color.bg_button_l))
                    setSolidColor(ContextCompat.getColor(this@ControlLayout.context, R.color.color_f8f8f8))
                    setRadius(dp2px(3))
                    intoBackground()
                }
                setOnClickListener { click.invoke() }
            }
        }

    init {
        // Being clickable makes the bar consume touches on its empty areas instead of letting them
        // reach views beneath it.
        isClickable = true
        // The layout's translate buttons call ProxyClick.translate.
        binding.click = ProxyClick()
        orientation = VERTICAL
        setPadding(dp2px(15), 0, dp2px(15), 0)
        setBackgroundColor(context.getColor(R.color.white_color))

        initView()
    }

    /**
     * Spacing buttons (codes 6 and 7) need at least 3 selected items, while layer buttons need
     * exactly 1. With count 2, both groups are unclickable at alpha 0.55; with count 1, only the
     * layer buttons are active. The other alignment buttons are never changed here.
     */
    fun labelSelectCount(count: Int) {
        verticalEquidistantImageView?.run {
            isClickable = count >= 3
            alpha = if (count >= 3) 1F else 0.55F
        }

        verticalHorizontallyImageView?.run {
            isClickable = count >= 3
            alpha = if (count >= 3) 1F else 0.55F
        }


        binding.flexLayer.also {
            for (index in 0 until it.childCount) {
                it.getChildAt(index)?.run {
                    isClickable = count == 1
                    alpha = if (count == 1) 1F else 0.55F
                }
            }
        }
    }

    private fun initView() {
        initAlignLayout()
        initLayerLayout()

        // Only user toggles arrive here and are forwarded; setting mirrorImageEnable writes the
        // switch directly.
        binding.switchMirrorImage.setOnSwitchListener { switch ->
            callback?.onMirrorImageEnable(switch)
        }
    }

    private fun initLayerLayout() {
        layerRes.forEach { pair ->
            newImageView(pair) {
                callback?.onLayer(pair.second)
            }.also {
                binding.flexLayer.addView(it)
            }
        }
    }

    private fun initAlignLayout() {
        alignFirstLineRes.forEach { pair ->
            newImageView(pair) {
                callback?.onAlign(pair.second)
            }.also {
                binding.flexAlignFirstLine.addView(it)
            }
        }

        alignSecondLineRes.forEach { pair ->
            newImageView(pair) {
                callback?.onAlign(pair.second)
            }.also {
                // Keeps references to the two buttons that labelSelectCount enables only for 3 or
                // more selections.
                if (pair.second == 6) {
                    verticalEquidistantImageView = it
                } else if (pair.second == 7) {
                    verticalHorizontallyImageView = it
                }
                binding.flexAlignSecondLine.addView(it)
            }
        }
    }


    inner class ProxyClick {
        fun translate(view: View) {
            callback?.run {
                onTranslate(
                    when (view.id) {
                        R.id.iv_translate_left -> 2
                        R.id.iv_translate_right -> 3
                        R.id.iv_translate_top -> 0
                        else -> 1
                    }
                )
            }
        }
    }
}
