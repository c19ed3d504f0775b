/*
 * Holds the views of a route-choice screen for RouteChoiceBinding: the root layout, two text
 * views, a SwipeRefreshLayout and a RecyclerView. It also holds a bindable NoticeViewModel slot
 * that the subclass writes through setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.notice.NoticeViewModel;

public abstract class RouteChoiceBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView messageText;
    @NonNull
    public final android.widget.TextView randomText;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @Bindable
    public NoticeViewModel mViewModel;

    /**
     * Forwards the binding component, root and local field count to ViewDataBinding and keeps each
     * view exactly as passed.
     */
    public RouteChoiceBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.LinearLayout rootLayout, android.widget.TextView messageText, android.widget.TextView randomText, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.messageText = messageText;
        this.randomText = randomText;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
    }
}
