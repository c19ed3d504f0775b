package app.notice;

import android.app.Application;

import androidx.annotation.NonNull;

import com.solvenor.framework.mvvm.BaseViewModel;

/**
 * The view model variable of the mix-dial list layout (route_mix_dial_fragment); the layout binds
 * nothing from it.
 */
public class NoticeViewModel extends BaseViewModel {

    public NoticeViewModel(@NonNull Application application) {
        super(application);
    }
}
