package help;

import android.app.Application;

import androidx.annotation.NonNull;

import app.core.ApiRepository;
import webview.WebViewModel;

/**
 * The help page's ViewModel (HelpFragment, layout helper_fragment): the web page ViewModel, whose
 * loadHelp gives the page URL.
 */
public class HelpWebModel extends WebViewModel {

    public HelpWebModel(@NonNull Application application) {
        super(application);
    }

    public HelpWebModel(@NonNull Application application, ApiRepository repository) {
        super(application, repository);
    }
}
