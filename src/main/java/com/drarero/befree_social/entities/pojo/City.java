/*
 * Carries a city's id and name between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, id then name, and CREATOR rebuilds
 * each instance through that constructor.
 */
package com.drarero.befree_social.entities.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A city with its id and name.
 */
public class City implements Parcelable {
    private Long id;
    private String name;

    public City() {
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id as null on the other side, which writeLong could not do.
        dest.writeValue(this.id);
        dest.writeString(this.name);
    }

    protected City(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
    }

    public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
        @Override
        public City createFromParcel(Parcel source) {
            return new City(source);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
