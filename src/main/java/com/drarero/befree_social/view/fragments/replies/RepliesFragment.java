/*
 * Hosts a two-tab screen, likes then comments, over a ViewPager whose PagerAdapter gets the tab
 * count. The view is bound in onCreateView and unbound in onDestroyView. onViewCreated builds the
 * tabs and reads the skip-to-comments argument set by newInstance to open on the second tab. The
 * host context must implement OnRepliesFragmentListener, and the menu icon forwards its taps
 * there.
 */
package com.drarero.befree_social.view.fragments.replies;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.R;
import com.drarero.befree_social.view.mvp.BaseFragment;

public class RepliesFragment extends BaseFragment {

    private static final String TAG = "RepliesFragment";
    /**
     * Bundle key for the flag that opens the fragment on the comments tab; it is read back in
     * onViewCreated.
     */
    private static final String KEY_SKIP_TO_COMMENTS = "skip_to_comments";

    /**
     * Tab indexes: likes is added first and comments second, matching the positions 0 and 1 used
     * in onViewCreated.
     */
    public static final int REPLIES_TAB = 0;
    public static final int COMMENTS_TAB = 1;


    @BindView(R.id.menuIcon)
    ImageView menuIcon;
    @BindView(R.id.tabbar)
    TabLayout tabbar;
    @BindView(R.id.repliesPager)
    ViewPager repliesPager;

    OnRepliesFragmentListener onRepliesFragmentListener;

    Unbinder unbinder;

    public RepliesFragment() {
        // Required empty public constructor
    }

    /**
     * The flag goes into the arguments bundle, so it survives the framework recreating the
     * fragment through the empty constructor.
     */
    public static RepliesFragment newInstance(boolean skipToComments) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_SKIP_TO_COMMENTS, skipToComments);
        RepliesFragment fragment = new RepliesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BsnApplication.appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_replies, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        menuIcon.setOnClickListener(view12 -> onButtonPressed());
        tabbar.addTab(
                tabbar.newTab()
                        .setText(requireActivity().getResources().getText(R.string.likes)));
        tabbar.addTab(
                tabbar.newTab()
                        .setText(requireActivity().getResources().getText(R.string.comments)));

        // The two tabs just added give the adapter a page count of 2.
        repliesPager.setAdapter(new PagerAdapter(getChildFragmentManager(), tabbar.getTabCount()));
        repliesPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabbar));
        // setupWithViewPager removes the existing tabs and recreates them from the adapter, so the
        // titles are written again on the new tabs below.
        tabbar.setupWithViewPager(repliesPager);
        tabbar.getTabAt(0).setText(requireActivity().getResources().getText(R.string.likes));
        tabbar.getTabAt(1).setText(requireActivity().getResources().getText(R.string.comments));
        // With no arguments, or with the flag false, the pager stays on its first tab.
        if (getArguments() != null && getArguments().getBoolean(KEY_SKIP_TO_COMMENTS)) {
            tabbar.getTabAt(1).select();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails at attach time rather than on the
        // first menu tap.
        if (context instanceof OnRepliesFragmentListener) {
            onRepliesFragmentListener = (OnRepliesFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFeedFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference after detach; onButtonPressed then does nothing.
        onRepliesFragmentListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onButtonPressed() {
        if (onRepliesFragmentListener != null) {
            onRepliesFragmentListener.onBurgerPressed();
        }
    }

    public interface OnRepliesFragmentListener {
        void onBurgerPressed();
    }
}
