package com.drarero.befree_social.view.fragments.chats;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.databinding.FragmentChatsBinding;
import com.drarero.befree_social.view.activity.new_message.choose_responder.ChooseMessageResponderActivity;
import com.drarero.befree_social.view.fragments.chats.dialogs.ChatDialogsFragment;
import com.drarero.befree_social.view.fragments.chats.groups.ChatGroupsFragment;
import com.drarero.befree_social.view.mvp.BaseFragment;

import javax.inject.Inject;

/**
 * The chat section: a dialogs tab and a groups tab, each a pager page, and a button that starts a
 * new message. Both lists load again when the user's chats change on the server. The host activity
 * must implement ChatsFragmentListener.
 */
public class ChatsFragment extends BaseFragment implements ChatsView {

    public static final int DIALOGS_TAB = 0;
    public static final int GROUPS_TAB = 1;

    @Inject
    ChatsPresenter presenter;

    private FragmentChatsBinding binding;
    private ChatsFragmentListener chatsFragmentListener;

    public ChatsFragment() {
        // Required empty public constructor
    }

    public static ChatsFragment newInstance() {
        return new ChatsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BsnApplication.appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentChatsBinding.inflate(inflater, container, false);
        presenter.attachView(this, requireContext());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.title.setText("Сообщения");
        binding.menuIcon.setOnClickListener(v -> chatsFragmentListener.onBurgerPressed());
        binding.newChatButton.setOnClickListener(v -> {
            if (networkAvailable()) {
                // No user list and no room: the responder screen starts a new message.
                startActivity(ChooseMessageResponderActivity.newInstance(requireContext(), null, null, null));
            } else {
                Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
            }
        });

        binding.tabbar.addTab(binding.tabbar.newTab().setText("Диалоги"));
        binding.tabbar.addTab(binding.tabbar.newTab().setText("Группы"));
        // The pages are children of this fragment, so they go away with it.
        binding.chatsPager.setAdapter(new PagerAdapter(getChildFragmentManager(), binding.tabbar.getTabCount()));
        binding.chatsPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabbar));
        // setupWithViewPager rebuilds the tabs from the adapter, which gives no page titles, so
        // the labels are set again.
        binding.tabbar.setupWithViewPager(binding.chatsPager);
        binding.tabbar.getTabAt(DIALOGS_TAB).setText("Диалоги");
        binding.tabbar.getTabAt(GROUPS_TAB).setText("Группы");

        presenter.subscribeToChatsChanges();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ChatsFragmentListener) {
            chatsFragmentListener = (ChatsFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ChatsFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        chatsFragmentListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unsubscribeFromChatsChanges();
        binding = null;
    }

    /**
     * Pages that are not created yet load their list when they are.
     */
    @Override
    public void refreshChats() {
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof ChatDialogsFragment) {
                ((ChatDialogsFragment) fragment).refreshList();
            } else if (fragment instanceof ChatGroupsFragment) {
                ((ChatGroupsFragment) fragment).refreshList();
            }
        }
    }

    public interface ChatsFragmentListener {
        void onBurgerPressed();
    }

    /**
     * Creates a new page fragment for each position.
     */
    class PagerAdapter extends FragmentStatePagerAdapter {
        private final int mNumOfTabs;

        PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == GROUPS_TAB) {
                return ChatGroupsFragment.newInstance();
            }
            return ChatDialogsFragment.newInstance();
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }
}
