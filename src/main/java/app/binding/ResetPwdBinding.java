/*
 * Binds a password-reset form of five text inputs to a ResetPwdViewModel in both directions.
 * Toward the views, executeBindings reads the userName, confirmPassword, password, smsCode and
 * phone LiveData whose dirty bits are set and writes their text into the inputs. Toward the model,
 * five InverseBindingListener fields are attached as text watchers on the full-rebind pass, and
 * they copy typed text back with setValue. Each setValue reaches onFieldChange through the
 * registered observer, sets that field's bit in mDirtyFlags and leads to another executeBindings
 * pass. The mask is read and written only under synchronized(this).
 */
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
public class ResetPwdBinding extends ResetPwdBaseBinding {

    //region 实例属性

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids fill slots 6 to 8 of the 9-slot bindings array. In the base class, slot 6 becomes
        // returnButton, 7 becomes getCodeButton and 8 becomes submitButton.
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
        // The 9 slots hold layoutRoot in slot 0, the five inputs in slots 1 to 5 and the three
        // id-only buttons in slots 6 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    public ResetPwdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match ResetPwdBaseBinding's parameter list. phoneEdit takes slot 2
        // and userNameEdit takes slot 1, so the inputs do not follow slot order. executeBindings
        // binds phoneEdit to phone and userNameEdit to userName.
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
        // mapBindings has already put each input into the bindings array, so its tag is reset to
        // null.
        this.newPasswordEdit.setTag(null);
        this.confirmPasswordEdit.setTag(null);
        this.smsCodeEdit.setTag(null);
        this.phoneEdit.setTag(null);
        this.userNameEdit.setTag(null);
        // layoutRoot is held by this class rather than by the base class, so it is read from slot
        // 0 here.
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        // setRootTag attaches this binding to the root view so it can later be found from that
        // view.
        this.setRootTag(root);

        // 标记全部数据为脏并请求重新绑定
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // The mask is replaced with the full-rebind flag alone. 0x40 is also the only bit that
            // installs the text watchers in executeBindings, so the listeners are wired through
            // this call, which the constructor makes.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    //endregion


    //region - - - - - - - - - - - - 变更监听【根据变更更新对应数据】 - - - - - - - - - - - -

    public InverseBindingListener passwordChangeListener = new InverseBindingListener() {
        // This is the reverse direction of the password binding: it copies newPasswordEdit's text
        // into viewModel.password. With no view model or a null LiveData, the typed text is not stored
        // anywhere.
        @Override
        public void onChange() {
            // 获取输入框的最新内容
            String text = TextViewBindingAdapter.getTextString(newPasswordEdit);
            // 获取数据源
            ResetPwdViewModel currentViewModel = viewModel;
            // The view model is read from the field on every text change, so a view model set
            // later through setViewModel is used without re-attaching the watcher.
            final boolean viewModelNotNull = currentViewModel != null;

            if(viewModelNotNull){
                // 获取数据源中的 password 对象
                MutableLiveData<String> password = currentViewModel.getPassword();

                // LiveData.setValue requires the main thread, and EditText text watchers are
                // called there.
                if(password != null){
                    // 将数据源中的 password 对象值刷新为输入框的最新内容
                    password.setValue(text);
                }
            }
        }
    };

    public InverseBindingListener confirmPasswordChangeListener = new InverseBindingListener() {
        // Same rule as passwordChangeListener, applied to confirmPasswordEdit and confirmPassword.
        @Override
        public void onChange() {
            // 获取输入框的最新内容
            String text = TextViewBindingAdapter.getTextString(confirmPasswordEdit);
            // 获取数据源
            ResetPwdViewModel currentViewModel = viewModel;
            final boolean viewModelNotNull = currentViewModel != null;

            if(viewModelNotNull){
                // 获取数据源中的 confirmPassword 对象
                MutableLiveData<String> confirmPassword = currentViewModel.getConfirmPassword();

                if(confirmPassword != null){
                    // confirmPassword 存在，将数据源中的 confirmPassword 对象值刷新为输入框的最新内容
                    confirmPassword.setValue(text);
                }
            }
        }
    };

