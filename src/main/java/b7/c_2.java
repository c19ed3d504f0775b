package b7;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;
import kotlin.reflect.jvm.internal.impl.types.Variance;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import y6.i0_2;
import y6.k0_2;
import y6.n0_2;
import y6.o0_2;

public abstract class c_2 extends i_2 implements y6.c0_2 {

    /**
     * Every instance shares the name "<this>".
     */
    public static final r7.d_2 c = r7.d_2.k("<this>");

    public c_2() {
        super(z6.g_2.f.b(), c);
    }

    @Nullable
    @Override
    public y6.c0_2 e_5(
            @NotNull TypeSubstitutor substitutor) {
        // Returns null when substitution yields no type. Returns this when the type is unchanged
        // or the substitutor passes j().
        if (substitutor.j()) return this;

        i8.t_2 substitutedType;
        // OUT_VARIANCE is used when c_5() is a y6.d_2, INVARIANT otherwise.
        if (c_5() instanceof y6.d_2) {
            substitutedType = substitutor.m(b(), Variance.OUT_VARIANCE);
        }
        else {
            substitutedType = substitutor.m(b(), Variance.INVARIANT);
        }
        if (substitutedType == null) return null;
        // A reference comparison: only the identical type object skips building a new y_2.
        if (substitutedType == b()) return this;

        // The result keeps the same c_5() and swaps only the type.
        return new y_2(c_5(), new b8.g_2(substitutedType));
    }

    @Override
    public <R, D> R D0(y6.l_2<R, D> visitor, D data) {
        return visitor.h(this, data);
    }

    @Nullable
    @Override
    public y6.c0_2 H() {
        return null;
    }

    @Nullable
    @Override
    public y6.c0_2 N() {
        return null;
    }

    @Override
    public boolean S() {
        return false;
    }

    @NotNull
    @Override
    public y6.x_2 a() {
        return this;
    }

    @NotNull
    @Override
    public i8.t_2 b() {
        // The type always comes from getValue(), and l() returns the same type.
        return getValue().b();
    }

    @NotNull
    @Override
    public Collection<? extends y6.a_2> g() {
        return Collections.emptySet();
    }

    @NotNull
    @Override
    public o0_2 h() {
        return n0_2.f;
    }

    @NotNull
    @Override
    public y6.d0_2 k() {
        return y6.d0_2.a;
    }

    @Nullable
    @Override
    public i8.t_2 l() {
        return b();
    }

    @NotNull
    @Override
    public List<k0_2> m() {
        return Collections.emptyList();
    }

    @NotNull
    @Override
    public List<i0_2> n() {
        return Collections.emptyList();
    }


}
