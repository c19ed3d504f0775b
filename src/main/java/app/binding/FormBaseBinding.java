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
 * 表单类布局 Binding 基类（抽象类，作为数据绑定的基础类提供常用属性与方法）
 *
 * @see ResetPwdBinding （重置密码）
 */
public abstract class FormBaseBinding extends ViewDataBinding {

    //region 实例属性

    /**
     * 获取验证码按钮
     */
    @NonNull
    public final AppCompatButton btnPrimary;

    /**
     * 返回文本
     */
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * 提交按钮
     */
    @NonNull
    public final AppCompatButton btnSecondary;

    /**
     * 输入框 1
     */
    @NonNull
    public final AppCompatEditText etInput1;

    /**
     * 输入框 2
     */
    @NonNull
    public final AppCompatEditText etInput2;

    /**
     * 输入框 3
     */
    @NonNull
    public final AppCompatEditText etInput3;

    /**
     * 输入框 4
     */
    @NonNull
    public final AppCompatEditText etInput4;

    /**
     * 输入框 5
     */
    @NonNull
    public final AppCompatEditText etInput5;

    //endregion


    @Bindable
    public ResetPwdViewModel viewModel;


    //region 构造与初始化

    /**
     * 构造函数
     */
    public FormBaseBinding(Object bindingComponent, View root, int localFieldCount,
                           AppCompatButton btnPrimary, AppCompatTextView tvTitle,
                           AppCompatButton btnSecondary, AppCompatEditText etInput1,
                           AppCompatEditText etInput2, AppCompatEditText etInput3,
                           AppCompatEditText etInput4, AppCompatEditText etInput5) {
        // localFieldCount is the number of observable fields the subclass registers.
        // ResetPwdBinding passes 5, one for each LiveData it observes.
        super(bindingComponent, root, localFieldCount);

        // Views are stored exactly as handed in. The subclass decides which bindings slot feeds
        // each field, so etInput1 to etInput5 need not follow slot order.
        this.btnPrimary = btnPrimary;
        this.tvTitle = tvTitle;
        this.btnSecondary = btnSecondary;
        this.etInput1 = etInput1;
        this.etInput2 = etInput2;
        this.etInput3 = etInput3;
        this.etInput4 = etInput4;
        this.etInput5 = etInput5;
    }

    //endregion
}
