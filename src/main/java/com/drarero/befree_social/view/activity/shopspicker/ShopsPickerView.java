/*
 * View contract for the shop picker, through which a presenter delivers the loaded shops list.
 */
package com.drarero.befree_social.view.activity.shopspicker;

import com.drarero.befree_social.entities.responses.ShopsListResponse;
import com.drarero.befree_social.view.mvp.BaseView;

public interface ShopsPickerView extends BaseView {

    void setShops(ShopsListResponse response);
}
