/*
 * Extends the X5 WebView with a ProgressView child that spans its full width, and installs a
 * chrome client that passes each page-load progress value to it before the default handling runs.
 */
package com.telbetix.marsip.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * The app's web view (Tencent X5): a thin progress bar along its top follows page loading.
 */
public class X5WebView extends WebView {

    public ProgressView progressView;

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressView = new ProgressView(context);
        // The bar is 3 dp tall, converted to pixels; for example, density 2.0 gives 6 px, and the
        // cast drops any fraction.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        addView(progressView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressView.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
