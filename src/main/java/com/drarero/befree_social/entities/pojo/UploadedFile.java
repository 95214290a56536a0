package com.drarero.befree_social.entities.pojo;

/**
 * A file stored on the server: owner, names, path, size in bytes and flags. Not Parcelable;
 * UploadedImage parcels only its own fields.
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
