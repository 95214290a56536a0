/*
 * Callbacks the dialogs presenter invokes on its screen: opening a chat for a room id with its
 * user, and replacing the whole shown dialog list.
 */
package com.drarero.befree_social.view.fragments.chats.dialogs;

import com.drarero.befree_social.entities.pojo.ChatSubscription;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.view.mvp.BaseView;

import java.util.List;

public interface ChatDialogsView extends BaseView {

    void openDialogChat(String roomId, User user);

    void setDialogs(List<ChatSubscription> subscriptions);
}
