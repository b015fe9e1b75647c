/*
 * Binds directory nodes of a tree-structured RecyclerView to the item_dir_2 row layout. The tree
 * library asks provideViewHolder for a holder, which looks up the arrow and name views once, then
 * calls bindView for each node shown to set the label and arrow state.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.grammar.viewbinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.newfunction.grammar.bean.Dir_2;

import tellh.com.recyclertreeview_lib.TreeNode;
import tellh.com.recyclertreeview_lib.TreeViewBinder;

public class DirectoryNodeBinder_2 extends TreeViewBinder<DirectoryNodeBinder_2.ViewHolder> {
    public static int count = 1;
    @Override
    public DirectoryNodeBinder_2.ViewHolder provideViewHolder(View itemView) {
        DirectoryNodeBinder_2.ViewHolder viewHolder = new DirectoryNodeBinder_2.ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void bindView(DirectoryNodeBinder_2.ViewHolder holder, int position, TreeNode node) {
        holder.ivArrow.setRotation(0);
        holder.ivArrow.setImageResource(R.drawable.baseline_arrow_forward_ios_black_48dp);
        // Rows are recycled, so each bind must set the rotation: expanded nodes turn the arrow 90
        // degrees, collapsed ones 0.
        int rotateDegree = node.isExpand() ? 90 : 0;
        holder.ivArrow.setRotation(rotateDegree);
        // Throws ClassCastException if a node's content is not a Dir_2.
        Dir_2 dirNode = (Dir_2) node.getContent();
        holder.tvName.setText(dirNode.dirName);

        // INVISIBLE keeps the arrow's space so leaf names stay aligned; VISIBLE must be restored
        // for recycled rows.
        if (node.isLeaf()) {
            holder.ivArrow.setVisibility(View.INVISIBLE);
        } else {
            holder.ivArrow.setVisibility(View.VISIBLE);
        }
        // Static, so one counter is shared by every binder instance and rises once per bind.
        count++;

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dir_2;
    }

    public static class ViewHolder extends TreeViewBinder.ViewHolder {
        private ImageView ivArrow;
        private TextView tvName;

        public ViewHolder(View rootView) {
            super(rootView);
            ivArrow = (ImageView) rootView.findViewById(R.id.iv_arrow);
            tvName = (TextView) rootView.findViewById(R.id.tv_name);
        }

        public ImageView getIvArrow() {
            return ivArrow;
        }

        public TextView getTvName() {
            return tvName;
        }
    }
}
