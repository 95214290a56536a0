/*
 * Callbacks a presenter uses to hand lists back to the category screen: regions, departments and
 * groups. The group callback also carries the department those groups were filtered by.
 */
package com.drarero.befree_social.view.activity.choose_category;

import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.entities.responses.DepartmentsListResponse;
import com.drarero.befree_social.view.mvp.BaseView;

public interface ChooseCategoriesView extends BaseView {

    void fillRegionsData(DepartmentsListResponse regionsListResponse);

    void fillDepartmentsData(DepartmentsListResponse departmentsListResponse);

    void fillGroupsData(DepartmentsListResponse groupsListResponse, Department filteringDepartment);
}
