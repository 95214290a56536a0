package com.drarero.befree_social.entities.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Country of a user or a shop. It is only carried along with them: nothing reads its contents,
 * so it holds no fields.
 */
public class Country implements Parcelable {
    public Country() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected Country(Parcel in) {
    }

    public static final Parcelable.Creator<Country> CREATOR = new Parcelable.Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel source) {
            return new Country(source);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };
}
