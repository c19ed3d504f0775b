/*
 * Finds a ViewPager and a RadioGroup by id and the root RelativeLayout by its binding tag, then
 * passes the two to the base class. Its passes evaluate no expression: invalidateAll sets one bit
 * and executeBindings clears it. setViewModel only stores the model, and onFieldChange observes
 * nothing since the constructor declares zero local fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.telbetix.marsip.R;

import main.MainViewModel;

public class NavHostBinding extends NavHostBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The ViewPager goes to slot 1 and the RadioGroup to slot 2. Slot 0 is left for the tagged
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_host_view_pager, 1);
        sViewsWithIds.put(R.id.nav_view, 2);
    }

    @NonNull
    public final RelativeLayout rootLayout;

    public long dirtyFlags = -1;
    public NavHostBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, matching the indices the next constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public NavHostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ViewPager) bindings[1]
            , (RadioGroup) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's binding tag, then stores this binding on root via setRootTag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so the first pass is scheduled only once every view is assigned.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // A single bit, enough to make hasPendingBindings() true until executeBindings() runs.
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
        // Id 15 routes to setViewModel; any other id returns false.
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
