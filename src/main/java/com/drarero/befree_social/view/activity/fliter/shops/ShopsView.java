/*
 * Callback through which the presenter hands each page of shops to the screen.
 */
package com.drarero.befree_social.view.activity.fliter.shops;

import com.drarero.befree_social.entities.responses.ShopsListResponse;
import com.drarero.befree_social.view.mvp.BaseView;

public interface ShopsView extends BaseView {

    void fillShopsData(ShopsListResponse shopsListResponse);

}
