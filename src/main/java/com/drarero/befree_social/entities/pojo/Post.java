/*
 * Holds one feed post as Gson maps it from JSON through the @SerializedName keys. A post has text,
 * an author, a department, an access list, an attached image, a list of images, a file, a nested
 * repost, a photo report and social counters. It is also Parcelable, so a post can be passed
 * between Android components. writeToParcel and the Parcel constructor must walk the same fields
 * in the same order. The parcel carries every JSON field except postAccess, and the local isPinned
 * flag is not parcelled, so after unparcelling these come back as null and false.
 */
package com.drarero.befree_social.entities.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Post implements Parcelable {

    @SerializedName("id")
    private Long id;

    /**
     * PostAccess does not implement Parcelable and this list is not written to the parcel; only
     * JSON carries it.
     */
    @SerializedName("postAccess")
    private List<PostAccess> postAccess;

    @SerializedName("author")
    private User author;

    @SerializedName("image")
    private Image image;

    @SerializedName("department")
    private Department department;

    @SerializedName("msg")
    private String msg;

    /**
     * A repost is itself a Post, so JSON mapping, parcelling and toString all recurse into it; a
     * null repost ends the chain.
     */
    @SerializedName("repost")
    private Post repost;

    @SerializedName("photoReport")
    private PhotoReport photoReport;

    /**
     * Kept as the raw string from JSON; nothing in this class parses it.
     */
    @SerializedName("created")
    private String created;

    @SerializedName("likes")
    private Long likes;

    @SerializedName("commentCount")
    private Long commentCount;

    @SerializedName("liked")
    private Boolean liked;

    /**
     * This is the package's own File type, since java.io.File is not imported. It is written with
     * writeParcelable, so it must be Parcelable.
     */
    @SerializedName("file")
    private File file;

    /**
     * Starts as null for Gson and the constructors, but the Parcel constructor always replaces it
     * with an ArrayList.
     */
    @SerializedName("images")
    private List<Image> images = null;

    /**
     * When the Gson instance is built with excludeFieldsWithoutExposeAnnotation, this field is
     * skipped in both directions; otherwise the annotation has no effect. It is also absent from
     * the parcel.
     */
    @Expose(serialize = false, deserialize = false)
    private boolean isPinned;

    /**
     * No args constructor for use in serialization
     */
    public Post() {
    }

    /**
     * Assigns each argument as given; the lists and objects are stored by reference, so later
     * changes made through the caller's references show up in this post.
     */
    public Post(Long id,
                List<PostAccess> postAccess,
                User author,
                Image image,
                Department department,
                String msg,
                Post repost,
                PhotoReport photoReport,
                String created,
                Long likes,
                Long commentCount,
                Boolean liked,
                File file,
                List<Image> images) {
        super();
        this.id = id;
        this.postAccess = postAccess;
        this.author = author;
        this.image = image;
        this.department = department;
        this.msg = msg;
        this.repost = repost;
        this.photoReport = photoReport;
        this.created = created;
        this.likes = likes;
        this.commentCount = commentCount;
        this.liked = liked;
        this.file = file;
        this.images = images;
    }

    /**
     *
     * @return
     * The id
     */
    public Long getId() {
        return id;
    }

    /**
     *
     * @param id The id
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     *
     * @return
     * The access
     */
    public List<PostAccess> getPostAccess() {
        return postAccess;
    }

    /**
     *
     * @param postAccess
     * The access
     */
    public void setPostAccess(List<PostAccess> postAccess) {
        this.postAccess = postAccess;
    }

    /**
     *
     * @return
     * The author
     */
    public User getAuthor() {
        return author;
    }

    /**
     *
     * @param author
     * The author
     */
    public void setAuthor(User author) {
        this.author = author;
    }

    /**
     *
     * @return
     * The image
     */
    public Image getImage() {
        return image;
    }

    /**
     *
     * @param image
     * The image
     */
    public void setImage(Image image) {
        this.image = image;
    }

    /**
     *
     * @return
     * The department
     */
    public Department getDepartment() {
        return department;
    }

    /**
     *
     * @param department
     * The department
     */
    public void setDepartment(Department department) {
        this.department = department;
    }

    /**
     *
     * @return
     * The msg
     */
    public String getMsg() {
        return msg;
    }

    /**
     *
     * @param msg
     * The msg
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     *
     * @return
     * The repost
     */
    public Post getRepost() {
        return repost;
    }

    /**
     *
     * @param repost
     * The repost
     */
    public void setRepost(Post repost) {
        this.repost = repost;
    }

    /**
     *
     * @return
     * The photoReport
     */
    public PhotoReport getPhotoReport() {
        return photoReport;
    }

    /**
     *
     * @param photoReport
     * The photoReport
     */
    public void setPhotoReport(PhotoReport photoReport) {
        this.photoReport = photoReport;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    /**
     *
     * @return
     * The likes
     */
    public Long getLikes() {
        return likes;
    }

    /**
     *
     * @param likes
     * The likes
     */
    public void setLikes(Long likes) {
        this.likes = likes;
    }

    /**
     *
     * @return
     * The commentCount
     */
    public Long getCommentCount() {
        return commentCount;
    }

    /**
     *
     * @param commentCount
     * The commentCount
     */
    public void setCommentCount(Long commentCount) {
        this.commentCount = commentCount;
    }

    /**
     *
     * @return
     * The liked
     */
    public Boolean getLiked() {
        return liked;
    }

    /**
     *
     * @param liked
     * The liked
     */
    public void setLiked(Boolean liked) {
        this.liked = liked;
    }

    /**
     *
     * @return
     * The file
     */
    public File getFile() {
        return file;
    }

    /**
     *
     * @param file
     * The file
     */
    public void setFile(File file) {
        this.file = file;
    }

    /**
     *
     * @return
     * The images
     */
    public List<Image> getImages() {
        return images;
    }

    /**
     *
     * @param images
     * The images
     */
    public void setImages(List<Image> images) {
        this.images = images;
    }

    /**
     * false on a fresh or unparcelled post until setPinned is called.
     */
    public boolean isPinned() {
        return isPinned;
    }

    public void setPinned(boolean pinned) {
        isPinned = pinned;
    }

    /**
     * repost prints through its own toString, so a chain of reposts nests inside the output. msg,
     * repost, photoReport and created are wrapped in quotes, and a null value prints as null
     * inside them. isPinned is left out.
     */
    @Override
    public String toString() {
        return new StringBuffer("Post{")
                .append("id=").append(id)
                .append(", postAccess=").append(postAccess)
                .append(", author=").append(author)
                .append(", image=").append(image)
                .append(", department=").append(department)
                .append(", msg='").append(msg).append('\'')
                .append(", repost='").append(repost).append('\'')
                .append(", photoReport='").append(photoReport).append('\'')
                .append(", created='").append(created).append('\'')
                .append(", likes=").append(likes)
                .append(", commentCount=").append(commentCount)
                .append(", liked=").append(liked)
                .append(", file=").append(file)
                .append(", images=").append(images)
                .append('}')
                .toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is id, author, image, department, msg, repost, photoReport, created, likes,
     * commentCount, liked, file, images. The Parcel constructor reads the same sequence, so a new
     * field must go at the same position in both. writeValue keeps null Long and Boolean values
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeParcelable(this.author, flags);
        dest.writeParcelable(this.image, flags);
        dest.writeParcelable(this.department, flags);
        dest.writeString(this.msg);
        dest.writeParcelable(this.repost, flags);
        dest.writeParcelable(this.photoReport, flags);
        dest.writeString(this.created);
        dest.writeValue(this.likes);
        dest.writeValue(this.commentCount);
        dest.writeValue(this.liked);
        dest.writeParcelable(this.file, flags);
        // writeList writes each element through Parcel's value handling, so the Image elements
        // must be of a type Parcel can write.
        dest.writeList(this.images);
    }

    /**
     * Reads in write order, rebuilding each nested Parcelable with its own class's loader.
     */
    protected Post(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.author = in.readParcelable(User.class.getClassLoader());
        this.image = in.readParcelable(Image.class.getClassLoader());
        this.department = in.readParcelable(Department.class.getClassLoader());
        this.msg = in.readString();
        // The nested repost is rebuilt through this same constructor via CREATOR, so a chain of
        // reposts unparcels recursively.
        this.repost = in.readParcelable(Post.class.getClassLoader());
        this.photoReport = in.readParcelable(PhotoReport.class.getClassLoader());
        this.created = in.readString();
        this.likes = (Long) in.readValue(Long.class.getClassLoader());
        this.commentCount = (Long) in.readValue(Long.class.getClassLoader());
        this.liked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.file = in.readParcelable(File.class.getClassLoader());
        // A fresh list is created before readList fills it, so images is never null after
        // unparcelling.
        this.images = new ArrayList<>();
        in.readList(this.images, Image.class.getClassLoader());
    }

    /**
     * Android resolves CREATOR on the class named in the parcel, and this one builds a Post
     * through the Parcel constructor.
     */
    public static final Parcelable.Creator<Post> CREATOR = new Parcelable.Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel source) {
            return new Post(source);
        }

        @Override
        public Post[] newArray(int size) {
            return new Post[size];
        }
    };
}
