/*
 * Lists the users who liked a post or a photo report. onViewCreated reads the likes from the
 * arguments and hands them to a LikesAdapter; a tapped user opens ProfileActivity with that user
 * under "UserProfileKey". The back icon calls the host activity, which onAttach requires to
 * implement OnLikesFragmentBackListener. Nothing is loaded from the network, and the binding is
 * dropped in onDestroyView.
 */
package com.drarero.befree_social.view.fragments.likes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.databinding.FragmentLikesBinding;
import com.drarero.befree_social.entities.pojo.RepliesLike;
import com.drarero.befree_social.view.activity.post.PostActivity;
import com.drarero.befree_social.view.activity.profile.ProfileActivity;
import com.drarero.befree_social.view.mvp.BaseFragment;

import java.util.List;

/**
 * Lists who liked a post or a photo report. The likes must come in the arguments under
 * PostActivity.LIKES; a tap on a row opens that user's profile. The host activity must implement
 * OnLikesFragmentBackListener.
 */
public class LikesFragment extends BaseFragment {

    private FragmentLikesBinding binding;
    private OnLikesFragmentBackListener onLikesFragmentBackListener;

    public LikesFragment() {
        // Required empty public constructor
    }

    /**
     * Sets no arguments, so the caller must add the likes under PostActivity.LIKES before the view
     * is created, because requireArguments throws on a fragment without arguments.
     */
    public static LikesFragment newInstance() {
        return new LikesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BsnApplication.appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLikesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.title.setText("Оценили");
        // The host is read at click time, so the fragment must still be attached when the icon is
        // tapped.
        binding.menuIcon.setOnClickListener(v -> onLikesFragmentBackListener.onBackImagePressed());

        // A missing key gives null, which is passed on to the adapter unchanged.
        List<RepliesLike> likes = requireArguments().getParcelableArrayList(PostActivity.LIKES);
        LikesAdapter likesAdapter = new LikesAdapter();
        likesAdapter.setLikes(likes);
        likesAdapter.setOnProfileClickListener(user -> {
            Intent intent = ProfileActivity.newInstance(requireContext());
            // The user is passed as an extra under this literal key, which the profile screen must
            // read under the same name.
            intent.putExtra("UserProfileKey", user);
            startActivity(intent);
        });
        binding.likesRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.likesRecycler.setAdapter(likesAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnLikesFragmentBackListener) {
            onLikesFragmentBackListener = (OnLikesFragmentBackListener) context;
        } else {
            // A host without the listener fails here, not at the first back tap.
            throw new RuntimeException(context.toString() + " must implement OnLikesFragmentBackListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onLikesFragmentBackListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment keeps no reference to destroyed views.
        binding = null;
    }

    public interface OnLikesFragmentBackListener {
        void onBackImagePressed();
    }
}
