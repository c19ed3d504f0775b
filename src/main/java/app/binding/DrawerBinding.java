/*
 * Binds a drawer layout's views without evaluating any expression. The constructor finds the views
 * through mapBindings, hands them to the base class and requests a first pass, and that pass only
 * clears the dirty flag. setViewModel stores the model but marks no flag and requests no rebind.
 * onFieldChange observes nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.telbetix.marsip.R;

import main.MainViewModel;

public class DrawerBinding extends DrawerBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id: the content frame goes to slot 1 and the navigation frame to slot 2.
        // Slot 0 is left for the root found by its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_view, 1);
        sViewsWithIds.put(R.id.nav_view, 2);
    }

    public long dirtyFlags = -1;
    public DrawerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, matching the indices 0 to 2 that the next constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public DrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (DrawerLayout) bindings[0]
            , (FrameLayout) bindings[2]
            );
        // Clears the binding tag that mapBindings used to find the root. setRootTag then stores
        // this binding on the root so it can be retrieved from the view.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // A single bit, enough to make hasPendingBindings() true until executeBindings() clears
            // it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    /**
     * @return true if the field data are invalidated; false otherwise.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 15 routes to setViewModel. Any other id returns false, telling the caller
        // this layout has no such variable.
        if (15 == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MainViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
