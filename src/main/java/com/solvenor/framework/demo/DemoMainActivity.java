/*
 * Demo screen on top of BaseMvvmActivity. It supplies the layout, the binding variable and a
 * DemoViewModel, and logs each message the ViewModel's message LiveData publishes. On resume it
 * hooks the test button to fetchMessage and adds DemoFragment to fragment_container once.
 */
package com.solvenor.framework.demo;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import ui.binding.DemoMainBaseBinding;

import com.solvenor.framework.mvvm.BaseMvvmActivity;

import app.demo.DemoFragment;
import app.demo.DemoViewModel;
import app.demo.DemoViewModelFactory;
import app.ids.BindingVariableIds;
import app.ids.LayoutIds;
import app.ids.ViewIds;

public class DemoMainActivity extends BaseMvvmActivity<DemoMainBaseBinding, DemoViewModel> {
  @Override
  public int getLayoutId(Bundle savedInstanceState) {
    return LayoutIds.activity_demo_main;
  }

  @Override
  public int getVariableId() {
    return BindingVariableIds.viewModel;
  }

  @Override
  public DemoViewModel createViewModel() {
    // The factory lets the provider construct DemoViewModel; the provider keeps that instance for
    // this activity across configuration changes.
    return ViewModelProviders.of(this, DemoViewModelFactory.getInstance(getApplication())).get(DemoViewModel.class);
  }

  @Override
  public void initViewObservable() {
    // Observing with this delivers messages only while the activity is started and drops the
    // observer at destroy.
    viewModel.getMessageLiveData().observe(this, this::logMessage);
  }

  private void logMessage(String message) {
    Log.d(className, "initViewObservable: =============" + message);
  }

  @Override
  public void onResume() {
    super.onResume();
    // This runs on every resume, not once. Only the first resume builds a DemoFragment for
    // fragment_container tagged "demo"; later ones find it there.
    binding.testButton.setOnClickListener(this::onButtonClick);
    if (getSupportFragmentManager().findFragmentByTag("demo") != null) {
      return;
    }
    DemoFragment demoFragment = new DemoFragment();
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.add(ViewIds.fragment_container, demoFragment, "demo");
    transaction.commit();
  }

  private void onButtonClick(View view) {
    viewModel.fetchMessage();
  }
}
