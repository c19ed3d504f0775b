/*
 * Holds the main layout's container, title and button views plus the @Bindable viewModel field
 * that DemoMainBinding fills from its bindings array and writes in setViewModel.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.demo.DemoViewModel;

public abstract class DemoMainBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatButton testButton;
    @Bindable
    public DemoViewModel viewModel;

    /**
     * Forwards the component, root and local field count to ViewDataBinding, then stores the three
     * views the subclass supplies.
     */
    public DemoMainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout fragmentContainer, TextView titleText, AppCompatButton testButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.titleText = titleText;
        this.testButton = testButton;
    }
}
