/*
 * Callbacks ProfilePresenter uses to fill in the profile, show the send-message button and open a
 * chat by room id.
 */
package com.drarero.befree_social.view.activity.profile;

import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.view.mvp.BaseView;

public interface ProfileView extends BaseView {
    void refreshProfileInfo(User user);
    void openChat(String rid, User user);

    void showSendMessageButton();
}
