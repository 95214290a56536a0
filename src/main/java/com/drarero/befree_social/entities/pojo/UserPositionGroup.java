package com.drarero.befree_social.entities.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A group of job positions, carried in the user's training data. Nothing reads its contents, so
 * it holds no fields.
 */
public class UserPositionGroup implements Parcelable {
    public UserPositionGroup() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected UserPositionGroup(Parcel in) {
    }

    public static final Parcelable.Creator<UserPositionGroup> CREATOR = new Parcelable.Creator<UserPositionGroup>() {
        @Override
        public UserPositionGroup createFromParcel(Parcel source) {
            return new UserPositionGroup(source);
        }

        @Override
        public UserPositionGroup[] newArray(int size) {
            return new UserPositionGroup[size];
        }
    };
}
