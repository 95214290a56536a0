/*
 * Callback the presenter uses to hand one loaded page of departments, groups, regions or shops to
 * the screen.
 */
package com.drarero.befree_social.view.activity.new_message.choose_responder.departments;

import com.drarero.befree_social.entities.responses.DepartmentsListResponse;
import com.drarero.befree_social.view.mvp.BaseView;

public interface MessageResponderDepartmentsView extends BaseView {

    void fillRegionsData(DepartmentsListResponse regionsListResponse);

}
