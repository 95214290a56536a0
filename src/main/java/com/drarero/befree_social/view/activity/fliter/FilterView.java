/*
 * Marker view contract for FilterActivity; adds nothing to BaseView.
 */
package com.drarero.befree_social.view.activity.fliter;

import com.drarero.befree_social.view.mvp.BaseView;

public interface FilterView extends BaseView {
}
