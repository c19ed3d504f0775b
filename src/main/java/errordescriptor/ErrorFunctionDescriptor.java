package errordescriptor;

import descriptorimpl.FunctionDescriptorImpl;
import descriptorimpl.SimpleFunctionDescriptorImpl;

import types.ErrorUtils;
import types.KotlinType;
import types.TypeSubstitution;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.b_2;
import kotlin.reflect.jvm.internal.impl.descriptors.d_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import descriptors.ClassDescriptor;
import descriptors.DeclarationDescriptor;
import descriptors.ReceiverParameterDescriptor;
import descriptors.SourceElement;
import descriptors.TypeParameterDescriptor;
import descriptors.ValueParameterDescriptor;
import descriptors.Visibility;

import annotations.Annotations;

import names.Name;

public class ErrorFunctionDescriptor extends SimpleFunctionDescriptorImpl {
    public final ErrorUtils.ErrorScope proto;
    public ErrorFunctionDescriptor(@NotNull ClassDescriptor containingDeclaration, @NotNull ErrorUtils.ErrorScope proto) {
        super(containingDeclaration, null, Annotations.Companion.getEMPTY(), Name.special("<ERROR FUNCTION>"), CallableMemberDescriptor.Kind.DECLARATION, SourceElement.NO_SOURCE);
        this.proto = proto;
    }

    @Override
    public <V> V F(b_2.b_3<V> userData) {
        return null;
    }

    @NotNull
    @Override
    public FunctionDescriptorImpl G0(@NotNull DeclarationDescriptor newOwner, @Nullable b_2 original, @NotNull CallableMemberDescriptor.Kind kind, @Nullable Name newName, @NotNull Annotations annotations, @NotNull SourceElement source) {
        return this;
    }

    @NotNull
    @Override
    public d_2 p(DeclarationDescriptor newOwner, Modality modality, Visibility visibility, CallableMemberDescriptor.Kind kind, boolean copyOverrides) {
        return this;
    }

    @Override
    public boolean k0() {
        return false;
    }

    @Override
    public void m0(@NotNull Collection<? extends CallableMemberDescriptor> collection) {

    }

    @NotNull
    @Override
    public b_2.a_2<? extends d_2> y() {
        return new b_2.a_2<d_2>() {
            @NotNull
            @Override
            public b_2.a_2<d_2> b() {
                return this;
            }

            @NotNull
            @Override
            public b_2.a_2<d_2> c(@NotNull DeclarationDescriptor newOwner) {
                return this;
            }

            @NotNull
            @Override
            public b_2.a_2<d_2> d(@NotNull List<ValueParameterDescriptor> parameters) {
                return this;
            }

            @NotNull
            @Override
            public b_2.a_2<d_2> e(@NotNull List<TypeParameterDescriptor> parameters) {
                return this;
            }

            @NotNull
            @Override
            public b_2.a_2<d_2> f(@NotNull Name name) {
                return this;
            }

            @NotNull
            @Override
            public b_2.a_2<d_2> g(@NotNull TypeSubstitution substitution) {
                return this;
            }

            @NotNull
            @Override
            public b_2.a_2<d_2> h(@NotNull Annotations annotations) {
                return this;
            }

            @NotNull
            @Override
            public b_2.a_2<d_2> i() {
                return this;
            }

            @NotNull
            @Override
            public b_2.a_2<d_2> j(@NotNull Modality modality) {
                return this;
            }

            @NotNull
            @Override
            public b_2.a_2<d_2> k(@NotNull CallableMemberDescriptor.Kind kind) {
                return this;
            }

            @NotNull
            @Override
            public b_2.a_2<d_2> l() {
                return this;
            }

            @NotNull
            @Override
            public b_2.a_2<d_2> m(@NotNull KotlinType originalCopy) {
                return this;
            }

            @NotNull
            @Override
            public b_2.a_2<d_2> n(@Nullable ReceiverParameterDescriptor owner) {
                return this;
            }

            @NotNull
            @Override
            public b_2.a_2<d_2> o(@NotNull Visibility visibility) {
                return this;
            }

            @NotNull
            @Override
            public b_2.a_2<d_2> p(@Nullable KotlinType owner) {
                return this;
            }

            @NotNull
            @Override
            public b_2.a_2<d_2> q() {
                return this;
            }

            @NotNull
            @Override
            public b_2.a_2<d_2> r(boolean preserve) {
                return this;
            }

            @NotNull
            @Override
            public b_2.a_2<d_2> s() {
                return this;
            }

            @Nullable
            @Override
            public d_2 a() {
                return ErrorFunctionDescriptor.this;
            }
        };
    }
}
