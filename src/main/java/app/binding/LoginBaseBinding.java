/*
 * Holds the views of the login layout: a title text, a content FrameLayout, a RelativeLayout
 * toolbar, and left and right texts, plus a LoginViewModel reference. The constructor stores each
 * view as passed, in the order given, so callers must supply them in that order.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import loginui.LoginViewModel;

public abstract class LoginBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final RelativeLayout toolbarLayout;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;
    @Bindable
    public LoginViewModel mViewModel;

    public LoginBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView, FrameLayout contentFrame, RelativeLayout toolbarLayout
        , TextView leftText, TextView rightText) {
        // The local field count sets the number of LiveData observer slots the base class keeps.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.contentFrame = contentFrame;
        this.toolbarLayout = toolbarLayout;
        this.leftText = leftText;
        this.rightText = rightText;
    }

}
