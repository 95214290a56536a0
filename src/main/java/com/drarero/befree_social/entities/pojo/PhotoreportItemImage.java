/*
 * Extends a preview image with what an item in a photo report carries on the client: an upload or
 * edit status, a category, comment and like counters, a server path, a local preview file and
 * three rotation angles. Instances are built either from an image id alone or by copying the six
 * base fields out of an existing PreviewImage. Status and angles are then changed through setters
 * as the image moves between the STATUS_ codes. For Parcelable, the base fields are written first
 * and this class's fields follow in a fixed order that the Parcel constructor reads back.
 */
package com.drarero.befree_social.entities.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class PhotoreportItemImage extends PreviewImage {
    /**
     * Status codes are plain ints stored in status; nothing in this class checks that a value
     * passed to setStatus or to a constructor is one of these seven.
     */
    public static final int STATUS_UPLOADING = 0;
    public static final int STATUS_LOCAL_PREVIEW = 1;
    public static final int STATUS_SERVER_PREVIEW = 2;
    public static final int STATUS_ROTATING = 3;
    public static final int STATUS_SERVER_UPLOADED = 4;
    public static final int STATUS_PREPARE_ROTATE = 5;
    public static final int STATUS_NOT_PREPARED_FOR_EDIT = 6;

    private String imageCategory;
    private int status;
    private String path;
    private Long commentCount;
    private Long likes;
    private Boolean liked;
    /**
     * Shadows the base class's private field of the same name. The overridden getLocalPreview and
     * setLocalPreview below use this one, so the base field stays as the base constructors left
     * it. This field is not written by writeToParcel.
     */
    private File localPreview;
    /**
     * All three angles start at 0 from their initializers. Constructors that take relAngle move it
     * into oldRelAngle and reset relAngle to 0.
     */
    private Integer angle=0; //абсолютное значение угла исходного изображения
    private Integer relAngle=0; // текущее значение угла
    private Integer oldRelAngle=0; // прежнее значение угла

    /**
     * Calls the empty base constructor, so every PreviewImage field stays null; only the social
     * fields, status, category and path are filled.
     */
    public PhotoreportItemImage(int status, String imageCategory, Long commentCount, Long likes,
                                Boolean liked, String path) {
        super();
        this.status = status;
        this.imageCategory = imageCategory;
        this.commentCount = commentCount;
        this.likes = likes;
        this.liked = liked;
        this.path = path;
    }

    /**
     * Reads in exactly the order writeToParcel writes: base fields, then status, category, the two
     * counters, liked, angle and relAngle. Field initializers run after super(in) and before this
     * body, so path, oldRelAngle and this class's localPreview come out as null, 0 and null
     * because the parcel does not hold them.
     */
    protected PhotoreportItemImage(Parcel in) {
        super(in);
        status = in.readInt();
        imageCategory = in.readString();
        // readValue gives back null when null was written, so a missing counter stays null rather
        // than becoming 0.
        commentCount = (Long) in.readValue(Long.class.getClassLoader());
        likes = (Long) in.readValue(Long.class.getClassLoader());
        liked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        angle = (Integer) in.readValue(Integer.class.getClassLoader());
        relAngle = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android looks up CREATOR on the class named in the parcel, so a parcelled
     * PhotoreportItemImage is rebuilt through the constructor above rather than as a plain
     * PreviewImage.
     */
    public static final Creator<PhotoreportItemImage> CREATOR = new Creator<PhotoreportItemImage>() {
        @Override
        public PhotoreportItemImage createFromParcel(Parcel in) {
            return new PhotoreportItemImage(in);
        }

        @Override
        public PhotoreportItemImage[] newArray(int size) {
            return new PhotoreportItemImage[size];
        }
    };

    public Integer getOldRelAngle() {
        return oldRelAngle;
    }

    public void setOldRelAngle(Integer oldRelAngle) {
        this.oldRelAngle = oldRelAngle;
    }

    public Integer getRelAngle() {
        return relAngle;
    }

    public void setRelAngle(Integer relAngle) {
        this.relAngle = relAngle;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Only the base imageId and the status are set; category, counters, path and localPreview stay
     * null, and the angles keep their 0 defaults.
     */
    public PhotoreportItemImage(Long imageId, int status) {
        super(imageId);
        this.status = status;
    }

    public PhotoreportItemImage(Long imageId, int status, File localPreview, String imageCategory) {
        super(imageId);
        this.status = status;
        this.localPreview = localPreview;
        this.imageCategory = imageCategory;
    }

    /**
     * Copies six base fields through the base constructor; the base localPreview is not among
     * them, and this class's localPreview stays null in this overload.
     */
    public PhotoreportItemImage(PreviewImage previewImage, int status, String imageCategory, Integer angle) {
        super(previewImage.getId(), previewImage.getUploadedImage(),
                previewImage.getPreview(), previewImage.getPreviewType(),
                previewImage.getImageId(), previewImage.getLoaded());
        this.status = status;
        this.imageCategory = imageCategory;
        this.angle = angle;
    }

    /**
     * Same copy as above, but keeps the given local file instead of an angle, so all three angles
     * stay 0.
     */
    public PhotoreportItemImage(PreviewImage previewImage, int status, String imageCategory, File localPreview) {
        super(previewImage.getId(), previewImage.getUploadedImage(),
                previewImage.getPreview(), previewImage.getPreviewType(),
                previewImage.getImageId(), previewImage.getLoaded());
        this.status = status;
        this.imageCategory = imageCategory;
        this.localPreview = localPreview;
    }

    /**
     * Differs from the (PreviewImage, int, String, Integer) overload only by parameter order, and
     * that order decides whether the Integer becomes angle or oldRelAngle. Here relAngle 90 yields
     * oldRelAngle 90 and relAngle 0.
     */
    public PhotoreportItemImage(PreviewImage previewImage, int status, Integer relAngle, String imageCategory) {
        super(previewImage.getId(), previewImage.getUploadedImage(),
                previewImage.getPreview(), previewImage.getPreviewType(),
                previewImage.getImageId(), previewImage.getLoaded());
        this.status = status;
        this.imageCategory = imageCategory;
        this.oldRelAngle=relAngle;
        this.relAngle=0;
    }

    /**
     * Same relAngle handling as the overload above, with the local preview file also kept.
     */
    public PhotoreportItemImage(PreviewImage previewImage, int status, Integer relAngle, String imageCategory, File localPreview) {
        super(previewImage.getId(), previewImage.getUploadedImage(),
                previewImage.getPreview(), previewImage.getPreviewType(),
                previewImage.getImageId(), previewImage.getLoaded());
        this.status = status;
        this.imageCategory = imageCategory;
        this.oldRelAngle=relAngle;
        this.relAngle=0;
        this.localPreview = localPreview;
    }

    /**
     * Sets the absolute angle directly as well: relAngle 90 and angle 180 give oldRelAngle 90,
     * relAngle 0, angle 180.
     */
    public PhotoreportItemImage(PreviewImage previewImage, int status, Integer relAngle, Integer angle, String imageCategory) {
        super(previewImage.getId(), previewImage.getUploadedImage(),
                previewImage.getPreview(), previewImage.getPreviewType(),
                previewImage.getImageId(), previewImage.getLoaded());
        this.status = status;
        this.imageCategory = imageCategory;
        this.oldRelAngle=relAngle;
        this.relAngle=0;
        this.angle=angle;
    }

    /**
     * Same as the previous overload plus the local preview file.
     */
    public PhotoreportItemImage(PreviewImage previewImage, int status, Integer relAngle, Integer angle, String imageCategory, File localPreview) {
        super(previewImage.getId(), previewImage.getUploadedImage(),
                previewImage.getPreview(), previewImage.getPreviewType(),
                previewImage.getImageId(), previewImage.getLoaded());
        this.status = status;
        this.imageCategory = imageCategory;
        this.oldRelAngle=relAngle;
        this.relAngle=0;
        this.angle=angle;
        this.localPreview = localPreview;
    }

    /**
     * Copies the base fields and fills the social data; the angles stay 0 and localPreview stays
     * null.
     */
    public PhotoreportItemImage(PreviewImage previewImage, int status, String imageCategory,
                                Long commentCount, Long likes, Boolean liked, String path) {
        super(previewImage.getId(), previewImage.getUploadedImage(),
                previewImage.getPreview(), previewImage.getPreviewType(),
                previewImage.getImageId(), previewImage.getLoaded());
        this.status = status;
        this.imageCategory = imageCategory;
        this.commentCount = commentCount;
        this.likes = likes;
        this.liked = liked;
        this.path = path;
    }

    public Long getCommentCount() {
        return commentCount;
    }

    public Long getLikes() {
        return likes;
    }

    public Boolean getLiked() {
        return liked;
    }

    public void setCommentCount(Long commentCount) {
        this.commentCount = commentCount;
    }

    public void setLikes(Long likes) {
        this.likes = likes;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
    }

    public String getImageCategory() {
        return imageCategory;
    }

    @Override
    public File getLocalPreview() {
        return localPreview;
    }

    /**
     * Unboxes the Integer field, so the angle given to a constructor must be non-null for this to
     * return. setAngle boxes an int and cannot store null.
     */
    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    @Override
    public void setLocalPreview(File localPreview) {
        this.localPreview = localPreview;
    }

    /**
     * Calls the base first so the base fields lead the parcel. The writes below must match the
     * Parcel constructor read for read. path, oldRelAngle and this class's localPreview are not
     * written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(status);
        dest.writeString(imageCategory);
        dest.writeValue(commentCount);
        dest.writeValue(likes);
        dest.writeValue(liked);
        dest.writeValue(angle);
        dest.writeValue(relAngle);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
