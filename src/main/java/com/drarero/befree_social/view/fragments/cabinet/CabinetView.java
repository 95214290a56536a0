package com.drarero.befree_social.view.fragments.cabinet;

import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.view.mvp.BaseView;

/**
 * Callbacks that CabinetPresenter invokes on the main thread.
 */
public interface CabinetView extends BaseView {
    void fillUserProfile(User user);

    /**
     * The new avatar is stored on the server.
     */
    void avatarSuccessfullyLoaded();

    void avatarLoadingFail();

    void hideKeyboard();
}
