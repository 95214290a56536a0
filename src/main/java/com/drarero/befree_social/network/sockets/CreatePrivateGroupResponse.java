/*
 * Models a method reply whose result object carries a rid. After Gson parsing,
 * getResult().getRid() reads it, and either one is null when the reply lacks it.
 */
package com.drarero.befree_social.network.sockets;

public class CreatePrivateGroupResponse extends BaseSocketModel {

    private String method;
    private Param result;

    public CreatePrivateGroupResponse() {}

    public CreatePrivateGroupResponse(String id, String msg, String method, Param result) {
        super(id, msg);
        this.method = method;
        this.result = result;
    }

    public Param getResult() {
        return result;
    }

    public class Param {
        private String rid;

        public Param() {}

        public Param(String rid) {
            this.rid = rid;
        }

        public String getRid() {
            return rid;
        }
    }

}
