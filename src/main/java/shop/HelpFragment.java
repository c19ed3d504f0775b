/*
 * Shows the help page in an X5 web view. When the view is ready it configures the web view through
 * WebViewHelper, asks HelpWebModel to load the help, and loads each URL that model publishes;
 * tapping the title asks again.
 */
package shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import app.binding.HelpWebBindingBase;
import app.core.ViewModelFactory;

import com.solvenor.framework.mvvm.BaseMvvmFragment;
import com.telbetix.marsip.R;
import com.telbetix.marsip.web.X5WebView;

import help.HelpWebModel;
import webview.WebViewHelper;

/**
 * The third page of the main screen: the help page (layout helper_fragment) in a web view.
 */
public class HelpFragment extends BaseMvvmFragment<HelpWebBindingBase, HelpWebModel> {

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.helper_fragment;
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public HelpWebModel createViewModel() {
        // Scoped to this fragment, so the model outlives configuration changes; getActivity must
        // be non-null, meaning the fragment is attached.
        return ViewModelProviders.of(this, ViewModelFactory.getInstance(getActivity().getApplication()))
                .get(HelpWebModel.class);
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        X5WebView webView = binding.helpWebView;
        // The web view is set up before loadHelp, so the first URL opens in a configured view.
        WebViewHelper.setup(webView, getActivity());
        WebViewHelper.applySettings(webView.getSettings());
        // The title text reloads the page.
        binding.tvHelp.setOnClickListener(v -> viewModel.loadHelp());
        viewModel.loadHelp();
    }

    @Override
    public void initViewObservable() {
        // Tied to the fragment's lifecycle, so URLs arrive only while it is started.
        viewModel.getUrl().observe(this, url -> {
            // The observer can outlive the view, so a missing binding or a null URL is skipped.
            if (url != null && binding != null) {
                binding.helpWebView.loadUrl(url);
            }
        });
    }
}
