package browser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import app.binding.BuyBinding;
import app.buy.BuyViewModel;
import app.core.ViewModelFactory;

import com.solvenor.framework.mvvm.BaseMvvmFragment;
import com.telbetix.marsip.R;
import com.telbetix.marsip.web.X5WebView;

import webview.WebViewHelper;

/**
 * The buy page of the main screen: the goods list in a web view, opened with the user's login
 * token (posted as "token=..."), like WebActivity's buy page.
 */
public class BrowserFragment extends BaseMvvmFragment<BuyBinding, BuyViewModel> {

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.buy_fragment;
    }

    @Override
    public int getVariableId() {
        return 1;
    }

    @Override
    public BuyViewModel createViewModel() {
        return ViewModelProviders.of(this, ViewModelFactory.getInstance(getActivity().getApplication()))
                .get(BuyViewModel.class);
    }

    /**
     * The page's web view, or null while the page has no view (the web view could not be made).
     */
    public X5WebView getWebView() {
        return binding != null ? binding.webView : null;
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        X5WebView webView = binding.webView;
        WebViewHelper.setup(webView, getActivity());
        WebViewHelper.applySettings(webView.getSettings());
        // The return icon steps back in the page history, the refresh text reloads the page.
        binding.iconReturn.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            }
        });
        binding.refreshText.setOnClickListener(v -> viewModel.loadBuy());
        viewModel.loadBuy();
    }

    @Override
    public void initViewObservable() {
        // The URL first asks for a token; the page is posted once the token arrives.
        viewModel.getUrl().observe(this, url -> viewModel.requestToken());
        viewModel.getToken().observe(this, token -> {
            String url = viewModel.getUrl().getValue();
            X5WebView webView = getWebView();
            if (url != null && webView != null) {
                webView.postUrl(url, ("token=" + token).getBytes());
            }
        });
    }
}
