/*
 * Holds the FrameLayout of the fragment-container layout and a FragmentContainerViewModel
 * reference. FragmentContainerBinding supplies the frame from slot 1 of its bindings array.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import container.FragmentContainerViewModel;

public abstract class FragmentContainerBaseBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout containerFrame;
    /**
     * May be null. It is changed only through the subclass's setViewModel.
     */
    @Bindable
    public FragmentContainerViewModel viewModel;

    public FragmentContainerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout containerFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerFrame = containerFrame;
    }

}
