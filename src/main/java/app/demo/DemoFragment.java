/*
 * Demo screen that binds a DemoViewModel into its layout, fetches a message when the test button
 * is tapped, and logs each message the view model publishes.
 */
package app.demo;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.solvenor.framework.mvvm.BaseMvvmFragment;

import ui.binding.DemoFragmentBaseBinding;
import app.ids.BindingVariableIds;
import app.ids.LayoutIds;

public class DemoFragment extends BaseMvvmFragment<DemoFragmentBaseBinding, DemoViewModel> {

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutIds.fragment_demo;
    }

    @Override
    public DemoViewModel createViewModel() {
        // The view model is scoped to the host activity, so fragments of one activity share it and
        // it outlives fragment recreation; the fragment must be attached when this runs.
        return ViewModelProviders.of(getActivity(), DemoViewModelFactory.getInstance(getActivity().getApplication())).get(DemoViewModel.class);
    }

    @Override
    public int getVariableId() {
        return BindingVariableIds.viewModel;
    }

    @Override
    public void initViewObservable() {
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so a rebuilt view does not log each message twice.
        viewModel.getMessageLiveData().observe(getViewLifecycleOwner(), this::onDataChanged);
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.fragmentTestButton.setOnClickListener(this::onDemoClick);
    }

    private void onDemoClick(View view) {
        viewModel.fetchMessage();
    }


    private void onDataChanged(@Nullable String s) {
        Log.d(className, "onChanged: =======" +s);
    }
}
