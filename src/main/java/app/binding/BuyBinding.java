package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telbetix.marsip.web.X5WebView;

import app.buy.BuyViewModel;

/**
 * Base for the purchase web screen. It holds the looked-up views and the view model.
 */
public abstract class BuyBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView iconReturn;
    @NonNull
    public final TextView refreshText;
    @Bindable
    public BuyViewModel viewModel;
    @NonNull
    public final X5WebView webView;

    /**
     * The order here is icon, container, web view, then the refresh text. Subclasses must pass
     * views in this order, which differs from the field declarations.
     */
    public BuyBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconReturn, LinearLayout container, X5WebView webView, TextView refreshText) {
        super(bindingComponent, root, localFieldCount);
        this.iconReturn = iconReturn;
        this.container = container;
        this.webView = webView;
        this.refreshText = refreshText;
    }
}
