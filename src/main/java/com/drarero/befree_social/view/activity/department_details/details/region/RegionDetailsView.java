/*
 * Callbacks that RegionDetailsPresenter uses to pass the whole shops response and the list of
 * department users to the screen.
 */
package com.drarero.befree_social.view.activity.department_details.details.region;

import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.entities.responses.ShopsListResponse;
import com.drarero.befree_social.view.mvp.BaseView;

import java.util.List;

public interface RegionDetailsView extends BaseView {

    void fillShopsData(ShopsListResponse data);

    void setUsers(List<User> elements);
}
