/*
 * Declares what a chat screen must support: adding, removing and clearing messages, opening image,
 * photo-report and file viewers, renaming the room, listing users, a favorites-ready signal and
 * closing. showImageViewer takes three lists and a starting position.
 */
package com.drarero.befree_social.view.activity.chat;

import com.drarero.befree_social.entities.pojo.ChatMessage;
import com.drarero.befree_social.entities.pojo.UserCheckable;
import com.drarero.befree_social.view.mvp.BaseView;

import java.util.List;

public interface ChatView extends BaseView {

    void addMessage(ChatMessage chatMessage);

    void showImageViewer(final List<String> urls, final List<Boolean> canDeletes, final List<String> roomNames, int position);

    void showPhotoreport(String photoreportId);

    void showFileViewer(String fileNameKey);

    void clearMessages();

    void favReady();

    void addMessages(List<ChatMessage> messages);

    void removeMessage(ChatMessage messages);

    void removeMessageById(String messageId);

    void close();

    void updateRoomName(String roomName);

    void showUsers(List<UserCheckable> users);
}
