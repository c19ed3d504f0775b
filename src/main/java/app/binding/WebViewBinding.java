/*
 * Binds the web page title both ways with a WebViewModel. executeBindings reads the view model's
 * title LiveData, watches it in observer slot 0 and puts its value in the title view. On a full
 * invalidate it also installs a text watcher whose listener writes edits of that view back into
 * the same LiveData. setViewModel, title changes and invalidateAll each set a dirty bit that leads
 * to this refresh.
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
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.telbetix.marsip.R;
import com.telbetix.marsip.web.X5WebView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import webview.WebViewModel;

public class WebViewBinding extends WebBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // writes the text of the title view back into the view model
    public InverseBindingListener titleViewAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(WebViewBinding.this.titleView);
            WebViewModel webViewModel = WebViewBinding.this.viewModel;
            // When no view model or no title LiveData is set, the text is dropped and nothing is
            // written.
            if (webViewModel != null) {
                MutableLiveData<String> liveData = webViewModel.getTitle();
                if (liveData != null) {
                    liveData.setValue(text);
                }
            }
        }
    };
    public long mDirtyFlags;

    static {
        // The return icon is slot 2 and the web view slot 3; the title view in slot 1 and the
        // container in slot 0 are found by tag.
        sViewsWithIds.put(R.id.bt_return_user, 2);
        sViewsWithIds.put(R.id.web_view, 3);
    }

    public WebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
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

    public WebViewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 reserves one observer slot, which holds the title LiveData.
        super(bindingComponent, view, 1, (ImageView) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[1], (X5WebView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.container.setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 25 is handled, matching the id that setViewModel announces.
        if (25 != variableId) {
            return false;
        }
        setViewModel((WebViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable WebViewModel webViewModel) {
        this.viewModel = webViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTitle((MutableLiveData) object, fieldId);
    }

    public final boolean onChangeTitle(MutableLiveData<String> title, int fieldId) {
        // Only field id 0, a change of the whole value, sets bit 1 and asks for a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        LiveData viewModelTitle;
        String title;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        WebViewModel webViewModel = this.viewModel;
        // Mask 7 is bits 1, 2 and 4, so a title change, a new view model or a full invalidate each
        // reload the text.
        if ((dirtyFlags & 7) != 0) {
            if (webViewModel != null) {
                viewModelTitle = webViewModel.getTitle();
            } else {
                viewModelTitle = null;
            }
            // Switching view models moves the observer to the new title LiveData; a null view
            // model drops it, and the text is then set to null.
            updateLiveDataRegistration(0, viewModelTitle);
            title = viewModelTitle != null ? (String) viewModelTitle.getValue() : null;
        } else {
            title = null;
        }
        if ((dirtyFlags & 7) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // a value written back by the watcher does not replace the view's text again.
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        // Bit 4 is set only by invalidateAll, so the watcher is installed once from the
        // constructor unless invalidateAll is called again.
        if ((dirtyFlags & 4) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.titleView, null, null, null, this.titleViewAndroidTextAttrChanged);
        }
    }
}
