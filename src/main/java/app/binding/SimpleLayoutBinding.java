package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.user2.UserInfoViewModel;

/**
 * 简单布局（抽象类，作为数据绑定的基础类提供常用属性与方法）
 *
 */
public abstract class SimpleLayoutBinding extends ViewDataBinding {

    //region 实例属性

    /**
     * 顶端区域布局
     */
    @NonNull
    public final RelativeLayout layoutTop;

    /**
     * 底部区域布局
     */
    @NonNull
    public final RelativeLayout layoutBottom;

    /**
     * 图标
     */
    @NonNull
    public final ImageView ivLogo;

    //endregion

    //region 数据 ViewModel

    @Bindable
    public UserInfoViewModel viewModel;

    //endregion

    //region 构造与初始化

    /**
     * 构造函数
     */
    public SimpleLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                               RelativeLayout layoutTop, RelativeLayout layoutBottom,
                               ImageView ivLogo) {
        // localFieldCount is forwarded to ViewDataBinding unchanged, and the subclass chooses it.
        super(bindingComponent, root, localFieldCount);

        // The fields are final and set only here, so the three views stay fixed for the life of
        // the binding.
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.ivLogo = ivLogo;
    }

    //endregion
}
