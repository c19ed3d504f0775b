package bindingadapter;

import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapter for android:enabled, which the data-binding library's ViewBindingAdapter lacks.
 */
public class ViewBindingAdapter {

    @BindingAdapter("android:enabled")
    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }
}
