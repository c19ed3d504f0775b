/*
 * Declares the fields that the home screen binding reads and writes. HomeBinding fills the views
 * from its bindings array through this constructor and passes 5 as the count of LiveData fields it
 * observes.
 */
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
 * Holds the home screen's eight non-null views and a VpnViewModel variable. The views are
 * assigned once in the constructor.
 */
public abstract class HomeBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView lineIpText;

  @NonNull
  public final CircleRotateView loadingView;

  @NonNull
  public final ImageView connectIcon;

  @NonNull
  public final LinearLayout timeLeftLayout;

  @NonNull
  public final RelativeLayout connectLayout;

  @NonNull
  public final RelativeLayout chooseLineLayout;

  @NonNull
  public final TextView timeLeftText;

  @NonNull
  public final TextView statusText;

  /**
   * Subclasses set this in setViewModel and read it in executeBindings. It may be null, in which
   * case every bound text is set to null and the connect icon is disabled.
   */
  @Bindable
  public VpnViewModel mViewModel;

  /**
   * View arguments are positional. HomeBinding passes bindings slots 3, 7, 1, 8, 6, 9, 2 and 4 in
   * this order, so reordering parameters here puts views into the wrong fields.
   */
  public HomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView lineIpText, CircleRotateView loadingView, ImageView connectIcon,
      LinearLayout timeLeftLayout, RelativeLayout connectLayout, RelativeLayout chooseLineLayout,
      TextView timeLeftText, TextView statusText) {
    // _localFieldCount is how many observable fields the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.lineIpText = lineIpText;
    this.loadingView = loadingView;
    this.connectIcon = connectIcon;
    this.timeLeftLayout = timeLeftLayout;
    this.connectLayout = connectLayout;
    this.chooseLineLayout = chooseLineLayout;
    this.timeLeftText = timeLeftText;
    this.statusText = statusText;
  }
}
