/*
 * Describes one preview of an uploaded image: its own id, the owning UploadedImage, a preview
 * string, a preview type, the image id, a loaded flag and an optional local file. The constructors
 * cover a full server form with six fields, a local-file form and an id-only form, and anything a
 * constructor omits stays null. The class is Parcelable and open for subclassing. A subclass that
 * calls super.writeToParcel and super(in) must append its own fields after the seven handled here.
 */
package com.drarero.befree_social.entities.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class PreviewImage implements Parcelable {

    /**
     * Nothing in this class compares previewType with these constants; any string is accepted.
     */
    public static final String PREVIEW_FULL_SCREEN = "PREVIEW_FULL_SCREEN";
    public static final String PREVIEW_NORMAL = "PREVIEW_NORMAL";
    public static final String PREVIEW_MEDIUM = "PREVIEW_MEDIUM";

    private Long id;
    private UploadedImage uploadedImage;
    private String preview;
    private String previewType;
    private Long imageId;
    /**
     * Boxed, so it can be null, and getLoaded returns it as is.
     */
    private Boolean isLoaded;
    /**
     * Not part of toString; parcelled through writeValue as a Serializable java.io.File.
     */
    private File localPreview;


    public PreviewImage() {
    }

    public PreviewImage(Long id, UploadedImage uploadedImage, String preview, String previewType, Long imageId, Boolean isLoaded) {
        this.id = id;
        this.uploadedImage = uploadedImage;
        this.preview = preview;
        this.previewType = previewType;
        this.imageId = imageId;
        this.isLoaded = isLoaded;
    }

    /**
     * The primitive imageId is boxed on assignment; id, uploadedImage, preview, previewType and
     * isLoaded stay null.
     */
    public PreviewImage(File localPreview, long imageId) {
        this.localPreview = localPreview;
        this.imageId = imageId;
    }

    public PreviewImage(Long imageId) {
        this.imageId = imageId;
    }

    /**
     * Prints six of the seven fields; localPreview is left out.
     */
    @Override
    public String toString() {
        return new StringBuffer("PreviewImage{")
                .append("id=").append(id)
                .append(", uploadedImage=").append(uploadedImage)
                .append(", preview='").append(preview).append('\'')
                .append(", previewType='").append(previewType).append('\'')
                .append(", imageId=").append(imageId)
                .append(", isLoaded=").append(isLoaded)
                .append('}')
                .toString();
    }

    public File getLocalPreview() {
        return localPreview;
    }

    public void setLocalPreview(File localPreview) {
        this.localPreview = localPreview;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public UploadedImage getUploadedImage() {
        return uploadedImage;
    }

    public void setUploadedImage(UploadedImage uploadedImage) {
        this.uploadedImage = uploadedImage;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getPreviewType() {
        return previewType;
    }

    public void setPreviewType(String previewType) {
        this.previewType = previewType;
    }

    public Long getImageId() {
        return imageId;
    }

    public void setImageId(Long imageId) {
        this.imageId = imageId;
    }

    public Boolean getLoaded() {
        return isLoaded;
    }

    public void setLoaded(Boolean loaded) {
        isLoaded = loaded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order fixes the parcel layout for this class and for any subclass that writes after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeParcelable(this.uploadedImage, flags);
        dest.writeString(this.preview);
        dest.writeString(this.previewType);
        dest.writeValue(this.imageId);
        dest.writeValue(this.isLoaded);
        // java.io.File implements Serializable, so writeValue stores it as a serialized object,
        // and null is stored as null.
        dest.writeValue(this.localPreview);
    }

    /**
     * Reads the seven values in the write order above. A mismatch would shift every later read,
     * including a subclass's.
     */
    protected PreviewImage(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.uploadedImage = in.readParcelable(UploadedImage.class.getClassLoader());
        this.preview = in.readString();
        this.previewType = in.readString();
        this.imageId = (Long) in.readValue(Long.class.getClassLoader());
        this.isLoaded = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.localPreview = (File)in.readValue(File.class.getClassLoader());
    }

    public static final Creator<PreviewImage> CREATOR = new Creator<PreviewImage>() {
        @Override
        public PreviewImage createFromParcel(Parcel source) {
            return new PreviewImage(source);
        }

        @Override
        public PreviewImage[] newArray(int size) {
            return new PreviewImage[size];
        }
    };
}
