/*
 * Shows a blurred chooser screen with three choices: create a post, create a photo report, or go
 * back. Each choice goes to the hosting activity. onAttach requires that activity to implement
 * OnChooseNewFragmentListener, and onDetach drops it again. ButterKnife binds the blur view and
 * the click handler in onCreateView and releases them in onDestroyView. onViewCreated points the
 * blur at the activity's content view, so the screen behind this fragment shows through.
 */
package com.drarero.befree_social.view.fragments.new_post;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.drarero.befree_social.R;
import com.drarero.befree_social.view.mvp.BaseFragment;

import eightbitlab.com.blurview.BlurView;
import eightbitlab.com.blurview.RenderScriptBlur;

public class ChooseNewFragment extends BaseFragment {
    /**
     * Assigned by the ButterKnife binding in onCreateView and set back to null when onDestroyView
     * unbinds.
     */
    @BindView(R.id.chooseRootView)
    BlurView chooseRootView;
    /**
     * Holds the binding so onDestroyView can release the views and button listeners; it is only
     * valid between onCreateView and onDestroyView.
     */
    Unbinder unbinder;
    private static final String TAG = "ChooseNewFragment";
    private OnChooseNewFragmentListener chooseNewFragmentListener;

    public static ChooseNewFragment newInstance() {
        return new ChooseNewFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_choose_new, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The blur samples the activity's content view and clears each frame with the window
        // background. The radius is 10, and the fixed transformation matrix tells BlurView that
        // this view does not move or scale.
        View decorView = requireActivity().getWindow().getDecorView();
        ViewGroup rootView = decorView.findViewById(android.R.id.content);
        Drawable windowBackground = decorView.getBackground();

        chooseRootView.setupWith(rootView)
                .setFrameClearDrawable(windowBackground)
                .setBlurAlgorithm(new RenderScriptBlur(requireContext()))
                .setBlurRadius(10f)
                .setHasFixedTransformationMatrix(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws at attach time, so a host without the callbacks fails before any button can be
        // pressed.
        if (context instanceof OnChooseNewFragmentListener) {
            chooseNewFragmentListener = (OnChooseNewFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnChooseNewFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the activity after detaching.
        chooseNewFragmentListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * One handler serves all three buttons, and the switch on the clicked view's id picks which
     * host callback to call.
     */
    @OnClick({R.id.createPostButton, R.id.createPhotoreportButton, R.id.backButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.createPostButton:
                chooseNewFragmentListener.onCreatePostButtonPressed();
                break;
            case R.id.createPhotoreportButton:
                chooseNewFragmentListener.onCreatePhotoreportButtonPressed();
                break;
            case R.id.backButton:
                chooseNewFragmentListener.onBackButtonPressedWithRefresh();
                break;
        }
    }

    /**
     * Implemented by the host activity; each method runs in response to a button click.
     */
    public interface OnChooseNewFragmentListener {
        void onCreatePostButtonPressed();

        void onCreatePhotoreportButtonPressed();

        void onBackButtonPressedWithRefresh();
    }
}
