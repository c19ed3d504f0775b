/*
 * Fragment base that spreads the same setup over the fragment lifecycle. onCreate calls preInit,
 * onCreateView inflates the layout into binding without attaching it, onViewCreated runs
 * initBinding and onViewReady, and onActivityCreated runs initViewObservable and observeViewModel.
 * When createViewModel returns null, the ViewModel class is read by reflection from the subclass's
 * second type argument and obtained from this fragment's provider. Navigation and intent events
 * are observed through the view lifecycle owner, and the binding is unbound in onDestroyView.
 */
package com.solvenor.framework.mvvm;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import app.base.fragment.LifecycleFragment;
import contract.BaseView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Fragment counterpart of BaseMvvmActivity. binding is assigned in onCreateView, and initBinding,
 * called from onViewCreated, dereferences it.
 */
public abstract class BaseMvvmFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends LifecycleFragment implements BaseView {
  public V binding;
  public VM viewModel;
  public int variableId;

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // onViewCreated follows onCreateView, so binding is already set when initBinding uses it.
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
      // Example: for a subclass declared as extends BaseMvvmFragment<FooBinding, FooViewModel>,
      // the type arguments are [FooBinding, FooViewModel], and index 1 gives FooViewModel. A
      // further subclass that declares no type arguments of its own has a plain Class as its
      // superclass, so it falls back to BaseViewModel.
      if (type instanceof ParameterizedType) {
        modelClass = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
      } else {
        modelClass = BaseViewModel.class;
      }
      // Scoped to this fragment, so it is a separate instance from any ViewModel of the same class
      // held by the activity.
      viewModel = (VM) obtainViewModel(this, modelClass);
    }
    //关联ViewModel
    binding.setVariable(variableId, viewModel);
    binding.executePendingBindings();

    // attachView runs after setLifecycleOwner(this) here, the reverse of the activity's order.
    binding.setLifecycleOwner(this);
    //让ViewModel拥有View的生命周期感应
    viewModel.attachView(this);
  }

  public void observeViewModel() {
    if (viewModel != null) {
      // The view lifecycle owner removes these observers in onDestroyView, so a view recreated
      // from the back stack does not end up observing twice.
      viewModel.getUiEvents().getNavigationEvents().observe(getViewLifecycleOwner(), new Observer<Map<String, Object>>() {
        @Override
        public void onChanged(@Nullable Map<String, Object> params) {
          Class<?> clz = (Class<?>) params.get(BaseViewModel.ExtraKeys.CLASS_KEY);
          Bundle bundle = (Bundle) params.get(BaseViewModel.ExtraKeys.BUNDLE_KEY);
          navigateWithBundle(clz, bundle);
        }
      });

      viewModel.getUiEvents().getIntentEvents().observe(getViewLifecycleOwner(), new Observer() {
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
    Intent intent = new Intent(getContext(), clz);
    startActivity(intent);
  }

  public void navigateWithBundle(Class<?> clz, Bundle bundle) {
    Intent intent = new Intent(getContext(), clz);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    startActivity(intent);
  }

  public void navigateForResult(Class<?> clz, int requestCode) {
    Intent intent = new Intent(getContext(), clz);
    // The result comes back to this fragment's onActivityResult with the same requestCode.
    startActivityForResult(intent, requestCode);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Runs after onViewCreated, so viewModel is set and getViewLifecycleOwner is valid for the
    // observers registered next.
    initViewObservable();

    observeViewModel();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // preInit runs in onCreate here, not right before initBinding as in the activity.
    preInit();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Any exception while getting the layout or inflating is thrown on, wrapped.
    try {
      int layoutId = getLayoutId(inflater, container, savedInstanceState);
      // attachToParent is false because the fragment manager adds the returned root to the
      // container itself.
      binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
      return binding.getRoot();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Guards the case where onCreateView failed and binding was never assigned.
    if (binding != null) {
      binding.unbind();
    }
  }

  public <T extends ViewModel> T obtainViewModel(Fragment fragment, Class<T> modelClass) {
    // Scoped to the fragment, so the provider returns the same instance for repeated calls while
    // the fragment lives.
    return ViewModelProviders.of(fragment).get(modelClass);
  }

}
