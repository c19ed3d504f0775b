package b7;

import i8.p0_2;
import i8.r0_2;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.SubstitutingScope;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;

public abstract class a_2 implements y6.d_2 {

    @NotNull
    public final r7.d_2 a;
    @NotNull
    public final h8.e_2<MemberScope> c;
    @NotNull
    public final h8.e_2<y6.c0_2> d;
    @NotNull
    public final h8.e_2<i8.a0_2> b;

    public a_2(
            @NotNull h8.h_2 storageManager, @NotNull r7.d_2 name) {
        this.a = name;
        // The callbacks use a_2.this because a bare this would be the anonymous callback object.
        b = storageManager.f(new l6.a_2<i8.a0_2>() {
            @Override
            public i8.a0_2 a() {
                y6.d_2 descriptor = a_2.this;
                return r0_2.q(descriptor, descriptor.z0());
            }
        });
        c = storageManager.f(new l6.a_2<MemberScope>() {
            @Override
            public MemberScope a() {
                return new a8.e_2(a_2.this.z0());
            }
        });
        d = storageManager.f(new l6.a_2<y6.c0_2>() {
            @Override
            public y6.c0_2 a() {
                return new o_2(a_2.this);
            }
        });
    }

    @NotNull
    @Override
    public y6.d_2 e_5(@NotNull TypeSubstitutor substitutor) {
        // When substitutor.j() holds, this same instance is returned; otherwise a p_2 wraps it.
        if (substitutor.j()) {
            return this;
        }
        return new p_2(this, substitutor);
    }

    @NotNull
    @Override
    public MemberScope Z(@NotNull p0_2 substitution) {
        // When substitution.f() holds, z0() is returned unwrapped. Otherwise a new
        // SubstitutingScope is built on every call.
        if (substitution.f()) {
            return z0();
        }
        TypeSubstitutor substitutor = TypeSubstitutor.f(substitution);
        return new SubstitutingScope(z0(), substitutor);
    }

    @Override
    public <R, D> R D0(y6.l_2<R, D> visitor, D data) {
        return visitor.f(this, data);
    }

    @NotNull
    @Override
    public y6.c0_2 J0() {
        return this.d.a();
    }

    @NotNull
    @Override
    public y6.d_2 a() {
        // Returns this instance itself.
        return this;
    }

    @NotNull
    @Override
    public r7.d_2 d() {
        return this.a;
    }

    @NotNull
    @Override
    public MemberScope p0() {
        return this.c.a();
    }

    @NotNull
    @Override
    public i8.a0_2 v() {
        return this.b.a();
    }

}
