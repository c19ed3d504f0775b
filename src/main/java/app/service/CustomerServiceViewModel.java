package app.service;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.solvenor.framework.mvvm.BaseViewModel;

/**
 * The customer-service page's ViewModel (layout service_fragment): the titles of its phone and QQ
 * rows and their clicks. No screen shows this page yet.
 */
public class CustomerServiceViewModel extends BaseViewModel {

    public MutableLiveData<String> phoneTitle = new MutableLiveData<>("电话客服");
    public MutableLiveData<String> qqTitle = new MutableLiveData<>("QQ客服");

    public CustomerServiceViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getPhoneTitle() {
        return phoneTitle;
    }

    public MutableLiveData<String> getQqTitle() {
        return qqTitle;
    }

    /**
     * The phone row was tapped; no service number is known here, so nothing follows.
     */
    public void onPhoneClick() {
    }

    /**
     * The QQ row was tapped; no service number is known here, so nothing follows.
     */
    public void onQqClick() {
    }
}
