/*
 * Shows one department: its name, its avatar, a horizontal strip of its users and a vertical list
 * of shops in that region, all read from the Department passed under "department". onCreate asks
 * the presenter for both lists. The presenter calls back fillShopsData and setUsers, and each of
 * these builds a fresh adapter on every call. Tapping the header opens DepartmentPostsActivity for
 * the same department, tapping a user opens ProfileActivity and tapping a shop opens ShopActivity.
 */
package com.drarero.befree_social.view.activity.department_details.details.region;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.entities.pojo.Shop;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.entities.responses.ShopsListResponse;
import com.drarero.befree_social.util.GlideApp;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.activity.choose_category.GroupsRecyclerAdapter;
import com.drarero.befree_social.view.activity.department_details.adapters.UsersAdapter;
import com.drarero.befree_social.view.activity.department_details.details.feed.DepartmentPostsActivity;
import com.drarero.befree_social.view.activity.profile.ProfileActivity;
import com.drarero.befree_social.view.activity.shop.ShopActivity;
import com.drarero.befree_social.view.mvp.BaseActivity;

import java.util.List;

import javax.inject.Inject;

public class RegionDetailsActivity extends BaseActivity implements RegionDetailsView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.menuIcon)
    ImageView menuIcon;
    @BindView(R.id.imgMembersTitle)
    ImageView imgMembersTitle;
    @BindView(R.id.lblMembersTitle)
    TextView lblMembersTitle;
    @BindView(R.id.rvMembers)
    RecyclerView rvMembers;
    @BindView(R.id.vMembersTitle)
    View vMembersTitle;
    @BindView(R.id.lblGroupsTitle)
    TextView lblGroupsTitle;
    @BindView(R.id.rvGroups)
    RecyclerView rvGroups;

    @Inject
    RegionDetailsPresenter presenter;
    Department department;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection and binding come before attachView and any use of the bound views.
        BsnApplication.appComponent.inject(this);
        setContentView(R.layout.activity_region_details);
        ButterKnife.bind(this);
        presenter.attachView(this,this);

        // The Intent must carry a Department under "department"; a null here makes the getAvatar
        // call below throw.
        department = getIntent().getParcelableExtra("department");
        menuIcon.setOnClickListener(v -> onBackPressed());

        // The avatar is loaded only when present; its URL is the media base URL followed by the
        // large preview path, cropped to a circle.
        if (department.getAvatar() != null) {
            GlideApp
                    .with(RegionDetailsActivity.this)
                    .load(PreferencesManager.getMediaUrl() + department.getAvatar().getPreviewLarge())
                    .circleCrop()
                    .into(imgMembersTitle);
        }
        vMembersTitle.setOnClickListener(v -> {
            Intent intent= new Intent(RegionDetailsActivity.this, DepartmentPostsActivity.class);
            intent.putExtra("department",department);
            startActivity(intent);
        });
        title.setText(department.getName());
        lblMembersTitle.setText(department.getName());
        // Requests page 0 only; the presenter asks for 100 users per page.
        presenter.getUsers(0,department.getId());
        // Page 0, size 100, city 0, and the department id as the region. The empty query makes the
        // presenter send a null search.
        presenter.getShops(0,100,0,department.getId(),"");
    }

    @Override
    public void fillShopsData(ShopsListResponse shopsListResponse) {
        // Each response replaces the list's layout manager and adapter rather than adding to the
        // old adapter.
        RegionShopsAdapter adapter = new RegionShopsAdapter();
        rvGroups.setLayoutManager(new LinearLayoutManager(this));
        rvGroups.setAdapter(adapter);
        adapter.setGroupsData(shopsListResponse.getElements());
        adapter.setOnShopSelectedListener(new RegionShopsAdapter.OnShopSelectedListener() {
            @Override
            public void onShopSelected(Shop shop) {
                Intent intent = new Intent(RegionDetailsActivity.this, ShopActivity.class);
                intent.putExtra("shop", shop);

                startActivity(intent);
            }

            @Override
            public void onFiltersSelected() {

            }

            @Override
            public void onQueryTextChanged(String newQuery) {

            }
        });
        adapter .setGroupPaginationListener(new GroupsRecyclerAdapter.OnBottomReachedListener() {
            @Override
            public void requestNextPage(int visibleItemCount) {

            }

        });
    }

    @Override
    public void setUsers(List<User> users) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        UsersAdapter adapter = new UsersAdapter(users);
        // Uses the same "UserProfileKey" extra that MembersActivity passes to ProfileActivity.
        adapter.setOnItemClickListener(user -> {
            Intent intent = new Intent(this, ProfileActivity.class);
            intent.putExtra("UserProfileKey", user);
            startActivity(intent);
        });
        rvMembers.setLayoutManager(manager);
        rvMembers.setAdapter(adapter);
    }


}
