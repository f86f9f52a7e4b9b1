/*
 * Observable float for data binding that holds the shown value, in inches when unit is 1 and in
 * millimetres otherwise, and converts to and from millimetres on request.
 */
package com.lanlatra.barcode4.databing

import android.icu.math.BigDecimal
import androidx.databinding.ObservableField

/**
 * 英寸模式是1
 * 毫米模式是0
 */
open class FloatObservableFieldToUnit(value:Float = 0.0f,private var unit:Int = 0) :ObservableField<Float>(value){
    override fun get(): Float {
        return super.get()!!
    }

    override fun set(value:Float) {
        super.set(value)
    }

    /**
     * With unit 1, an input of 25 mm becomes 25 * 0.04 = 1.00 after rounding half up to two
     * places; passing false stores the value unchanged.
     */
    fun setValueMM(value:Float, autoUnitConvert:Boolean =true){
        if (unit == 1 && autoUnitConvert){
            super.set(BigDecimal(value*0.04f.toDouble()).setScale(2,BigDecimal.ROUND_HALF_UP).toFloat())
        }else{
            super.set(value)
        }

    }

    /**
     * This is the reverse of setValueMM: a stored 1.00 gives 1.00 / 0.04 = 25.00 mm.
     */
    fun getValueMM(autoUnitConvert:Boolean = true):Float{
        return if (unit == 1 && autoUnitConvert){
            BigDecimal(get()/0.04f.toDouble()).setScale(2,BigDecimal.ROUND_HALF_UP).toFloat()
        }else{
            get()
        }
    }

}
