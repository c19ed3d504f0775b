/*
 * Drives the login screen: each resume seeds the form from the activity-scoped view model's
 * credentials and wires RxBinding streams that gate the submit button, couple the two checkboxes
 * and throttle button clicks. A login click goes to the fragment-scoped LoginViewModel, whose
 * loginSuccess LiveData is observed in initViewObservable and handled by handleLoginResult. On
 * success the checkbox choices and credentials are written to the "ip_proxy_sp" preferences and
 * MainActivity opens. The loginPending flag is shared across these steps so that only one request
 * is outstanding at a time. activityViewModel is assigned in createViewModel and must be set
 * before onResume runs.
 */
package login;

import app.binding.LoginFragmentBaseBinding;
import app.core.ViewModelFactory;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.solvenor.framework.mvvm.BaseMvvmFragment;
import com.telbetix.marsip.R;
import com.telbetix.marsip.ui.main.MainActivity;

import prefs.SpHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.BiFunction;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import util.StringUtils;

import java.util.concurrent.TimeUnit;

public class LoginFragment extends BaseMvvmFragment<LoginFragmentBaseBinding, LoginViewModel> {


    /**
     * Shared with the host activity; supplies default credentials, the loginNow request and the
     * register navigation.
     */
    public loginui.LoginViewModel activityViewModel;

    /**
     * Set when a request is sent and cleared when a result is handled; it blocks duplicate
     * requests and the failure toast for results nobody asked for.
     */
    public boolean loginPending = false;

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.login_fragment;
    }

    @Override
    public int getVariableId() {
        // binding variable id
        return 14;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();
        viewModel.initLoginState(activityViewModel.getUserName(),activityViewModel.getUserPwd());
        // The flag is cleared before logging in, so the automatic login fires once and not again
        // on later resumes.
        if (activityViewModel.loginNow) {
            activityViewModel.loginNow = false;
            onLoginClick(null);
        }

        // textChanges emits the current text on subscription, so the button state is right at
        // once; for example "bob" and "" gives false and disables submit.
        Observable.combineLatest(RxTextView.textChanges(binding.userNameEdit), RxTextView.textChanges(binding.passwordEdit),new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence first, CharSequence second) {
                return !StringUtils.isEmpty(first.toString()) && !StringUtils.isEmpty(second.toString());
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean s) {
                binding.submitButton.setEnabled(s);
            }
        });
        // Copies the auto-login state onto remember-password, so checking auto-login also checks
        // remember-password.
        RxView.clicks(binding.autoLoginCheckBox).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object click) {
                final boolean selected = binding.autoLoginCheckBox.isChecked();
                binding.rememberPasswordCheckBox.setChecked(selected);
            }
        });

        RxView.clicks(binding.rememberPasswordCheckBox).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object click) {
                boolean isAuto=binding.autoLoginCheckBox.isChecked();
                boolean isRemember=binding.rememberPasswordCheckBox.isChecked();
                // Auto-login reuses the stored password, so unchecking remember-password while
                // auto-login is on is undone and a toast explains why.
                if(isAuto && !isRemember){
                    binding.rememberPasswordCheckBox.setChecked(true);
                    Toast.makeText(getContext(),"自动登录则必须记住密码",Toast.LENGTH_LONG).show();
                }
            }
        });

        // throttleFirst passes the first click and drops any further clicks in the next 3 seconds.
        RxView.clicks(binding.submitButton).throttleFirst(3, TimeUnit.SECONDS).subscribe((obj)->{onLoginClick(obj);});


        RxView.clicks(binding.registerNow).throttleFirst(3, TimeUnit.SECONDS).subscribe((obj)->{onRegisterClick(obj);});


    }


  private void onRegisterClick(Object obj){
        this.activityViewModel.showRegister();
  }
    /**
     * 用户登录
     */
    private void onLoginClick(Object click) {
        // A second click while a request is in flight is ignored.
        if(!loginPending) {
            loginPending=true;
            viewModel.login();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void initViewObservable() {
        // Observing with the fragment as owner stops delivery once the fragment is destroyed.
        // LiveData also replays the current value, including the initial false.
        viewModel.getLoginSuccess().observe(this, loginSuccess -> handleLoginResult(loginSuccess));

    }

    private void handleLoginResult(Boolean loginSuccess) {
        if (loginSuccess) {
            // The preferences are read from the checkbox widgets at the moment of success, not
            // from the view model.
            boolean autoLogin = binding.autoLoginCheckBox.isChecked();
            boolean rememberPwd = binding.rememberPasswordCheckBox.isChecked();
            boolean loginRecycle = binding.loginRecycleCheckBox.isChecked();
            SpHelper sp = SpHelper.getInstance("ip_proxy_sp");
            if (autoLogin) {
                sp.putBoolean("AutoLogin", true);
            } else {
                sp.putBoolean("AutoLogin", false);
            }

            // Credentials are stored when either box is checked and removed otherwise; for example
            // auto-login checked with remember unchecked still saves both, with rememberPwd false.
            if (autoLogin||rememberPwd) {
                sp.putBoolean("rememberPwd", rememberPwd);
                sp.putString("userName", viewModel.getUserName().getValue());
                sp.putString("userPwd", viewModel.getPassword().getValue());
            } else if (!rememberPwd) {
                sp.remove("userPwd");
                sp.remove("userName");
                sp.putBoolean("rememberPwd", false);
            }
            if (loginRecycle) {
                sp.putBoolean("loginRecycle", true);
            } else {
                sp.putBoolean("loginRecycle", false);
            }
            navigateTo(MainActivity.class);
            FragmentActivity activity = getActivity();
            // Finishing the activity removes the login screen from the back stack after
            // navigation.
            if (activity != null)
                activity.finish();
        }else if(loginPending){
            Toast.makeText(getContext(), "登录失败，请检查网络或登录信息是否有误！", Toast.LENGTH_LONG).show();
        }
        loginPending=false;
    }

    @Override
    public LoginViewModel createViewModel() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The form view model is scoped to this fragment and built by the factory;
            // activityViewModel is scoped to the activity so both share it.
            LoginViewModel viewModel=ViewModelProviders.of(this, ViewModelFactory.getInstance(activity.getApplication())).get(LoginViewModel.class);
            activityViewModel= ViewModelProviders.of(activity).get(loginui.LoginViewModel.class);
            return viewModel;
        } else {
            Log.e(className, "init LoginViewModel fail getActivity return null!");
        }
        return null;
    }
    

}
