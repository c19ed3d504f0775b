/*
 * A static guide page with no arguments or state: onCreateView inflates guide_first_fragment with
 * attachToRoot false and leaves attaching the view to the fragment manager.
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
public class GuideFirstFragment extends Fragment {

    public static GuideFirstFragment newInstance() {
        return new GuideFirstFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.guide_first_fragment, container, false);
    }
}
