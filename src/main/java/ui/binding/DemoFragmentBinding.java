/*
 * Binds a fragment layout to a DemoViewModel so the title TextView shows the current value of the
 * view model's message LiveData. The constructor gathers views through mapBindings, then
 * invalidateAll marks the binding dirty and requests a rebind. setViewModel and LiveData changes
 * arriving through onFieldChange and onChangeTitle also OR bits into dirtyFlags. executeBindings
 * later takes and clears those bits, re-registers the LiveData observer and writes the text.
 * dirtyFlags is the shared state and, apart from its initializer, is only touched inside
 * synchronized blocks on this object.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.demo.DemoViewModel;
import app.ids.BindingVariableIds;
import app.ids.ViewIds;

public class DemoFragmentBinding extends DemoFragmentBaseBinding
{




    /**
     * Maps the button's view ID to slot 2 of the array mapBindings fills; the second constructor
     * casts that slot to Button for the base class.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.fragment_test_btn, 2);
    }



    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;


    /**
     * All bits set (-1) until the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;




    /**
     * Sizes the bindings array at 3 slots: 0 is the root layout, 1 the title text and 2 the
     * button, matching the casts in the next constructor.
     */
    public DemoFragmentBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null,
                viewIdMap
        ));
    }

    public DemoFragmentBinding(final DataBindingComponent bindingComponent, final View root
            , final Object[] bindings
    ) {
        // The local field count of 1 covers the single observed slot,
        // FIELD_VIEW_MODEL_MESSAGE_LIVE_DATA, used by updateLiveDataRegistration.
        super(bindingComponent, root, 1, (Button) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, replacing the -1 start value with 4 and
        // scheduling the first executeBindings.
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean result = false;

        // Only viewModel is handled. Any other ID returns false.
        if (BindingVariableIds.viewModel == variableId) {
            setViewModel(((DemoViewModel) variable));
            result = true;
        }

        return result;
    }



    /**
     * Sets only bit 4 (1 << 2), which is neither named flag; executeBindings still rebinds because
     * its mask 7 covers bits 1, 2 and 4.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {

        // Only slot 0 is ever registered, so any other local field ID returns false without
        // marking anything dirty.
        switch (localFieldId) {
            case FIELD_VIEW_MODEL_MESSAGE_LIVE_DATA:
                return onChangeTitle(
                        ((MutableLiveData<String>) object),
                        fieldId
                );
        }

        return false;
    }

    public final boolean onChangeTitle(final MutableLiveData<String> messageLiveData, final int fieldId) {

        // Only _all, the id a LiveData change arrives with, marks the binding dirty.
        // Other IDs return false.
        if (fieldId == BindingVariableIds._all) {
            synchronized (this) {
                dirtyFlags |= FLAGS_FIELD_VIEW_MODEL_MESSAGE_LIVE_DATA;
            }
            return true;
        }

        return false;
    }



    /**
     * Stores the model, sets bit 2 and requests a rebind; the LiveData is looked up only in
     * executeBindings, from whichever model is stored at that time.
     */
    public void setViewModel(@Nullable final DemoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= FLAGS_VIEW_MODEL;
        }
        notifyPropertyChanged(BindingVariableIds.viewModel);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        final long flags;

        String title = null;

        // Copying and clearing in one locked step means a change that arrives while binding runs
        // sets fresh bits for the next pass instead of being wiped.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }


        final DemoViewModel viewModel = this.viewModel;

        // Any dirty bit triggers the lookup: after only setViewModel, flags is 2 and 2 & 7 = 2.
        if ((flags & 7L) != 0) {
            final LiveData<String> messageLiveData =
                    viewModel != null ?
                            viewModel.getMessageLiveData() : null;
            // Runs even when messageLiveData is null, so a replaced or cleared view model updates
            // the registration.
            updateLiveDataRegistration(FIELD_VIEW_MODEL_MESSAGE_LIVE_DATA, messageLiveData);

            if (messageLiveData != null) {
                // getValue is null until the LiveData holds a value, leaving title null.
                title = messageLiveData.getValue();
            }
        }

        // Uses the same mask, so the text is written whenever the lookup ran, with null when there
        // is no model or LiveData.
        if ((flags & 7L) != 0) {
            TextViewBindingAdapter.setText(
                    this.titleText,
                    title
            );
        }
    }

    /**
     * True while any bit is set, including the -1 start value before invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }



    /**
     * View related indicators for LiveData
     */
    private static final int FIELD_VIEW_MODEL_MESSAGE_LIVE_DATA = 0;



    /**
     * View related flags for LiveData Changes
     */
    private static final long FLAGS_FIELD_VIEW_MODEL_MESSAGE_LIVE_DATA = (1L << FIELD_VIEW_MODEL_MESSAGE_LIVE_DATA);

    /**
     * Bit 2, set by setViewModel; bit 1 is the LiveData flag and bit 4 comes from invalidateAll.
     */
    private static final long FLAGS_VIEW_MODEL = (1L << 1);

}
