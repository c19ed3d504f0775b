package contract;

/**
 * What every MVVM screen offers its base class: the hook where it registers its observers.
 */
public interface BaseView {
    void initViewObservable();
}
