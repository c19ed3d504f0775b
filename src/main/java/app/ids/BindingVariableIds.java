package app.ids;

/**
 * The demo's binding variable ids. TITLE is the id that LiveData changes arrive with (all
 * properties); the view model variable goes by three names.
 */
public final class BindingVariableIds {
    public static final int TITLE = 0;
    public static final int viewModel = 1;
    public static final int VIEW_MODEL = viewModel;
    public static final int ACTION_VIEW_MODEL = viewModel;
}
