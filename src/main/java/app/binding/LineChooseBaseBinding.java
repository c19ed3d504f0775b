/*
 * Holds eleven views of a layout: a TabLayout, an ImageView, a TextView, a LinearLayout, a
 * RadioGroup, an EditText, two AppCompatSpinners and three RecyclerViews. It also holds a bindable
 * LineViewModel reference. The subclass picks each view out of the mapped bindings array; this
 * class only stores them.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.lines.LineViewModel;

public abstract class LineChooseBaseBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout lineChooseMode;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final TextView lineSelectText;

  @NonNull
  public final LinearLayout cityProvinceLayout;

  @NonNull
  public final RadioGroup lineTypeGroup;

  @NonNull
  public final RecyclerView cityList;

  @NonNull
  public final RecyclerView linesList;

  @NonNull
  public final RecyclerView provinceList;

  @NonNull
  public final EditText searchLines;

  @NonNull
  public final AppCompatSpinner citySpinner;

  @NonNull
  public final AppCompatSpinner provinceSpinner;

  /**
   * LineChooseBinding only stores this. Its executeBindings() evaluates no expression, so setting a
   * model changes no view.
   */
  @Bindable
  public LineViewModel mViewModel;

  /**
   * Each parameter maps one to one onto a final field, so argument order must match the subclass's
   * call exactly. Three RecyclerViews and two spinners share a type, so a swapped argument still
   * compiles but stores the wrong view in the field.
   */
  public LineChooseBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout lineChooseMode, ImageView titleBack, TextView lineSelectText,
      LinearLayout cityProvinceLayout, RadioGroup lineTypeGroup, RecyclerView cityList,
      RecyclerView linesList, RecyclerView provinceList, EditText searchLines,
      AppCompatSpinner citySpinner, AppCompatSpinner provinceSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineChooseMode = lineChooseMode;
    this.titleBack = titleBack;
    this.lineSelectText = lineSelectText;
    this.cityProvinceLayout = cityProvinceLayout;
    this.lineTypeGroup = lineTypeGroup;
    this.cityList = cityList;
    this.linesList = linesList;
    this.provinceList = provinceList;
    this.searchLines = searchLines;
    this.citySpinner = citySpinner;
    this.provinceSpinner = provinceSpinner;
  }
}
