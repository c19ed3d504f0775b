/*
 * AndroidViewModel base that holds an optional model and a CompositeDisposable that gathers Rx
 * subscriptions, either through addDisposable or by being passed as a Consumer<Disposable>. It
 * also keeps a weak reference to the attached view and lazily created UiEvents, whose navigation
 * and intent LiveData the MVVM base screens observe. onCleared releases the model and clears the
 * disposables when the ViewModel is discarded.
 */
package com.solvenor.framework.mvvm;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.lang.ref.WeakReference;
import java.util.Map;

import com.trello.rxlifecycle2.LifecycleProvider;

import contract.BaseModel;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * MVVM架构模式的BaseViewModel
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements Consumer<Disposable> {
  public String className = getClass().getName();
  /**
   * Weak because the ViewModel can outlive the activity or fragment it was attached to; attachView
   * replaces it on each attach.
   */
  public WeakReference<LifecycleProvider> viewRef;
  /**
   * Repository Layer
   * model类
   */
  public M model;
  public CompositeDisposable disposables;
  public UiEvents uiEvents;

  public BaseViewModel(@NonNull Application application) {
    // A null model is allowed; onCleared() then skips release.
    this(application, null);
  }

  public BaseViewModel(@NonNull Application application, M model) {
    super(application);
    this.model = model;
    this.disposables = new CompositeDisposable();
  }

  @Override
  public void onCleared() {
    super.onCleared();
    if (model != null) {
      model.release();
    }
    if (disposables != null) {
      // clear disposes every held subscription but leaves the container usable for later adds.
      disposables.clear();
    }
  }

  public void addDisposable(Disposable disposable) {
    if (this.disposables == null) {
      disposables = new CompositeDisposable();
    }
    disposables.add(disposable);
  }

  /**
   * Lets this ViewModel be passed wherever a Consumer<Disposable> collects handles,
   * routing each into disposables.
   */
  @Override
  public void accept(Disposable disposable) {
    addDisposable(disposable);
  }

  public void attachView(LifecycleProvider view) {
    this.viewRef = new WeakReference<>(view);
  }

  public UiEvents getUiEvents() {
    if (uiEvents == null) {
      // Created on first call; later calls return the same instance, so producers and observers
      // share it.
      uiEvents = new UiEvents<>();
    }
    return uiEvents;
  }

  public static final class ExtraKeys {
    /**
     * Keys of the navigation map read by the base screens: CLASS_KEY holds the target Class,
     * BUNDLE_KEY an optional Bundle.
     */
    public static String CLASS_KEY = "CLASS";
    public static String BUNDLE_KEY = "BUNDLE";
  }

  public class UiEvents<T> extends MutableLiveData<T> {
    public MutableLiveData<Map<String, Object>> navigationEvents = new MutableLiveData<>();
    public MutableLiveData<Intent> intentEvents = new MutableLiveData<>();

    public MutableLiveData<Map<String, Object>> getNavigationEvents() {
      return navigationEvents;
    }

    public MutableLiveData<Intent> getIntentEvents() {
      return intentEvents;
    }
  }

}