    public InverseBindingListener smsCodeChangeListener = new InverseBindingListener() {
        // Same rule, applied to smsCodeEdit and smsCode.
        @Override
        public void onChange() {
            // 获取输入框的最新内容
            String text = TextViewBindingAdapter.getTextString(smsCodeEdit);
            // 获取数据源
            ResetPwdViewModel currentViewModel = viewModel;
            final boolean viewModelNotNull = currentViewModel != null;

            if(viewModelNotNull){
                // 获取数据源中的 smsCode 对象
                MutableLiveData<String> smsCode = currentViewModel.getSmsCode();

                if(smsCode != null){
                    // smsCode 存在，将数据源中的 smsCode 对象值刷新为输入框的最新内容
                    smsCode.setValue(text);
                }
            }
        }
    };

    public InverseBindingListener phoneChangeListener = new InverseBindingListener() {
        // Same rule, applied to phoneEdit and phone.
        @Override
        public void onChange() {
            // 获取输入框的最新内容
            String text = TextViewBindingAdapter.getTextString(phoneEdit);
            // 获取数据源
            ResetPwdViewModel currentViewModel = viewModel;
            final boolean viewModelNotNull = currentViewModel != null;

            if(viewModelNotNull){
                // 获取数据源中的 phone 对象
                MutableLiveData<String> phone = currentViewModel.getPhone();

                // Example: typing a digit makes phone hold the new text. The observer calls
                // onFieldChange(4, ...), which sets 0x10, and the next pass writes the same text
                // into phoneEdit. TextViewBindingAdapter.setText finds the text unchanged and
                // leaves the view alone, which ends the round trip.
                if(phone != null){
                    // phone 存在，将数据源中的 phone 对象值刷新为输入框的最新内容
                    phone.setValue(text);
                }
            }
        }
    };

