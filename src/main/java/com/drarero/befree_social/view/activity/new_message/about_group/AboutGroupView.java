/*
 * Screen callbacks used by AboutGroupPresenter; those triggered by socket replies are posted to
 * the main looper before they run.
 */
package com.drarero.befree_social.view.activity.new_message.about_group;

import com.drarero.befree_social.entities.pojo.PreviewImage;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.entities.pojo.UserCheckable;
import com.drarero.befree_social.view.mvp.BaseView;

import java.util.List;

public interface AboutGroupView extends BaseView {
    void updateGroupImage(PreviewImage previewImage);

    void removeUser(Long userId);

    void close();

    void showUserProfile(User user);

    /**
     * Used both when the user tries to remove themselves and when leaving the room fails.
     */
    void showLastOwnerError();

    void setupForOwner();

    void openRoom(String rid, String groupName);

    void showUsers(final List<UserCheckable> users);
}
