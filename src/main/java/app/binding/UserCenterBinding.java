/*
 * Abstract holder for the thirteen views of the user center layout and its UserViewModel. A
 * subclass finds the views and passes them up, and after that each view field is fixed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.user.UserViewModel;

/**
 * Base for the user center screen: the user name, avatar, settings and security icons, the top and
 * info rows with their titles, the renew button, the links below, and the bound view model.
 */
public abstract class UserCenterBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarIcon;
    @NonNull
    public final TextView onlineTerminalTitle;
    @NonNull
    public final TextView userNameText;
    @NonNull
    public final TextView checkUpdateText;
    @NonNull
    public final TextView renewButton;
    @NonNull
    public final TextView aboutUsText;
    @NonNull
    public final RelativeLayout myInfoLayout;
    @NonNull
    public final TextView useRecordText;
    @NonNull
    public final TextView availableTimeTitle;
    @NonNull
    public final ImageView securityCenterIcon;
    @NonNull
    public final RelativeLayout myTopLayout;
    @NonNull
    public final TextView userInfoText;
    @NonNull
    public final ImageView userSetIcon;

    /**
     * Not final and not set by this class, so it stays null until a subclass or caller assigns it.
     */
    @Bindable
    public UserViewModel viewModel;

    /**
     * The parameter order differs from the field order. A subclass that passes two views of the
     * same type in swapped positions would still compile, but each field would hold the other
     * view.
     */
    public UserCenterBinding(Object bindingComponent, View root, int localFieldCount, TextView aboutUsText, TextView availableTimeTitle, TextView renewButton, ImageView avatarIcon, TextView onlineTerminalTitle, TextView checkUpdateText, RelativeLayout myInfoLayout, RelativeLayout myTopLayout, ImageView securityCenterIcon, TextView useRecordText, TextView userInfoText, TextView userNameText, ImageView userSetIcon) {
        super(bindingComponent, root, localFieldCount);
        this.aboutUsText = aboutUsText;
        this.availableTimeTitle = availableTimeTitle;
        this.renewButton = renewButton;
        this.avatarIcon = avatarIcon;
        this.onlineTerminalTitle = onlineTerminalTitle;
        this.checkUpdateText = checkUpdateText;
        this.myInfoLayout = myInfoLayout;
        this.myTopLayout = myTopLayout;
        this.securityCenterIcon = securityCenterIcon;
        this.useRecordText = useRecordText;
        this.userInfoText = userInfoText;
        this.userNameText = userNameText;
        this.userSetIcon = userSetIcon;
    }
}
