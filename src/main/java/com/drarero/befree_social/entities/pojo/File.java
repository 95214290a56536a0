/*
 * Describes a post attachment and copies it through a Parcel. writeToParcel writes its six fields
 * in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. Only id and favorite can be changed after construction.
 */
package com.drarero.befree_social.entities.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file attached to a post. size is in bytes. A new post refers to its file by id alone.
 */
public class File implements Parcelable {
    private Long id;
    private String name;
    private String path;
    private String mimeType;
    private Long size;
    private Boolean favorite;

    public File() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public Long getSize() {
        return size;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed values go through writeValue, which records a type tag, so a null id, size or
        // favorite comes back as null, not 0 or false.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeString(this.mimeType);
        dest.writeValue(this.size);
        dest.writeValue(this.favorite);
    }

    /**
     * Reads in the write order, since a Parcel holds no field names; swapping two readString lines
     * would put the name into path.
     */
    protected File(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.path = in.readString();
        this.mimeType = in.readString();
        this.size = (Long) in.readValue(Long.class.getClassLoader());
        this.favorite = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild File objects.
     */
    public static final Parcelable.Creator<File> CREATOR = new Parcelable.Creator<File>() {
        @Override
        public File createFromParcel(Parcel source) {
            return new File(source);
        }

        @Override
        public File[] newArray(int size) {
            return new File[size];
        }
    };
}
