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
public abstract class RegisterBinding2 extends ViewDataBinding {

    //region 实例属性

    /**
     * 头部区域布局
     */
    @NonNull
    public final RelativeLayout layoutHeader;

    /**
     * 返回按钮
     */
    @NonNull
    public final Button btnBack;

    /**
     * 下一步按钮
     */
    @NonNull
    public final Button btnNext;

    /**
     * 同意条款复选框
     */
    @NonNull
    public final CheckBox cbAgree;

    /**
     * 输入框 1
     */
    @NonNull
    public final EditText etInput1;

    /**
     * 输入框 2
     */
    @NonNull
    public final EditText etInput2;

    /**
     * 输入框 3
     */
    @NonNull
    public final EditText etInput3;

    /**
     * 输入框 4
     */
    @NonNull
    public final EditText etInput4;

    /**
     * 输入框 5-7
     */
    @NonNull
    public final EditText etInput5, etInput6, etInput7;

    /**
     * 输入框 8
     */
    @NonNull
    public final EditText etInput8;

    /**
     * 图标 1
     */
    @NonNull
    public final ImageView ivIcon1;

    /**
     * 图标 2
     */
    @NonNull
    public final ImageView ivIcon2;

    /**
     * 图标 3
     */
    @NonNull
    public final ImageView ivIcon3;

    /**
     * 区域 1 布局
     */
    @NonNull
    public final RelativeLayout layoutSection1;

    /**
     * 区域 2 布局
     */
    @NonNull
    public final RelativeLayout layoutSection2;

    /**
     * 区域 3 布局
     */
    @NonNull
    public final RelativeLayout layoutSection3;

    /**
     * 头部标题文本
     */
    @NonNull
    public final TextView tvTitle;

    //endregion

    //region 数据 ViewModel

    @Bindable
    public RegisterViewModel viewModel;

    //endregion

    //region 构造与初始化

    /**
     * 构造函数
     */
    public RegisterBinding2(Object bindingComponent, View root, int localFieldCount,
                           RelativeLayout layoutHeader, Button btnBack,
                           Button btnNext, CheckBox cbAgree, EditText etInput1,
                           EditText etInput2, EditText etInput3, EditText etInput4,
                           EditText etInput5, EditText etInput6, EditText etInput7,
                           EditText etInput8, ImageView ivIcon1, ImageView ivIcon2,
                           ImageView ivIcon3, RelativeLayout layoutSection1,
                           RelativeLayout layoutSection2, RelativeLayout layoutSection3,
                           TextView tvTitle) {
        // localFieldCount is forwarded unchanged. The subclass sets it to the number of observable
        // fields it registers in its own bindings.
        super(bindingComponent, root, localFieldCount);

        // Views are stored exactly as passed, and since every field is final they cannot be
        // reassigned after construction. The subclass constructor alone decides which bindings
        // slot feeds each field. etInput5 to etInput7 are declared together but assigned one by
        // one below, so each needs its own constructor argument in the same order.
        this.layoutHeader = layoutHeader;
        this.btnBack = btnBack;
        this.btnNext = btnNext;
        this.cbAgree = cbAgree;
        this.etInput1 = etInput1;
        this.etInput2 = etInput2;
        this.etInput3 = etInput3;
        this.etInput4 = etInput4;
        this.etInput5 = etInput5;
        this.etInput6 = etInput6;
        this.etInput7 = etInput7;
        this.etInput8 = etInput8;
        this.ivIcon1 = ivIcon1;
        this.ivIcon2 = ivIcon2;
        this.ivIcon3 = ivIcon3;
        this.layoutSection1 = layoutSection1;
        this.layoutSection2 = layoutSection2;
        this.layoutSection3 = layoutSection3;
        this.tvTitle = tvTitle;
    }

    //endregion
}
