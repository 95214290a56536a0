/*
 * Callback through which the presenter passes each successful page to the screen.
 */
package com.drarero.befree_social.view.activity.fliter.regions;

import com.drarero.befree_social.entities.responses.DepartmentsListResponse;
import com.drarero.befree_social.view.mvp.BaseView;

public interface RegionsView extends BaseView {

    void fillRegionsData(DepartmentsListResponse response);
}
