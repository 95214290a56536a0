/*
 * Holds the data for a preview upload: an image id, an optional path, and a full-screen flag. Both
 * public id constructors set that flag to true, while the no-arg constructor leaves all three
 * fields null.
 */
package com.drarero.befree_social.entities.pojo;

public class PreviewUpload {

    private Long imageId;
    private String path;

    private Boolean includeFullScreen;

    public PreviewUpload() {
        super();
    }


    public PreviewUpload(Long imageId) {
        this(imageId, true);
    }

    public PreviewUpload(Long imageId, String path) {
        this(imageId, true);
        this.path = path;
    }

    private PreviewUpload(Long imageId, Boolean includeFullScreen) {
        this.imageId = imageId;
        this.includeFullScreen = includeFullScreen;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Unboxes imageId, so it throws on an instance from the no-arg constructor until setImageId is
     * given a non-null id.
     */
    public long getImageId() {
        return imageId;
    }

    public void setImageId(Long id) {
        this.imageId = id;
    }
}