    public InverseBindingListener userNameChangeListener = new InverseBindingListener() {
        // Same rule, applied to userNameEdit and userName.
        @Override
        public void onChange() {
            // 获取输入框的最新内容
            String text = TextViewBindingAdapter.getTextString(userNameEdit);
            // 获取数据源
            ResetPwdViewModel currentViewModel = viewModel;
            final boolean viewModelNotNull = currentViewModel != null;

            if(viewModelNotNull){
                // 获取数据源中的 userName 对象
                MutableLiveData<String> userName = currentViewModel.getUserName();

                if(userName != null){
                    // userName 存在，将数据源中的 userName 对象值刷新为输入框的最新内容
                    userName.setValue(text);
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
                return onChangeUserNameData((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeConfirmPasswordData((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangePasswordData((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeSmsCodeData((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangePhoneData((MutableLiveData<String>) object, fieldId);
        }

        return false;
    }

    /**
     * fieldId 0 is what a LiveData change reports, and returning true makes the base class
     * schedule executeBindings. The five onChange*Data methods differ only in the bit they set:
     * 0x1, 0x2, 0x4, 0x8 or 0x10. Any other fieldId returns false and schedules nothing.
     */
    public final boolean onChangeUserNameData(MutableLiveData<String> viewModelUserNameData, int fieldId) {
        if (fieldId == 0) {
            // The lock matches the one executeBindings holds while it zeroes the mask, so a bit
            // set during a running pass is kept for the next pass.
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeConfirmPasswordData(MutableLiveData<String> viewModelConfirmPasswordData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangePasswordData(MutableLiveData<String> viewModelPasswordData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSmsCodeData(MutableLiveData<String> viewModelSmsCodeData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangePhoneData(MutableLiveData<String> viewModelPhoneData, int fieldId) {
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

        synchronized(this) {
            // The mask is copied and cleared in one locked step. Changes arriving after this,
            // including those caused by the setText calls below, set new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String viewModelPhoneDataGetValue = null;
        String viewModelConfirmPasswordDataGetValue = null;
        String viewModelSmsCodeDataGetValue = null;
        ResetPwdViewModel viewModel = this.viewModel;
        LiveData<String> viewModelConfirmPasswordData = null;
        String viewModelUserNameDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSmsCodeData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelUserNameData = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPhoneData = null;
        String viewModelPasswordDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPasswordData = null;

        // 0x7f covers all seven flags, and each inner mask is one field's bit plus 0x20 and 0x40.
        // For example, after setViewModel the mask is 0x20, so all five reads and writes run, but
        // the 0x40-only watcher block does not.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserNameData = viewModel.getUserName();
                    }
                    // Registration runs even for null, so the observer on an earlier view model's
                    // LiveData is dropped. The id must equal the onFieldChange case for that
                    // field.
                    updateLiveDataRegistration(0, viewModelUserNameData);


                    if (viewModelUserNameData != null) {
                        // read viewModel.userName.getValue()
                        viewModelUserNameDataGetValue = viewModelUserNameData.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmPassword
                        viewModelConfirmPasswordData = viewModel.getConfirmPassword();
                    }
                    updateLiveDataRegistration(1, viewModelConfirmPasswordData);


                    if (viewModelConfirmPasswordData != null) {
                        // read viewModel.confirmPassword.getValue()
                        viewModelConfirmPasswordDataGetValue = viewModelConfirmPasswordData.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPasswordData = viewModel.getPassword();
                    }
                    updateLiveDataRegistration(2, viewModelPasswordData);


                    if (viewModelPasswordData != null) {
                        // read viewModel.password.getValue()
                        viewModelPasswordDataGetValue = viewModelPasswordData.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.smsCode
                        viewModelSmsCodeData = viewModel.getSmsCode();
                    }
                    updateLiveDataRegistration(3, viewModelSmsCodeData);
                if (viewModelSmsCodeData != null) {
                    // read viewModel.smsCode.getValue()
                    viewModelSmsCodeDataGetValue = viewModelSmsCodeData.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhoneData = viewModel.getPhone();
                    }
                    updateLiveDataRegistration(4, viewModelPhoneData);


                    if (viewModelPhoneData != null) {
                        // read viewModel.phone.getValue()
                        viewModelPhoneDataGetValue = viewModelPhoneData.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x64L) != 0) {
            // These writes sit outside the 0x7f block but use the same masks as the reads, so each
            // input only ever receives a value fetched in this pass.
            TextViewBindingAdapter.setText(this.newPasswordEdit, viewModelPasswordDataGetValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Watchers are attached only when 0x40 is set, that is after invalidateAll. A later
            // setViewModel keeps the existing watchers, which look up the view model on each
            // change. The null before, on and after callbacks leave the inverse listener as the
            // only callback.
            TextViewBindingAdapter.setTextWatcher(this.newPasswordEdit,null, null, null, passwordChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordEdit,null, null, null, confirmPasswordChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.smsCodeEdit,null, null, null, smsCodeChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneEdit,null, null, null, phoneChangeListener);
            TextViewBindingAdapter.setTextWatcher(this.userNameEdit,null, null, null, userNameChangeListener);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.confirmPasswordEdit, viewModelConfirmPasswordDataGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.smsCodeEdit, viewModelSmsCodeDataGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.phoneEdit, viewModelPhoneDataGetValue);
        }
        // userNameEdit shows userName, matching userNameChangeListener, which writes it back.
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.userNameEdit, viewModelUserNameDataGetValue);
        }
    }

    //endregion


    //region - - - - - - - - - - - - setter 变量【设置 ViewModel】 - - - - - - - - - - - -

    /**
     * 设置数据源
     * @param viewModel
     */
    public void setViewModel(@Nullable ResetPwdViewModel viewModel) {
        // The field is stored before the bit is set and the rebind is requested, so the next pass
        // and all five listeners see the new model.
        this.viewModel = viewModel;

        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }

        // 19 is the same id that setVariable checks, so both routes report the same property.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * 进行数据源的设置
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;

        // Any other id returns false, which tells the caller that this layout has no such
        // variable.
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
            // This is true right after construction, because invalidateAll leaves 0x40 set until
            // the first executeBindings.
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
