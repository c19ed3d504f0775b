/*
 * Holds the four views of a line-detail row: a selection checkbox, the name and IP text views, and
 * the root LinearLayout. Here the root is a base-class field that the subclass passes in from slot
 * 0.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LineDetailBaseBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox cbLineSelect;
    @NonNull
    public final TextView lineDetailIp;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView lineDetailName;

    public LineDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox cbLineSelect, TextView lineDetailIp, LinearLayout rootLayout
        , TextView lineDetailName) {
        // The local field count sets the number of LiveData observer slots. LineDetailBinding
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.cbLineSelect = cbLineSelect;
        this.lineDetailIp = lineDetailIp;
        this.rootLayout = rootLayout;
        this.lineDetailName = lineDetailName;
    }

}
