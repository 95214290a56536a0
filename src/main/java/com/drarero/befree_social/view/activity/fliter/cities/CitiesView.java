/*
 * Contract through which CitiesPresenter hands each loaded page of cities to the screen, extending
 * BaseView.
 */
package com.drarero.befree_social.view.activity.fliter.cities;

import com.drarero.befree_social.entities.responses.CitiesListResponse;
import com.drarero.befree_social.view.mvp.BaseView;

public interface CitiesView extends BaseView {
    /**
     * Called on the main thread with one page's data for each HTTP 200 reply.
     */
    void fillCitiesData(CitiesListResponse citiesData);
}
