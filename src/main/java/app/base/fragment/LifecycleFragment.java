package app.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Forwards each lifecycle step to lifecycleSubject. Events for starting phases are emitted after
 * super returns; events for ending phases are emitted before super runs, so subscribers see them
 * while the fragment is still in its previous state.
 */
public abstract class LifecycleFragment extends Fragment implements f5.a_2<FragmentEvent> {
    public final z5.a_2<FragmentEvent> lifecycleSubject = z5.a_2.J();
    public String className;
    
    public LifecycleFragment() {
        // getClass() gives the runtime subclass, so this holds the concrete fragment's name.
        className = getClass().getSimpleName();
    }
    
    
    @Override
    public void F0() {
        // Emitted before super so subscribers can react before teardown proceeds.
        lifecycleSubject.b(FragmentEvent.PAUSE);
        super.F0();
    }
    
    @Override
    public void K0() {
        super.K0();
        lifecycleSubject.b(FragmentEvent.RESUME);
    }
    
    @Override
    public void M0() {
        super.M0();
        lifecycleSubject.b(FragmentEvent.START);
    }
    
    @Override
    public void N0() {
        lifecycleSubject.b(FragmentEvent.STOP);
        super.N0();
    }
    
    @Override
    public void O0(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.O0(view, savedInstanceState);
        lifecycleSubject.b(FragmentEvent.CREATE_VIEW);
    }
    
    @Override
    public void l0(Activity activity) {
        super.l0(activity);
        lifecycleSubject.b(FragmentEvent.ATTACH);
    }
    
    @Override
    public void p0(@Nullable Bundle savedInstanceState) {
        super.p0(savedInstanceState);
        lifecycleSubject.b(FragmentEvent.CREATE);
    }
    
    @Override
    public void u0() {
        lifecycleSubject.b(FragmentEvent.DESTROY);
        super.u0();
    }
    
    @Override
    public void w0() {
        lifecycleSubject.b(FragmentEvent.DESTROY_VIEW);
        super.w0();
    }
    
    @Override
    public void x0() {
        lifecycleSubject.b(FragmentEvent.DETACH);
        super.x0();
    }
    
}
