/*
 * Keeps the security screen's phone TextView in step with the phone LiveData of the bound
 * UserInfoViewModel. setViewModel, invalidateAll and LiveData changes reported through
 * onFieldChange only set bits in mDirtyFlags, and the first two also request a rebind.
 * executeBindings later takes and clears those bits, fetches the LiveData again, registers it in
 * local slot 0 and writes its current value into phoneText. mDirtyFlags is the state these methods
 * share, and each of them reads or writes it only under the binding's own lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.telbetix.marsip.R;

import app.user2.UserInfoViewModel;

/**
 * The security screen (activity_safety): the three views of SecurityBaseBinding plus the phone
 * text, which shows viewModel.phoneNoLiveData. Bits in mDirtyFlags: 0x1 phone changed, 0x2 view
 * model replaced, 0x4 full rebind.
 */
public class SecurityBinding extends SecurityBaseBinding {

    /**
     * Maps three view ids to binding slots 2, 3 and 4. Slots 0 and 1, the root and the phone text,
     * are not listed here, so mapBindings has to find them some other way.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.safety_back, 2);
        sViewsWithIds.put(R.id.safety_change_psw, 3);
        sViewsWithIds.put(R.id.safety_change_phone, 4);
    }

    @NonNull
    public final LinearLayout layoutRoot;
    @NonNull
    public final TextView phoneText;

    public long mDirtyFlags = -1L;

    public SecurityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, so slots 0 to 4 are all filled before the
        // three-argument constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    /**
     * The base arguments follow the slot map: slot 3 is the change-password row, slot 4 the
     * change-phone row, and slot 2 the back icon. Handing over a different slot would cast the
     * wrong view or fail at runtime.
     */
    public SecurityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One LiveData slot: 0, the phone.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[4]
            , (ImageView) bindings[2]
        );
        this.layoutRoot = (LinearLayout) bindings[0];
        // Clears the tag the layout used to mark this view for mapping, so the view no longer
        // carries binding data.
        this.layoutRoot.setTag(null);
        this.phoneText = (TextView) bindings[1];
        this.phoneText.setTag(null);
        // Stores this binding on the root view, so the binding can be fetched from the view later.
        setRootTag(root);
        // Marks everything dirty before any view model is set, so the first pass still runs and
        // writes a null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x4 on its own already passes the 0x7 mask in
            // executeBindings, so no other bit is needed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags start at -1L and stay nonzero until an executeBindings pass clears them.
            return mDirtyFlags != 0;
        }
    }

    /**
     * 20 is the viewModel variable id SecurityActivity passes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, which tells the caller that this binding did not take the
        // variable.
        if (20 == variableId) {
            setViewModel((UserInfoViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable UserInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The 0x2 bit forces executeBindings to fetch the LiveData from the new model and
            // re-register it.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that property 20 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change on slot 0 that carries field id 0 counts. Returning true lets
        // ViewDataBinding schedule a rebind, while false drops the event.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags in a single locked step. A bit set while the pass runs is
            // kept for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserInfoViewModel viewModel = this.viewModel;
        String phoneNo = null;

        // Any of the three bits leads to the same full refresh. For example, a phone change sets
        // 0x1, and 0x1 & 0x7 = 1, which is not zero.
        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<String> viewModelPhoneNo = null;
            if (viewModel != null) {
                // read viewModel.phoneNoLiveData
                viewModelPhoneNo = viewModel.getPhoneNoLiveData();
            }
            // Points slot 0 at the current LiveData. After a view model swap, the observer
            // therefore follows the new model's LiveData, and a null argument leaves no LiveData
            // registered in the slot.
            updateLiveDataRegistration(0, viewModelPhoneNo);
            if (viewModelPhoneNo != null) {
                phoneNo = viewModelPhoneNo.getValue();
            }
            // The text is null when there is no view model, no LiveData or no value yet.
            TextViewBindingAdapter.setText(this.phoneText, phoneNo);
        }
    }
}
