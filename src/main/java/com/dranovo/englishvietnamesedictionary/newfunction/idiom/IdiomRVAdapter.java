/*
 * Binds each idiom to a two-sided flash card that the user can flip or move to the other status.
 * The adapter works on the list its fragment loaded and removes cards from it as their status
 * changes; the bt_known handler first writes the new status to the Room database through the DAO.
 * A flip runs two inflated animator sets on the front and back layouts. The fragment's touch
 * listener is attached to the back's texts only while the back is showing, so only then does a
 * touched word open the lookup. Holders are recycled, so each bind resets all per-card view state.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.idiom;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.newfunction.idiom.idiom_roomdb.Idiom;
import com.dranovo.englishvietnamesedictionary.newfunction.idiom.idiom_roomdb.IdiomDatabase;
import com.dranovo.englishvietnamesedictionary.utility.ProjectManager;

import java.util.ArrayList;

public class IdiomRVAdapter extends RecyclerView.Adapter<IdiomRVAdapter.ViewHolder> {

    Context context;
    ArrayList<Idiom> idioms;
    IdiomDatabase idiomDatabase;
    IdiomFragment idiomFragment;
    /**
     * Set to false on every bind; the flip handlers keep track of the visible side in their own
     * per-bind flag instead.
     */
    Boolean isBack = false;


    public IdiomRVAdapter(ArrayList<Idiom> idioms, Context c, IdiomFragment fragment) {
        context = c;
        this.idioms = idioms;
        idiomFragment = fragment;
        idiomDatabase = IdiomDatabase.getInstance(c);
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.idiom_flash_card,
                parent,
                false
        );
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        isBack = false;

        final Idiom idiom = idioms.get(position);
        // A context_use equal to the literal "context_use" after trimming counts as no context and
        // is shown empty; context_use must not be null, or trim throws.
        String context_use = "";
        Log.i("idiom--","idiom--"+idiom.context_use);
        if(!idiom.context_use.trim().equals("context_use")){
            context_use = idiom.context_use;
        }
        holder.tv_wordpair_order.setText(idiom.order);

        holder.tv_idiom_order_back.setText(idiom.order);

        holder.tv_idiom_front.setText(idiom.idiom);
        holder.tv_context_use_front.setText(context_use);

        holder.tv_idiom_back.setText(idiom.idiom);
        // Meanings and examples are stored as HTML, and Html.fromHtml turns their markup into
        // styled text.
        holder.tv_en_meaning.setText(Html.fromHtml(idiom.en_meaning));
        holder.tv_vi_meaning.setText(Html.fromHtml(idiom.vi_meaning));

        holder.tv_example.setText(Html.fromHtml(idiom.example));
        holder.tv_context_use_back.setText(context_use);

        // Cards with the known status get a different front background.
        if (idiom.status.equals("ALREADY KNOWN")) {
            holder.ll_front.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_3));
        }

        //set data có Tiếng Việt và Anh
        if(ProjectManager.getProjectName().equals(ProjectManager.EN_VI)){
            holder.ll_idiom_meaning_en_vi.setVisibility(View.VISIBLE);
        }else{
            holder.ll_idiom_meaning_en_vi.setVisibility(View.GONE);
        }


        //flipCard
        final boolean[] mIsBackVisible = {false};
        final View mCardBackLayout = holder.itemView.findViewById(R.id.card_back);
        final View mCardFrontLayout = holder.itemView.findViewById(R.id.card_front);

        // a recycled card may still show the back of the card it was: start from the front
        mCardFrontLayout.setRotationY(0);
        mCardFrontLayout.setAlpha(1);
        mCardBackLayout.setAlpha(0);
        holder.bt_flip.setText(R.string.flip);
        holder.tv_idiom_back.setOnTouchListener(null);
        holder.tv_en_meaning.setOnTouchListener(null);
        holder.tv_example.setOnTouchListener(null);

        // A camera distance of density × 8000 pixels, for example 16000 at density 2.0, moves the
        // viewpoint far back so the Y-axis flip doesn't look stretched near the screen.
        float scale = context.getResources().getDisplayMetrics().density * 8000;
        mCardFrontLayout.setCameraDistance(scale);
        mCardBackLayout.setCameraDistance(scale);

        // New animator sets are made on each bind, so every card animates on its own; the flip
        // handler gives the out set to the side being hidden and the in set to the side being
        // shown.
        final AnimatorSet mSetRightOut = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.anim_out);
        final AnimatorSet mSetLeftIn = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.anim_in);

        final View cardView = holder.itemView.findViewById(R.id.flash_card_cardview);

        // An empty listener still makes the card clickable, so the card consumes taps made on it.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        holder.bt_flip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The targets swap on each press: the first press animates the front out and the
                // back in, and the next press reverses them.
                if (!mIsBackVisible[0]) {
                    mSetRightOut.setTarget(mCardFrontLayout);
                    mSetLeftIn.setTarget(mCardBackLayout);
                    mSetRightOut.start();
                    mSetLeftIn.start();
                    mIsBackVisible[0] = true;
                    holder.bt_flip.setText("Back");
                } else {
                    mSetRightOut.setTarget(mCardBackLayout);
                    mSetLeftIn.setTarget(mCardFrontLayout);
                    mSetRightOut.start();
                    mSetLeftIn.start();
                    mIsBackVisible[0] = false;
                    holder.bt_flip.setText("Front");
                }

                // Word lookup is possible only on the back: the three back texts get the
                // fragment's listener while the back is visible, and the listener is removed once
                // the card flips to the front again.
                if(mIsBackVisible[0]){
                    holder.tv_idiom_back.setOnTouchListener(idiomFragment.onTouchListener);
                    holder.tv_en_meaning.setOnTouchListener(idiomFragment.onTouchListener);
                    holder.tv_example.setOnTouchListener(idiomFragment.onTouchListener);
                }else{
                    holder.tv_idiom_back.setOnTouchListener(null);
                    holder.tv_en_meaning.setOnTouchListener(null);
                    holder.tv_example.setOnTouchListener(null);
                }
            }
        });

        // The button names the status the card will move to, which is the opposite of its current
        // status.
        holder.bt_known.setText(idiom.status.equals("ALREADY KNOWN") ? "NEED TO LEARN" : "ALREADY KNOWN");
        if (idiom.status.equals("ALREADY KNOWN")) {
            holder.bt_known.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        }

        holder.bt_known.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is changed in memory and saved with updateIdiom before the card is
                // removed, so the card leaves this tab's list and matches the other status's
                // query.
                idiom.status = idiom.status.equals("ALREADY KNOWN") ? "NEED TO LEARN" : "ALREADY KNOWN";

                idiomDatabase.idiomDao().updateIdiom(idiom);

                // the bound position is stale once earlier items have been removed
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION) {
                    idioms.remove(currentPosition);
                    notifyItemRemoved(currentPosition);
                }

                // The message uses the new status, for example "Added to ALREADY KNOWN".
                Toast.makeText(context, "Added to " + idiom.status, Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    public int getItemCount() {
        return idioms.size();
    }

    /**
     * Holds the views of both card faces and the two buttons, each looked up once per inflated
     * card.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout ll_front;
        public TextView tv_wordpair_order;
        public TextView tv_idiom_front;
        public TextView tv_context_use_front;

        public TextView tv_idiom_order_back;
        public TextView tv_idiom_back;
        public TextView tv_en_meaning;
        public TextView tv_vi_meaning;
        public TextView tv_example;
        public TextView tv_context_use_back;

        public Button bt_known;
        public Button bt_flip;

        private View itemview;

        public LinearLayout ll_idiom_meaning_en_vi;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemview = itemView;

            ll_front = (LinearLayout) itemView.findViewById(R.id.ll_front);
            tv_wordpair_order = (TextView) itemView.findViewById(R.id.tv_wordpair_order);

            tv_idiom_front = (TextView) itemView.findViewById(R.id.tv_idiom_front);
            tv_context_use_front = (TextView) itemView.findViewById(R.id.tv_context_use_front);

            tv_idiom_order_back = (TextView) itemView.findViewById(R.id.tv_idiom_order_back);
            tv_idiom_back = (TextView) itemView.findViewById(R.id.tv_idiom_back);
            tv_en_meaning = (TextView) itemView.findViewById(R.id.tv_en_meaning);
            tv_vi_meaning = (TextView) itemView.findViewById(R.id.tv_vi_meaning);
            tv_example = (TextView) itemView.findViewById(R.id.tv_example);
            tv_context_use_back = (TextView) itemView.findViewById(R.id.tv_context_use_back);

            bt_flip = (Button) itemView.findViewById(R.id.bt_flip);
            bt_known = (Button) itemView.findViewById(R.id.bt_known);

            ll_idiom_meaning_en_vi = (LinearLayout) itemView.findViewById(R.id.ll_idiom_meaning_en_vi);
        }
    }
}
