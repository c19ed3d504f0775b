package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import resetpwd.ResetPwdViewModel;

/**
 * 重置密码布局 Binding 基类（抽象类，作为数据绑定的基础类提供常用属性与方法）
 *
 * @see ResetPwdBinding （重置密码）
 */
public abstract class ResetPwdBaseBinding extends ViewDataBinding {

    //region 实例属性

    /**
     * 获取验证码按钮
     */
    @NonNull
    public final AppCompatButton getCodeButton;

    /**
     * 返回文本
     */
    @NonNull
    public final AppCompatTextView returnButton;

    /**
     * 提交按钮
     */
    @NonNull
    public final AppCompatButton submitButton;

    /**
     * 新密码输入框
     */
    @NonNull
    public final AppCompatEditText newPasswordEdit;

    /**
     * 确认新密码输入框
     */
    @NonNull
    public final AppCompatEditText confirmPasswordEdit;

    /**
     * 短信验证码输入框
     */
    @NonNull
    public final AppCompatEditText smsCodeEdit;

    /**
     * 手机号输入框
     */
    @NonNull
    public final AppCompatEditText phoneEdit;

    /**
     * 用户名输入框
     */
    @NonNull
    public final AppCompatEditText userNameEdit;

    //endregion


    @Bindable
    public ResetPwdViewModel viewModel;


    //region 构造与初始化

    /**
     * 构造函数
     */
    public ResetPwdBaseBinding(Object bindingComponent, View root, int localFieldCount,
                           AppCompatButton getCodeButton, AppCompatTextView returnButton,
                           AppCompatButton submitButton, AppCompatEditText newPasswordEdit,
                           AppCompatEditText confirmPasswordEdit, AppCompatEditText smsCodeEdit,
                           AppCompatEditText phoneEdit, AppCompatEditText userNameEdit) {
        // localFieldCount is the number of observable fields the subclass registers.
        // ResetPwdBinding passes 5, one for each LiveData it observes.
        super(bindingComponent, root, localFieldCount);

        // Views are stored exactly as handed in. The subclass decides which bindings slot feeds
        // each field, so newPasswordEdit to userNameEdit need not follow slot order.
        this.getCodeButton = getCodeButton;
        this.returnButton = returnButton;
        this.submitButton = submitButton;
        this.newPasswordEdit = newPasswordEdit;
        this.confirmPasswordEdit = confirmPasswordEdit;
        this.smsCodeEdit = smsCodeEdit;
        this.phoneEdit = phoneEdit;
        this.userNameEdit = userNameEdit;
    }

    //endregion
}
