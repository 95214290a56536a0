package com.drarero.befree_social.entities.pojo;

import com.drarero.befree_social.network.sockets.BaseSocketModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to the getRoomRoles call: one entry per user who holds a role in a room.
 */
public class RoomRolesRequest extends BaseSocketModel {
    /**
     * The JSON key stays "result"; only the Java field has the descriptive name.
     */
    @SerializedName("result")
    private List<RoomWithRoles> rooms;

    public List<RoomWithRoles> getRooms() {
        return rooms;
    }

    /**
     * A room id, the chat user and that user's roles in the room, for example ["owner"].
     */
    public static class RoomWithRoles {
        @SerializedName("rid")
        private String roomId;

        @SerializedName("u")
        private Author user;

        private List<String> roles;

        public String getRoomId() {
            return roomId;
        }

        public Author getUser() {
            return user;
        }

        public List<String> getRoles() {
            return roles;
        }
    }
}
