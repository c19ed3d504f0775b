/*
 * A MenuBuilder whose addSubMenu links a new item and its submenu in both directions.
 */
package ui.compat;

import android.content.Context;
import android.view.SubMenu;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SubMenuAwareMenu extends MenuBuilder {


    public SubMenuAwareMenu(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        // addInternal creates and adds the item. A SubMenuBuilder is then built with this menu as
        // parent and that item, and the item receives the submenu before it is returned.
        MenuItemImpl item = (MenuItemImpl) addInternal(groupId, itemId, order, title);
        SubMenuBuilder subMenu = new SubMenuBuilder(getContext(), this, item);
        item.setSubMenu(subMenu);
        return subMenu;
    }

}
