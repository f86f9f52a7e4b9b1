/*
 * Suspending picture print contract: takes an optional image URI plus config, may report integer
 * progress, returns a Boolean.
 */
package com.lanlatra.barcode4.util.pictureprint

import com.lanlatra.barcode4.bean.PicturePrintConfigBean

interface IPicturePrint {
    suspend fun onPrint(
        pictureUri: String?,
        picturePrintConfigBean: PicturePrintConfigBean,
        progressCallback: ((Int) -> Unit)? = null,
    ): Boolean
}
