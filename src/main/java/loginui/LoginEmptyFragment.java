/*
 * Builds its view in code instead of inflating a layout: one centered TextView showing the
 * check_net string, created with the inflater's context so it follows the host's theme.
 */
package loginui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telbetix.marsip.R;

/**
 * 无网络时代替登录页显示的空页面。
 */
public class LoginEmptyFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView textView = new TextView(inflater.getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.check_net);
        return textView;
    }
}
