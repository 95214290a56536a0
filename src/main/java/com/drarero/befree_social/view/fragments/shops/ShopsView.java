/*
 * Contract for the shops screen: on top of BaseView messages, it receives a loaded
 * ShopsListResponse.
 */
package com.drarero.befree_social.view.fragments.shops;

import com.drarero.befree_social.entities.responses.ShopsListResponse;
import com.drarero.befree_social.view.mvp.BaseView;

public interface ShopsView extends BaseView {
    void fillShopsData(ShopsListResponse data);
}
