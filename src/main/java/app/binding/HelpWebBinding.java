/*
 * Binds a help layout of three views (a root linear layout, a text view and a web view), which
 * mapBindings finds through the static id map and hands to the base class. Pending work lives in
 * one dirtyFlags word guarded by synchronized(this). The constructor maps the views, clears the
 * root's tag, then calls invalidateAll to schedule a first pass. setVariable routes only id 7 to
 * setHelpModel. Because no expression writes into the views, executeBindings only clears the
 * flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telbetix.marsip.R;
import com.telbetix.marsip.web.X5WebView;

import help.HelpWebModel;

/**
 * There are no LiveData fields: localFieldCount is 0 and onFieldChange always returns false. Only
 * invalidateAll produces pending bindings.
 */
public class HelpWebBinding extends HelpWebBindingBase {

    /**
     * Maps layout view ids to their slots in the bindings array; slot 0 is taken by the root
     * layout, so the entries here start at 1.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    /**
     * Starts at -1 (every bit set) until the constructor's invalidateAll replaces it with 0x2;
     * hasPendingBindings stays true until executeBindings zeroes it.
     */
    public long dirtyFlags = -1;

    public HelpWebBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the bindings array size: slot 0 for the root, 1 for the text view and 2 for the web
        // view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }
    public HelpWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (X5WebView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment, not OR, so any earlier bits are replaced by this single value.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 7 is the helpModel variable id; any other id returns false so the caller knows the
        // variable was not applied here.
        if (7 == variableId) {
            setHelpModel((HelpWebModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    // Only stores the model; nothing in the layout is bound to it.
    public void setHelpModel(@Nullable HelpWebModel helpModel) {
        this.helpModel = helpModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // With nothing to write, a rebind only zeroes the flags so that hasPendingBindings
                // turns false.
                dirtyFlags = 0;
        }
    }

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_help_web, 1);
        viewIdMap.put(R.id.help_web_view, 2);
    }
}
