package com.drarero.befree_social.view.fragments.chats;

import com.drarero.befree_social.view.mvp.BaseView;

public interface ChatsView extends BaseView {
    /**
     * The user's chats changed on the server, so both lists load again.
     */
    void refreshChats();
}
