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
 * Holds the register form's button, three check boxes, two edit texts and a link text.
 * RegisterBinding binds the check boxes and edit texts two-way to five LiveData fields of
 * mViewModel.
 */
public abstract class RegisterBaseBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final CheckBox thirdCheckBox;

  @NonNull
  public final EditText firstEditText;

  @NonNull
  public final EditText secondEditText;

  @NonNull
  public final TextView registerNow;

  @Bindable
  public LoginViewModel mViewModel;

  public RegisterBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, CheckBox firstCheckBox, CheckBox secondCheckBox, CheckBox thirdCheckBox,
      EditText firstEditText, EditText secondEditText, TextView registerNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.thirdCheckBox = thirdCheckBox;
    this.firstEditText = firstEditText;
    this.secondEditText = secondEditText;
    this.registerNow = registerNow;
  }
}
