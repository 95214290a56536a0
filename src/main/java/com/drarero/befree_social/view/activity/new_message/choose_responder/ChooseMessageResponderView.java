/*
 * Callback the presenter uses to give the activity a new direct room id and its user.
 */
package com.drarero.befree_social.view.activity.new_message.choose_responder;

import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.view.mvp.BaseView;

public interface ChooseMessageResponderView extends BaseView {

    void openChat(String roomId, User user);

}
