package com.drarero.befree_social.entities.pojo;

import com.drarero.befree_social.network.sockets.BaseSocketModel;

import java.util.List;

/**
 * "added" frame of the room subscription. fields.usernames lists the members by username, which
 * is the app's user id in decimal.
 */
public class RoomEvent extends BaseSocketModel {
    private Fields fields;

    public Fields getFields() {
        return fields;
    }

    public static class Fields {
        private List<String> usernames;

        public List<String> getUsernames() {
            return usernames;
        }
    }
}
