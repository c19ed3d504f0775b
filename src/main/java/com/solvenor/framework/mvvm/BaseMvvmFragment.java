package com.solvenor.framework.mvvm;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.u_2;
import androidx.lifecycle.z_2;

import app.base.fragment.LifecycleFragment;
import contract.BaseView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Fragment counterpart of BaseMvvmActivity. binding is assigned in t0, and initBinding, called
 * from O0, dereferences it.
 */
public abstract class BaseMvvmFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends LifecycleFragment implements BaseView {
  public V binding;
  public VM viewModel;
  public int variableId;

  @Override
  public void O0(View view, @Nullable Bundle savedInstanceState) {
    super.O0(view, savedInstanceState);
    // If t0 caught an exception, binding is null here and initBinding cannot proceed.
    initBinding();
    onViewReady();
  }

  public void onViewReady() {
    // 空实现，由子类覆写
  }

  public void preInit() {
    // 空实现，由子类覆写
  }

  public abstract int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

  /** dataBinding */
  public abstract int getVariableId();

  public abstract VM createViewModel();

  public final void initBinding() {
    variableId = getVariableId();
    viewModel = createViewModel();
    if (viewModel == null) {

      // 未提供 ViewModel 时，取子类声明的第二个泛型参数类型
      Type type = getClass().getGenericSuperclass();
      Class modelClass;
      if (type instanceof ParameterizedType) {
        modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
      } else {
        modelClass = BaseViewModel.class;
      }
      viewModel = (VM) obtainViewModel(this, modelClass);
    }
    //关联ViewModel
    binding.A(variableId, viewModel);
    binding.k();

    // attachView runs after y(this) here, the reverse of the activity's order.
    binding.y(this);
    //让ViewModel拥有View的生命周期感应
    viewModel.attachView(this);
  }

  public void observeViewModel() {
    if (viewModel != null) {
      viewModel.getUiEvents().getNavigationEvents().f(this, new u_2<Map<String, Object>>() {
        @Override
        public void d(@Nullable Map<String, Object> params) {
          Class<?> clz = (Class<?>) params.get(BaseViewModel.ExtraKeys.CLASS_KEY);
          Bundle bundle = (Bundle) params.get(BaseViewModel.ExtraKeys.BUNDLE_KEY);
          navigateWithBundle(clz, bundle);
        }
      });

      viewModel.getUiEvents().getIntentEvents().f(this, new u_2() {
        @Override
        public void d(Object o) {
          // instanceof already rejects null. Values that are not Intents are ignored.
          if (o == null || !(o instanceof Intent)) {
            return;
          }
          Intent intent = (Intent) o;
          I1(intent);
        }
      });
    }
  }

  public void navigateTo(Class<?> clz) {
    Intent intent = new Intent(s(), clz);
    I1(intent);
  }

  public void navigateWithBundle(Class<?> clz, Bundle bundle) {
    Intent intent = new Intent(s(), clz);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    I1(intent);
  }

  public void navigateForResult(Class<?> clz, int requestCode) {
    Intent intent = new Intent(s(), clz);
    K1(intent, requestCode);
  }

  @Override
  public void j0(@Nullable Bundle savedInstanceState) {
    // Observers are registered here, not in initBinding. observeViewModel does nothing if
    // viewModel has not been set yet.
    super.j0(savedInstanceState);

    initViewObservable();

    observeViewModel();
  }

  @Override
  public void p0(Bundle savedInstanceState) {
    super.p0(savedInstanceState);
    // preInit runs in p0 here, not right before initBinding as in the activity.
    preInit();
  }

  @Nullable
  @Override
  public View t0(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Any exception while getting the layout or inflating yields a null view and leaves binding
    // unassigned.
    try {
      int layoutId = getLayoutId(inflater, container, savedInstanceState);
      binding = f_2.g(inflater, layoutId, container, false);
      return binding.m();
    } catch (Exception e) {
      return null;
    }
  }

  @Override
  public void u0() {
    super.u0();
  }

  @Override
  public void w0() {
    super.w0();
    // Guards the case where t0 failed and binding was never assigned.
    if (binding != null) {
      binding.B();
    }
  }

  public <T extends z_2> T obtainViewModel(Fragment fragment, Class<T> modelClass) {
    return b0_2.a(fragment).a(modelClass);
  }

}
