/*
 * Holds the views of a drawer layout: a DrawerLayout, a content frame and a navigation frame. It
 * also holds a bindable MainViewModel reference for a subclass to fill.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import main.MainViewModel;

public abstract class DrawerBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout navView;

  @Bindable
  public MainViewModel mViewModel;

  /**
   * Stores the three views exactly as passed. The subclass decides which mapped slot feeds each
   * one.
   */
  public DrawerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentView, DrawerLayout drawerLayout, FrameLayout navView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }
}
