/*
 * Holds a ViewPager and a RadioGroup from a layout, plus a bindable MainViewModel reference. The
 * subclass supplies both views from the slots that mapBindings filled.
 */
package app.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import main.MainViewModel;

public abstract class NavHostBaseBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager navHostViewPager;

  @NonNull
  public final RadioGroup navView;

  @Bindable
  public MainViewModel mViewModel;

  /**
   * Stores the two views exactly as passed.
   */
  public NavHostBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager navHostViewPager, RadioGroup navView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostViewPager = navHostViewPager;
    this.navView = navView;
  }
}
