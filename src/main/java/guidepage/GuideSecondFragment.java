/*
 * A static guide page with no arguments or state: onCreateView inflates guide_second_fragment
 * without attaching it, because the fragment manager adds the view itself.
 */
package guidepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telbetix.marsip.R;

/**
 * A page of the guide.
 */
public class GuideSecondFragment extends Fragment {

    public static GuideSecondFragment newInstance() {
        return new GuideSecondFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.guide_second_fragment, container, false);
    }
}
