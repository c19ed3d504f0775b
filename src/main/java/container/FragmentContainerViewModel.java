package container;

import android.app.Application;

import androidx.annotation.NonNull;

import com.solvenor.framework.mvvm.BaseViewModel;

/**
 * The view model variable of the fragment host layout (lines_choose_activity); the layout binds
 * nothing from it.
 */
public class FragmentContainerViewModel extends BaseViewModel {

    public FragmentContainerViewModel(@NonNull Application application) {
        super(application);
    }
}
