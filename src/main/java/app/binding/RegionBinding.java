/*
 * Abstract holder for a region row. It keeps the arrow icon, container, title and subtitle views
 * given by a subclass, plus a bindable RegionBean that the subclass reads when it refreshes those
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telbetix.marsip.ui.bean.RegionBean;

public abstract class RegionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final LinearLayout container;
    @Bindable
    public RegionBean region;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;

    /**
     * Subclasses must pass the title before the subtitle; swapping them would give each view the
     * other's visibility rule.
     */
    public RegionBinding(Object bindingComponent, View root, int localFieldCount, ImageView arrowIcon, LinearLayout container, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.arrowIcon = arrowIcon;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
