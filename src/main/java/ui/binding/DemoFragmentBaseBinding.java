/*
 * Stores, for data binding, the layout's button and the DemoViewModel bound to it; the button
 * comes in through the constructor after the super call and is never reassigned.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.demo.DemoViewModel;

/**
 * Base for a layout with one button. The subclass supplies the resolved view.
 */
public abstract class DemoFragmentBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button fragmentTestButton;
    @Bindable
    public DemoViewModel viewModel;

    public DemoFragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Button fragmentTestButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentTestButton = fragmentTestButton;
    }
}
