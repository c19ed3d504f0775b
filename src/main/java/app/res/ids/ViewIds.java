/*
 * Holds one view id as a static constant set in a static initializer.
 */
package app.res.ids;

public final class ViewIds {

  public static final int view_tree_view_model_store_owner;

  static {
    view_tree_view_model_store_owner = 2131296790;
  }
}
