// Stands in for nguyenhoanglam ImagePicker 1.x's model.Image (scrambled name; the library is not
// served): a picked image and its file path.
package com.nguyenhoanglam.imagepicker.d;

import android.os.Parcel;
import android.os.Parcelable;

public class c_2 implements Parcelable {

    private final long id;
    private final String name;
    private final String path;

    public c_2(long id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    /** getPath */
    public String b() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(path);
    }

    public static final Creator<c_2> CREATOR = new Creator<c_2>() {
        @Override
        public c_2 createFromParcel(Parcel in) {
            return new c_2(in.readLong(), in.readString(), in.readString());
        }

        @Override
        public c_2[] newArray(int size) {
            return new c_2[size];
        }
    };
}
