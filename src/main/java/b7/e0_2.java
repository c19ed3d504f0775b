package b7;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import y6.i0_2;
import y6.k0_2;
import y6.l0_2;

public abstract class e0_2 extends j_2 implements l0_2 {

    public i8.t_2 e;

    public e0_2(
            @NotNull y6.j_2 containingDeclaration,
            @NotNull z6.g_2 annotations,
            @NotNull r7.d_2 name,
            @Nullable i8.t_2 type, @NotNull y6.d0_2 source) {
        super(containingDeclaration, annotations, name, source);
        // type may be null here. Callers then need f0 before relying on b() or l().
        this.e = type;
    }

    @Override
    public y6.c0_2 H() {
        return null;
    }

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
    public i8.t_2 b() {
        return e;
    }

    /**
     * Replaces the type. l() follows automatically because it reads through b().
     */
    public void f0(i8.t_2 type){
        this.e = type;
    }

    @NotNull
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
