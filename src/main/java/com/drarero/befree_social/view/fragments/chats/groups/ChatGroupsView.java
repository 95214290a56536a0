/*
 * Calls the groups presenter makes on its screen: deliver the filtered list, route a tap, open a
 * chat, or report lost membership.
 */
package com.drarero.befree_social.view.fragments.chats.groups;

import com.drarero.befree_social.entities.pojo.ChatSubscription;
import com.drarero.befree_social.view.mvp.BaseView;

import java.util.List;

public interface ChatGroupsView extends BaseView {
    void setDialogs(List<ChatSubscription> dialogs);
    void onGroupClicked(String id);
    void openGroupChat(String id, String name);
    void showDeletedFromGroupError();
}
