package com.lanlatra.barcode4.bean

import android.os.Parcel
import android.os.Parcelable
import org.litepal.crud.LitePalSupport
import java.io.File

/**
 * A PDF copied into the app's sandbox (copyPdfToSandbox): one row of the PDF list, and the
 * Parcelable extra "pdf_data" that opens it in PdfActivity.
 */
class PdfFileInfoBean(
    var name: String = "",
    var path: String = "",
    var createTimeString: String = "",
    var size: String = "",
    var displayName: String = "",
    var createTimeStamp: Long = 0,
) : LitePalSupport(), Parcelable {
    var selected = false
    var multipleSelectionMode = false

    /** The sandbox folder the PDF was copied into; the page pictures are kept there too. */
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

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PdfFileInfoBean> {
            override fun createFromParcel(parcel: Parcel) = PdfFileInfoBean(
                parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "",
                parcel.readString() ?: "", parcel.readString() ?: "", parcel.readLong()
            )

            override fun newArray(size: Int) = arrayOfNulls<PdfFileInfoBean>(size)
        }
    }
}
