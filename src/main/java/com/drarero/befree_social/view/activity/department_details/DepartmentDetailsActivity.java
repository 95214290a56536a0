/*
 * Shows one department's screen: a header with its name and optional avatar, then members, groups
 * and regions sections that fill in as the presenter delivers data. onCreate injects the
 * presenter, sets the layout, binds the views and attaches itself to the presenter before any
 * request starts. It then reads the department from the launching intent and asks for all three
 * lists using that department's id. The lists come back through the DepartmentDetailsView methods
 * in whatever order the requests finish. Tapping an item opens another screen, passing the chosen
 * entity as an intent extra.
 */
package com.drarero.befree_social.view.activity.department_details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.activity.department_details.adapters.GroupsAdapter;
import com.drarero.befree_social.view.activity.department_details.adapters.RegionsAdapter;
import com.drarero.befree_social.view.activity.department_details.adapters.UsersAdapter;
import com.drarero.befree_social.view.activity.department_details.details.feed.DepartmentPostsActivity;
import com.drarero.befree_social.view.activity.department_details.details.members.MembersActivity;
import com.drarero.befree_social.view.activity.department_details.details.region.RegionDetailsActivity;
import com.drarero.befree_social.view.activity.profile.ProfileActivity;
import com.drarero.befree_social.view.mvp.BaseActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * Each setter builds a fresh layout manager and adapter, so a second delivery replaces the
 * previous list rather than appending to it.
 */
public class DepartmentDetailsActivity extends BaseActivity implements DepartmentDetailsView{

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.menuIcon)
    ImageView menuIcon;
    /**
     * Package-visible rather than private so the injector in this package can assign it directly.
     */
    @Inject
    DepartmentDetailsPresenter presenter;

    /*MembersViews.*/
    @BindView(R.id.imgMembersTitle)
    ImageView imgMembersTitle;
    @BindView(R.id.lblMembersTitle)
    TextView lblMembersTitle;
    @BindView(R.id.rvMembers)
    RecyclerView rvMembers;
    @BindView(R.id.vMembersTitle)
    View vMembersTitle;

    /*Groups.*/
    @BindView(R.id.lblGroupsTitle)
    TextView lblGroupsTitle;
    @BindView(R.id.rvGroups)
    RecyclerView rvGroups;

    /*Regions*/
    @BindView(R.id.lblRegionsTitle)
    TextView lblRegionsTitle;
    @BindView(R.id.rvRegions)
    RecyclerView rvRegions;

    /**
     * Read once in onCreate; its name, id and avatar drive the header, the three requests and the
     * posts screen.
     */
    Department department;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before attachView below, since the presenter field is null until injection
        // fills it.
        BsnApplication.appComponent.inject(this);
        setContentView(R.layout.activity_department_details);
        // Binding looks views up in the content set on the line above, so these two calls cannot
        // swap.
        ButterKnife.bind(this);
        presenter.attachView(this, this);
        // The key must match the one the launching screen used; RegionDetailsActivity is started
        // here with the same "department" key.
        department = getIntent().getParcelableExtra("department");

        // When the department has no avatar, the request is skipped and the image view keeps
        // whatever the layout gave it.
        if (department.getAvatar() != null) {
            // The URL is the media base URL with the large preview path appended, cropped to a
            // circle.
            GlideApp.with(this)
                    .load(PreferencesManager.getMediaUrl()+department.getAvatar().getPreviewLarge())
                    .circleCrop()
                    .into(imgMembersTitle);
        }

        title.setText(department.getName());
        menuIcon.setOnClickListener(view -> onBackPressed());
        lblMembersTitle.setText(department.getName());

        // All three requests ask for page 0 and run independently, so one failing does not stop
        // the others.
        presenter.getGroups(0, department.getId());
        presenter.getDepartmentRegions(0, department.getId());
        presenter.getUsers(0, department.getId());

        // The members header opens the department's posts for the same department, not one chosen
        // from a list.
        vMembersTitle.setOnClickListener(view -> {
            Intent intent = new Intent(this, DepartmentPostsActivity.class);
            intent.putExtra("department", department);
            startActivity(intent);
        });
    }

    /**
     * Unlike groups and regions, an empty list is not hidden here; the members row stays visible
     * with no items.
     */
    @Override
    public void setUsers(List<User> users) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        UsersAdapter usersAdapter = new UsersAdapter(users);
        usersAdapter.setOnItemClickListener(user -> {
            Intent intent = new Intent(this, ProfileActivity.class);
            intent.putExtra("UserProfileKey", user);
            startActivity(intent);
        });
        rvMembers.setLayoutManager(linearLayoutManager);
        rvMembers.setAdapter(usersAdapter);
    }

    @Override
    public void setGroups(List<Department> groups) {

        // An empty result hides both the grid and its title with GONE, so the section takes no
        // space.
        if (groups.size() > 0) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            rvGroups.setLayoutManager(gridLayoutManager);
            GroupsAdapter groupsAdapter = new GroupsAdapter(groups);
            rvGroups.setAdapter(groupsAdapter);
            // Keeps the three-column grid from handling nested scroll gestures itself.
            rvGroups.setNestedScrollingEnabled(false);

            // This lambda parameter shadows the field, so the tapped group is what gets passed,
            // under "DEPARTMENT_KEY" rather than "department".
            groupsAdapter.setOnItemClickListener(department -> {
                Intent intent = new Intent(this, MembersActivity.class);
                intent.putExtra("DEPARTMENT_KEY", department);
                startActivity(intent);
            });
        } else {
            rvGroups.setVisibility(View.GONE);
            lblGroupsTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRegions(List<Department> regions) {

        if (regions.size() > 0) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            rvRegions.setLayoutManager(gridLayoutManager);
            RegionsAdapter regionsAdapter = new RegionsAdapter(regions);
            rvRegions.setAdapter(regionsAdapter);
            rvRegions.setNestedScrollingEnabled(false);

            // Same shadowing as for groups: the tapped region is sent, under the "department" key
            // that RegionDetailsActivity reads.
            regionsAdapter.setOnItemClickListener(department -> {
                Intent intent = new Intent(this, RegionDetailsActivity.class);
                intent.putExtra("department", department);
                startActivity(intent);
            });
        } else {
            rvRegions.setVisibility(View.GONE);
            lblRegionsTitle.setVisibility(View.GONE);
        }

    }
}
