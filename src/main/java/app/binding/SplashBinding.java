/*
 * Binds the splash layout's root FrameLayout and nothing else. There are no variables, observed
 * fields or expressions, so a pass only clears the single dirty bit, 0x1.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class SplashBinding extends SplashBaseBinding  {

    /**
     * With a null id table, mapBindings fills its one-slot array only at slot 0, with the root.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Taken from slot 0; its tag is cleared in the constructor.
     */
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public SplashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1/*numBindings*/, null, sViewsWithIds));
    }

    public SplashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings){
        // Passes zero local fields, since nothing is observed; onFieldChange returns false for
        // every slot.
        super(bindingComponent, root, 0
                );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag ties root to this binding, and invalidateAll schedules the one pass that
        // clears the flag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id, so every variable appears accepted although none is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Nothing to set.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flag is the whole pass, which makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
