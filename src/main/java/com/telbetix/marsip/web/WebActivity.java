/*
 * Shows a web page in an `X5WebView`, chosen by the "webAction" intent extra. `preInit` reads the
 * extras. `onViewReady` sets a title and asks the view model to load the matching URL.
 * `initViewObservable` then reacts to the URL: without "webToken" it loads the URL directly; with
 * it, it requests a token and, once the token arrives, POSTs "token=<value>" to that URL. Back
 * presses walk the web history before closing the activity, and `onDestroy` tears the web view
 * down.
 */
package com.telbetix.marsip.web;

import app.binding.WebBinding;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProviders;

import app.core.ViewModelFactory;
import com.solvenor.framework.mvvm.BaseMvvmActivity;
import com.telbetix.marsip.R;
import com.tencent.smtt.sdk.WebSettings;

import webview.WebViewModel;
import webview.WebViewHelper;

import io.reactivex.functions.Consumer;

import com.jakewharton.rxbinding2.view.RxView;

public class WebActivity extends BaseMvvmActivity<WebBinding, WebViewModel> {

    public String webAction;

    public X5WebView webView;
    public WebSettings webSettings;
    public boolean withToken;


    @Override
    public void preInit() {
        super.preInit();
        //获取对应的打开显示的状态 来加载不同的URL
        Bundle bundle = getIntent().getExtras();
        webAction = bundle.getString("webAction");
        // Missing "webToken" means a plain GET load with no token request.
        withToken = bundle.getBoolean("webToken", false);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_web;
    }

    @Override
    public int getVariableId() {
        return 25;
    }

    @Override
    public WebViewModel createViewModel() {
        return ViewModelProviders.of(this, ViewModelFactory.getInstance(getApplication())).get(WebViewModel.class);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // ADJUST_RESIZE shrinks the layout when the keyboard opens so page inputs stay visible,
        // and STATE_HIDDEN keeps the keyboard closed on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        webView = binding.webView;
        // An action string not listed here loads nothing.
        switch (webAction) {
            case "webAboutUsAction":
                viewModel.setTitle("关于我们");
                binding.titleView.setVisibility(View.VISIBLE);
                viewModel.loadAboutUs();
                break;
            case "webHelpAction":
                viewModel.setTitle("使用帮助");
                binding.titleView.setVisibility(View.VISIBLE);
                viewModel.loadHelp();
                break;
            case "webBuyAction":
                viewModel.setTitle("购买套餐");
                binding.titleView.setVisibility(View.VISIBLE);
                viewModel.loadBuy();
                break;
            case "webUserInfoAction":
                viewModel.setTitle("个人信息");
                binding.titleView.setVisibility(View.VISIBLE);
                viewModel.loadUserInfo();
                break;
            case "webAgreementAction":
                viewModel.setTitle("协议信息");
                binding.titleView.setVisibility(View.VISIBLE);
                viewModel.loadAgreement();
                break;
            case "useRecordAction":
                viewModel.setTitle("使用记录");
                binding.titleView.setVisibility(View.VISIBLE);
                viewModel.loadUseRecords();
                break;
            case "webOrderAction":
                viewModel.setTitle("购买记录");
                binding.titleView.setVisibility(View.VISIBLE);
                viewModel.loadOrders();
                break;
            // This case sets no title and leaves the title bar as the layout declares it.
            case "modifyPassword":
                viewModel.loadModifyPassword();
                break;
        }
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // With a token the URL is posted once the token arrives
        viewModel.getUrl().observe(this, url -> {
            // In this branch the emitted URL only triggers the token request; the token observer
            // reads the URL again from the `LiveData`.
            if (withToken) {
                viewModel.requestToken();
            } else {
                loadUrl(url);
            }
        });
        viewModel.getToken().observe(this, token -> {
            // Takes the URL value that the URL observer has already handled.
            String userUrl = viewModel.getUrl().getValue();
            StringBuilder sb = new StringBuilder();
            sb.append("token=");
            // The body is "token=" followed by the token; a null token yields "token=null".
            sb.append(token);
            // The body is never empty here, so `loadUrlOrPost` always takes its POST branch.
            loadUrlOrPost(userUrl, sb.toString());
        });
    }

    public final void loadUrlOrPost(String userUrl, String data) {
        Log.e("网页", userUrl);
        // Setup and settings are reapplied on every load, with the same sequence as `loadUrl`.
        WebViewHelper.setup(webView, this);
        webSettings = webView.getSettings();
        WebViewHelper.applySettings(webSettings);
        // A non-empty body is sent as a POST, encoded with the platform default charset. A null or
        // empty body falls back to a GET.
        if (data != null && data.length() >= 1) {
            webView.postUrl(userUrl, data.getBytes());
        } else {
            webView.loadUrl(userUrl);
        }
    }

    public final void loadUrl(String url) {
        WebViewHelper.setup(webView, this);
        webSettings = webView.getSettings();
        WebViewHelper.applySettings(webSettings);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page history first, and closes the activity only when there is
        // nothing to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the field is null, so no other method may touch `webView` once the activity
        // is destroyed.
        webView.loadUrl(null);
        webView.destroy();
        webView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The return icon goes through `onBackPressed`, so it also steps back through web history
        // first. A new click subscription is made on every resume.
        RxView.clicks(binding.iconReturn).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                onBackPressed();
            }
        });
    }

}
