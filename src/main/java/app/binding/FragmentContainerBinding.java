/*
 * Binds the fragment-container layout, which has no binding expressions. The constructor takes the
 * root LinearLayout from slot 0 and the frame from slot 1. dirtyFlags exists only so that
 * hasPendingBindings can report an unrun pass: invalidateAll sets a bit and requests a rebind, and
 * executeBindings just clears it. setVariable accepts only id 13 and stores the view model without
 * marking anything dirty.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telbetix.marsip.R;

import container.FragmentContainerViewModel;

public class FragmentContainerBinding extends FragmentContainerBaseBinding {
    @Nullable
    public static final SparseIntArray idViews;

    static {
        idViews = new SparseIntArray();
        // Slot 1 is the frame handed to the base class. Slot 0, the root, is not in the table.
        idViews.put(R.id.container, 1);
    }

    public long dirtyFlags = -1;
    @NonNull
    public final LinearLayout rootLayout;

    public FragmentContainerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 2 covers slots 0 and 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, idViews));
    }

    public FragmentContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag once it is held in rootLayout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Nonzero so that hasPendingBindings reports pending work until executeBindings clears
            // it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 13 returns false and leaves viewModel unchanged.
        if (13 == variableId) {
            setViewModel((FragmentContainerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable FragmentContainerViewModel viewModel) {
        this.viewModel = viewModel;
    }

}
