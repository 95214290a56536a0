/*
 * Holds the filters for a photo report query, which are city, shop and region ids plus a page
 * number. It is Parcelable, so it can travel between Android components. All four fields are boxed
 * types, so any of them may be null. writeToParcel and the Parcel constructor must handle the
 * fields in the same order: city, shop, region, page. A Parcel is read back strictly in sequence.
 */
package com.drarero.befree_social.entities.requests;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoreportsRequest implements Parcelable {
    private Long cityId;
    private Long shopId;
    private Long regionId;
    private Integer page;

    public PhotoreportsRequest() {
    }

    public PhotoreportsRequest(Long cityId, Long shopId, Long regionId, Integer page) {
        this.cityId = cityId;
        this.shopId = shopId;
        this.regionId = regionId;
        this.page = page;
    }

    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }

    public Long getRegionId() {
        return regionId;
    }

    public void setRegionId(Long regionId) {
        this.regionId = regionId;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null field is written as null and read
        // back as null.
        dest.writeValue(this.cityId);
        dest.writeValue(this.shopId);
        dest.writeValue(this.regionId);
        dest.writeValue(this.page);
    }

    protected PhotoreportsRequest(Parcel in) {
        // Reads in the order writeToParcel wrote. Swapping two lines would put values in the wrong
        // fields or make a cast fail.
        this.cityId = (Long) in.readValue(Long.class.getClassLoader());
        this.shopId = (Long) in.readValue(Long.class.getClassLoader());
        this.regionId = (Long) in.readValue(Long.class.getClassLoader());
        this.page = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to size arrays of them.
     */
    public static final Parcelable.Creator<PhotoreportsRequest> CREATOR = new Parcelable.Creator<PhotoreportsRequest>() {
        @Override
        public PhotoreportsRequest createFromParcel(Parcel source) {
            return new PhotoreportsRequest(source);
        }

        @Override
        public PhotoreportsRequest[] newArray(int size) {
            return new PhotoreportsRequest[size];
        }
    };
}
