/*
 * Finds eleven views by id and the root LinearLayout by its binding tag, then passes the eleven to
 * the base class. It keeps a single dirty flag: the constructor's invalidateAll sets it and
 * executeBindings clears it. The view model is only stored; no listener, watcher or observed field
 * is registered.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.telbetix.marsip.R;

import app.lines.LineViewModel;

/**
 * Exposes views only. executeBindings() evaluates nothing, and onFieldChange always returns false.
 */
public class LineChooseBinding extends LineChooseBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Id-to-slot map for mapBindings. The base constructor takes slots 1 to 11 in a different
        // order: for example, slot 4 is its first argument and slot 11 becomes citySpinner.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line_choose_title_back, 1);
        sViewsWithIds.put(R.id.line_select_text, 2);
        sViewsWithIds.put(R.id.rg_line_type_choose, 3);
        sViewsWithIds.put(R.id.line_choose_mode, 4);
        sViewsWithIds.put(R.id.search_lines, 5);
        sViewsWithIds.put(R.id.rv_province_list, 6);
        sViewsWithIds.put(R.id.rv_city_list, 7);
        sViewsWithIds.put(R.id.rv_lines_list, 8);
        sViewsWithIds.put(R.id.ll_city_province_choose, 9);
        sViewsWithIds.put(R.id.sp_province_select, 10);
        sViewsWithIds.put(R.id.sp_city_select, 11);
    }

    /**
     * Slot 0, the root found by its binding tag.
     */
    @NonNull
    public final LinearLayout rootLayout;

    public long dirtyFlags = -1;
    public LineChooseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root at 0 plus the eleven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    public LineChooseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (TabLayout) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[9]
            , (RadioGroup) bindings[3]
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[8]
            , (RecyclerView) bindings[6]
            , (EditText) bindings[5]
            , (AppCompatSpinner) bindings[11]
            , (AppCompatSpinner) bindings[10]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's binding tag after mapBindings used it. setRootTag then attaches this
        // binding to root so it can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs only after every view field is assigned, because it schedules the first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value makes hasPendingBindings() report pending work until
            // executeBindings() clears it.
            dirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it now.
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
            // There is no expression to evaluate. Clearing the flags is all that makes
            // hasPendingBindings() return false.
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
        // Id 9 is the only variable this binding accepts; any other id returns false.
        if (9 == variableId) {
            setViewModel((LineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets no dirty bit and requests no rebind.
     */
    public void setViewModel(@Nullable LineViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
