package com.drarero.befree_social.view.activity.main;

import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.entities.responses.NewNotificationsResponse;
import com.drarero.befree_social.view.mvp.BaseView;

/**
 * Callbacks from MainPresenter, invoked on the main thread: the drawer header and counters, the
 * version check and photoreport creation.
 */
public interface MainView extends BaseView {
    void fillUserProfile(User user);

    void fillNotifications(NewNotificationsResponse newNotificationsResponse);

    void setUnread(int number);

    void showWarningVersion();

    void showCriticalVersion();

    void showCriticalError(String error);

    void proceedCreatingPhotoreport();
}
