/*
 * Callbacks through which the presenter delivers each loaded list; with the presenter shown here,
 * each arrives on the main thread.
 */
package com.drarero.befree_social.view.activity.department_details;

import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.view.mvp.BaseView;

import java.util.List;

public interface DepartmentDetailsView extends BaseView{

    void setUsers(List<User> users);
    void setGroups(List<Department> groups);
    void setRegions(List<Department> regions);
}
