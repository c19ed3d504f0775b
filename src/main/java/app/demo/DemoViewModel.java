/*
 * View model that asks its DemoRepository for the next message on request and publishes it through
 * LiveData for the fragment to observe.
 */
package app.demo;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.solvenor.framework.mvvm.BaseViewModel;

public class DemoViewModel extends BaseViewModel<DemoRepository> {

    public final MutableLiveData<String> messageLiveData;

    public DemoViewModel(@NonNull Application application,
                         DemoRepository repository) {
        super(application, repository);
        messageLiveData = new MutableLiveData<>();
    }

    public void fetchMessage() {
        String msg = model.nextMessage();
        // setValue dispatches synchronously and must run on the main thread, which the
        // button-click path satisfies.
        messageLiveData.setValue(msg);
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }

    public MutableLiveData<String> getMessageLiveData() {
        return messageLiveData;
    }
}
