package app.ui.adapter;

/**
 * Callback that hands the selected item and its adapter position to the listener.
 */
public interface OnItemSelectedListener<T> {
    void onItemSelected(T item, int position);
}
