/*
 * Training progress entry with a level, a finished flag and a development talk value, readable
 * from JSON through Gson's SerializedName keys and passable between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor handle the three fields in the same order.
 */
package com.drarero.befree_social.entities.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserTraining implements Parcelable {

    @SerializedName("trainingLevel")
    private String trainingLevel;
    /**
     * The JSON key keeps the is prefix, so Gson maps isLevelFinished directly, and a missing key
     * leaves the field null.
     */
    @SerializedName("isLevelFinished")
    private Boolean isLevelFinished;
    @SerializedName("developmentTalk")
    private String developmentTalk;

    /**
     * Gson can use this no-argument constructor when it builds instances from JSON.
     */
    public UserTraining() {

    }

    public UserTraining(String trainingLevel, Boolean isLevelFinished, String developmentTalk) {
        this.trainingLevel = trainingLevel;
        this.isLevelFinished = isLevelFinished;
        this.developmentTalk = developmentTalk;
    }

    public String getTrainingLevel() {
        return trainingLevel;
    }

    public Boolean getLevelFinished() {
        return isLevelFinished;
    }

    public String getDevelopmentTalk() {
        return developmentTalk;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.trainingLevel);
        // writeValue lets a null flag survive the round trip; the matching readValue below casts
        // it back to Boolean.
        dest.writeValue(this.isLevelFinished);
        dest.writeString(this.developmentTalk);
    }

    protected UserTraining(Parcel in) {
        this.trainingLevel = in.readString();
        this.isLevelFinished = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.developmentTalk = in.readString();
    }

    public static final Parcelable.Creator<UserTraining> CREATOR = new Parcelable.Creator<UserTraining>() {
        @Override
        public UserTraining createFromParcel(Parcel source) {
            return new UserTraining(source);
        }

        @Override
        public UserTraining[] newArray(int size) {
            return new UserTraining[size];
        }
    };
}
