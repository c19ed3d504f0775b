package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.vpn2.VpnViewModel;

import com.solvenor.framework.widget.animView.CircleRotateView;

/**
 * Holds the circle-rotate layout's eight non-null views and a VpnViewModel variable. The views are
 * assigned once in the constructor.
 */
public abstract class CircleRotateBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final CircleRotateView loadingView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView footerText;

  @Bindable
  public VpnViewModel mViewModel;

  public CircleRotateBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, CircleRotateView loadingView, ImageView iconImage,
      LinearLayout contentLayout, RelativeLayout topLayout, RelativeLayout bottomLayout,
      TextView messageText, TextView footerText) {
    // _localFieldCount is how many observable fields the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.loadingView = loadingView;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.messageText = messageText;
    this.footerText = footerText;
  }
}
