package com.drarero.befree_social.view.fragments.replies;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.drarero.befree_social.view.fragments.replies.comments.CommentsTabFragment;
import com.drarero.befree_social.view.fragments.replies.likes.RepliesTabFragment;

/**
 * Pages of RepliesFragment: the likes tab at REPLIES_TAB and the comments tab at COMMENTS_TAB. A
 * new fragment is created for each position.
 */
public class PagerAdapter extends FragmentStatePagerAdapter {
    private final int mNumOfTabs;

    public PagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == RepliesFragment.COMMENTS_TAB) {
            return CommentsTabFragment.newInstance();
        }
        return RepliesTabFragment.newInstance();
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
