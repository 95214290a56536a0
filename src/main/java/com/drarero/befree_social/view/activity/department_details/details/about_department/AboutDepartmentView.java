/*
 * Lets the about presenter hand a loaded department back to the screen for display.
 */
package com.drarero.befree_social.view.activity.department_details.details.about_department;

import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.view.mvp.BaseView;

public interface AboutDepartmentView extends BaseView {
    void fillDepartment(Department department);
}
