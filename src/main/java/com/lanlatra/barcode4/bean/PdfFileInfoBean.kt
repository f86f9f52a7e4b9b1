package com.lanlatra.barcode4.bean

import android.os.Parcel
import android.os.Parcelable
import org.litepal.crud.LitePalSupport
import java.io.File

/**
 * A PDF copied into the app's sandbox (<external files>/pdf/<folderName>/<name>), kept by LitePal.
 * Parcelable, so the PDF list can hand it to PdfActivity.
 */
class PdfFileInfoBean(
    var name: String = "",
    var path: String = "",
    var createTimeString: String = "",
    var size: String = "",
    var displayName: String = "",
    var createTimeStamp: Long = 0L
) : LitePalSupport(), Parcelable {

    var selected: Boolean = false
    var multipleSelectionMode: Boolean = false

    /** The PDF's own folder in the sandbox, where its page bitmaps are written too. */
    val folderName: String
        get() = File(path).parentFile?.name ?: ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(path)
        parcel.writeString(createTimeString)
        parcel.writeString(size)
        parcel.writeString(displayName)
        parcel.writeLong(createTimeStamp)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PdfFileInfoBean> {
        override fun createFromParcel(parcel: Parcel) = PdfFileInfoBean(
            parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "",
            parcel.readString() ?: "", parcel.readString() ?: "", parcel.readLong()
        )

        override fun newArray(size: Int): Array<PdfFileInfoBean?> = arrayOfNulls(size)
    }
}
