/*
 * Declares the login form's view references and a view model slot. The subclass supplies the views
 * once from its bindings array, and after that only mViewModel changes.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import login.LoginViewModel;

/**
 * Holds the login form's button, three check boxes, two edit texts and a link text.
 * LoginFragmentBinding binds the check boxes and edit texts two-way to five LiveData fields of
 * mViewModel.
 */
public abstract class LoginFragmentBaseBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final CheckBox autoLoginCheckBox;

  @NonNull
  public final CheckBox rememberPasswordCheckBox;

  @NonNull
  public final CheckBox loginRecycleCheckBox;

  @NonNull
  public final EditText userNameEdit;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final TextView registerNow;

  /**
   * Each inverse listener reads this when it fires, so replacing it through setViewModel sends
   * later user edits to the new model. While it is null, those edits are dropped.
   */
  @Bindable
  public LoginViewModel mViewModel;

  /**
   * Arguments are positional. LoginFragmentBinding passes bindings slots 6, 3, 4, 5, 1, 2 and 7 in
   * this order, so reordering parameters would put views into the wrong fields.
   */
  public LoginFragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, CheckBox autoLoginCheckBox, CheckBox rememberPasswordCheckBox, CheckBox loginRecycleCheckBox,
      EditText userNameEdit, EditText passwordEdit, TextView registerNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.autoLoginCheckBox = autoLoginCheckBox;
    this.rememberPasswordCheckBox = rememberPasswordCheckBox;
    this.loginRecycleCheckBox = loginRecycleCheckBox;
    this.userNameEdit = userNameEdit;
    this.passwordEdit = passwordEdit;
    this.registerNow = registerNow;
  }
}
