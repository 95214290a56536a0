package com.drarero.befree_social.entities.pojo;

import android.os.Parcel;

/**
 * A file stored on the server: owner, names, path, size in bytes and flags. Not Parcelable itself;
 * UploadedImage writes these fields first and reads them through UploadedFile(Parcel).
 */
public class UploadedFile {
    private Long id;
    private User owner;
    private String name;
    private String originalName;
    private String mimeType;
    private String path;
    private Integer size;
    private String created;
    /**
     * Named with the "is" prefix: UploadedImage declares its own loaded and errorLoaded, and Gson
     * refuses two fields of one name in a class hierarchy.
     */
    private Boolean isErrorLoaded;
    private Boolean isLoaded;
    private Boolean isRemoved;
    private Boolean isFavorite;

    public UploadedFile() {
    }

    /**
     * Only the id is set; every other field stays null.
     */
    public UploadedFile(Long id) {
        this.id = id;
    }

    public UploadedFile(Long id, User owner, String name, String originalName, String mimeType,
                        String path, Integer size, String created, Boolean isErrorLoaded,
                        Boolean isLoaded, Boolean isRemoved, Boolean isFavorite) {
        this.id = id;
        this.owner = owner;
        this.name = name;
        this.originalName = originalName;
        this.mimeType = mimeType;
        this.path = path;
        this.size = size;
        this.created = created;
        this.isErrorLoaded = isErrorLoaded;
        this.isLoaded = isLoaded;
        this.isRemoved = isRemoved;
        this.isFavorite = isFavorite;
    }

    protected UploadedFile(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.owner = in.readParcelable(User.class.getClassLoader());
        this.name = in.readString();
        this.originalName = in.readString();
        this.mimeType = in.readString();
        this.path = in.readString();
        this.size = (Integer) in.readValue(Integer.class.getClassLoader());
        this.created = in.readString();
        this.isErrorLoaded = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isLoaded = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isRemoved = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isFavorite = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Writes in the order UploadedFile(Parcel) reads.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeParcelable(this.owner, flags);
        dest.writeString(this.name);
        dest.writeString(this.originalName);
        dest.writeString(this.mimeType);
        dest.writeString(this.path);
        dest.writeValue(this.size);
        dest.writeString(this.created);
        dest.writeValue(this.isErrorLoaded);
        dest.writeValue(this.isLoaded);
        dest.writeValue(this.isRemoved);
        dest.writeValue(this.isFavorite);
    }

    public Long getId() {
        return id;
    }

    public User getOwner() {
        return owner;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public Integer getSize() {
        return size;
    }

    /**
     * May return null; unboxing the result straight into a condition throws NullPointerException.
     */
    public Boolean isRemoved() {
        return isRemoved;
    }
}
