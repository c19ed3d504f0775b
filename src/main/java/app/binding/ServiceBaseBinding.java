/*
 * Holds the view references of the customer-service layout together with the
 * CustomerServiceViewModel variable: the back icon, and the phone and QQ rows with their icons,
 * titles, texts and service times. Because the class is abstract, a subclass finds the views and
 * passes them to the constructor, which stores each one unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.service.CustomerServiceViewModel;

public abstract class ServiceBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconBack;
    @NonNull
    public final ImageView iconPhone;
    @NonNull
    public final ImageView iconQq;
    @NonNull
    public final RelativeLayout phoneLayout;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView qqTitle;
    @NonNull
    public final TextView phoneTitle;
    @NonNull
    public final RelativeLayout qqLayout;
    @NonNull
    public final TextView phoneServiceTime;
    @NonNull
    public final TextView qqServiceTime;
    @NonNull
    public final TextView qqText;
    @Bindable
    public CustomerServiceViewModel viewModel;

    /**
     * The views are taken in a fixed order that differs from the field order. Several share the
     * TextView, ImageView or RelativeLayout types, so a call in the wrong order still compiles but
     * swaps views.
     */
    public ServiceBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconBack, ImageView iconQq, RelativeLayout qqLayout, RelativeLayout phoneLayout, ImageView iconPhone, TextView qqText, TextView phoneServiceTime, TextView phoneTitle, TextView phoneText, TextView qqServiceTime, TextView qqTitle) {
        super(bindingComponent, root, localFieldCount);
        this.iconBack = iconBack;
        this.iconQq = iconQq;
        this.qqLayout = qqLayout;
        this.phoneLayout = phoneLayout;
        this.iconPhone = iconPhone;
        this.qqText = qqText;
        this.phoneServiceTime = phoneServiceTime;
        this.phoneTitle = phoneTitle;
        this.phoneText = phoneText;
        this.qqServiceTime = qqServiceTime;
        this.qqTitle = qqTitle;
    }
}
