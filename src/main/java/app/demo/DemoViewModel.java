package app.demo;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.t_2;

import com.solvenor.framework.mvvm.BaseViewModel;

public class DemoViewModel extends BaseViewModel<DemoRepository> {

    public final t_2<String> messageLiveData;

    public DemoViewModel(@NonNull Application application,
                         DemoRepository repository) {
        super(application, repository);
        messageLiveData = new t_2<>();
    }

    public void fetchMessage() {
        // The factory hands every view model the same repository, so numbering continues across
        // view models.
        String msg = model.nextMessage();
        messageLiveData.l(msg);
    }

    @Override
    public void e() {
        super.e();
    }

    public t_2<String> getMessageLiveData() {
        return messageLiveData;
    }
}
