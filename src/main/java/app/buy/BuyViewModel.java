package app.buy;

import android.app.Application;

import androidx.annotation.NonNull;

import app.core.ApiRepository;
import webview.WebViewModel;

/**
 * The buy page's ViewModel (BrowserFragment, layout buy_fragment): the web page ViewModel, whose
 * loadBuy gives the page URL.
 */
public class BuyViewModel extends WebViewModel {

    public BuyViewModel(@NonNull Application application) {
        super(application);
    }

    public BuyViewModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
    }
}
