/*
 * Maps this module's layout resources to their generated data binding classes, and maps root-view
 * tags back to layout ids. Two static tables carry the work: layoutIds turns an R.layout id into a
 * local index from 1 to 25, and LayoutTagMap turns a tag such as "layout/login_fragment_0" back
 * into the R.layout id. getDataBinder finds the local index, checks the root view's tag against
 * the one expected string and builds the matching binding; a layout with no entry gives null.
 * Adding a layout means adding an entry to both tables and a new switch case, all with the same
 * tag string and index.
 */
package com.telbetix.marsip;

import app.binding.SecurityBinding;
import app.binding.BuyWebBinding;
import app.binding.ChangePhoneBinding;
import app.binding.DrawerBinding;
import app.binding.ForgetPwdBinding;
import app.binding.FragmentContainerBinding;
import app.binding.SplashBinding;
import app.binding.HelpWebBinding;
import app.binding.HomeBinding;
import app.binding.LineChooseBinding;
import app.binding.LineDetailBinding;
import app.binding.LineTypeBinding;
import app.binding.LoginBinding;
import app.binding.NavHostBinding;
import app.binding.ProfileBinding;
import app.binding.PhoneRegisterBinding;
import app.binding.LoginFragmentBinding;
import app.binding.RegisterBinding;
import app.binding.RegionItemBinding;
import app.binding.ChangePasswordBinding;
import app.binding.ResetPwdBinding;
import app.binding.RouteChoiceBinding;
import app.binding.ServiceBinding;
import app.binding.SettingsActivityBinding;
import app.binding.WebViewBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for a missing key, so local indexes start at 1 and 0 means "not
     * a layout of this mapper". The capacity of 25 equals the number of entries put below; more
     * entries would still fit, because the array grows.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(25);

    /**
     * As a nested static class, its map is built on first use, so the tag table is filled only
     * when getLayoutId first reads it, not when the outer class loads.
     */
    public static class LayoutTagMap {
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<>(25);

        static {
            // Each key is "layout/" plus the layout name plus "_0", and must be the same string
            // that the matching switch case in getDataBinder compares against; a key that differs
            // there would resolve here but fail with IllegalArgumentException when bound.
            tagToLayoutId.put("layout/activity_change_phone_0", R.layout.activity_change_phone);
            tagToLayoutId.put("layout/activity_change_psw_0", R.layout.activity_change_psw);
            tagToLayoutId.put("layout/activity_login_0", R.layout.activity_login);
            tagToLayoutId.put("layout/activity_main_0", R.layout.activity_main);
            tagToLayoutId.put("layout/activity_no_nav_main_0", R.layout.activity_no_nav_main);
            tagToLayoutId.put("layout/activity_reset_pwd_0", R.layout.activity_reset_pwd);
            tagToLayoutId.put("layout/activity_safety_0", R.layout.activity_safety);
            tagToLayoutId.put("layout/activity_set_0", R.layout.activity_set);
            tagToLayoutId.put("layout/activity_splash_0", R.layout.activity_splash);
            tagToLayoutId.put("layout/activity_web_0", R.layout.activity_web);
            tagToLayoutId.put("layout/buy_fragment_0", R.layout.buy_fragment);
            tagToLayoutId.put("layout/forget_pwd_fragment_0", R.layout.forget_pwd_fragment);
            tagToLayoutId.put("layout/helper_fragment_0", R.layout.helper_fragment);
            tagToLayoutId.put("layout/line_info_detail_item_0", R.layout.line_info_detail_item);
            tagToLayoutId.put("layout/line_type_list_item_0", R.layout.line_type_list_item);
            tagToLayoutId.put("layout/lines_choose_activity_0", R.layout.lines_choose_activity);
            tagToLayoutId.put("layout/lines_select_fragment_0", R.layout.lines_select_fragment);
            tagToLayoutId.put("layout/login_fragment_0", R.layout.login_fragment);
            tagToLayoutId.put("layout/main_fragment_0", R.layout.main_fragment);
            tagToLayoutId.put("layout/regiter_fragment_0", R.layout.regiter_fragment);
            tagToLayoutId.put("layout/reset_fragment_0", R.layout.reset_fragment);
            tagToLayoutId.put("layout/route_mix_dial_fragment_0", R.layout.route_mix_dial_fragment);
            tagToLayoutId.put("layout/route_mix_dial_item_0", R.layout.route_mix_dial_item);
            tagToLayoutId.put("layout/service_fragment_0", R.layout.service_fragment);
            tagToLayoutId.put("layout/user_fragment_0", R.layout.user_fragment);
        }
    }


    static {
        // Each value is the case label used in getDataBinder. For example, R.layout.main_fragment
        // maps to 19, case 19 checks for "layout/main_fragment_0" and returns a HomeBinding.
        // Indexes must stay unique, or two layouts would share one case.
        layoutIds.put(R.layout.activity_change_phone, 1);
        layoutIds.put(R.layout.activity_change_psw, 2);
        layoutIds.put(R.layout.activity_login, 3);
        layoutIds.put(R.layout.activity_main, 4);
        layoutIds.put(R.layout.activity_no_nav_main, 5);
        layoutIds.put(R.layout.activity_reset_pwd, 6);
        layoutIds.put(R.layout.activity_safety, 7);
        layoutIds.put(R.layout.activity_set, 8);
        layoutIds.put(R.layout.activity_splash, 9);
        layoutIds.put(R.layout.activity_web, 10);
        layoutIds.put(R.layout.buy_fragment, 11);
        layoutIds.put(R.layout.forget_pwd_fragment, 12);
        layoutIds.put(R.layout.helper_fragment, 13);
        layoutIds.put(R.layout.line_info_detail_item, 14);
        layoutIds.put(R.layout.line_type_list_item, 15);
        layoutIds.put(R.layout.lines_choose_activity, 16);
        layoutIds.put(R.layout.lines_select_fragment, 17);
        layoutIds.put(R.layout.login_fragment, 18);
        layoutIds.put(R.layout.main_fragment, 19);
        layoutIds.put(R.layout.regiter_fragment, 20);
        layoutIds.put(R.layout.reset_fragment, 21);
        layoutIds.put(R.layout.route_mix_dial_fragment, 22);
        layoutIds.put(R.layout.route_mix_dial_item, 23);
        layoutIds.put(R.layout.service_fragment, 24);
        layoutIds.put(R.layout.user_fragment, 25);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Builds a new list with two new mapper instances on each call: the data binding
        // base-adapters mapper first, then the mapper from the framework package.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.solvenor.framework.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layoutId that is not in layoutIds reads as 0, skips the whole block and falls through
        // to return null, so the caller gets no binding rather than an exception.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is checked only for a registered layout; in that case a view with no tag
            // throws RuntimeException before any case is tried.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its own exact tag string. A registered layout whose root view
            // carries any other tag throws IllegalArgumentException, and does not fall back to
            // null. Binding class names do not follow layout names; for example, main_fragment
            // yields HomeBinding and reset_fragment yields PhoneRegisterBinding. The
            // pairing is set only in these cases.
            switch(localizedLayoutId) {
                case  1: {
                    if("layout/activity_change_phone_0".equals(tag)) {
                        return new ChangePhoneBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_change_phone is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/activity_change_psw_0".equals(tag)) {
                        return new ChangePasswordBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_change_psw is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/activity_login_0".equals(tag)) {
                        return new LoginBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/activity_main_0".equals(tag)) {
                        return new NavHostBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/activity_no_nav_main_0".equals(tag)) {
                        return new DrawerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_no_nav_main is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/activity_reset_pwd_0".equals(tag)) {
                        return new ResetPwdBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_reset_pwd is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/activity_safety_0".equals(tag)) {
                        return new SecurityBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_safety is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/activity_set_0".equals(tag)) {
                        return new SettingsActivityBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_set is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/activity_splash_0".equals(tag)) {
                        return new SplashBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case  10: {
                    if("layout/activity_web_0".equals(tag)) {
                        return new WebViewBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
                }
                case  11: {
                    if("layout/buy_fragment_0".equals(tag)) {
                        return new BuyWebBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for buy_fragment is invalid. Received: " + tag);
                }
                case  12: {
                    if("layout/forget_pwd_fragment_0".equals(tag)) {
                        return new ForgetPwdBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for forget_pwd_fragment is invalid. Received: " + tag);
                }
                case  13: {
                    if("layout/helper_fragment_0".equals(tag)) {
                        return new HelpWebBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for helper_fragment is invalid. Received: " + tag);
                }
                case  14: {
                    if("layout/line_info_detail_item_0".equals(tag)) {
                        return new LineDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for line_info_detail_item is invalid. Received: " + tag);
                }
                case  15: {
                    if("layout/line_type_list_item_0".equals(tag)) {
                        return new LineTypeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for line_type_list_item is invalid. Received: " + tag);
                }
                case  16: {
                    if("layout/lines_choose_activity_0".equals(tag)) {
                        return new FragmentContainerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for lines_choose_activity is invalid. Received: " + tag);
                }
                case  17: {
                    if("layout/lines_select_fragment_0".equals(tag)) {
                        return new LineChooseBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for lines_select_fragment is invalid. Received: " + tag);
                }
                case  18: {
                    if("layout/login_fragment_0".equals(tag)) {
                        return new LoginFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for login_fragment is invalid. Received: " + tag);
                }
                case  19: {
                    if("layout/main_fragment_0".equals(tag)) {
                        return new HomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for main_fragment is invalid. Received: " + tag);
                }
                case  20: {
                    if("layout/regiter_fragment_0".equals(tag)) {
                        return new RegisterBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for regiter_fragment is invalid. Received: " + tag);
                }
                case  21: {
                    if("layout/reset_fragment_0".equals(tag)) {
                        return new PhoneRegisterBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for reset_fragment is invalid. Received: " + tag);
                }
                case  22: {
                    if("layout/route_mix_dial_fragment_0".equals(tag)) {
                        return new RouteChoiceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for route_mix_dial_fragment is invalid. Received: " + tag);
                }
                case  23: {
                    if("layout/route_mix_dial_item_0".equals(tag)) {
                        return new RegionItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for route_mix_dial_item is invalid. Received: " + tag);
                }
                case  24: {
                    if("layout/service_fragment_0".equals(tag)) {
                        return new ServiceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for service_fragment is invalid. Received: " + tag);
                }
                case  25: {
                    if("layout/user_fragment_0".equals(tag)) {
                        return new ProfileBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for user_fragment is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layouts missing from layoutIds, because every index from 1 to 25 has a
        // case and each case either returns a binding or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null at once, before the layout is looked up, so views[0]
        // below is never read from an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same lookup as the single-view overload: an unregistered layout reads as 0 and skips the
        // tag check.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked. For a registered layout whose first view has
            // no tag this throws RuntimeException; in every other case the method returns null, as
            // no binding here is built from an array of views.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 without touching the map, so LayoutTagMap is not loaded for it.
        if (tag == null) {
            return 0;
        }
        // An unknown tag gives 0, the same result as null. For example, "layout/login_fragment_0"
        // returns R.layout.login_fragment, while "layout/login_fragment_1" returns 0, because only
        // the "_0" suffix is registered.
        Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Variable ids are plain numbers here, with no BR names behind them.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every id, so no variable id is given a readable name.
        return null;
    }
}
