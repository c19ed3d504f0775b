/*
 * Holds the expanded flag and a component id hint for a view that implements ExpandableWidget. It
 * saves and restores both in a Bundle and, when the state changes, asks an enclosing
 * CoordinatorLayout to notify the views that depend on it. The constructor casts the widget to
 * View, so a widget that is not a View fails there with ClassCastException.
 */
package app.ui.behavior;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.expandable.ExpandableWidget;

public final class ExpandableDelegate {
    
    @NonNull
    public final View view;
    public boolean expanded = false;
    
    @IdRes
    public int expandedComponentId = 0;
    
    public ExpandableDelegate(ExpandableWidget expandable) {
        view = (View) expandable;
    }
    
    public final void dispatchExpandedStateChanged() {
        ViewParent parent = view.getParent();
        // The dispatch happens only when the direct parent is a CoordinatorLayout. Any other
        // parent means nothing happens.
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).dispatchDependentViewsChanged(view);
        }
    }
    
    /**
     * Missing keys fall back to collapsed and id 0; only a restored expanded state triggers the
     * dispatch.
     */
    public void restoreState(@NonNull Bundle savedInstanceState) {
        expanded = savedInstanceState.getBoolean("expanded", false);
        expandedComponentId = savedInstanceState.getInt("expandedComponentIdHint", 0);
        if (expanded) {
            dispatchExpandedStateChanged();
        }
    }
    
    @NonNull
    public Bundle saveState() {
        Bundle state = new Bundle();
        // These keys must match the ones read in restoreState, or the restored state falls back to
        // collapsed and id 0.
        state.putBoolean("expanded", expanded);
        state.putInt(
            "expandedComponentIdHint",
            expandedComponentId);
        return state;
    }
    
    @IdRes
    public int getExpandedComponentId() {
        return expandedComponentId;
    }
    
    public boolean isExpanded() {
        return expanded;
    }
    
    public void setExpandedComponentId(@IdRes int expandedComponentId) {
        // Changing the id does not dispatch any change to dependent views.
        this.expandedComponentId = expandedComponentId;
    }
    
}
