/*
 * Calls every screen offers presenters: text or resource messages and logout.
 */
package com.drarero.befree_social.view.mvp;

public interface BaseView {
    void showMessage(String message);
    void showMessage(int message);
    void logout();
}
