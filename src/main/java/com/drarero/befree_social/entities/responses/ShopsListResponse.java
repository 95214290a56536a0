/*
 * Holds one page of shops with its paging counts and is Parcelable. It extends BaseResponse with
 * itself as the payload type, so getData returns another ShopsListResponse. Parceling writes five
 * boxed ints with writeValue and then the list with writeTypedList. Only these six fields cross
 * the Parcel; status, type, error and data are not written, so they are null after a round trip.
 */
package com.drarero.befree_social.entities.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarero.befree_social.entities.pojo.Shop;

import java.util.List;

public class ShopsListResponse extends BaseResponse<ShopsListResponse> implements Parcelable {

    private Integer page;

    private Integer pageSize;

    private Integer elementsCount;

    private Integer totalElements;

    private Integer totalPages;

    /**
     * Starts as null, not empty, and stays null unless a constructor or the Parcel sets it.
     */
    private List<Shop> elements = null;

    public ShopsListResponse() {
    }

    /**
     * Reads five paging values and then the shops, in the same order writeToParcel writes them.
     * A paging value that was null is read back as null.
     */
    protected ShopsListResponse(Parcel in) {
        page = (Integer) in.readValue(Integer.class.getClassLoader());
        pageSize = (Integer) in.readValue(Integer.class.getClassLoader());
        elementsCount = (Integer) in.readValue(Integer.class.getClassLoader());
        totalElements = (Integer) in.readValue(Integer.class.getClassLoader());
        totalPages = (Integer) in.readValue(Integer.class.getClassLoader());
        // Shop.CREATOR must match the way each Shop writes itself, or the list reads back wrong.
        elements = in.createTypedArrayList(Shop.CREATOR);
    }

    public ShopsListResponse(Integer page, Integer pageSize, Integer elementsCount,
                             Integer totalElements, Integer totalPages, List<Shop> elements) {
        this.page = page;
        this.pageSize = pageSize;
        this.elementsCount = elementsCount;
        this.totalElements = totalElements;
        this.totalPages = totalPages;
        this.elements = elements;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getElementsCount() {
        return elementsCount;
    }

    public Integer getTotalElements() {
        return totalElements;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public List<Shop> getElements() {
        return elements;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(page);
        dest.writeValue(pageSize);
        dest.writeValue(elementsCount);
        dest.writeValue(totalElements);
        dest.writeValue(totalPages);
        // writeTypedList accepts a null list, and createTypedArrayList then returns null again.
        dest.writeTypedList(elements);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses createFromParcel to rebuild a page and newArray to size arrays of them.
     */
    public static final Creator<ShopsListResponse> CREATOR = new Creator<ShopsListResponse>() {
        @Override
        public ShopsListResponse createFromParcel(Parcel in) {
            return new ShopsListResponse(in);
        }

        @Override
        public ShopsListResponse[] newArray(int size) {
            return new ShopsListResponse[size];
        }
    };
}
