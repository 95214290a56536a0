/*
 * Extends Department with a shop's address and contact data: city, house, subway, a location
 * point, a phone and a country. The long constructor passes its first thirteen arguments to the
 * Department constructor and keeps the six shop values. There are no setters, so these six fields
 * are filled only by construction or unparcelling. For Parcelable, Department's data is written
 * first through super, then the six shop fields in a fixed order that the Parcel constructor reads
 * back after super(in).
 */
package com.drarero.befree_social.entities.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class Shop extends Department {

    private City city;
    private String house;
    private String  subway;
    private Point location;
    private String phone;
    private Country country;


    /**
     * Leaves the six shop fields null.
     */
    public Shop() {
    }

    /**
     * Sets only what Department(Long) sets; the shop fields stay null.
     */
    public Shop(Long id) {
        super(id);
    }

    public Shop(
            Long id,
            String name,
            String type,
            String description,
            User director,
            Department parentDepartment,
            int postsUnread,
            Avatar avatar,
            Boolean isRemoved,
            String removedEntityName,
            int numberOfEmployees,
            Boolean hasSubdepts,
            Boolean hasRegions,
            City city,
            String house, String subway, Point location, String phone, Country country) {

        super(id,
                name,
                type,
                description,
                director,
                parentDepartment,
                postsUnread,
                avatar,
                isRemoved,
                removedEntityName,
                numberOfEmployees,
                hasSubdepts,
                hasRegions);

        this.city = city;
        this.house = house;
        this.subway = subway;
        this.location = location;
        this.phone = phone;
        this.country = country;
    }

    public City getCity() {
        return city;
    }

    public String getHouse() {
        return house;
    }

    public String getSubway() {
        return subway;
    }

    public Point getLocation() {
        return location;
    }

    public String getPhone() {
        return phone;
    }

    public Country getCountry() {
        return country;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The six shop fields follow Department's parcel data. Reordering them here without the same
     * change in Shop(Parcel) would misread every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.city, flags);
        dest.writeString(this.house);
        dest.writeString(this.subway);
        dest.writeParcelable(this.location, flags);
        dest.writeString(this.phone);
        dest.writeParcelable(this.country, flags);
    }

    /**
     * super(in) must consume exactly what Department.writeToParcel wrote before these six reads
     * begin.
     */
    protected Shop(Parcel in) {
        super(in);
        this.city = in.readParcelable(City.class.getClassLoader());
        this.house = in.readString();
        this.subway = in.readString();
        this.location = in.readParcelable(Point.class.getClassLoader());
        this.phone = in.readString();
        this.country = in.readParcelable(Country.class.getClassLoader());
    }

    /**
     * Android resolves CREATOR on the class named in the parcel, so a Shop written with
     * writeParcelable comes back through this CREATOR as a Shop with its shop fields.
     */
    public static final Parcelable.Creator<Shop> CREATOR = new Parcelable.Creator<Shop>() {
        @Override
        public Shop createFromParcel(Parcel source) {
            return new Shop(source);
        }

        @Override
        public Shop[] newArray(int size) {
            return new Shop[size];
        }
    };
}
