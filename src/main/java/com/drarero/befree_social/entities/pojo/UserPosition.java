/*
 * Wraps one job-position name and parcels it as a single string. CREATOR rebuilds it through
 * UserPosition(Parcel), and a null name comes back as null.
 */
package com.drarero.befree_social.entities.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's job position; the app shows its name.
 */
public class UserPosition implements Parcelable {
    private String name;

    public UserPosition() {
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
        // The only value written, so reader and writer stay in step as long as both handle just
        // this string.
        dest.writeString(this.name);
    }

    protected UserPosition(Parcel in) {
        this.name = in.readString();
    }

    public static final Parcelable.Creator<UserPosition> CREATOR = new Parcelable.Creator<UserPosition>() {
        @Override
        public UserPosition createFromParcel(Parcel source) {
            return new UserPosition(source);
        }

        @Override
        public UserPosition[] newArray(int size) {
            return new UserPosition[size];
        }
    };
}
