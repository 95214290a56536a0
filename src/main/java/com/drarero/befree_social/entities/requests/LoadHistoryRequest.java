/*
 * Builds a "loadHistory" method message. For example, roomId "r1" and count 50 make params ["r1",
 * "null", "50", "null"].
 */
package com.drarero.befree_social.entities.requests;

import java.util.ArrayList;
import java.util.List;

public class LoadHistoryRequest {
    private String msg = "method";
    private String method = "loadHistory";
    private String id;
    private List<String> params = new ArrayList<>();

    public LoadHistoryRequest() {
    }

    public LoadHistoryRequest(String id, String roomId, int count) {
        this();
        this.id = id;
        params.add(roomId);
        // These are the literal text "null", not Java null, here and in the fourth slot.
        params.add("null");
        params.add(Integer.toString(count));
        params.add("null");
    }
}
