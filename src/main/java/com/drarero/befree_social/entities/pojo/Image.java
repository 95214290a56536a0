/*
 * Describes an uploaded image and copies it across a Parcel. The three constructors fill
 * progressively more fields: none, the id alone, or every field except liked and angle.
 * writeToParcel and Image(Parcel) walk all nineteen fields in one order, and CREATOR connects the
 * two. liked and angle have no setter, so within this class only Image(Parcel) fills them. Of the
 * fields, only favorite can be changed after construction.
 */
package com.drarero.befree_social.entities.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An uploaded image with its previews, social counters and flags. PhotoReportImage extends it, so
 * its fields are written to the Parcel first and Image(Parcel) reads them back in the same order.
 */
public class Image implements Parcelable {
    private Long id;
    private String name;
    private String path;
    private String mimeType;
    private Long size;
    private String created;
    private Long width;
    private Long height;
    private String imageType;
    private Long likes;
    private Long commentCount;
    private String imageCategory;
    private List<PreviewImage> previewImages;
    private Boolean removed;
    private Boolean loaded;
    private Boolean favorite;
    private Boolean isErrorLoaded;
    /**
     * Current user has liked this image
     */
    private Boolean liked;
    /**
     * Rotation of the image in degrees
     */
    private Integer angle;

    public Image() {
    }

    /**
     * Only the id is set, as when a new post or photo report refers to an uploaded image.
     */
    public Image(Long id) {
        this.id = id;
    }

    /**
     * Stores each argument as given; the preview list is not copied, so later changes to the
     * caller's list show here too. liked and angle stay null.
     */
    public Image(Long id, String name, String path, String mimeType, Long size, String created,
                 Long width, Long height, String imageType, Long likes, Long commentCount,
                 String imageCategory, List<PreviewImage> previewImages, Boolean removed,
                 Boolean loaded, Boolean favorite, Boolean isErrorLoaded) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.mimeType = mimeType;
        this.size = size;
        this.created = created;
        this.width = width;
        this.height = height;
        this.imageType = imageType;
        this.likes = likes;
        this.commentCount = commentCount;
        this.imageCategory = imageCategory;
        this.previewImages = previewImages;
        this.removed = removed;
        this.loaded = loaded;
        this.favorite = favorite;
        this.isErrorLoaded = isErrorLoaded;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getCreated() {
        return created;
    }

    public Long getLikes() {
        return likes;
    }

    public Long getCommentCount() {
        return commentCount;
    }

    public String getImageCategory() {
        return imageCategory;
    }

    public List<PreviewImage> getPreviewImages() {
        return previewImages;
    }

    /**
     * May return null; unboxing the result straight into a condition throws NullPointerException.
     */
    public Boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public Boolean getLiked() {
        return liked;
    }

    public Integer getAngle() {
        return angle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nullable numbers and flags use writeValue, which tags the type and keeps null, and
        // strings use writeString, which also keeps null. For example, likes null is written as a
        // null tag and read back as null, not 0.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeString(this.mimeType);
        dest.writeValue(this.size);
        dest.writeString(this.created);
        dest.writeValue(this.width);
        dest.writeValue(this.height);
        dest.writeString(this.imageType);
        dest.writeValue(this.likes);
        dest.writeValue(this.commentCount);
        dest.writeString(this.imageCategory);
        // writeTypedList(null) writes a marker, and createTypedArrayList then returns null.
        dest.writeTypedList(this.previewImages);
        dest.writeValue(this.removed);
        dest.writeValue(this.loaded);
        dest.writeValue(this.favorite);
        dest.writeValue(this.isErrorLoaded);
        dest.writeValue(this.liked);
        dest.writeValue(this.angle);
    }

    /**
     * Must read in exactly the write order, since a Parcel carries no field names; if likes and
     * commentCount were swapped here, each would take the other's value.
     */
    protected Image(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.path = in.readString();
        this.mimeType = in.readString();
        this.size = (Long) in.readValue(Long.class.getClassLoader());
        this.created = in.readString();
        this.width = (Long) in.readValue(Long.class.getClassLoader());
        this.height = (Long) in.readValue(Long.class.getClassLoader());
        this.imageType = in.readString();
        this.likes = (Long) in.readValue(Long.class.getClassLoader());
        this.commentCount = (Long) in.readValue(Long.class.getClassLoader());
        this.imageCategory = in.readString();
        // The elements were written without class names, so each one is rebuilt by
        // PreviewImage.CREATOR.
        this.previewImages = in.createTypedArrayList(PreviewImage.CREATOR);
        this.removed = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.loaded = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.favorite = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isErrorLoaded = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.liked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // angle was written as an Integer, so readValue returns an Integer; a cast to Long here
        // would throw ClassCastException.
        this.angle = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android finds this field by name when unparcelling an Image; a subclass needs its own
     * CREATOR or it is rebuilt as a plain Image.
     */
    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
