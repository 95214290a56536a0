/*
 * Holds the fixed connect handshake payload, which Gson serializes as the first frame after the
 * socket opens, offering version 1 and listing the supported versions.
 */
package com.drarero.befree_social.network.sockets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConnectRequest {

    private String msg = "connect";
    private String version = "1";
    private List<String> support = new ArrayList<>(Arrays.asList("1", "pre2", "pre1"));

    public String getMsg() {
        return msg;
    }

    public String getVersion() {
        return version;
    }

    public List<String> getSupport() {
        return support;
    }
}
