/*
 * Shows a payment web page in a WebView and keeps the user inside it until they confirm leaving.
 * onCreate builds a toolbar, reads the page address from the "url" intent extra and calls
 * loadWebview, which configures the WebView, shows a progress dialog and starts loading. The
 * WebViewClient dismisses that dialog when a page finishes or fails, and swaps in a local error
 * page on connection-type failures or when the device is offline. Both the toolbar back button and
 * the hardware back key open the same exit confirmation, which returns to MainActivity. On
 * destroy, loading stops and the WebView is cleared and destroyed after a short delay.
 */
package com.altetro.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altetro.app.R;
import com.altetro.app.base.BaseActivity;
import com.altetro.app.base.MyColor;
import com.altetro.app.util.Util;
import com.altetro.app.widget.MaterialDialog;
import com.altetro.app.widget.Toolbar;

public class WebActivity extends BaseActivity {
    protected String baseUrl;
    /**
     * Bundled asset page shown in place of any page that cannot be reached.
     */
    protected String failUrl = "file:///android_asset/404.html";
    public WebView web;
    private Activity activity;
    /**
     * Reads the activity field, which onCreate fills before any page loads.
     */
    private WebViewClient webClient = new WebViewClient() {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            // Dismisses the progress dialog from loadWebview so it does not stay open on failure.
            BaseActivity.dismissDialog();
            // Only network and address errors switch to the local error page; any other code falls
            // through to the default handling.
            if (errorCode == ERROR_CONNECT || errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_IO
                    || errorCode == ERROR_FILE_NOT_FOUND || errorCode == ERROR_TIMEOUT
                    || errorCode == ERROR_BAD_URL)
            {
                web.loadUrl(failUrl);
            } else
                super.onReceivedError(view, errorCode, description, "");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean result;
            // Offline navigation loads the error page directly; returning true tells the WebView
            // the request was handled so it does not also try the original URL.
            if (!(Util.isConnectInternet(activity))) {
                view.loadUrl(failUrl);
                result = true;
            } else {
                // When online, the base class decides, and it lets the WebView load the URL
                // itself.
                result = super.shouldOverrideUrlLoading(view, url);
            }
            return result;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Second point where the progress dialog closes, covering a successful load.
            BaseActivity.dismissDialog();
            super.onPageFinished(view, url);
        }
    };
    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            // Replaces the WebView's built-in alert with the app's own dialog.
            BaseActivity.showAlertDialog(message);
            // Confirming at once lets the page's script continue without waiting for the dialog to
            // be closed.
            result.confirm();
            // Returning true tells the WebView the alert was handled, so it shows no dialog of its
            // own.
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Kept so the anonymous WebViewClient can check connectivity against this activity.
        activity = myActivity;
        Toolbar toolbar = new Toolbar(this);
        toolbar.setBackBg(R.mipmap.general_icon_back);
        toolbar.setBlueBg();
        toolbar.setTitle("支付", MyColor.getColor_WHITE(myActivity), 17.0F);
        // The toolbar back arrow asks for confirmation instead of closing the page.
        toolbar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
        web = findViewById(R.id.webv);
        // Must be set before loadWebview, which loads this value as the first page.
        baseUrl = getIntent().getStringExtra("url");
        loadWebview();
    }

    /**
     * Routes the back action to the same confirmation dialog as the toolbar.
     */
    @Override
    public void onBackPressed() {
        showDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result;
        // Back is consumed here: the dialog opens and the superclass is not called, so the key
        // does not close the activity by itself.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            showDialog();
            result = false;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Offers an exit button; leaving the dialog without pressing it keeps the user on the page.
     */
    private void showDialog(){
        final MaterialDialog mDialog = new MaterialDialog(myActivity);
        mDialog.setTitle("温馨提示")
                .setMessage("确定要退出当前页面吗?")
                .setPositiveButton("退出",new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        Intent intent = new Intent(myActivity, MainActivity.class);
                        // The "order" flag is read by MainActivity; FLAG_ACTIVITY_BROUGHT_TO_FRONT
                        // marks the intent as bringing an existing task forward.
                        intent.putExtra("order", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                        startActivity(intent);
                    }
                });
        mDialog.show();
    }

    /**
     * Looks up the view again, so this also works when a subclass calls it on its own.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    protected void loadWebview() {
        web = findViewById(R.id.webv);
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Mixed-content mode is only available from Lollipop on, so the call is guarded by API
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        web.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        web.setWebViewClient(webClient);
        web.setWebChromeClient(webChromeClient);
        // Shown before loading starts; the web client dismisses it on finish or error.
        BaseActivity.showProgressDialog();
        web.loadUrl(baseUrl);
    }

    private void clearWebHistory() {
        // Runs on the view's handler about 1000 ms later, after the activity's own destroy has
        // finished.
        web.postDelayed(new Runnable() {
            @Override
            public void run() {
                web.clearHistory();
                web.destroy();
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        // Stops any pending load first so no client callbacks fire during teardown.
        web.stopLoading();
        super.onDestroy();
        // Clearing and destroying the WebView is deferred instead of done inline.
        clearWebHistory();
    }
}
