/*
 * Shows one RegionBean as a list row. setRegion stores the bean and sets dirty bit 1, and
 * invalidateAll sets bit 2. A later executeBindings takes and clears the bits under the lock, and
 * if either bit is set it reads the bean and writes the name and visibilities. Both text views get
 * the region name, and visibility decides which one is seen.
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

import com.telbetix.marsip.ui.bean.RegionBean;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class RegionItemBinding extends RegionBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags;

    public RegionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The array has 4 slots, one per view.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public void setRegion(@Nullable RegionBean regionBean) {
        this.region = regionBean;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        String regionName;
        long dirtyFlags;
        int parentVisibility;
        synchronized (this) {
            // The flags are copied and reset under the lock, so a change that arrives during this
            // pass sets new bits and triggers a later pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RegionBean regionBean = this.region;
        int childVisibility = View.VISIBLE;
        if ((dirtyFlags & 3) != 0) {
            boolean isParent;
            // A null region is treated as a non-parent with no name: the arrow and subtitle are
            // hidden, and the title is shown with null text.
            if (regionBean != null) {
                isParent = regionBean.isParent;
                regionName = regionBean.regionName;
            } else {
                regionName = null;
                isParent = false;
            }
            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= isParent ? 8L : 4L;
                dirtyFlags |= isParent ? 32L : 16L;
            }
            // parent rows show the arrow and the subtitle, other rows only the title
            if (isParent) {
                // childVisibility stays VISIBLE for non-parent rows.
                childVisibility = View.GONE;
                parentVisibility = View.VISIBLE;
            } else {
                parentVisibility = View.GONE;
            }
        } else {
            regionName = null;
            parentVisibility = View.VISIBLE;
        }
        // Mask 3 covers the region bit and the invalidate bit. Example: a bean with isParent true
        // gives the arrow VISIBLE, the title GONE, and the subtitle VISIBLE with the name.
        if ((dirtyFlags & 3) != 0) {
            this.arrowIcon.setVisibility(parentVisibility);
            TextViewBindingAdapter.setText(this.titleView, regionName);
            this.titleView.setVisibility(childVisibility);
            TextViewBindingAdapter.setText(this.subtitleView, regionName);
            this.subtitleView.setVisibility(parentVisibility);
        }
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

    public RegionItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots go arrow 3, container 0, title 2, subtitle 1, which follows RegionBinding's
        // parameter order of arrow, container, title, subtitle.
        super(bindingComponent, view, 0, (ImageView) bindings[3], (LinearLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.arrowIcon.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only variable id 17, the same id that setRegion reports through
        // notifyPropertyChanged.
        if (17 != variableId) {
            return false;
        }
        setRegion((RegionBean) variable);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
