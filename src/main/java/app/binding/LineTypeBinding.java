/*
 * Binds the line-type row layout, which has no binding expressions or variables. The constructor
 * takes the root LinearLayout from slot 0, the text view from slot 1 and the image from slot 2.
 * invalidateAll marks one bit and requests a rebind, and executeBindings only clears it, so
 * hasPendingBindings is true only between those two calls.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telbetix.marsip.R;

public class LineTypeBinding extends LineTypeBaseBinding {
    @Nullable
    public static final SparseIntArray idViews;

    static {
        idViews = new SparseIntArray();
        // Slot numbers match the casts in the constructor: 1 the name text, 2 the image.
        idViews.put(R.id.line_type_name, 1);
        idViews.put(R.id.iv_expend, 2);
    }

    /**
     * Starts with every bit set, and is reset to 0x1 by the constructor's invalidateAll.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final LinearLayout rootLayout;

    public LineTypeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 3 covers slots 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, idViews));
    }

    public LineTypeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There are no expressions to apply, and hasPendingBindings reports clean afterwards.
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
            // Nonzero so that hasPendingBindings reports pending work until executeBindings runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    
}
