/*
 * Carries a photo report through a Parcel. writeToParcel writes id, author, shop, the three
 * strings, the image and user lists, the counters and the removed flag in one order, and
 * PhotoReport(Parcel) reads them back in that order through CREATOR. The nested author and shop
 * are written as Parcelables with their class names, and list items as tagged values, so their own
 * CREATORs rebuild them. Setters exist for author, shop, date, description, images and likes.
 */
package com.drarero.befree_social.entities.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A shop's photo report: author, shop, report date, description and images, with the like count
 * and the users who liked it. date is a day ("yyyy-MM-dd"), created a full timestamp.
 */
public class PhotoReport implements Parcelable {
    private Long id;
    private User author;
    private Shop shop;
    private String date;
    private String created;
    private String description;
    private List<Image> images;
    private Integer imageCount;
    private Long likes;
    private List<User> users;
    /**
     * A primitive, so it is false rather than null when never set; it is parcelled as a single
     * byte.
     */
    private boolean removed;

    public PhotoReport() {
    }

    /**
     * Only the id is set, as when a post or a chat message refers to a report.
     */
    public PhotoReport(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public User getAuthor() {
        return author;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCreated() {
        return created;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public Integer getImageCount() {
        return imageCount;
    }

    public Long getLikes() {
        return likes;
    }

    public void setLikes(Long likes) {
        this.likes = likes;
    }

    /**
     * The users who liked the report; may be null.
     */
    public List<User> getUsers() {
        return users;
    }

    public boolean isRemoved() {
        return removed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        // writeParcelable stores the class name before the object, so a null author or shop is
        // written as a null marker and read back as null.
        dest.writeParcelable(this.author, flags);
        dest.writeParcelable(this.shop, flags);
        dest.writeString(this.date);
        dest.writeString(this.created);
        dest.writeString(this.description);
        // writeList(null) writes a length of -1, and readList then adds nothing, so null lists
        // come back empty.
        dest.writeList(this.images);
        dest.writeValue(this.imageCount);
        dest.writeValue(this.likes);
        dest.writeList(this.users);
        // true is written as 1 and false as 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.removed ? (byte) 1 : (byte) 0);
    }

    protected PhotoReport(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.author = in.readParcelable(User.class.getClassLoader());
        this.shop = in.readParcelable(Shop.class.getClassLoader());
        this.date = in.readString();
        this.created = in.readString();
        this.description = in.readString();
        // readList appends to the list it is given, so the list must exist first; Image's class
        // loader lets each element find its CREATOR.
        this.images = new ArrayList<>();
        in.readList(this.images, Image.class.getClassLoader());
        // imageCount was written as an Integer and likes as a Long, so each cast must match its
        // written type or a ClassCastException follows.
        this.imageCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.likes = (Long) in.readValue(Long.class.getClassLoader());
        this.users = new ArrayList<>();
        in.readList(this.users, User.class.getClassLoader());
        this.removed = in.readByte() != 0;
    }

    /**
     * Android looks this field up by name to rebuild reports from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<PhotoReport> CREATOR = new Parcelable.Creator<PhotoReport>() {
        @Override
        public PhotoReport createFromParcel(Parcel source) {
            return new PhotoReport(source);
        }

        @Override
        public PhotoReport[] newArray(int size) {
            return new PhotoReport[size];
        }
    };
}
