/*
 * Maps a reply holding unread counts for the feed, user posts and user comments, plus a nested
 * training notification. SerializedName binds each field to its JSON key for Gson. The class is
 * also its own payload type, so getData returns another NewNotificationsResponse. Int counts
 * default to 0 when absent, while the nested object stays null.
 */
package com.drarero.befree_social.entities.responses;

import com.google.gson.annotations.SerializedName;

public class NewNotificationsResponse extends BaseResponse<NewNotificationsResponse> {
    @SerializedName("feedUnread")
    private int feedUnread;
    @SerializedName("userPostUnread")
    private int userPostUnread;
    @SerializedName("userCommentUnread")
    private int userCommentUnread;
    @SerializedName("trainingNotification")
    private TrainingNotification trainingNotification;

    /**
     * A non-static inner class, so each instance is tied to an outer NewNotificationsResponse, and
     * building one outside needs an outer instance.
     */
    public class TrainingNotification{
        @SerializedName("isActive")
        private Boolean isActive;

        @SerializedName("notificationType")
        private String notificationType;

        public TrainingNotification(){

        }

        public TrainingNotification(Boolean isActive, String notificationType) {
            this.isActive = isActive;
            this.notificationType = notificationType;
        }

        /**
         * Returns a boxed Boolean that is null when isActive was absent, so unboxing it straight
         * into a boolean can throw.
         */
        public Boolean getActive() {
            return isActive;
        }

        public String getNotificationType() {
            return notificationType;
        }
    }

    public int getFeedUnread() {
        return feedUnread;
    }

    public int getUserPostUnread() {
        return userPostUnread;
    }

    public int getUserCommentUnread() {
        return userCommentUnread;
    }

    public TrainingNotification getTrainingNotification() {
        return trainingNotification;
    }


    public NewNotificationsResponse() {

    }

    public NewNotificationsResponse(int feedUnread, int userPostUnread, int userCommentUnread,
                                    TrainingNotification trainingNotification) {
        this.feedUnread = feedUnread;
        this.userPostUnread = userPostUnread;
        this.userCommentUnread = userCommentUnread;
        this.trainingNotification = trainingNotification;
    }
}
