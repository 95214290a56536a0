package com.drarero.befree_social.view.fragments.library;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.drarero.befree_social.databinding.FragmentLibraryBinding;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BaseFragment;

/**
 * Shows the library page in a WebView. The host activity must implement
 * OnLibraryFragmentListener.
 */
public class LibraryFragment extends BaseFragment {

    private FragmentLibraryBinding binding;
    private OnLibraryFragmentListener onLibraryFragmentListener;

    public LibraryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLibraryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.title.setText("Библиотека");
        binding.menuIcon.setOnClickListener(v -> onLibraryFragmentListener.onBurgerPressed());

        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Links inside the library stay in this view instead of opening a browser.
        binding.webView.setWebViewClient(new WebViewClient());
        if (networkAvailable()) {
            // The library page is the root of the server's pictures and files, loaded like any
            // other page, without the session token.
            binding.webView.loadUrl(PreferencesManager.getMediaUrl());
        } else {
            Toast.makeText(requireContext(), "Нет интернет-соединения", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnLibraryFragmentListener) {
            onLibraryFragmentListener = (OnLibraryFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnLibraryFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onLibraryFragmentListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public interface OnLibraryFragmentListener {
        void onBurgerPressed();
    }
}
