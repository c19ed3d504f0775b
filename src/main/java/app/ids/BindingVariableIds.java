package app.ids;

/**
 * The demo's binding variable ids. _all is the id that LiveData changes arrive with (all
 * properties); viewModel is the view model variable.
 */
public final class BindingVariableIds {
    public static final int _all = 0;
    public static final int viewModel = 1;
}
