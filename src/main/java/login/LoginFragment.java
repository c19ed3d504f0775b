package login;

import account.AccountViewModel;
import app.binding.RegisterBaseBinding;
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

import prefs.PreferenceStore;
import prefs.SpHelper;

import reactive.Observable;
import functions.ClickConsumer;
import functions.CombineFunction;
import viewevents.ClickObservable;
import textevents.ObservableTimer;

import util.StringUtils;

import java.util.concurrent.TimeUnit;

public class LoginFragment extends BaseMvvmFragment<RegisterBaseBinding, LoginViewModel> {


    public AccountViewModel activityViewModel;

    public boolean loginPending = false;

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.login_fragment;
    }

    @Override
    public int initVariableId() {
        // binding variable id
        return 14;
    }

    @SuppressLint("CheckResult")
    @Override
    public void K0() {
        super.K0();
        viewModel.initLoginState(activityViewModel.getUserName(),activityViewModel.getUserPwd());

        Observable.combineLatest(ObservableTimer.textChanges(binding.firstEditText), ObservableTimer.textChanges(binding.secondEditText),new CombineFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(CharSequence first, CharSequence second) {
                return !StringUtils.isEmpty(first.toString()) && !StringUtils.isEmpty(second.toString());
            }
        }).subscribe(new ClickConsumer<Boolean>() {
            @Override
            public void accept(Boolean s) {
                binding.submitButton.setEnabled(s);
            }
        });
        ClickObservable.clicks(binding.firstCheckBox).subscribe(new ClickConsumer<Object>() {
            @Override
            public void accept(Object click) {
                final boolean selected = binding.firstCheckBox.isChecked();
                binding.secondCheckBox.setChecked(selected);
            }
        });

        ClickObservable.clicks(binding.secondCheckBox).subscribe(new ClickConsumer<Object>() {
            @Override
            public void accept(Object click) {
                boolean isAuto=binding.firstCheckBox.isChecked();
                boolean isRemember=binding.secondCheckBox.isChecked();
                if(isAuto && !isRemember){
                    binding.secondCheckBox.setChecked(true);
                    Toast.makeText(s(),"自动登录则必须记住密码",Toast.LENGTH_LONG).show();
                }
            }
        });

        ClickObservable.clicks(binding.submitButton).throttleFirst(3, TimeUnit.SECONDS).subscribe((obj)->{onLoginClick(obj);});


        ClickObservable.clicks(binding.registerNow).throttleFirst(3, TimeUnit.SECONDS).subscribe((obj)->{onProxyRefreshClick(obj);});


    }


  private void onProxyRefreshClick(Object obj){
        this.activityViewModel.showRegister();
  }
    /**
     * 用户登录
     */
    private void onLoginClick(Object click) {
        if(!loginPending) {
            loginPending=true;
            viewModel.login();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void initViewObservable() {
        viewModel.getLoginSuccess().observe(this, loginSuccess -> handleLoginResult(loginSuccess));

    }

    private void handleLoginResult(Boolean loginSuccess) {
        if (loginSuccess) {
            boolean autoLogin = binding.firstCheckBox.isChecked();
            boolean rememberPwd = binding.secondCheckBox.isChecked();
            boolean loginRecycle = binding.thirdCheckBox.isChecked();
            PreferenceStore sp = SpHelper.getStore("ip_proxy_sp");
            if (autoLogin) {
                sp.putBoolean("AutoLogin", true);
            } else {
                sp.putBoolean("AutoLogin", false);
            }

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
            startActivity(MainActivity.class);
            FragmentActivity activity = i();
            if (activity != null)
                activity.finish();
        }else if(loginPending){
            Toast.makeText(s(), "登录失败，请检查网络或登录信息是否有误！", Toast.LENGTH_LONG).show();
        }
        loginPending=false;
    }

    @Override
    public LoginViewModel initViewModel() {
        FragmentActivity activity = i();
        if (activity != null) {
            LoginViewModel viewModel=ViewModelProviders.of(this, ViewModelFactory.getInstance(activity.getApplication())).get(LoginViewModel.class);
            activityViewModel= ViewModelProviders.of(activity).get(AccountViewModel.class);
            return viewModel;
        } else {
            Log.e(className, "init LoginViewModel fail getActivity return null!");
        }
        return null;
    }
    

}
