// Stand-in for RecyclerTreeView (tellh.com.recyclertreeview_lib): a node of the tree, with its content and children.
package tellh.com.recyclertreeview_lib;

import java.util.ArrayList;
import java.util.List;

public class TreeNode<T extends LayoutItemType> {
    private final T content;
    private final List<TreeNode> childList = new ArrayList<>();
    private int height = 0;
    private boolean isExpand = false;

    public TreeNode(T content) {
        this.content = content;
    }

    public TreeNode<T> addChild(TreeNode node) {
        // Depth is set once, when the node is added, and no parent is kept, unlike the library's
        // nodes, which know their parent.
        node.height = height + 1;
        childList.add(node);
        return this;
    }

    public T getContent() {
        return content;
    }

    public List<TreeNode> getChildList() {
        return childList;
    }

    public int getHeight() {
        return height;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void toggle() {
        isExpand = !isExpand;
    }

    public boolean isLeaf() {
        return childList.isEmpty();
    }
}
