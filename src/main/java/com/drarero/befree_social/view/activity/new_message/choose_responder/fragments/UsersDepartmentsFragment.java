/*
 * Top-level responder chooser with exactly two tabs, members and departments, both built without a
 * department argument. The tab pair is added by hand only to size the adapter. setupWithViewPager
 * then rebuilds the tabs, so both titles are set again. The back button forwards straight to the
 * host activity, while the create button forwards only when networkAvailable() returns true and
 * shows a short toast otherwise.
 */
package com.drarero.befree_social.view.activity.new_message.choose_responder.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.drarero.befree_social.view.activity.new_message.choose_responder.ChooseMessageResponderActivity;
import com.drarero.befree_social.view.activity.new_message.choose_responder.departments.MessageResponderDepartmentsFragment;
import com.drarero.befree_social.view.activity.new_message.choose_responder.members.MessageResponderMembersFragment;
import com.drarero.befree_social.view.mvp.BaseFragment;

public class UsersDepartmentsFragment extends BaseFragment {

    @BindView(R.id.backIcon)
    ImageView backIcon;
    @BindView(R.id.tabbar)
    TabLayout tabbar;
    @BindView(R.id.membersDepartmentsPager)
    ViewPager membersDepartmentsPager;
    @BindView(R.id.createButton)
    TextView createButton;

    /**
     * Set in onCreateView from the host activity; both button listeners use it.
     */
    private UsersDepartmentsListener usersDepartmentsListener;
    private Unbinder unbinder;

    /**
     * Pager positions read by getItem; the order matches the two tabs added in onViewCreated.
     */
    public static final int RESPONDER_TAB_MEMBERS = 0;
    public static final int RESPONDER_TAB_DEPARTMENTS = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BsnApplication.appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_new_message_choose_responder, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The cast requires a ChooseMessageResponderActivity host, or it throws
        // ClassCastException. Because the result is assigned to the listener type, that activity
        // implements UsersDepartmentsListener.
        usersDepartmentsListener = (ChooseMessageResponderActivity)getActivity();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views once per view; a second unbind throws.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backIcon.setOnClickListener(v -> usersDepartmentsListener.backPressed());
        tabbar.addTab(tabbar.newTab().setText("Участники"));
        tabbar.addTab(tabbar.newTab().setText("Отделы"));
        // The tab count is always 2 at this point, so the adapter never asks for a position past
        // RESPONDER_TAB_DEPARTMENTS.
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager(), tabbar.getTabCount());
        membersDepartmentsPager.setAdapter(adapter);
        membersDepartmentsPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabbar));
        tabbar.setupWithViewPager(membersDepartmentsPager);
        // The tabs created by setupWithViewPager have no titles, since the adapter defines none,
        // so both titles are restored here.
        tabbar.getTabAt(0).setText("Участники");
        tabbar.getTabAt(1).setText("Отделы");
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

        createButton.setOnClickListener(v -> {
            // The network check runs on every click, not once when the listener is set up.
            if (networkAvailable()) {
                usersDepartmentsListener.createPressed();
            } else {
                Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Holds the page count taken from the tab bar at construction.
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
                    // Uses the no-argument factories, unlike DepartmentsDetailsFragment, which
                    // passes its department and a mode.
                    return MessageResponderMembersFragment.newInstance();
                case RESPONDER_TAB_DEPARTMENTS:
                    return MessageResponderDepartmentsFragment.newInstance();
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
     * Implemented by ChooseMessageResponderActivity, which receives the back and create actions.
     */
    public interface UsersDepartmentsListener {
        void backPressed();
        void createPressed();
    }

}
