/*
 * Holds the two views of a line-type row, an ImageView and a TextView, which LineTypeBinding fills
 * from slots 2 and 1.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LineTypeBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivExpend;
    @NonNull
    public final TextView lineTypeName;

    public LineTypeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivExpend, TextView lineTypeName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivExpend = ivExpend;
        this.lineTypeName = lineTypeName;
    }

}
