/*
 * Carries the data for a new post: department, message text, an optional reposted post, a file, a
 * photo report, an access list and images. It can be built in one call through the full
 * constructor, or empty and then filled through the setters. Every setter and the constructor
 * store the given object or list reference itself without copying. Later changes the caller makes
 * to a passed list therefore show through the getters.
 */
package com.drarero.befree_social.entities.requests;

import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.entities.pojo.File;
import com.drarero.befree_social.entities.pojo.Image;
import com.drarero.befree_social.entities.pojo.PhotoReport;
import com.drarero.befree_social.entities.pojo.Post;
import com.drarero.befree_social.entities.pojo.PostAccess;

import java.util.List;

public class NewPostRequest {
    private Department department;
    private String msg;
    private Post repost;
    private File file;
    private PhotoReport photoReport;
    /**
     * Access entries for the post; no check is made here for null or empty lists.
     */
    private List<PostAccess> postAccess;
    private List<Image> images;

    public NewPostRequest() {
    }

    /**
     * Performs no validation, so any argument may be null and is kept as null.
     */
    public NewPostRequest(Department department, String msg, Post repost, File file, PhotoReport photoReport,
                          List<PostAccess> postAccess, List<Image> images, boolean isPinned) {
        this.department = department;
        this.msg = msg;
        this.repost = repost;
        this.file = file;
        this.photoReport = photoReport;
        this.postAccess = postAccess;
        this.images = images;
    }

    public Department getDepartment() {
        return department;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Post getRepost() {
        return repost;
    }

    public void setRepost(Post repost) {
        this.repost = repost;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public PhotoReport getPhotoReport() {
        return photoReport;
    }

    public void setPhotoReport(PhotoReport photoReport) {
        this.photoReport = photoReport;
    }

    public List<PostAccess> getPostAccess() {
        return postAccess;
    }

    /**
     * Replaces the stored reference; passing null clears the access list rather than emptying it.
     */
    public void setPostAccess(List<PostAccess> postAccess) {
        this.postAccess = postAccess;
    }

    public List<Image> getImages() {
        return images;
    }

    /**
     * Same reference rule as the other list setter: the list is kept, not copied.
     */
    public void setImages(List<Image> images) {
        this.images = images;
    }
}
