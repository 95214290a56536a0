/*
 * Shows the favorites screen as three swipeable tabs for shops, photos and files, and hands the
 * menu icon press to the host activity. onAttach requires the host to implement
 * OnFavoritesFragmentListener. onCreateView binds the views with ButterKnife, and onViewCreated
 * builds the tabs and the pager. The inner PagerAdapter creates one child fragment per tab
 * position. The listener is cleared in onDetach and the bindings in onDestroyView.
 */
package com.drarero.befree_social.view.fragments.favorites;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.drarero.befree_social.view.fragments.favorites.files.FilesFragment;
import com.drarero.befree_social.view.fragments.favorites.photos.PhotosFragment;
import com.drarero.befree_social.view.fragments.favorites.shops.ShopsFavoriteFragment;
import com.drarero.befree_social.view.mvp.BaseFragment;

public class FavoritesFragment extends BaseFragment {
    @BindView(R.id.tabbar)
    TabLayout tabbar;
    @BindView(R.id.favoritesPager)
    ViewPager favoritesPager;
    @BindView(R.id.menuIcon)
    ImageView menuIcon;
    /**
     * Holds the binding made in onCreateView so that onDestroyView can release the views.
     */
    Unbinder unbinder;

    /**
     * Set in onAttach and cleared in onDetach; the menu click relies on it while the fragment is
     * attached.
     */
    OnFavoritesFragmentListener onFavoritesFragmentListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate, before any view exists.
        BsnApplication.appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        menuIcon.setOnClickListener(v -> {
            onFavoritesFragmentListener.onBurgerPressed();
        });

        // These hand-made tabs set the tab count used for the adapter below. setupWithViewPager
        // then rebuilds the tab set from the adapter, which is why the titles are applied again
        // afterwards.
        tabbar.addTab(tabbar.newTab().setText(requireActivity().getResources().getText(R.string.fav_shops)));
        tabbar.addTab(tabbar.newTab().setText(requireActivity().getResources().getText(R.string.fav_photos)));
        tabbar.addTab(tabbar.newTab().setText(requireActivity().getResources().getText(R.string.fav_files)));
        // The limit of 3 covers all three pages, so each page stays alive once created instead of
        // being destroyed when it goes off screen.
        favoritesPager.setOffscreenPageLimit(3);
        // The page count comes from the tab count, which is 3 at this point because of the three
        // addTab calls above.
        final PagerAdapter adapter = new PagerAdapter(getChildFragmentManager(), tabbar.getTabCount());
        favoritesPager.setAdapter(adapter);
        favoritesPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabbar));
        tabbar.setupWithViewPager(favoritesPager);
        // The adapter gives no page titles, so the tabs rebuilt by setupWithViewPager are
        // relabelled by index. getTabAt with 0, 1 and 2 returns tabs because getCount is 3.
        tabbar.getTabAt(0).setText(requireActivity().getResources().getText(R.string.fav_shops));
        tabbar.getTabAt(1).setText(requireActivity().getResources().getText(R.string.fav_photos));
        tabbar.getTabAt(2).setText(requireActivity().getResources().getText(R.string.fav_files));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Checking here means onBurgerPressed always has a host listener. A host without the
        // interface fails at attach time, and the message names that context.
        if (context instanceof OnFavoritesFragmentListener) {
            onFavoritesFragmentListener = (OnFavoritesFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFavoritesFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onFavoritesFragmentListener = null;
    }

    public interface OnFavoritesFragmentListener {
        void onBurgerPressed();
    }

    /**
     * FragmentStatePagerAdapter can destroy and recreate page fragments, so getItem builds a new
     * fragment on each call.
     */
    class PagerAdapter extends FragmentStatePagerAdapter {
        private int mNumOfTabs;

        PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            // Positions follow the same order as the tab titles: 0 is shops, 1 is photos, 2 is
            // files. Any other position returns null, and getCount keeps the pager within 0 to 2
            // while three tabs are passed in.
            switch (position) {
                case 0:
                    return new ShopsFavoriteFragment();
                case 1:
                    return new PhotosFragment();
                case 2:
                    return new FilesFragment();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }
}
