/*
 * Shows one web page in a WebView placed inside a frame layout, with a toolbar title and a
 * progress bar. The page comes either from a data URI, whose type parameter selects the privacy or
 * protocol page from string resources, or from the title and url extras. Links open in the same
 * WebView. The back key walks the page history before closing, and onDestroy detaches and destroys
 * the WebView.
 */
package com.pelvatix.cookbook.app.home;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvinia.base.ui.BaseActivity;
import com.belvinia.base.widget.ToolBar;
import com.pelvatix.cookbook.R;

public class WebActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    ToolBar mToolbar;

    @BindView(R.id.web_progress)
    ProgressBar mProgressBar;

    @BindView(R.id.web_content)
    FrameLayout mWebContent;

    /**
     * Created in code and added to mWebContent; released and set to null in onDestroy.
     */
    private WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightStatusBar(getResources().getColor(R.color.base_white));
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because it adds the WebView to the bound mWebContent.
        setupWebView();
        mToolbar.setOnLeftImgClickListener(this::onBackClicked);
        String title = "";
        String url = "";
        Uri uri = getIntent().getData();
        // When a data URI is present the extras are ignored. An unknown or missing type leaves the
        // title and url empty, so an empty URL is loaded.
        if (uri != null) {
            String type = uri.getQueryParameter("type");
            if (type != null) {
                switch (type) {
                    case "privacy":
                        title = "隐私政策";
                        url = getResources().getString(R.string.privacy_url);
                        break;
                    case "protocol":
                        title = "服务协议";
                        url = getResources().getString(R.string.protocol_url);
                        break;
                    default:
                        break;
                }
            }
        } else {
            // Without a URI, either extra may be absent and come back null.
            title = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("url");
        }
        mToolbar.setTitle(title);
        webView.loadUrl(url);
    }

    private void setupWebView() {
        webView = new WebView(this);
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setSupportZoom(false);
        // enable LS
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is shown while loading and hidden once progress reaches 100.
                if (newProgress != 100) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                } else {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebContent.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before it is stopped and destroyed.
        mWebContent.removeAllViews();
        mWebContent = null;
        releaseWebView();
        super.onDestroy();
    }

    private void releaseWebView() {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
        webView = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first; only when there is none does the default
        // handling close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
