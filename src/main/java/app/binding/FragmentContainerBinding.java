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

/**
 * Binding for the fragment host. It observes nothing, so an update only clears the dirty flags.
 */
public class FragmentContainerBinding extends FragmentContainerBaseBinding {
    @Nullable
    public static final SparseIntArray idViews;

    static {
        // Slot 1 is the container frame and slot 0 is the root layout, giving the 2 slots passed
        // below.
        idViews = new SparseIntArray();
        idViews.put(R.id.container, 1);
    }

    public long dirtyFlags = -1;
    @NonNull
    public final LinearLayout rootLayout;

    public FragmentContainerBinding(@Nullable androidx.databinding.e_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.r(bindingComponent, root, 2, null, idViews));
    }

    public FragmentContainerBinding(androidx.databinding.e_2 bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches s, which never reports a change.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        z(root);
        // rebind dirty flags
        markDirtyAndRebind();
    }

    @Override
    public void i() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean o() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void markDirtyAndRebind() {
        synchronized (this) {
            // Nonzero so that o reports pending work until i clears it.
            dirtyFlags = 0x2L;
        }
        w();
    }

    @Override
    public boolean s(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean A(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 13 selects the view model. Any other id returns false.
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
