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

/**
 * Row binding with no observed fields and no expressions, so an update only clears the dirty
 * state.
 */
public class LineDetailBinding extends LineDetailBaseBinding {
    @Nullable
    public static final SparseIntArray idViews;

    static {
        // Maps layout ids to slots in the bindings array. Slot 0 is the root, so the highest slot
        // 3 gives the size 4 passed below.
        idViews = new SparseIntArray();
        idViews.put(R.id.cb_line_select, 1);
        idViews.put(R.id.line_detail_name, 2);
        idViews.put(R.id.line_detail_ip, 3);
    }

    public long dirtyFlags = -1;

    public LineDetailBinding(@Nullable androidx.databinding.e_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.r(bindingComponent, root, 4, null, idViews));
    }

    public LineDetailBinding(androidx.databinding.e_2 bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches s, which never reports a change.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
        );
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
            // Any nonzero value makes o report pending work until i clears it.
            dirtyFlags = 0x1L;
        }
        w();
    }

    @Override
    public boolean s(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean A(int variableId, @Nullable Object variable) {
        return true;
    }

    
}
