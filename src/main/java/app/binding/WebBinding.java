/*
 * Abstract holder for the web page layout. It keeps the return icon, container, title text and
 * X5WebView, plus a bindable WebViewModel that subclasses read to fill the title.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telbetix.marsip.web.X5WebView;

import webview.WebViewModel;

public abstract class WebBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconReturn;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleView;
    @Bindable
    public WebViewModel viewModel;
    @NonNull
    public final X5WebView webView;

    /**
     * Unlike BuyBinding, the web view comes last here, after the title view.
     */
    public WebBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconReturn, LinearLayout container, TextView titleView, X5WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.iconReturn = iconReturn;
        this.container = container;
        this.titleView = titleView;
        this.webView = webView;
    }
}
