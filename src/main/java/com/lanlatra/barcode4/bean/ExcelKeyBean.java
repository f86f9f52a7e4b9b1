/*
 * Carries a spreadsheet column between screens as a Parcelable, with a select flag for the user's
 * choice. The parcel constructor and writeToParcel must keep the same order: name, index, then
 * select as one byte.
 */
package com.lanlatra.barcode4.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A column of an imported spreadsheet: the header text and the column index.
 */
public class ExcelKeyBean implements Parcelable {
    private String name;
    private int index;
    private boolean select;

    /**
     * A new column starts unselected, since select keeps its default false.
     */
    public ExcelKeyBean(String name, int index) {
        this.name = name;
        this.index = index;
    }

    protected ExcelKeyBean(Parcel in) {
        name = in.readString();
        index = in.readInt();
        // Any non-zero byte reads back as true; writeToParcel writes 1 or 0.
        select = in.readByte() != 0;
    }

    public static final Creator<ExcelKeyBean> CREATOR = new Creator<ExcelKeyBean>() {
        @Override
        public ExcelKeyBean createFromParcel(Parcel in) {
            return new ExcelKeyBean(in);
        }

        @Override
        public ExcelKeyBean[] newArray(int size) {
            return new ExcelKeyBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(index);
        dest.writeByte((byte) (select ? 1 : 0));
    }
}
