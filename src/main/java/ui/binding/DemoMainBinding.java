/*
 * Binds the main layout to a DemoViewModel so the title TextView tracks the view model's message
 * LiveData, while exposing the fragment container and test button through the base class. The
 * constructor gathers four views with mapBindings and calls invalidateAll. setViewModel and
 * LiveData callbacks via onFieldChange and onChangeTitle OR bits into dirtyFlags and request a
 * rebind. executeBindings swaps those bits for zero under the lock, re-registers the LiveData
 * observer for the current model and sets the text.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.demo.DemoViewModel;
import app.ids.BindingVariableIds;
import app.ids.ViewIds;

public class DemoMainBinding extends DemoMainBaseBinding
{
    /**
     * Puts the button at slot 2 and the fragment container at slot 3 of the array mapBindings
     * returns; the constructor casts each slot to the type the base class expects.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.test_click, 2);
        viewIdMap.put(ViewIds.fragment_container, 3);
    }


    @NonNull
    public final LinearLayout rootLayout;
    /**
     * All bits set (-1) until the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;



    /**
     * Four slots: 0 root layout, 1 title text, 2 button, 3 fragment container.
     */
    public DemoMainBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null,
                viewIdMap
        ));
    }

    public DemoMainBinding(final DataBindingComponent bindingComponent, final View root
            , final Object[] bindings
    ) {
        // Slot order differs from the base parameter order: container is slot 3, title slot 1,
        // button slot 2. The count 1 is the one LiveData slot.
        super(bindingComponent, root, 1, (FrameLayout) bindings[3], (TextView) bindings[1],
                (AppCompatButton) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // titleText is the inherited field assigned by the super call just above.
        this.titleText.setTag(null);
        setRootTag(root);
        // Last step after all fields are set: replaces -1 with 4 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean result = false;

        if (BindingVariableIds.viewModel == variableId) {
            setViewModel(((DemoViewModel) variable));
            result = true;
        }

        return result;
    }



    /**
     * Bit 4 is outside both named flags but inside executeBindings' mask 7, so it forces a full
     * rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {

        // Slot 0 is the only field registered, so every other ID falls through to false.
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
        // Other IDs change nothing and return false.
        if (fieldId == BindingVariableIds._all) {
            synchronized (this) {
                dirtyFlags |= FLAGS_FIELD_VIEW_MODEL_MESSAGE_LIVE_DATA;
            }
            return true;
        }

        return false;
    }



    /**
     * Sets bit 2 and requests a rebind; the message LiveData is fetched later in executeBindings
     * from the model stored at that moment.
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

        // Taking and clearing the flags together keeps changes that arrive during binding for the
        // next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }


        final DemoViewModel viewModel = this.viewModel;

        // Mask 7 matches all three bits, e.g. flags 1 after a LiveData change gives 1 & 7 = 1.
        if ((flags & 7L) != 0) {
            final LiveData<String> messageLiveData =
                    viewModel != null ?
                            viewModel.getMessageLiveData() : null;
            // Runs even when messageLiveData is null, so a replaced or cleared view model updates
            // the registration.
            updateLiveDataRegistration(FIELD_VIEW_MODEL_MESSAGE_LIVE_DATA, messageLiveData);

            if (messageLiveData != null) {
                // Stays null if the LiveData has not been given a value yet.
                title = messageLiveData.getValue();
            }
        }

        // Same mask as above, so a null title is written when the model or its LiveData is absent.
        if ((flags & 7L) != 0) {
            TextViewBindingAdapter.setText(
                    this.titleText,
                    title
            );
        }
    }

    /**
     * Also true for the -1 start value before the constructor's invalidateAll.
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
     * Bit 2, distinct from the LiveData bit 1 and the bit 4 set by invalidateAll.
     */
    private static final long FLAGS_VIEW_MODEL = (1L << 1);
}
