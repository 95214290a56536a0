package com.drarero.befree_social.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.drarero.befree_social.databinding.ActivityWebviewBinding;
import com.drarero.befree_social.view.mvp.BaseActivity;

/**
 * Opens a link or a file address in a WebView. Pages the link leads to open in the same view
 * rather than in a browser.
 */
public class WebviewActivity extends BaseActivity {

    private static final String URL_KEY = "url";

    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra(URL_KEY, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWebviewBinding binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(getIntent().getStringExtra(URL_KEY));
    }
}
