// Stand-in for RecyclerTreeView (tellh.com.recyclertreeview_lib): shows the tree's open nodes as rows; a tap on a
// node with children opens or closes it, a tap on a leaf goes to the listener.
package tellh.com.recyclertreeview_lib;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TreeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<TreeNode> displayNodes = new ArrayList<>();
    private final List<? extends TreeViewBinder> binders;
    private OnTreeNodeListener listener;

    /**
     * The library's listener hears clicks on every node and each toggle, while this one hears only
     * taps on leaves.
     */
    public interface OnTreeNodeListener {
        void onLeafClick(TreeNode node);
    }

    public TreeViewAdapter(List<TreeNode> nodes, List<? extends TreeViewBinder> binders) {
        // Only the given nodes are shown at first, even if some are already open, whereas the
        // library also lists the children of open nodes.
        this.displayNodes.addAll(nodes);
        this.binders = binders;
    }

    public void setOnTreeNodeListener(OnTreeNodeListener listener) {
        this.listener = listener;
    }

    private TreeViewBinder binderFor(int layoutId) {
        for (TreeViewBinder binder : binders) {
            if (binder.getLayoutId() == layoutId) return binder;
        }
        throw new IllegalStateException("No binder for layout " + layoutId);
    }

    @Override
    public int getItemViewType(int position) {
        return displayNodes.get(position).getContent().getLayoutId();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return binderFor(viewType).provideViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TreeNode node = displayNodes.get(position);
        holder.itemView.setPaddingRelative(node.getHeight() * 40, 0, 0, 0);
        binderFor(node.getContent().getLayoutId()).bindView(holder, position, node);
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            TreeNode clicked = displayNodes.get(at);
            if (clicked.isLeaf()) {
                if (listener != null) listener.onLeafClick(clicked);
                return;
            }
            if (clicked.isExpand()) {
                int count = openCount(clicked);
                displayNodes.subList(at + 1, at + 1 + count).clear();
                notifyItemRangeRemoved(at + 1, count);
            } else {
                displayNodes.addAll(at + 1, clicked.getChildList());
                notifyItemRangeInserted(at + 1, clicked.getChildList().size());
            }
            clicked.toggle();
            notifyItemChanged(at);
        });
    }

    // The rows shown under an open node: its children and what is open below them
    private int openCount(TreeNode node) {
        int count = 0;
        for (Object child : node.getChildList()) {
            count += 1 + (((TreeNode) child).isExpand() ? openCount((TreeNode) child) : 0);
        }
        return count;
    }

    @Override
    public int getItemCount() {
        return displayNodes.size();
    }
}
