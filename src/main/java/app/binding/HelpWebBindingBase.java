/*
 * Abstract base that holds the help layout's three views, each final and assigned once in the
 * constructor, plus the bindable helpModel that the subclass stores. The localFieldCount passed to
 * ViewDataBinding sets how many observable field slots exist; the subclass passes 0.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telbetix.marsip.web.X5WebView;

import help.HelpWebModel;

public abstract class HelpWebBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final X5WebView helpWebView;
    @NonNull
    public final TextView tvHelp;
    // variables
    @Bindable
    public HelpWebModel helpModel;

    public HelpWebBindingBase(Object bindingComponent, View root, int localFieldCount
        , LinearLayout rootLayout
        , X5WebView helpWebView
        , TextView tvHelp
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.helpWebView = helpWebView;
        this.tvHelp = tvHelp;
    }
}
