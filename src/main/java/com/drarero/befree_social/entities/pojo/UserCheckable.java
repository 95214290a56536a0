package com.drarero.befree_social.entities.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user with a checked flag, for the member pickers. checked is UI state and is not in the JSON.
 */
public class UserCheckable extends User {

    //client-side data
    private boolean checked;

    public UserCheckable() {
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // User's fields go first. UserCheckable(Parcel) calls super(in) before reading checked.
        super.writeToParcel(dest, flags);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    protected UserCheckable(Parcel in) {
        super(in);
        this.checked = in.readByte() != 0;
    }

    /**
     * Declared here so that a list read back from an Intent holds UserCheckable objects, not
     * plain Users.
     */
    public static final Parcelable.Creator<UserCheckable> CREATOR = new Parcelable.Creator<UserCheckable>() {
        @Override
        public UserCheckable createFromParcel(Parcel source) {
            return new UserCheckable(source);
        }

        @Override
        public UserCheckable[] newArray(int size) {
            return new UserCheckable[size];
        }
    };
}
