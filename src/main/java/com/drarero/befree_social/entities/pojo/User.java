/*
 * User profile record that carries identity, contact, role and training data, favorite shops,
 * avatar and country, and can be passed between Android components as a Parcelable. writeToParcel
 * writes every field in a fixed order and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order, so any field added or moved must change in both places at the same
 * position. Apart from setId, fields are set only by the constructors or the parcel.
 */
package com.drarero.befree_social.entities.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class User implements Parcelable {
    private Long id;

    private String firstName;

    private String lastName;

    private String patronymic;

    private Boolean isActive;

    private String userRole;

    private UserPosition userPosition;

    private Shop userDepartment;

    private String phoneNumber;

    private String email;

    private String description;

    private Boolean isMale;

    private Boolean isPendingInvite;


    private Boolean isCorporatePhone;

    private Avatar avatar;

    private Shop[] favoriteShops;

    private Boolean isAccessToTrainingResult;

    private Boolean isCanTrain;

    private Boolean isTrainer;


    private List<UserPositionGroup> trainingUserPositionGroup;

    private List<UserTraining> userTraining;

    private Country country;

    private Boolean isDirector;

    private Integer favFileCount;

    private Integer favImageCount;

    private Integer favShopCount;

    private Boolean isFirstLogin;


    private String userTrainingRole;

    public User() {
    }

    /**
     * Used for a user known only by a description; it also marks the user active, while every
     * other field stays null.
     */
    public User(String description) {
        this.description = description;
        this.isActive = true;
    }

    /**
     * Creates a reference to a user by id alone; all other fields, isActive included, stay null.
     */
    public User(Long id) {
        this.id = id;
    }

    /**
     * The avatar parameter is typed UserAvatar but stored in the Avatar field, so getAvatar hands
     * back an Avatar that callers must cast to reach the owner.
     */
    public User(Long id, String firstName, String lastName, String patronymic, Boolean isActive, String userRole, UserPosition userPosition, Shop userDepartment, String phoneNumber, String email, String description, Boolean isMale, Boolean isPendingInvite, Boolean isCorporatePhone, UserAvatar avatar, Shop[] favoriteShops, Boolean isAccessToTrainingResult, Boolean isCanTrain, Boolean isTrainer, List<UserPositionGroup> trainingUserPositionGroup, List<UserTraining> userTraining, Country country, Boolean isDirector, Integer favFileCount, Integer favImageCount, Integer favShopCount, Boolean isFirstLogin, String userTrainingRole) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.patronymic = patronymic;
        this.isActive = isActive;
        this.userRole = userRole;
        this.userPosition = userPosition;
        this.userDepartment = userDepartment;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.description = description;
        this.isMale = isMale;
        this.isPendingInvite = isPendingInvite;
        this.isCorporatePhone = isCorporatePhone;
        this.avatar = avatar;
        this.favoriteShops = favoriteShops;
        this.isAccessToTrainingResult = isAccessToTrainingResult;
        this.isCanTrain = isCanTrain;
        this.isTrainer = isTrainer;
        this.trainingUserPositionGroup = trainingUserPositionGroup;
        this.userTraining = userTraining;
        this.country = country;
        this.isDirector = isDirector;
        this.favFileCount = favFileCount;
        this.favImageCount = favImageCount;
        this.favShopCount = favShopCount;
        this.isFirstLogin = isFirstLogin;
        this.userTrainingRole = userTrainingRole;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPatronymic() {
        return patronymic;
    }

    /**
     * Boolean getters return the boxed field, which is null when no value was set, for example
     * after User(Long); unboxing it directly throws NullPointerException.
     */
    public Boolean getActive() {
        return isActive;
    }

    public String getUserRole() {
        return userRole;
    }

    public UserPosition getUserPosition() {
        return userPosition;
    }

    public Shop getUserDepartment() {
        return userDepartment;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getMale() {
        return isMale;
    }

    public Boolean getPendingInvite() {
        return isPendingInvite;
    }

    public Boolean getCorporatePhone() {
        return isCorporatePhone;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public Shop[] getFavoriteShops() {
        return favoriteShops;
    }

    public Boolean getAccessToTrainingResult() {
        return isAccessToTrainingResult;
    }

    public Boolean getCanTrain() {
        return isCanTrain;
    }

    public Boolean getTrainer() {
        return isTrainer;
    }

    /**
     * After a parcel round trip this list is never null, since the Parcel constructor starts from
     * an empty ArrayList.
     */
    public List<UserPositionGroup> getTrainingUserPositionGroup() {
        return trainingUserPositionGroup;
    }

    public List<UserTraining> getUserTraining() {
        return userTraining;
    }

    public Country getCountry() {
        return country;
    }

    public Boolean getDirector() {
        return isDirector;
    }

    public Integer getFavFileCount() {
        return favFileCount;
    }

    public Integer getFavImageCount() {
        return favImageCount;
    }

    public Integer getFavShopCount() {
        return favShopCount;
    }

    public Boolean getFirstLogin() {
        return isFirstLogin;
    }

    public String getUserTrainingRole() {
        return userTrainingRole;
    }

    /**
     * Zero means the parcel carries no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed values go through writeValue, which records a type tag and allows null; strings
        // use writeString, which also allows null.
        dest.writeValue(this.id);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.patronymic);
        dest.writeValue(this.isActive);
        dest.writeString(this.userRole);
        // writeParcelable stores the concrete class name ahead of the object's data, so
        // readParcelable can rebuild it with that class's CREATOR, and a null value round-trips as
        // null.
        dest.writeParcelable(this.userPosition, flags);
        dest.writeParcelable(this.userDepartment, flags);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.email);
        dest.writeString(this.description);
        dest.writeValue(this.isMale);
        dest.writeValue(this.isPendingInvite);
        dest.writeValue(this.isCorporatePhone);
        dest.writeParcelable(this.avatar, flags);
        // A typed array stores elements without class names, so createTypedArray with Shop.CREATOR
        // rebuilds each one as Shop; a null array comes back as null.
        dest.writeTypedArray(this.favoriteShops, flags);
        dest.writeValue(this.isAccessToTrainingResult);
        dest.writeValue(this.isCanTrain);
        dest.writeValue(this.isTrainer);
        // writeList writes the size and then each element through writeValue, so elements must be
        // types a Parcel can write, such as the Parcelable UserTraining.
        dest.writeList(this.trainingUserPositionGroup);
        dest.writeList(this.userTraining);
        dest.writeParcelable(this.country, flags);
        dest.writeValue(this.isDirector);
        dest.writeValue(this.favFileCount);
        dest.writeValue(this.favImageCount);
        dest.writeValue(this.favShopCount);
        dest.writeValue(this.isFirstLogin);
        dest.writeString(this.userTrainingRole);
    }


    /**
     * Reads must follow writeToParcel exactly, same position and same kind of call, or every later
     * field is read from the wrong bytes.
     */
    protected User(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.patronymic = in.readString();
        this.isActive = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.userRole = in.readString();
        // The class loader passed here is used to find the creator for the class name stored by
        // writeParcelable.
        this.userPosition = in.readParcelable(UserPosition.class.getClassLoader());
        this.userDepartment = in.readParcelable(Shop.class.getClassLoader());
        this.phoneNumber = in.readString();
        this.email = in.readString();
        this.description = in.readString();
        this.isMale = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isPendingInvite = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isCorporatePhone = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.avatar = in.readParcelable(Avatar.class.getClassLoader());
        this.favoriteShops = in.createTypedArray(Shop.CREATOR);
        this.isAccessToTrainingResult = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isCanTrain = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isTrainer = (Boolean) in.readValue(Boolean.class.getClassLoader());

        // readList only appends into an existing list, so an empty ArrayList is made first; a null
        // list written by writeList is read back as this empty list rather than null.
        this.trainingUserPositionGroup = new ArrayList<>();
        in.readList(this.trainingUserPositionGroup, UserPositionGroup.class.getClassLoader());

        // Same pattern as above; UserTraining's class loader lets Parcel find UserTraining.CREATOR
        // for each element.
        this.userTraining = new ArrayList<>();
        in.readList(this.userTraining, UserTraining.class.getClassLoader());

        this.country = in.readParcelable(Country.class.getClassLoader());
        this.isDirector = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.favFileCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.favImageCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.favShopCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isFirstLogin = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Last field read, matching the last writeString in writeToParcel.
        this.userTrainingRole = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a User from a parcel and newArray to size arrays
     * of them, for example when a User[] is read back.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
