/*
 * Describes a crop rectangle by its top-left and bottom-right corner coordinates. Gson maps it to
 * JSON, and Parcelable support lets it travel through Android Parcels. The coordinates are boxed
 * Longs, so any corner may be null when the source omits it.
 */
package com.drarero.befree_social.entities.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CropParams implements Parcelable {
    @SerializedName("topLeftX")
    private Long topLeftX;

    @SerializedName("topLeftY")
    private Long topLeftY;

    @SerializedName("bottomRightX")
    private Long bottomRightX;

    @SerializedName("bottomRightY")
    private Long bottomRightY;

    public CropParams() {
    }

    public CropParams(Long topLeftX, Long topLeftY, Long bottomRightX, Long bottomRightY) {
        this.topLeftX = topLeftX;
        this.topLeftY = topLeftY;
        this.bottomRightX = bottomRightX;
        this.bottomRightY = bottomRightY;
    }

    public Long getTopLeftX() {
        return topLeftX;
    }

    public void setTopLeftX(Long topLeftX) {
        this.topLeftX = topLeftX;
    }

    public Long getTopLeftY() {
        return topLeftY;
    }

    public void setTopLeftY(Long topLeftY) {
        this.topLeftY = topLeftY;
    }

    public Long getBottomRightX() {
        return bottomRightX;
    }

    public void setBottomRightX(Long bottomRightX) {
        this.bottomRightX = bottomRightX;
    }

    public Long getBottomRightY() {
        return bottomRightY;
    }

    public void setBottomRightY(Long bottomRightY) {
        this.bottomRightY = bottomRightY;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each value, so a null coordinate survives the round
        // trip; writeLong would throw on unboxing a null Long.
        dest.writeValue(this.topLeftX);
        dest.writeValue(this.topLeftY);
        dest.writeValue(this.bottomRightX);
        dest.writeValue(this.bottomRightY);
    }

    protected CropParams(Parcel in) {
        // Reads must follow the write order: topLeftX, topLeftY, bottomRightX, bottomRightY.
        // readValue returns Object, hence the casts; a value written from a Long comes back as a
        // Long or null.
        this.topLeftX = (Long) in.readValue(Long.class.getClassLoader());
        this.topLeftY = (Long) in.readValue(Long.class.getClassLoader());
        this.bottomRightX = (Long) in.readValue(Long.class.getClassLoader());
        this.bottomRightY = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<CropParams> CREATOR = new Parcelable.Creator<CropParams>() {
        @Override
        public CropParams createFromParcel(Parcel source) {
            return new CropParams(source);
        }

        @Override
        public CropParams[] newArray(int size) {
            return new CropParams[size];
        }
    };
}
