/*
 * Inflates the last guide page and wires its guide_start button to finishGuide. finishGuide clears
 * the first-run flag, opens LoginActivity and finishes the host activity.
 */
package guidepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telbetix.marsip.R;
import com.telbetix.marsip.ui.login.LoginActivity;

import prefs.SpHelper;

/**
 * The guide's last page: its button ends the first run and goes on to login.
 */
public class GuideThirdFragment extends Fragment {

    public static GuideThirdFragment newInstance() {
        return new GuideThirdFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guide_third_fragment, container, false);
        view.findViewById(R.id.guide_start).setOnClickListener(v -> finishGuide());
        return view;
    }

    public void finishGuide() {
        // Written before the activity switch, so the flag is already false by the time
        // LoginActivity starts.
        SpHelper.getInstance("ip_proxy_sp").putBoolean("isFirst", false);
        startActivity(new Intent(getActivity(), LoginActivity.class));
        // getActivity() is null once the fragment is detached, so this must run only while it is
        // attached, as it is when called from the click.
        getActivity().finish();
    }
}
