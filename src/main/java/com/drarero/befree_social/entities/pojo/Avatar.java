/*
 * Holds an avatar record: its creation string, the original Image, a crop rectangle and three
 * preview strings. It implements Parcelable so it can travel inside Android Parcels. writeToParcel
 * and the Parcel constructor must process fields in the same order: created, originalImage,
 * cropParams, then the small, normal and large previews.
 */
package com.drarero.befree_social.entities.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class Avatar implements Parcelable{
    private String created;
    private Image originalImage;
    private CropParams cropParams;
    private String previewSmall;
    private String previewNormal;
    private String previewLarge;

    public Avatar() {
    }

    /**
     * Sets only the original image; created, crop parameters and all previews stay null until
     * their setters are called.
     */
    public Avatar(Image originalImage) {
        this.originalImage = originalImage;
    }

    public Avatar(String created, Image originalImage, CropParams cropParams,
                  String previewSmall, String previewNormal, String previewLarge) {

        this.created = created;
        this.originalImage = originalImage;
        this.cropParams = cropParams;
        this.previewSmall = previewSmall;
        this.previewNormal = previewNormal;
        this.previewLarge = previewLarge;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public Image getOriginalImage() {
        return originalImage;
    }

    public void setOriginalImage(Image originalImage) {
        this.originalImage = originalImage;
    }

    public CropParams getCropParams() {
        return cropParams;
    }

    public void setCropParams(CropParams cropParams) {
        this.cropParams = cropParams;
    }

    public String getPreviewSmall() {
        return previewSmall;
    }

    public void setPreviewSmall(String previewSmall) {
        this.previewSmall = previewSmall;
    }

    public String getPreviewNormal() {
        return previewNormal;
    }

    public void setPreviewNormal(String previewNormal) {
        this.previewNormal = previewNormal;
    }

    public String getPreviewLarge() {
        return previewLarge;
    }

    public void setPreviewLarge(String previewLarge) {
        this.previewLarge = previewLarge;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout. Adding or moving a field needs the same
        // change in Avatar(Parcel), or every later field reads back shifted.
        dest.writeString(this.created);
        // writeParcelable stores the concrete class name before the data, and writes a null marker
        // when the image or crop is null. The reader then returns null for that slot.
        dest.writeParcelable(this.originalImage, flags);
        dest.writeParcelable(this.cropParams, flags);
        dest.writeString(this.previewSmall);
        dest.writeString(this.previewNormal);
        dest.writeString(this.previewLarge);
    }

    protected Avatar(Parcel in) {
        this.created = in.readString();
        // Passing Image's class loader lets the framework instantiate whatever Parcelable class
        // name was recorded for the original image.
        this.originalImage = in.readParcelable(Image.class.getClassLoader());
        this.cropParams = in.readParcelable(CropParams.class.getClassLoader());
        this.previewSmall = in.readString();
        this.previewNormal = in.readString();
        this.previewLarge = in.readString();
    }

    /**
     * The Android framework looks up this static CREATOR by name to rebuild Avatar objects and
     * arrays from a Parcel.
     */
    public static final Parcelable.Creator<Avatar> CREATOR = new Parcelable.Creator<Avatar>() {
        @Override
        public Avatar createFromParcel(Parcel source) {
            return new Avatar(source);
        }

        @Override
        public Avatar[] newArray(int size) {
            return new Avatar[size];
        }
    };
}
