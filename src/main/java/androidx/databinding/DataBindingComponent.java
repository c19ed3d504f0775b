package androidx.databinding;

/**
 * The component every binding is built with. This app binds through no adapter instances, so it
 * declares none.
 */
public interface DataBindingComponent {
}
