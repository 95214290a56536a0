package com.drarero.befree_social.view.fragments.library;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.gson.Gson;
import com.drarero.befree_social.databinding.FragmentLibraryBinding;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.mvp.BaseFragment;

import java.util.Collections;

/**
 * Shows the library page of the server in a WebView. The page is asked for with the session
 * token, like the REST calls. The host activity must implement OnLibraryFragmentListener.
 */
public class LibraryFragment extends BaseFragment {

    /**
     * Path of the library page, relative to the stored base URL.
     */
    private static final String LIBRARY_PATH = "library";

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
            PreferencesManager preferencesManager = new PreferencesManager(requireContext(), new Gson());
            binding.webView.loadUrl(preferencesManager.getBaseUrl() + LIBRARY_PATH,
                    Collections.singletonMap(BsnApi.AUTH_HEADER, preferencesManager.getToken()));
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
