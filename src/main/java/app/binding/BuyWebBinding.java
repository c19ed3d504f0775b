/*
 * Binds the buy screen layout. The constructor finds the return icon, refresh text and web view by
 * id, hands them to BuyBinding, and marks everything dirty so that a first rebind is scheduled. No
 * view shows data from the view model, so executeBindings only clears the pending flag, and
 * hasPendingBindings reports true from invalidateAll until that clear.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telbetix.marsip.R;
import com.telbetix.marsip.web.X5WebView;

import app.buy.BuyViewModel;

public class BuyWebBinding extends BuyBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.bt_return_buy, 1);
        sViewsWithIds.put(R.id.tv_buy_web_fresh, 2);
        sViewsWithIds.put(R.id.buy_web_view, 3);
    }

    public BuyWebBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public BuyWebBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are taken by index, not in parameter order, so each cast matches the view that
        // sViewsWithIds placed in that slot.
        super(bindingComponent, view, 0, (ImageView) bindings[1], (LinearLayout) bindings[0], (X5WebView) bindings[3], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 1 is accepted; any other id returns false, which tells the caller this
        // layout has no such variable.
        if (1 == variableId) {
            setViewModel((BuyViewModel) variable);
            return true;
        }
        return false;
    }

    // the layout binds no expression to the view model, so nothing is invalidated
    public void setViewModel(@Nullable BuyViewModel buyViewModel) {
        this.viewModel = buyViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
