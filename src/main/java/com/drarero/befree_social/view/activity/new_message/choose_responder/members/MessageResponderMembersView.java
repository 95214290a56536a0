/*
 * Contract for a view that receives a list of checkable users, together with a start index and an
 * offset.
 */
package com.drarero.befree_social.view.activity.new_message.choose_responder.members;

import com.drarero.befree_social.entities.pojo.UserCheckable;
import com.drarero.befree_social.view.mvp.BaseView;

import java.util.List;

public interface MessageResponderMembersView extends BaseView {
    void fillUsersData(List<UserCheckable> userList, int startIndex, int offset);
}
