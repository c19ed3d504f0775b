package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.telbetix.marsip.R;
import resetpwd.ResetPwdViewModel;

//region class info

/**
 * 重置密码布局绑定类【用于绑定输入框对象、文本变更监听与双向数据绑定相关】
 */
public class ResetPwdBinding extends FormBaseBinding {

    //region 实例属性

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids fill slots 6 to 8 of the 9-slot bindings array. In the base class, slot 6 becomes
        // tvTitle, 7 becomes btnPrimary and 8 becomes btnSecondary.
        sViewsWithIds.put(R.id.bt_reset_pwd_ret, 6);
        sViewsWithIds.put(R.id.bt_reset_pwd_get_code, 7);
        sViewsWithIds.put(R.id.bt_reset_pwd_submit, 8);
    }
    // views
    /**
     * 整体布局容器
     */
    @NonNull
    public final LinearLayout layoutRoot;

    // 脏标记位
    public long mDirtyFlags = -1L;

    //endregion


    //region - - - - - - - - - - - - 构造与初始化 - - - - - - - - - - - -

    /**
     * ResetPwdBinding 构造函数
     */
    public ResetPwdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 must equal the size of the bindings array. Slots 0 to 5 come from the layout's tagged
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    public ResetPwdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match FormBaseBinding's parameter list. etInput4 takes slot 2 and
        // etInput5 takes slot 1, so the inputs do not follow slot order. executeBindings binds
        // etInput4 to phone and etInput5 to userName.
        super(bindingComponent
                , root
                , 5
                , (AppCompatButton) bindings[7]
                , (AppCompatTextView) bindings[6]
                , (AppCompatButton) bindings[8]
                , (AppCompatEditText) bindings[3]
                , (AppCompatEditText) bindings[4]
                , (AppCompatEditText) bindings[5]
                , (AppCompatEditText) bindings[2]
                , (AppCompatEditText) bindings[1]
        );
        this.etInput1.setTag(null);
        this.etInput2.setTag(null);
        this.etInput3.setTag(null);
        this.etInput4.setTag(null);
        this.etInput5.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.setRootTag(root);

        // 标记全部数据为脏并请求重新绑定
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x40 replaces the initial -1. Every mask in executeBindings includes 0x40,
            // so the first pass fills all inputs and attaches the text watchers.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    //endregion


    //region - - - - - - - - - - - - 变更监听【根据变更更新对应数据】 - - - - - - - - - - - -

    public InverseBindingListener phoneChangeListener = new InverseBindingListener() {
        // This is the reverse direction of the phone binding: it copies etInput1's text into
        // viewModel.password. With no view model or a null LiveData, the typed text is not stored
        // anywhere.
        @Override
        public void onChange() {
            // 获取输入框的最新内容
            String input1 = TextViewBindingAdapter.getTextString(etInput1);
            // 获取数据源
            ResetPwdViewModel ivm = viewModel;
            final boolean viewModelNotNull = ivm != null;

            if(viewModelNotNull){
                // 获取数据源中的 phone 对象
                MutableLiveData<String> phone = ivm.getPassword();

                if(phone != null){
                    // 将数据源中的 phone 对象值刷新为输入框的最新内容
                    phone.setValue(input1);
                }
            }
        }
    };

    public InverseBindingListener codeChangeListener = new InverseBindingListener() {
        // Same rule as phoneChangeListener, applied to etInput2 and code.
        @Override
        public void onChange() {
            // 获取输入框的最新内容
            String input2 = TextViewBindingAdapter.getTextString(etInput2);
            // 获取数据源
            ResetPwdViewModel ivm = viewModel;
            final boolean viewModelNotNull = ivm != null;

            if(viewModelNotNull){
                // 获取数据源中的 code 对象
                MutableLiveData<String> code = ivm.getConfirmPassword();

                if(code != null){
                    // code 存在，将数据源中的 code 对象值刷新为输入框的最新内容
                    code.setValue(input2);
                }
            }
        }
    };

    public InverseBindingListener passwordChangeListener = new InverseBindingListener() {
        // Same rule, applied to etInput3 and password.
        @Override
        public void onChange() {
            // 获取输入框的最新内容
            String input3 = TextViewBindingAdapter.getTextString(etInput3);
            // 获取数据源
            ResetPwdViewModel ivm = viewModel;
            final boolean viewModelNotNull = ivm != null;

            if(viewModelNotNull){
                // 获取数据源中的 password 对象
                MutableLiveData<String> password = ivm.getSmsCode();

                if(password != null){
                    // password 存在，将数据源中的 password 对象值刷新为输入框的最新内容
                    password.setValue(input3);
                }
            }
        }
    };

    public InverseBindingListener confirmChangeListener = new InverseBindingListener() {
        // Same rule, applied to etInput4 and confirmPassword.
        @Override
        public void onChange() {
            // 获取输入框的最新内容
            String input4 = TextViewBindingAdapter.getTextString(etInput4);
            // 获取数据源
            ResetPwdViewModel ivm = viewModel;
            final boolean viewModelNotNull = ivm != null;

            if(viewModelNotNull){
                // 获取数据源中的 confirmPassword 对象
                MutableLiveData<String> confirmPassword = ivm.getPhone();

                if(confirmPassword != null){
                    // confirmPassword 存在，将数据源中的 confirmPassword 对象值刷新为输入框的最新内容
                    confirmPassword.setValue(input4);
                }
            }
        }
    };

    public InverseBindingListener newPasswordChangeListener = new InverseBindingListener() {
        // Same rule, applied to etInput5 and newPassword.
        @Override
        public void onChange() {
            // 获取输入框的最新内容
            String input5 = TextViewBindingAdapter.getTextString(etInput5);
            // 获取数据源
            ResetPwdViewModel ivm = viewModel;
            final boolean viewModelNotNull = ivm != null;

            if(viewModelNotNull){
                // 获取数据源中的 newPassword 对象
                MutableLiveData<String> newPassword = ivm.getUserName();

                if(newPassword != null){
                    // newPassword 存在，将数据源中的 newPassword 对象值刷新为输入框的最新内容
                    newPassword.setValue(input5);
                }
            }
        }
    };

    //endregion


    //region - - - - - - - - - - - - 双向绑定【根据变更监听绑定数据变化】 - - - - - - - - - - - -

    // 监听数据变化

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases follow the ids given to updateLiveDataRegistration: 0 is userName, 1
        // confirmPassword, 2 password, 3 smsCode and 4 phone. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeNewPasswordData((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeCodeData((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangePhoneData((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangePasswordData((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeConfirmData((MutableLiveData<String>) object, fieldId);
        }

        return false;
    }

    public final boolean onChangeNewPasswordData(MutableLiveData<String> viewModelNewPasswordData, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the field dirty. Returning true
        // requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCodeData(MutableLiveData<String> viewModelCodeData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangePhoneData(MutableLiveData<String> viewModelPhoneData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangePasswordData(MutableLiveData<String> viewModelPasswordData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeConfirmData(MutableLiveData<String> viewModelConfirmData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    // 执行新的数据

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;

        // Flags are snapshotted and cleared under the lock. Changes made while binding, including
        // those written back by the text watchers, set new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String viewModelConfirmData = null;
        String viewModelCodeDataGetValue = null;
        String EtInputJavaLangStringEmptyPassCodeDataGetValue = null;
        ResetPwdViewModel viewModel = this.viewModel;
        LiveData<String> viewModelCodeData = null;
        String viewModelNewPasswordDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPasswordData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelNewPasswordData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelConfirmData1 = null;
        String viewModelPhoneDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPhoneData = null;

        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 is bit 0 plus bit 5 (view model replaced) plus bit 6 (full rebind). Each block
            // below pairs its own bit with those two.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelNewPasswordData = viewModel.getUserName();
                    }
                    // When there is no view model this is called with null, which drops the
                    // observer on any earlier LiveData in slot 0.
                    updateLiveDataRegistration(0, viewModelNewPasswordData);


                    if (viewModelNewPasswordData != null) {
                        // read viewModel.userName.getValue()
                        viewModelNewPasswordDataGetValue = viewModelNewPasswordData.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmPassword
                        viewModelCodeData = viewModel.getConfirmPassword();
                    }
                    updateLiveDataRegistration(1, viewModelCodeData);


                    if (viewModelCodeData != null) {
                        // read viewModel.confirmPassword.getValue()
                        viewModelCodeDataGetValue = viewModelCodeData.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPhoneData = viewModel.getPassword();
                    }
                    updateLiveDataRegistration(2, viewModelPhoneData);


                    if (viewModelPhoneData != null) {
                        // read viewModel.password.getValue()
                        viewModelPhoneDataGetValue = viewModelPhoneData.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.smsCode
                        viewModelPasswordData = viewModel.getSmsCode();
                    }
                    updateLiveDataRegistration(3, viewModelPasswordData);
                if (viewModelPasswordData != null) {
                    // read viewModel.smsCode.getValue()
                    EtInputJavaLangStringEmptyPassCodeDataGetValue = viewModelPasswordData.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelConfirmData1 = viewModel.getPhone();
                    }
                    updateLiveDataRegistration(4, viewModelConfirmData1);


                    if (viewModelConfirmData1 != null) {
                        // read viewModel.phone.getValue()
                        viewModelConfirmData = viewModelConfirmData1.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.etInput1, viewModelPhoneDataGetValue);
        }
        // Only bit 6 attaches the watchers, so they are set once on a full rebind and not again
        // when the view model is replaced. The listeners read the current viewModel field on every
        // change, so they follow a replaced view model anyway.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etInput1,null, null, null, (InverseBindingListener) phoneChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.etInput2,null, null, null, (InverseBindingListener) codeChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.etInput3,null, null, null, (InverseBindingListener) passwordChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.etInput4,null, null, null, (InverseBindingListener) confirmChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.etInput5,null, null, null, (InverseBindingListener) newPasswordChangeListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.etInput2, viewModelCodeDataGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.etInput3, EtInputJavaLangStringEmptyPassCodeDataGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.etInput4, viewModelConfirmData);
        }
        // etInput5 shows userName, matching newPasswordChangeListener, which writes it back.
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.etInput5, viewModelNewPasswordDataGetValue);
        }
    }

    //endregion


    //region - - - - - - - - - - - - setter 变量【设置 ViewModel】 - - - - - - - - - - - -

    /**
     * 设置数据源
     * @param viewModel
     */
    public void setViewModel(@Nullable ResetPwdViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }

        // 19 is the id that setVariable accepts for the view model, so keep the two in step.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * 进行数据源的设置
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        // Other ids return false, so callers can tell this layout has no such variable.
        if (19 == variableId) {
            setViewModel((ResetPwdViewModel) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    //endregion


    //region - - - - - - - - - - - - 常用属性说明 - - - - - - - - - - - -

    //flag mapping
    //flag 0 (0x1L): viewModel.userName
    //flag 1 (0x2L): viewModel.confirmPassword
    //flag 2 (0x4L): viewModel.password
    //flag 3 (0x8L): viewModel.smsCode
    //flag 4 (0x10L): viewModel.phone
    //flag 5 (0x20L): viewModel
    //flag 6 (0x40L): 全部重新绑定
    //end

    //endregion
}

//endregion
