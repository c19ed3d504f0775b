/*
 * Binds the line-detail row layout, which has no binding expressions or variables. The constructor
 * casts the bindings array by slot: 0 the root, 1 the checkbox, 2 the name text and 3 the IP text.
 * dirtyFlags only tracks whether a pass is due: invalidateAll sets it to 1 and requests a rebind,
 * and executeBindings clears it without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telbetix.marsip.R;

public class LineDetailBinding extends LineDetailBaseBinding {
    @Nullable
    public static final SparseIntArray idViews;

    static {
        idViews = new SparseIntArray();
        // Slots 1 to 3 match the casts in the constructor. Slot 0, the root, is not in the table.
        idViews.put(R.id.cb_line_select, 1);
        idViews.put(R.id.line_detail_name, 2);
        idViews.put(R.id.line_detail_ip, 3);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1.
     */
    public long dirtyFlags = -1;

    public LineDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array length 4 covers slots 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, idViews));
    }

    public LineDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
        );
        // rootLayout was set by the base constructor from slot 0, so it is already assigned here.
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
            // Any nonzero value makes hasPendingBindings report pending work until executeBindings
            // clears it.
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
