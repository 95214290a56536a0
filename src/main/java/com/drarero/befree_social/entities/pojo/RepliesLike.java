/*
 * Records one reply or like: who acted, when, on which entity, and a string naming the entity's
 * kind. The entity is typed as Object and kept only in memory. The parcel holds just the user, the
 * datetime string and entityType, so an unparcelled copy has a null entity and isTextExpanded
 * false.
 */
package com.drarero.befree_social.entities.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class RepliesLike implements Parcelable {

    private User user;

    private String datetime;

    private String entityType;

    /**
     * Untyped; nothing in this class checks its runtime type against entityType.
     */
    private Object entity;

    /**
     * Kept only on the object in memory; not passed through the parcel.
     */
    private boolean isTextExpanded;

    public RepliesLike() {
    }

    public RepliesLike(User user, String datetime, Object entity, String entityType) {
        this.user = user;
        this.datetime = datetime;
        this.entity = entity;
        this.entityType = entityType;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public Object getEntity() {
        return entity;
    }

    public void setEntity(Object entity) {
        this.entity = entity;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public boolean isTextExpanded() {
        return isTextExpanded;
    }

    public void setTextExpanded(boolean textExpanded) {
        isTextExpanded = textExpanded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes user, datetime and entityType in that order, and the Parcel constructor reads the
     * same three back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.datetime);
        dest.writeString(this.entityType);
    }

    protected RepliesLike(Parcel in) {
        this.user = in.readParcelable(User.class.getClassLoader());
        this.datetime = in.readString();
        this.entityType = in.readString();
    }

    public static final Parcelable.Creator<RepliesLike> CREATOR = new Parcelable.Creator<RepliesLike>() {
        @Override
        public RepliesLike createFromParcel(Parcel source) {
            return new RepliesLike(source);
        }

        @Override
        public RepliesLike[] newArray(int size) {
            return new RepliesLike[size];
        }
    };
}
