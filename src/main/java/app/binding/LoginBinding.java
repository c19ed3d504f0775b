package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.telbetix.marsip.R;
import loginui.LoginViewModel;

/**
 * Binds LoginViewModel's title to titleView in both directions. Dirty bits follow the flag
 * mapping at the end of the class.
 */
public class LoginBinding extends LoginBaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slots 0 and 1 have no entry here; the
        // constructor reads them as rootLayout and titleView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(com.telbetix.marsip.R.id.login_container, 3);
        sViewsWithIds.put(com.telbetix.marsip.R.id.tv_action_register, 4);
        sViewsWithIds.put(com.telbetix.marsip.R.id.tv_forget_pwd, 5);
    }

    @NonNull
    public final RelativeLayout rootLayout;
    // Inverse binding: writes the text of titleView back into viewModel.title
    public InverseBindingListener titleViewAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(titleView);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelTitle = viewModel.getTitle();
                if (viewModelTitle != null) {
                    viewModelTitle.setValue(text);
                }
            }
        }
    };

    /**
     * Starts with every bit set until invalidateAll replaces it with 0x4.
     */
    public long dirtyFlags = -1;
    public LoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: slot 0 for the root plus the mapped slots up to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    public LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: viewModel.title, registered as field 0 in executeBindings().
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (FrameLayout) bindings[3]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        this.titleView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x4 lies inside both masks in executeBindings(), so the
            // first pass sets the text and attaches the watcher.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    public final boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<String> viewModelTitle, int fieldId) {
        // Only fieldId 0 marks the title dirty. Any other id returns false, and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock. Bits set by a change during this
            // pass stay for the next pass and are not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginViewModel viewModel = mViewModel;
        String viewModelTitleValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
            LiveData viewModelTitle = null;
            if (viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            }
            // Registered again on every pass so that a title LiveData from a replaced view model
            // is the one observed. A null model passes null here.
            updateLiveDataRegistration(0, viewModelTitle);
            if (viewModelTitle != null) {
                viewModelTitleValue = (String) viewModelTitle.getValue();
            }
        }

        // 0x7 covers title, viewModel and full rebind. With no model or no title, null is written
        // as the text.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelTitleValue);
        }
        // Only on full rebind (0x4), so the watcher is attached once and not on every title
        // change.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.titleView, null, null, null, titleViewAndroidTextAttrChanged);
        }
    }

    /**
     * @return true if the field data are invalidated; false otherwise.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 23 is this layout's viewModel variable id. Any other id is rejected with false.
        if (23 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x2 lies inside the 0x7 mask, so the next executeBindings() reads the title from the
            // new model.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): all bindings
    flag mapping end*/
}
