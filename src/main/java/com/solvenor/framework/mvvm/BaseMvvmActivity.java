/*
 * Activity base that sets up data binding and a ViewModel in a fixed order in onCreate: preInit,
 * initBinding, initViewObservable, onViewReady, then observeViewModel. initBinding inflates the
 * subclass's layout and gets the ViewModel from createViewModel. When that returns null, it uses a
 * plain BaseViewModel from this activity's provider, then binds it under getVariableId.
 * observeViewModel turns the ViewModel's navigation and intent LiveData into startActivity calls,
 * and the binding is unbound in onDestroy.
 */
package com.solvenor.framework.mvvm;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.solvenor.framework.architecture.BaseActivity;

import contract.BaseView;

import java.util.Map;

public abstract class BaseMvvmActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity implements BaseView {
  public V binding;
  public VM viewModel;
  public int variableId;

  static {
    // Runs once when the class loads, before any subclass inflates a layout; only releases below
    // API 21 need the compat vector flag.
    if (Build.VERSION.SDK_INT < 21) {
      AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
  }

  @Override
  public void initViewObservable() {
    // 请在子类中覆写该方法
  }

  public void onViewReady() {
    // 空实现，由子类覆写
  }

  public void preInit() {
    // 空实现，由子类覆写
  }

  public abstract int getLayoutId(Bundle savedInstanceState);

  /** dataBinding */
  public abstract int getVariableId();

  public abstract VM createViewModel();

  public final void initBinding(Bundle savedInstanceState) {
    binding = DataBindingUtil.setContentView(this, getLayoutId(savedInstanceState));
    variableId = getVariableId();
    viewModel = createViewModel();
    if (viewModel == null) {
      viewModel = (VM) obtainViewModel(this, BaseViewModel.class);
    }
    //关联ViewModel
    binding.setVariable(variableId, viewModel);
    // Applies the variable at once instead of on the next frame, so views already show ViewModel
    // values when onViewReady runs.
    binding.executePendingBindings();
    //让ViewModel拥有View的生命周期感应
    viewModel.attachView(this);

    // Without a lifecycle owner, LiveData used in layout expressions would not update the views.
    binding.setLifecycleOwner(this);
  }

  public void observeViewModel() {
    if (viewModel != null) {
      viewModel.getUiEvents().getNavigationEvents().observe(this, new Observer<Map<String, Object>>() {
        @Override
        public void onChanged(@Nullable Map<String, Object> params) {
          // The map must hold the target Class under CLASS_KEY and may hold extras under
          // BUNDLE_KEY; a missing bundle gives null, and navigateWithBundle then adds no extras.
          Class<?> clz = (Class<?>) params.get(BaseViewModel.ExtraKeys.CLASS_KEY);
          Bundle bundle = (Bundle) params.get(BaseViewModel.ExtraKeys.BUNDLE_KEY);
          navigateWithBundle(clz, bundle);
        }
      });

      viewModel.getUiEvents().getIntentEvents().observe(this, new Observer() {
        @Override
        public void onChanged(Object o) {
          if (o == null || !(o instanceof Intent)) {
            return;
          }
          Intent intent = (Intent) o;
          startActivity(intent);
        }
      });
    }
  }

  public void navigateTo(Class<?> clz) {
    Intent intent = new Intent(this, clz);
    startActivity(intent);
  }

  public void navigateWithBundle(Class<?> clz, Bundle bundle) {
    Intent intent = new Intent(this, clz);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    preInit();
    // Hooks that read viewModel or binding must come after initBinding, which is why the
    // observation steps follow it.
    initBinding(savedInstanceState);

    initViewObservable();

    onViewReady();

    observeViewModel();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (binding != null) {
      binding.unbind();
    }
  }

  public <T extends ViewModel> T obtainViewModel(FragmentActivity activity, Class<T> modelClass) {
    // The default factory builds an AndroidViewModel subclass through its Application constructor,
    // which BaseViewModel provides.
    return ViewModelProviders.of(activity).get(modelClass);
  }

}
