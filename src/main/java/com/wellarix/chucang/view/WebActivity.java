/*
 * Shows a web page inside the app, with the intent's "title" extra as the heading and its "url"
 * extra as the page. JavaScript and DOM storage are switched on before loading. The back key first
 * walks back through pages opened inside the view and closes the screen only when there is no
 * earlier page.
 */
package com.wellarix.chucang.view;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.wellarix.chucang.R;
import com.wellarix.chucang.base.BaseActivity;
import com.wellarix.chucang.base.BasePresenter;
import com.wellarix.chucang.presenter.PresenterImpi;

/**
 * Shows the page in extra "url" under the title in extra "title".
 */
public class WebActivity extends BaseActivity {
    /**
     * Kept as a field so onBackPressed can read the view's history; it stays null until initData
     * has run.
     */
    private WebView webView;

    @Override
    protected int getLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected BasePresenter initPresenter() {
        return new PresenterImpi();
    }

    @Override
    protected void initData() {
        TextView title = findViewById(R.id.tv_title);
        title.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back_ly).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open inside this page, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // With no "url" extra nothing is loaded and the view stays blank, rather than being handed
        // null.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press before initData assigned the view; canGoBack is true
        // only after at least one navigation inside the view.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onSuccess(Object o) {
    }

    @Override
    public void onError(String error) {
    }
}
