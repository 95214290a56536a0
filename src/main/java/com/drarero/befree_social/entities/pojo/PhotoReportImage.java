/*
 * Extends Image with a PhotoReport reference and keeps its Parcelable layout in step with the
 * superclass. The parent's fields are written and read first, then the photo report.
 */
package com.drarero.befree_social.entities.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PhotoReportImage extends Image {
    private PhotoReport photoReport;


    public PhotoReportImage(Long id, String name, String path, String mimeType, Long size, String created, Long width, Long height, String imageType, Long likes, Long commentCount, String imageCategory, List<PreviewImage> previewImages, Boolean removed, Boolean loaded, Boolean favorite, Boolean isErrorLoaded, PhotoReport photoreport) {
        super(id, name, path, mimeType, size, created, width, height, imageType, likes, commentCount, imageCategory, previewImages, removed, loaded, favorite, isErrorLoaded);
        this.photoReport = photoreport;
    }

    public PhotoReportImage() {
    }

    public PhotoReport getPhotoreport() {
        return photoReport;
    }

    public void setPhotoreport(PhotoReport photoreport) {
        this.photoReport = photoreport;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The super call must come first, because Image(Parcel) consumes the parent's fields from
        // the start of the parcel before this class reads its own.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.photoReport, flags);
    }

    protected PhotoReportImage(Parcel in) {
        super(in);
        this.photoReport = in.readParcelable(PhotoReport.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declaring CREATOR here makes the framework rebuild a PhotoReportImage through the Parcel
     * constructor, so the photo report is restored along with the Image fields.
     */
    public static final Parcelable.Creator<PhotoReportImage> CREATOR = new Parcelable.Creator<PhotoReportImage>() {
        @Override
        public PhotoReportImage createFromParcel(Parcel source) {
            return new PhotoReportImage(source);
        }

        @Override
        public PhotoReportImage[] newArray(int size) {
            return new PhotoReportImage[size];
        }
    };
}
