package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.register.RegisterViewModel;

/**
 * 注册布局（抽象类，作为数据绑定的基础类提供常用属性与方法）
 *
 */
public abstract class RegisterBaseBinding extends ViewDataBinding {

    //region 实例属性

    /**
     * 同意条款区域布局
     */
    @NonNull
    public final RelativeLayout agreementLayout;

    /**
     * 获取验证码按钮
     */
    @NonNull
    public final Button getCodeButton;

    /**
     * 注册按钮
     */
    @NonNull
    public final Button registerButton;

    /**
     * 同意条款复选框
     */
    @NonNull
    public final CheckBox cbAgree;

    /**
     * 真实姓名输入框
     */
    @NonNull
    public final EditText realNameEdit;

    /**
     * 身份证号输入框
     */
    @NonNull
    public final EditText idCardEdit;

    /**
     * 用户名输入框
     */
    @NonNull
    public final EditText userNameEdit;

    /**
     * 密码输入框
     */
    @NonNull
    public final EditText passwordEdit;

    /**
     * 确认密码、手机号、短信验证码输入框
     */
    @NonNull
    public final EditText confirmPasswordEdit, phoneEdit, smsCodeEdit;

    /**
     * 昵称输入框
     */
    @NonNull
    public final EditText nicknameEdit;

    /**
     * 注册图标
     */
    @NonNull
    public final ImageView logoIcon;

    /**
     * 显示密码图标
     */
    @NonNull
    public final ImageView showPasswordIcon;

    /**
     * 显示确认密码图标
     */
    @NonNull
    public final ImageView showConfirmPasswordIcon;

    /**
     * 密码区域布局
     */
    @NonNull
    public final RelativeLayout passwordLayout;

    /**
     * 确认密码区域布局
     */
    @NonNull
    public final RelativeLayout confirmPasswordLayout;

    /**
     * 验证码区域布局
     */
    @NonNull
    public final RelativeLayout codeLayout;

    /**
     * 用户协议文本
     */
    @NonNull
    public final TextView agreementText;

    //endregion

    //region 数据 ViewModel

    @Bindable
    public RegisterViewModel viewModel;

    //endregion

    //region 构造与初始化

    /**
     * 构造函数
     */
    public RegisterBaseBinding(Object bindingComponent, View root, int localFieldCount,
                           RelativeLayout agreementLayout, Button getCodeButton,
                           Button registerButton, CheckBox cbAgree, EditText realNameEdit,
                           EditText idCardEdit, EditText userNameEdit, EditText passwordEdit,
                           EditText confirmPasswordEdit, EditText phoneEdit, EditText smsCodeEdit,
                           EditText nicknameEdit, ImageView logoIcon, ImageView showPasswordIcon,
                           ImageView showConfirmPasswordIcon, RelativeLayout passwordLayout,
                           RelativeLayout confirmPasswordLayout, RelativeLayout codeLayout,
                           TextView agreementText) {
        // localFieldCount is forwarded unchanged. The subclass sets it to the number of observable
        // fields it registers in its own bindings.
        super(bindingComponent, root, localFieldCount);

        // Views are stored exactly as passed, and since every field is final they cannot be
        // reassigned after construction. The subclass constructor alone decides which bindings
        // slot feeds each field. confirmPasswordEdit, phoneEdit and smsCodeEdit are declared
        // together but assigned one by one below, so each needs its own constructor argument in
        // the same order.
        this.agreementLayout = agreementLayout;
        this.getCodeButton = getCodeButton;
        this.registerButton = registerButton;
        this.cbAgree = cbAgree;
        this.realNameEdit = realNameEdit;
        this.idCardEdit = idCardEdit;
        this.userNameEdit = userNameEdit;
        this.passwordEdit = passwordEdit;
        this.confirmPasswordEdit = confirmPasswordEdit;
        this.phoneEdit = phoneEdit;
        this.smsCodeEdit = smsCodeEdit;
        this.nicknameEdit = nicknameEdit;
        this.logoIcon = logoIcon;
        this.showPasswordIcon = showPasswordIcon;
        this.showConfirmPasswordIcon = showConfirmPasswordIcon;
        this.passwordLayout = passwordLayout;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.codeLayout = codeLayout;
        this.agreementText = agreementText;
    }

    //endregion
}
