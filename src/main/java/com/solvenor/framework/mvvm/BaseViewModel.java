package com.solvenor.framework.mvvm;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.t_2;

import java.lang.ref.WeakReference;
import java.util.Map;

import contract.BaseModel;
import disposable.DisposableHandle;
import disposable.DisposableSet;
import functions.ClickConsumer;
import lifecycle.LifecycleEventSource;

/**
 * MVVM架构模式的BaseViewModel
 */
public class BaseViewModel<M extends BaseModel> extends androidx.lifecycle.a_2 implements ClickConsumer<DisposableHandle> {
  /**
   * getName gives the fully qualified name, unlike the simple name used by BaseActivity.
   */
  public String className = getClass().getName();
  /**
   * Held weakly so the ViewModel does not keep the view reachable; get() can return null once the
   * view is gone.
   */
  public WeakReference<LifecycleEventSource> viewRef;
  /**
   * Repository Layer
   * model类
   */
  public M model;
  public DisposableSet disposables;
  public UiEvents uiEvents;

  public BaseViewModel(@NonNull Application application) {
    // A null model is allowed; e() then skips release.
    this(application, null);
  }

  public BaseViewModel(@NonNull Application application, M model) {
    super(application);
    this.model = model;
    this.disposables = new DisposableSet();
  }

  @Override
  public void e() {
    super.e();
    if (model != null) {
      model.release();
    }
    if (disposables != null) {
      disposables.clear();
    }
  }

  public void addDisposable(DisposableHandle disposable) {
    // The constructor always creates the set; this recreates it only if it was set to null.
    if (this.disposables == null) {
      disposables = new DisposableSet();
    }
    disposables.add(disposable);
  }

  /**
   * Lets this ViewModel be passed wherever a ClickConsumer<DisposableHandle> collects handles,
   * routing each into disposables.
   */
  @Override
  public void accept(DisposableHandle disposable) {
    addDisposable(disposable);
  }

  public void attachView(LifecycleEventSource view) {
    this.viewRef = new WeakReference<>(view);
  }

  public UiEvents getUiEvents() {
    // Created on first call and reused afterwards.
    if (uiEvents == null) {
      uiEvents = new UiEvents<>();
    }
    return uiEvents;
  }

  public static final class ExtraKeys {
    /**
     * BaseMvvmActivity and BaseMvvmFragment read navigation maps with these keys, so senders must
     * use the same fields.
     */
    public static String CLASS_KEY = "CLASS";
    public static String BUNDLE_KEY = "BUNDLE";
  }

  /**
   * Inner class, so each instance belongs to one ViewModel. Events travel only through the two
   * fields; the base type's own value is not read here.
   */
  public class UiEvents<T> extends t_2<T> {
    public t_2<Map<String, Object>> navigationEvents = new t_2<>();
    public t_2<Intent> intentEvents = new t_2<>();

    public t_2<Map<String, Object>> getNavigationEvents() {
      return navigationEvents;
    }

    public t_2<Intent> getIntentEvents() {
      return intentEvents;
    }
  }

}
