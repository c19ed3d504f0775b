package b7;

import kotlin.reflect.jvm.internal.impl.types.Variance;

import org.jetbrains.annotations.NotNull;

import y6.g0_2;

public abstract class b_2 extends d_2 {

    public b_2(
            @NotNull h8.h_2 storageManager, @NotNull y6.j_2 containingDeclaration, @NotNull r7.d_2 name,
            @NotNull Variance variance, boolean reified,
            int index, @NotNull y6.d0_2 source,
            @NotNull g0_2 supertypeBounds) {
        super(storageManager, containingDeclaration, z6.g_2.f.b(), name, variance, reified, index, source, supertypeBounds);
    }

    @Override
    public String toString() {
        // Prints "reified " only when Q() holds and omits the variance when it is INVARIANT, so an
        // invariant, non-reified parameter prints just its name.
        return String.format("%s%s%s",
                Q() ? "reified " : "",
                g0() != Variance.INVARIANT ? g0() + " " : "",
                d());
    }

}
