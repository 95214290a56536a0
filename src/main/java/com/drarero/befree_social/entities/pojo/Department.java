/*
 * Holds a company unit as it comes from the JSON and carries it between screens as a Parcelable.
 * writeToParcel and the Department(Parcel) constructor form a pair: each field is written and read
 * at the same position, with the director, avatar and parent department nested as parcelables of
 * their own. CREATOR hands the parcel to that constructor. Identity rests on the id alone, through
 * equals and hashCode, so lists and sets match departments by id.
 */
package com.drarero.befree_social.entities.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A unit of the company: a department ("DEPT"), a region ("REGION"), a group ("GROUP") or a shop
 * ("SHOP", see Shop). Two departments are equal when their ids are equal, so a department from
 * one page of results matches the same department picked earlier.
 */
public class Department implements Parcelable {

    /**
     * Boxed types let a value that is missing from the JSON stay null. writeToParcel stores them
     * with writeValue, which carries that null through the parcel and back.
     */
    private Long id;
    private String name;
    private String type;
    private String description;
    private User director;
    /**
     * Parcelled recursively through writeParcelable, so the whole chain of parents up to a null
     * parent travels with the department.
     */
    private Department parentDepartment;
    private Integer postsUnread;
    private Avatar avatar;
    private Boolean isRemoved;
    private String removedEntityName;
    private Integer numberOfEmployees;
    private Boolean hasSubdepts;
    private Boolean hasRegions;

    public Department() {
    }

    /**
     * Only the id is set; every other field stays null.
     */
    public Department(Long id) {
        this.id = id;
    }

    public Department(Long id, String name, String type, String description, User director,
                      Department parentDepartment, Integer postsUnread, Avatar avatar,
                      Boolean isRemoved, String removedEntityName, Integer numberOfEmployees,
                      Boolean hasSubdepts, Boolean hasRegions) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.description = description;
        this.director = director;
        this.parentDepartment = parentDepartment;
        this.postsUnread = postsUnread;
        this.avatar = avatar;
        this.isRemoved = isRemoved;
        this.removedEntityName = removedEntityName;
        this.numberOfEmployees = numberOfEmployees;
        this.hasSubdepts = hasSubdepts;
        this.hasRegions = hasRegions;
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

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public Integer getNumberOfEmployees() {
        return numberOfEmployees;
    }

    public Boolean getHasSubdepts() {
        return hasSubdepts;
    }

    public Boolean getHasRegions() {
        return hasRegions;
    }

    /**
     * Equal ids make equal departments, whatever the other fields hold; two departments without
     * an id are equal only to themselves.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because the check is instanceof, an object of a subclass whose id matches counts as
        // equal to a plain Department with that id. The null-id test has to come before the
        // id.equals call.
        if (!(o instanceof Department) || id == null) {
            return false;
        }
        return id.equals(((Department) o).id);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals. For example, two Department(7L) objects both hash to
        // Long.valueOf(7).hashCode(), which is 7, so a HashSet keeps only one of them. A
        // department without an id falls back to its identity hash, which matches equals treating
        // it as equal only to itself.
        return id != null ? id.hashCode() : System.identityHashCode(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Subclasses write their own fields after these, so the order here must match
        // Department(Parcel) exactly.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.description);
        dest.writeParcelable(this.director, flags);
        dest.writeParcelable(this.parentDepartment, flags);
        dest.writeValue(this.postsUnread);
        dest.writeParcelable(this.avatar, flags);
        dest.writeValue(this.isRemoved);
        dest.writeString(this.removedEntityName);
        dest.writeValue(this.numberOfEmployees);
        dest.writeValue(this.hasSubdepts);
        dest.writeValue(this.hasRegions);
    }

    protected Department(Parcel in) {
        // readValue returns the boxed Long that writeValue stored, or null. Each read below must
        // keep the exact position of its write, or every later field gets the wrong bytes.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.type = in.readString();
        this.description = in.readString();
        this.director = in.readParcelable(User.class.getClassLoader());
        // Reads a nested Department written by writeParcelable, or null if there was no parent,
        // and recurses through this same constructor.
        this.parentDepartment = in.readParcelable(Department.class.getClassLoader());
        this.postsUnread = (Integer) in.readValue(Integer.class.getClassLoader());
        this.avatar = in.readParcelable(Avatar.class.getClassLoader());
        this.isRemoved = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.removedEntityName = in.readString();
        this.numberOfEmployees = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hasSubdepts = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hasRegions = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Used by Parcel.readParcelable and by Intent extras to rebuild a Department, with the fields
     * read in writeToParcel's order.
     */
    public static final Parcelable.Creator<Department> CREATOR = new Parcelable.Creator<Department>() {
        @Override
        public Department createFromParcel(Parcel source) {
            return new Department(source);
        }

        @Override
        public Department[] newArray(int size) {
            return new Department[size];
        }
    };
}
