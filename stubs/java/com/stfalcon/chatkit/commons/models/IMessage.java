// Stand-in for ChatKit's message model interfaces.
package com.stfalcon.chatkit.commons.models;

public interface IMessage {
    String getId();
    String getText();
    IUser getUser();
    java.util.Date getCreatedAt();
}
