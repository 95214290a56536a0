/*
 * Detail screen for a single department: a tab bar over a ViewPager whose first page lists members
 * and whose other pages are chosen from the department's type and flags. The department travels as
 * a Parcelable argument set by newInstance and is read in onViewCreated before the adapter is
 * created, because getItem reads that field. Tabs are first added by hand only to count them.
 * setupWithViewPager then rebuilds the tabs from the adapter, so their titles are set again
 * afterwards. The back and create buttons forward to the host activity through
 * DepartmentsDetailsListener.
 */
package com.drarero.befree_social.view.activity.new_message.choose_responder.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.entities.pojo.Department;
import com.drarero.befree_social.view.activity.new_message.choose_responder.ChooseMessageResponderActivity;
import com.drarero.befree_social.view.activity.new_message.choose_responder.departments.MessageResponderDepartmentsFragment;
import com.drarero.befree_social.view.activity.new_message.choose_responder.members.MessageResponderMembersFragment;
import com.drarero.befree_social.view.mvp.BaseFragment;

public class DepartmentsDetailsFragment extends BaseFragment {

    public static final String DEPARTMENT_KEY = "DEPARTMENT_KEY";

    @BindView(R.id.backIcon)
    ImageView backIcon;
    @BindView(R.id.tabbar)
    TabLayout tabbar;
    @BindView(R.id.membersDepartmentsPager)
    ViewPager membersDepartmentsPager;
    @BindView(R.id.createButton)
    TextView createButton;

    private Department department;

    /**
     * Set in onCreateView from the host activity and used by both button listeners.
     */
    DepartmentsDetailsListener departmentsDetailsListener;
    private Unbinder unbinder;

    /**
     * Pager positions used by getItem. Tabs appear in the order members, groups, regions, but
     * position 1 can also hold regions or shops.
     */
    public static final int RESPONDER_TAB_MEMBERS = 0;
    public static final int RESPONDER_TAB_GROUPS = 1;
    public static final int RESPONDER_TAB_REGIONS = 2;

    /**
     * Callers must create the fragment here, because onViewCreated reads the department back from
     * the arguments under DEPARTMENT_KEY.
     */
    public static DepartmentsDetailsFragment newInstance(Context context, Department department) {
        DepartmentsDetailsFragment fragment = new DepartmentsDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(DEPARTMENT_KEY, department);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BsnApplication.appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_new_message_choose_responder, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The host must be a ChooseMessageResponderActivity, or this cast throws
        // ClassCastException. Because that activity is assigned to the listener type, it
        // implements DepartmentsDetailsListener.
        departmentsDetailsListener = (ChooseMessageResponderActivity)getActivity();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; unbinding twice throws, so this must run once per
        // onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        department = getArguments().getParcelable(DEPARTMENT_KEY);
        backIcon.setOnClickListener(v -> departmentsDetailsListener.backPressed());
        // The tab count set here becomes the page count. A DEPT with both flags gets 3 tabs; a
        // DEPT with one flag gets 2; a DEPT with neither gets 1; a REGION gets 2; any other type
        // gets 1.
        tabbar.addTab(tabbar.newTab().setText("Участники"));
        if (department.getType().equals("DEPT")) {
            if (department.getHasSubdepts()) {
                tabbar.addTab(tabbar.newTab().setText("Группы"));
            }
            if (department.getHasRegions()) {
                tabbar.addTab(tabbar.newTab().setText("Регионы"));
            }
        } else if (department.getType().equals("REGION")) {
            tabbar.addTab(tabbar.newTab().setText("Магазины"));
        }

        // The count is fixed when the adapter is built, and it is at most 3, so getItem is only
        // asked for positions 0 to 2.
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager(), tabbar.getTabCount());
        membersDepartmentsPager.setAdapter(adapter);
        // Keeps the tab indicator in step while the pages are swiped.
        membersDepartmentsPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabbar));
        tabbar.setupWithViewPager(membersDepartmentsPager);
        // setupWithViewPager removed the hand-added tabs and made new ones from the adapter, which
        // defines no page titles, so each title has to be set again.
        tabbar.getTabAt(0).setText("Участники");
        tabbar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                hideSoftKeyboard();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // These titles must match what getItem returns. For a DEPT with regions but no subdepts,
        // position 1 is a regions page, so tab 1 is titled "Регионы".
        if (department.getType().equals("DEPT")) {
            if (department.getHasSubdepts() && department.getHasRegions()) {
                tabbar.getTabAt(1).setText("Группы");
                tabbar.getTabAt(2).setText("Регионы");
            } else if (department.getHasRegions()) {
                tabbar.getTabAt(1).setText("Регионы");
            } else if (department.getHasSubdepts()) {
                tabbar.getTabAt(1).setText("Группы");
            }
        } else if (department.getType().equals("REGION")) {
            tabbar.getTabAt(1).setText("Магазины");
        }

        createButton.setOnClickListener(v -> departmentsDetailsListener.createPressed());

    }

    /**
     * Builds the pages on demand from the department read in onViewCreated.
     */
    class PagerAdapter extends FragmentStatePagerAdapter {
        private int mNumOfTabs;

        PagerAdapter(FragmentManager fm,
                            int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case RESPONDER_TAB_MEMBERS:
                    return MessageResponderMembersFragment.newInstance(department);
                // Position 1 depends on the case: a REGION shows shops; a DEPT with subdepts shows
                // groups; otherwise it shows regions, which covers a DEPT whose only flag is
                // hasRegions.
                case RESPONDER_TAB_GROUPS:
                    if (department.getType().equals("REGION")) {
                        return MessageResponderDepartmentsFragment.newInstance(department, "SHOPS_MODE");
                    } else if (department.getHasSubdepts()){
                        return MessageResponderDepartmentsFragment.newInstance(department, "GROUPS_MODE");
                    } else {
                        return MessageResponderDepartmentsFragment.newInstance(department, "REGIONS_MODE");
                    }
                // Only reached with 3 tabs, which means a DEPT with both flags, so groups are at
                // position 1 and regions at position 2.
                case RESPONDER_TAB_REGIONS:
                    return MessageResponderDepartmentsFragment.newInstance(department, "REGIONS_MODE");
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }

    /**
     * Implemented by ChooseMessageResponderActivity, which handles the back and create actions for
     * this screen.
     */
    public interface DepartmentsDetailsListener {
        void backPressed();
        void createPressed();
    }

}
