/*
 * Renders one row of a grammar directory tree for the tree view library. The library takes the row
 * layout from getLayoutId, wraps each inflated row in a ViewHolder through provideViewHolder, then
 * calls bindView with the row's position and TreeNode. bindView reads the node's Dir content for
 * the label, turns the arrow to show whether the node is open, hides the arrow on leaves, and puts
 * a numbered icon before the first three rows only.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.grammar.viewbinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.newfunction.grammar.bean.Dir;

import tellh.com.recyclertreeview_lib.TreeNode;
import tellh.com.recyclertreeview_lib.TreeViewBinder;

public class DirectoryNodeBinder extends TreeViewBinder<DirectoryNodeBinder.ViewHolder> {
    /**
     * Static, so one counter is shared by every binder instance; bindView adds one to it on each
     * bind.
     */
    public static int count = 1;
    @Override
    public DirectoryNodeBinder.ViewHolder provideViewHolder(View itemView) {
        DirectoryNodeBinder.ViewHolder viewHolder = new DirectoryNodeBinder.ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void bindView(DirectoryNodeBinder.ViewHolder holder, int position, TreeNode node) {
        // A recycled holder keeps the rotation of the node it last showed, so the arrow is reset
        // before the new angle is applied.
        holder.ivArrow.setRotation(0);
        holder.ivArrow.setImageResource(R.drawable.baseline_arrow_forward_ios_black_48dp);
        // Expanded nodes turn the arrow 90 degrees to point down; collapsed nodes leave it at 0.
        int rotateDegree = node.isExpand() ? 90 : 0;
        holder.ivArrow.setRotation(rotateDegree);
        // The cast requires every node given to this binder to carry a Dir; any other content
        // throws ClassCastException.
        Dir dirNode = (Dir) node.getContent();
        holder.tvName.setText(dirNode.dirName);

        if (node.isLeaf()) {
            // INVISIBLE rather than GONE keeps the arrow's space, so leaf labels line up with
            // folder labels.
            holder.ivArrow.setVisibility(View.INVISIBLE);
        } else {
            holder.ivArrow.setVisibility(View.VISIBLE);
        }

        switch (position + 1){ // the row's own number, so a row bound again keeps its icon
            case 1:
                holder.tvName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_looks_one_black_24dp, 0, 0, 0);
                break;
            case 2:
                holder.tvName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_looks_two_black_24dp, 0, 0, 0);
                break;
            case 3:
                holder.tvName
                        .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_looks_3_black_24dp, 0, 0, 0);
                break;
            // Rows from position 3 on get no start drawable, which also clears an icon left by a
            // recycled row; for example, position 0 maps to case 1 and shows the looks_one icon.
            default:
                holder.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
        }
        count++;

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dir;
    }

    /**
     * Holds the arrow, label and row container, each looked up once from the item_dir layout.
     */
    public static class ViewHolder extends TreeViewBinder.ViewHolder {
        private ImageView ivArrow;
        private TextView tvName;

        private LinearLayout ll_item_dir;

        public ViewHolder(View rootView) {
            super(rootView);
            ivArrow = (ImageView) rootView.findViewById(R.id.iv_arrow);
            tvName = (TextView) rootView.findViewById(R.id.tv_name);
            ll_item_dir = (LinearLayout) rootView.findViewById(R.id.ll_item_dir);
        }

        public ImageView getIvArrow() {
            return ivArrow;
        }

        public TextView getTvName() {
            return tvName;
        }
    }
}
