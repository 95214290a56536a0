/*
 * Holds a latitude and longitude as boxed doubles, so either can be null, and copies both through
 * a Parcel. writeToParcel writes latitude then longitude, and Point(Parcel), reached through
 * CREATOR, reads them back in that order.
 */
package com.drarero.befree_social.entities.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Geographic location of a shop, in degrees; the map screen shows it.
 */
public class Point implements Parcelable {
    private Double latitude;
    private Double longitude;

    public Point() {
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each Double, so a null coordinate comes back as null rather than 0.0.
        dest.writeValue(this.latitude);
        dest.writeValue(this.longitude);
    }

    protected Point(Parcel in) {
        this.latitude = (Double) in.readValue(Double.class.getClassLoader());
        this.longitude = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<Point> CREATOR = new Parcelable.Creator<Point>() {
        @Override
        public Point createFromParcel(Parcel source) {
            return new Point(source);
        }

        @Override
        public Point[] newArray(int size) {
            return new Point[size];
        }
    };
}
