package com.drarero.befree_social.entities.pojo;

import com.drarero.befree_social.network.sockets.BaseSocketModel;

import java.util.List;

/**
 * "changed" frame of the room's typing stream. fields.args holds the app user id and whether that
 * user is typing, both read as text: a JSON true arrives as "true".
 */
public class UserTypingEvent extends BaseSocketModel {
    private Fields fields;

    public Fields getFields() {
        return fields;
    }

    public static class Fields {
        private List<String> args;

        public List<String> getArgs() {
            return args;
        }
    }
}
