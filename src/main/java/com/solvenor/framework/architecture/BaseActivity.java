/*
 * Base activity that pushes each lifecycle callback into lifecycleSubject, so RxLifecycle
 * transformers from bindUntilEvent or bindToLifecycle can end streams at a given ActivityEvent.
 * Every callback calls super first, emits its event where it has one, and logs under the
 * subclass's simple name while debugLogging is true. From onCreate to onDestroy each instance
 * keeps its own receiver registered for the "exit_application" action, so one such broadcast
 * finishes every live subclass instance. finish also emits finishSignal on finishSubject.
 */
package com.solvenor.framework.architecture;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements LifecycleProvider<ActivityEvent> {
  /**
   * Carries no data; an emission on finishSubject only says that finish ran.
   */
  public static final Object finishSignal = new Object();
  /**
   * A BehaviorSubject replays its latest event, so a transformer made after onResume still knows
   * the activity is resumed.
   */
  public final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
  public ActivityBaseReceiver exitReceiver;
  public String className;

  /**
   * 是否开启调试模式
   */
  public boolean debugLogging = true;

  public final BehaviorSubject<Object> finishSubject = BehaviorSubject.create();

  @Override
  public Observable<ActivityEvent> lifecycle() {
    return lifecycleSubject.hide();
  }

  @Override
  public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
    return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
  }

  @Override
  public <T> LifecycleTransformer<T> bindToLifecycle() {
    // bindActivity chooses the closing event from the latest one: a stream bound after RESUME ends
    // at PAUSE, and one bound after CREATE ends at DESTROY.
    return RxLifecycleAndroid.bindActivity(lifecycleSubject);
  }


  @Override
  public void finish() {
    super.finish();
    finishSubject.onNext(finishSignal);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    lifecycleSubject.onNext(ActivityEvent.CREATE);

    className = getClass().getSimpleName();
    if (debugLogging) {
      Log.d(className, "onCreate");
    }


    IntentFilter filter = new IntentFilter();
    filter.addAction("exit_application");
    exitReceiver = new ActivityBaseReceiver();
    registerReceiver(exitReceiver, filter);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    lifecycleSubject.onNext(ActivityEvent.DESTROY);


    if (debugLogging) {
      Log.d(className, "onDestroy");
    }
    // Pairs with the registration in onCreate; the framework throws IllegalArgumentException when
    // unregistering a receiver that is not registered.
    unregisterReceiver(exitReceiver);


  }


  @Override
  public void onPause() {
    super.onPause();
    lifecycleSubject.onNext(ActivityEvent.PAUSE);

    if (debugLogging) {
      Log.d(className, "onPause");
    }
  }

  @Override
  public void onRestart() {
    super.onRestart();
    // onRestart only logs; nothing is sent to lifecycleSubject.
    if (debugLogging) {
      Log.d(className, "onRestart");
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    lifecycleSubject.onNext(ActivityEvent.RESUME);

    if (debugLogging) {
      Log.d(className, "onResume");
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    lifecycleSubject.onNext(ActivityEvent.START);

    if (debugLogging) {
      Log.d(className, "onStart");
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    lifecycleSubject.onNext(ActivityEvent.STOP);

    if (debugLogging) {
      Log.d(className, "onStop");
    }
  }


  public class ActivityBaseReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals("exit_application")) {
        // The receiver is an inner class, so this targets the enclosing activity, whose finish
        // also emits finishSignal.
        BaseActivity.this.finish();
      }
    }
  }
}
