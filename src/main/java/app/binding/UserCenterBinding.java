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
 * Base for the user center screen: profile texts, avatar, settings and VIP icons, the order and
 * wallet rows with their counts, and the bound view model.
 */
public abstract class UserCenterBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarIcon;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final TextView couponCount;
    @NonNull
    public final TextView couponText;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final RelativeLayout orderLayout;
    @NonNull
    public final TextView orderCount;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final ImageView settingsIcon;
    @NonNull
    public final RelativeLayout walletLayout;
    @NonNull
    public final TextView walletCount;
    @NonNull
    public final ImageView vipIcon;

    @Bindable
    public UserViewModel viewModel;

    /**
     * Thirteen views arrive in an order that differs from the field order. Most are TextViews or
     * ImageViews, so a misplaced argument still compiles and binds the wrong view.
     */
    public UserCenterBinding(Object bindingComponent, View root, int localFieldCount, TextView nameText, TextView phoneText, TextView levelText, ImageView avatarIcon, TextView balanceText, TextView couponText, RelativeLayout orderLayout, RelativeLayout walletLayout, ImageView settingsIcon, TextView orderCount, TextView walletCount, TextView couponCount, ImageView vipIcon) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.levelText = levelText;
        this.avatarIcon = avatarIcon;
        this.balanceText = balanceText;
        this.couponText = couponText;
        this.orderLayout = orderLayout;
        this.walletLayout = walletLayout;
        this.settingsIcon = settingsIcon;
        this.orderCount = orderCount;
        this.walletCount = walletCount;
        this.couponCount = couponCount;
        this.vipIcon = vipIcon;
    }
}
