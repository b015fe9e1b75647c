// Stand-in for RecyclerTreeView (tellh.com.recyclertreeview_lib), which no reachable registry serves: a tree item names its layout.
package tellh.com.recyclertreeview_lib;

public interface LayoutItemType {
    int getLayoutId();
}
