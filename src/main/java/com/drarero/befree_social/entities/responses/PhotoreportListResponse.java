/*
 * Holds one page of photo reports with its paging counts and is Parcelable, so a page can be
 * passed between Android components. It extends BaseResponse with itself as the payload type, so
 * getData returns another PhotoreportListResponse whose fields hold the page. Parceling writes
 * five boxed ints with writeValue, then the list with writeTypedList. The Parcel constructor reads
 * them back in that same order through PhotoReport.CREATOR. Only these six fields cross the
 * Parcel; status, type, error and data from BaseResponse are not written, so they are null after a
 * round trip.
 */
package com.drarero.befree_social.entities.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarero.befree_social.entities.pojo.PhotoReport;

import java.util.List;

public class PhotoreportListResponse extends BaseResponse<PhotoreportListResponse> implements Parcelable {

    private Integer page;
    private Integer pageSize;
    private Integer elementsCount;
    private Integer totalElements;
    private Integer totalPages;
    /**
     * Starts as null, not empty, and stays null when built with the no-argument constructor and
     * nothing sets it.
     */
    private List<PhotoReport> elements = null;

    public PhotoreportListResponse() {
    }

    /**
     * Reads five values and then the reports, in the same order writeToParcel writes them. A field
     * that was null when written comes back null.
     */
    protected PhotoreportListResponse(Parcel in) {
        this.page = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pageSize = (Integer) in.readValue(Integer.class.getClassLoader());
        this.elementsCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalElements = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalPages = (Integer) in.readValue(Integer.class.getClassLoader());
        // PhotoReport.CREATOR must read each report the way PhotoReport writes it, or every later
        // element shifts.
        this.elements = in.createTypedArrayList(PhotoReport.CREATOR);
    }

    public PhotoreportListResponse(Integer page, Integer pageSize, Integer elementsCount,
                                   Integer totalElements, Integer totalPages, List<PhotoReport> elements) {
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

    /**
     * Setters let a page be built field by field; no check ties the counts to the list size.
     */
    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getElementsCount() {
        return elementsCount;
    }

    public void setElementsCount(Integer elementsCount) {
        this.elementsCount = elementsCount;
    }

    public Integer getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(Integer totalElements) {
        this.totalElements = totalElements;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    public List<PhotoReport> getElements() {
        return elements;
    }

    /**
     * Stores the given list reference itself, so the caller's later changes show here.
     */
    public void setElements(List<PhotoReport> elements) {
        this.elements = elements;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.page);
        dest.writeValue(this.pageSize);
        dest.writeValue(this.elementsCount);
        dest.writeValue(this.totalElements);
        dest.writeValue(this.totalPages);
        // writeTypedList accepts a null list, and createTypedArrayList then returns null, so null
        // survives the round trip.
        dest.writeTypedList(this.elements);
    }

    /**
     * Android calls createFromParcel to rebuild a page and newArray to size arrays of them.
     */
    public static final Parcelable.Creator<PhotoreportListResponse> CREATOR = new Parcelable.Creator<PhotoreportListResponse>() {
        @Override
        public PhotoreportListResponse createFromParcel(Parcel source) {
            return new PhotoreportListResponse(source);
        }

        @Override
        public PhotoreportListResponse[] newArray(int size) {
            return new PhotoreportListResponse[size];
        }
    };
}
