/*
 * Image record built on UploadedFile that adds size, type, like and comment data, preview images
 * and a photo report, and can travel between Android components as a Parcelable. writeToParcel
 * writes the superclass part first and then this class's fields; the Parcel constructor, reached
 * through CREATOR, reads them back in the same order. The two client-side flags are not part of
 * the parcel.
 */
package com.drarero.befree_social.entities.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadedImage extends UploadedFile implements Parcelable {


    private Integer width;

    private Integer height;

    private String imageType;

    /**
     * Amount of likes
     */
    private Long likes;

    /**
     * Current user has liked this photo
     */
    private Boolean liked;

    private String location;


    private Integer commentCount;

    private String imageCategory;

    private PreviewImage[] previewImages;

    private PhotoReport photoReport;


    //client-side data
    private Boolean errorLoaded;
    /**
     * Like errorLoaded above, set only through the full constructor and left out of writeToParcel,
     * so a copy rebuilt from a parcel has both flags null.
     */
    private Boolean loaded;


    public UploadedImage() {
    }

    /**
     * The first twelve arguments go to UploadedFile, including its own isErrorLoaded and isLoaded;
     * the last two, in the order loaded then errorLoaded, fill this class's client-side flags.
     */
    public UploadedImage(Long id, User owner, String name, String originalName, String mimeType, String path, Integer size, String created, Boolean isErrorLoaded, Boolean isLoaded, Boolean isRemoved, Boolean isFavorite, Integer width, Integer height, String imageType, Long likes, Boolean liked, String location, Integer commentCount, String imageCategory, PreviewImage[] previewImages, PhotoReport photoReport, Boolean loaded, Boolean errorLoaded) {
        super(id, owner, name, originalName, mimeType, path, size, created, isErrorLoaded, isLoaded, isRemoved, isFavorite);
        this.width = width;
        this.height = height;
        this.imageType = imageType;
        this.likes = likes;
        this.liked = liked;
        this.location = location;
        this.commentCount = commentCount;
        this.imageCategory = imageCategory;
        this.previewImages = previewImages;
        this.photoReport = photoReport;
        this.errorLoaded = errorLoaded;
        this.loaded = loaded;
    }

    public Integer getWidth() {

        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public Long getLikes() {
        return likes;
    }

    public void setLikes(Long likes) {
        this.likes = likes;
    }

    /**
     * Boxed: null means no value was given, which a caller testing it as a boolean must handle
     * before unboxing.
     */
    public Boolean isLiked() {
        return liked;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public String getImageCategory() {
        return imageCategory;
    }

    public void setImageCategory(String imageCategory) {
        this.imageCategory = imageCategory;
    }

    public PreviewImage[] getPreviewImages() {
        return previewImages;
    }

    public void setPreviewImages(PreviewImage[] previewImages) {
        this.previewImages = previewImages;
    }

    public PhotoReport getPhotoReport() {
        return photoReport;
    }

    public void setPhotoReport(PhotoReport photoReport) {
        this.photoReport = photoReport;
    }

    /**
     * Zero: the parcel carries no contents flagged as special, such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeValue and writeString both accept null, so boxed numbers, flags and strings
        // round-trip as null.
        dest.writeValue(this.width);
        dest.writeValue(this.height);
        dest.writeString(this.imageType);
        dest.writeValue(this.likes);
        dest.writeValue(this.liked);
        dest.writeString(this.location);
        dest.writeValue(this.commentCount);
        dest.writeString(this.imageCategory);
        // Written as a typed array so createTypedArray with PreviewImage.CREATOR can rebuild it; a
        // null array comes back null.
        dest.writeTypedArray(this.previewImages, flags);
        // writeParcelable records the class name with the object, which readParcelable uses to
        // find the matching creator.
        dest.writeParcelable(this.photoReport, flags);
    }

    /**
     * Mirror of writeToParcel. Each read must match the write at the same position and of the same
     * kind, the superclass's fields first.
     */
    protected UploadedImage(Parcel in) {
        super(in);
        // Each readValue cast must match the boxed type given to writeValue at that position, or
        // the cast throws ClassCastException at read time.
        this.width = (Integer) in.readValue(Integer.class.getClassLoader());
        this.height = (Integer) in.readValue(Integer.class.getClassLoader());
        this.imageType = in.readString();
        this.likes = (Long) in.readValue(Long.class.getClassLoader());
        this.liked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.location = in.readString();
        this.commentCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.imageCategory = in.readString();
        this.previewImages = in.createTypedArray(PreviewImage.CREATOR);
        this.photoReport = in.readParcelable(PhotoReport.class.getClassLoader());

    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a parcel; a subclass needs its own
     * CREATOR to come back as that type.
     */
    public static final Parcelable.Creator<UploadedImage> CREATOR = new Parcelable.Creator<UploadedImage>() {
        @Override
        public UploadedImage createFromParcel(Parcel source) {
            return new UploadedImage(source);
        }

        @Override
        public UploadedImage[] newArray(int size) {
            return new UploadedImage[size];
        }
    };

    /**
     * No setters exist for these flags; their values come only from the full constructor.
     */
    public Boolean getLoaded() {
        return loaded;
    }

    public Boolean getErrorLoaded() {
        return errorLoaded;
    }
}
