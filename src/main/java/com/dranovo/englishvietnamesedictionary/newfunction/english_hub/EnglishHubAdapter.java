/*
 * Feeds a RecyclerView of English Hub entries. Each row shows an icon, name, description, a
 * colored heading and an expandable panel whose HTML is rendered in a WebView. The model's
 * isPurchased flag chooses the row's button. A locked button only shows a toast. An open button
 * forwards the tap to the listener given through setClickListener, after an interstitial ad when
 * MainActivity.IS_SHOW_AD is set. Bound rows add their expansion layout to one shared collection
 * that allows only one open panel.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.english_hub;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dranovo.englishvietnamesedictionary.MainActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.inapp_purchase.PROVersionActivity;
import com.dranovo.englishvietnamesedictionary.utility.AdmobUtils.InterstitialUtils;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.github.florent37.expansionpanel.viewgroup.ExpansionLayoutCollection;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;

public class EnglishHubAdapter extends RecyclerView.Adapter<EnglishHubAdapter.ViewHolder> {
    /**
     * Shared by all rows; openOnlyOne, set in the constructor, makes expanding one panel collapse
     * the others.
     */
    private final ExpansionLayoutCollection expansionsCollection = new ExpansionLayoutCollection();
    /**
     * Held by reference, not copied, so the caller's later edits to the list show up here.
     */
    private ArrayList<EnglishHubModel> datas;
    private LayoutInflater mInflater;
    /**
     * Stays null until setClickListener is called; both click paths check for null, so open taps
     * do nothing before then.
     */
    private ItemClickListener mClickListener;

    public EnglishHubAdapter(Context context, ArrayList<EnglishHubModel> data) {
        this.mInflater = LayoutInflater.from(context);
        this.datas = data;
        expansionsCollection.openOnlyOne(true);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_english_hub, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // bind data
        EnglishHubModel model = datas.get(position);
        // imageDrawable is a drawable resource id, which Glide loads into the icon.
        Glide.with(holder.itemView.getContext()).load(model.imageDrawable).into(holder.img_icon);
        holder.tv_name.setText(model.name);
        holder.tv_des.setText(model.des);

        // The underline span runs from 0 to the text length, so every character of the label is
        // underlined.
        SpannableString content = new SpannableString("more info");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        holder.tv_more_info.setText(content);

        // set background color heading item english hub
        int[] arrColor = new int[]{
                R.color.color3, R.color.color4, R.color.color5, R.color.color1, R.color.color2
        };
        // Heading colors cycle with the position: with five colors, position 7 gives 7 % 5 = 2,
        // which is color5.
        holder.ll_item_english_hub_main.setBackgroundColor(holder.itemView
                .getContext().getResources()
                .getColor(arrColor[position % arrColor.length]));

        // load html
        holder.wv_content.loadDataWithBaseURL("file:///android_asset/", model.detail, "text/html", "utf-8", null);

        // Holders are recycled, so each branch sets the text, color, icon and listener in full.
        // This stops a locked row's look or toast listener from carrying over into a purchased
        // item, and the reverse.
        if (!model.isPurchased) {
            // disable item
            holder.imgBtn_open.setTextColor(holder.imgBtn_open.getContext().getResources().getColor(R.color.md_red_500));
            holder.imgBtn_open.setText("locked");
            holder.imgBtn_open.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lock_outline_black_24dp,
                    0, 0, 0);
            holder.imgBtn_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TastyToast.makeText(v.getContext(),
                            "This content is locked. Please make an in-app purchase!",
                            TastyToast.LENGTH_LONG,
                            2
                    );
                }
            });
        } else {
            // openTextColors and openListener were captured in the ViewHolder constructor, before
            // any locked binding replaced them, which lets this branch restore the original look
            // and click behavior.
            holder.imgBtn_open.setTextColor(holder.openTextColors);
            holder.imgBtn_open.setText(R.string.open);
            holder.imgBtn_open.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.imgBtn_open.setOnClickListener(holder.openListener);
        }

        expansionsCollection.add(holder.expansionLayout);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Indexes the same list as onBindViewHolder, so a position outside it throws
     * IndexOutOfBoundsException.
     */
    EnglishHubModel getItem(int postion) {
        return datas.get(postion);
    }

    void setClickListener(ItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position); // callback click item recycler view
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView img_icon;
        private TextView tv_name, tv_des;
        private WebView wv_content;
        private Button btn_goto_inapp_purchase, imgBtn_open;
        ExpansionLayout expansionLayout;
        LinearLayout ll_item_english_hub_main;
        TextView tv_more_info;
        View.OnClickListener openListener;
        android.content.res.ColorStateList openTextColors;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            img_icon = itemView.findViewById(R.id.img_item_english_hub_icon);
            tv_name = itemView.findViewById(R.id.tv_item_english_hub_name);
            tv_des = itemView.findViewById(R.id.tv_item_english_hub_des);
            imgBtn_open = itemView.findViewById(R.id.imgBtn_item_english_hub_info);
            ll_item_english_hub_main = itemView.findViewById(R.id.ll_item_english_hub_main);

            expansionLayout = itemView.findViewById(R.id.expansionLayout);
            wv_content = itemView.findViewById(R.id.wv_content);
            btn_goto_inapp_purchase = itemView.findViewById(R.id.btn_goto_inapp_purchase);
            tv_more_info = itemView.findViewById(R.id.tv_more_info);

            // Saved before any binding changes the button, so onBindViewHolder can undo the red
            // locked styling.
            openTextColors = imgBtn_open.getTextColors();
            // The listener is kept in openListener as well as attached here, so a purchased
            // binding can reattach it after a locked binding swapped it out.
            imgBtn_open.setOnClickListener(openListener = new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (MainActivity.IS_SHOW_AD) {
                        // The item callback waits until the ad is closed. getAdapterPosition is
                        // read at that moment, so it gives the row's position then, not at the
                        // tap.
                        InterstitialUtils.getSharedInstance().showInterstitialAd(new InterstitialUtils.AdCloseListener() {
                            @Override
                            public void onAdClosed() {
                                if (mClickListener != null)
                                    mClickListener.onItemClick(v, getAdapterPosition());
                            }
                        });
                    } else {
                        if (mClickListener != null)
                            mClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });

            btn_goto_inapp_purchase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), PROVersionActivity.class);
                    v.getContext().startActivity(intent);
                }
            });
        }

        public void bind(Object item) {
            expansionLayout.collapse(false);
        }
    }
}
