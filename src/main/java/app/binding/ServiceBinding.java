/*
 * Binds the customer service screen to a CustomerServiceViewModel. It shows the view model's phone
 * and QQ titles, which are LiveData watched in observer slots 0 and 1, and it sends taps on the
 * two rows to onPhoneClick and onQqClick. Each change sets bits in mDirtyFlags and requests a
 * rebind. executeBindings then refreshes only the text whose bits are set, and it attaches the
 * click listeners only on a full invalidate. The view model must be set through setViewModel or
 * setVariable before the titles appear or taps reach anything.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telbetix.marsip.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.ClickListener;
import app.service.CustomerServiceViewModel;

public class ServiceBinding extends ServiceBaseBinding implements ClickListener.ClickHandler {
    @NonNull
    public final LinearLayout rootLayout;
    @Nullable
    public final View.OnClickListener phoneClickListener;
    @Nullable
    public final View.OnClickListener qqClickListener;
    public long mDirtyFlags;
    /**
     * Views found by resource id get slots 5 through 11. Slots 1 to 4 and the root slot 0 are
     * found by layout tag, which makes the 12 slots passed to mapBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.service_back, 5);
        sViewsWithIds.put(R.id.iv_service_qq, 6);
        sViewsWithIds.put(R.id.tv_qq_title, 7);
        sViewsWithIds.put(R.id.tv_qq_service_time, 8);
        sViewsWithIds.put(R.id.iv_service_phone, 9);
        sViewsWithIds.put(R.id.tv_phone_title, 10);
        sViewsWithIds.put(R.id.tv_phone_service_time, 11);
    }

    public ServiceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, null, sViewsWithIds));
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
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

    public ServiceBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 2 tells the base class to keep two observer slots: slot 0 for the phone title and
        // slot 1 for the QQ title.
        super(bindingComponent, view, 2, (ImageView) bindings[5], (ImageView) bindings[6], (RelativeLayout) bindings[3], (RelativeLayout) bindings[1], (ImageView) bindings[9], (TextView) bindings[4], (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[2], (TextView) bindings[8], (TextView) bindings[7]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.qqLayout.setTag(null);
        this.phoneLayout.setTag(null);
        this.qqText.setTag(null);
        this.phoneText.setTag(null);
        setRootTag(view);
        // Source ids 1 and 2 are how onClick tells the phone row from the QQ row.
        this.phoneClickListener = new ClickListener(this, 1);
        this.qqClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 21 is handled, the same id that setViewModel announces.
        if (21 != variableId) {
            return false;
        }
        setViewModel((CustomerServiceViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable CustomerServiceViewModel customerServiceViewModel) {
        this.viewModel = customerServiceViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 carries the phone title LiveData and slot 1 the QQ title, as registered in
        // executeBindings; any other slot is ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeQqTitle((MutableLiveData) object, fieldId);
        }
        return onChangePhoneTitle((MutableLiveData) object, fieldId);
    }

    public final boolean onChangePhoneTitle(MutableLiveData<String> title, int fieldId) {
        // Only field id 0, a change of the whole value, marks the phone text dirty; returning true
        // asks the base class to rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeQqTitle(MutableLiveData<String> title, int fieldId) {
        // Same rule as the phone title, but it sets bit 2 so that only the QQ text is refreshed.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The view model is read once so both branches use the same one; with none set, a tap does
        // nothing.
        CustomerServiceViewModel customerServiceViewModel = this.viewModel;
        if (sourceId != 1) {
            if (sourceId == 2 && customerServiceViewModel != null) {
                customerServiceViewModel.onQqClick();
                return;
            }
            return;
        }
        if (customerServiceViewModel != null) {
            customerServiceViewModel.onPhoneClick();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        LiveData phoneTitleData;
        LiveData qqTitleData;
        String phoneTitleText;
        String qqTitleText;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CustomerServiceViewModel customerServiceViewModel = this.viewModel;
        qqTitleText = null;
        // flag 1: phone title, 2: qq title, 4: view model, 8: everything
        if ((dirtyFlags & 15) != 0) {
            // Mask 13 is bits 1, 4 and 8. Example: a phone LiveData change sets bit 1, so 13
            // matches while 14 does not, and only the phone text is read again and set.
            if ((dirtyFlags & 13) != 0) {
                if (customerServiceViewModel != null) {
                    phoneTitleData = customerServiceViewModel.getPhoneTitle();
                } else {
                    phoneTitleData = null;
                }
                // Registering slot 0 again moves observation to the LiveData the current view
                // model returns; passing null drops the old observer.
                updateLiveDataRegistration(0, phoneTitleData);
                if (phoneTitleData != null) {
                    phoneTitleText = (String) phoneTitleData.getValue();
                } else {
                    phoneTitleText = null;
                }
            } else {
                phoneTitleText = null;
            }
            // Mask 14 is bits 2, 4 and 8, so a new view model or a full invalidate also reads the
            // QQ title again.
            if ((dirtyFlags & 14) != 0) {
                if (customerServiceViewModel != null) {
                    qqTitleData = customerServiceViewModel.getQqTitle();
                } else {
                    qqTitleData = null;
                }
                updateLiveDataRegistration(1, qqTitleData);
                if (qqTitleData != null) {
                    qqTitleText = (String) qqTitleData.getValue();
                }
            }
        } else {
            phoneTitleText = null;
        }
        // Listeners are attached only on a full invalidate, which the constructor triggers; they
        // never change afterwards.
        if ((dirtyFlags & 8) != 0) {
            this.qqLayout.setOnClickListener(this.qqClickListener);
            this.phoneLayout.setOnClickListener(this.phoneClickListener);
        }
        if ((dirtyFlags & 14) != 0) {
            TextViewBindingAdapter.setText(this.qqText, qqTitleText);
        }
        if ((dirtyFlags & 13) != 0) {
            TextViewBindingAdapter.setText(this.phoneText, phoneTitleText);
        }
    }
}
