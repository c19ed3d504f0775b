/*
 * Abstract data-binding base that keeps two RelativeLayout areas and an ImageView back button, all
 * supplied by a subclass constructor. It also holds a bindable UserInfoViewModel field that the
 * subclass fills and reads.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.user2.UserInfoViewModel;

/**
 * 账号与安全布局（抽象类，作为数据绑定的基础类提供常用属性与方法）
 *
 */
public abstract class SecurityBaseBinding extends ViewDataBinding {

    //region 实例属性

    /**
     * 修改密码区域布局
     */
    @NonNull
    public final RelativeLayout changePasswordLayout;

    /**
     * 修改手机号区域布局
     */
    @NonNull
    public final RelativeLayout changePhoneLayout;

    /**
     * 返回按钮
     */
    @NonNull
    public final ImageView backButton;

    //endregion

    //region 数据 ViewModel

    @Bindable
    public UserInfoViewModel viewModel;

    //endregion

    //region 构造与初始化

    /**
     * 构造函数
     */
    public SecurityBaseBinding(Object bindingComponent, View root, int localFieldCount,
                               RelativeLayout changePasswordLayout, RelativeLayout changePhoneLayout,
                               ImageView backButton) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its observer slots from
        // it. The view fields are final, so this is the only place they are set.
        super(bindingComponent, root, localFieldCount);

        this.changePasswordLayout = changePasswordLayout;
        this.changePhoneLayout = changePhoneLayout;
        this.backButton = backButton;
    }

    //endregion
}
