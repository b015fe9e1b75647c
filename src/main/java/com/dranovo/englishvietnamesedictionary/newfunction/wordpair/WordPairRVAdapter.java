/*
 * Shows each WordPair as a two-sided flash card in a RecyclerView. The front shows both words with
 * their order, pronunciation and type, and the back shows their meanings and examples. Binding
 * resets a card to its front and wires two buttons. The flip button animates between the sides and
 * gives the back's text views the fragment's touch listener only while the back is shown. The
 * status button switches the pair between "ALREADY KNOWN" and "NEED TO LEARN", saves it to the
 * shared WordPairDatabase and removes it from this list.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.wordpair;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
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
import com.dranovo.englishvietnamesedictionary.newfunction.wordpair.roomdb.WordPair;
import com.dranovo.englishvietnamesedictionary.newfunction.wordpair.roomdb.WordPairDatabase;

import java.util.ArrayList;

public class WordPairRVAdapter extends RecyclerView.Adapter<WordPairRVAdapter.ViewHolder> {
    /**
     * The list is stored without copying, so removing an entry when its status is toggled also
     * shrinks the caller's list.
     */
    ArrayList<WordPair> wordPairModels;
    Context context;
    WordPairDatabase wordPairDatabase;
    /**
     * Supplies the touch listener that is attached to the back-side texts while a card shows its
     * back.
     */
    WordPairFragment wordPairFragment;

    public WordPairRVAdapter(ArrayList<WordPair> wordPairModels, Context context, WordPairFragment wordPairFragment) {
        this.context = context;
        this.wordPairModels = wordPairModels;
        this.wordPairFragment = wordPairFragment;
        // Obtained once here and used for every status update made from this adapter.
        wordPairDatabase = WordPairDatabase.getInstance(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is inflated from wordpair_flash_card, and its child views are looked up once in
        // ViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wordpair_flash_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Declared final because the status button's listener reads and changes this object after
        // binding has returned.
        final WordPair wordPairModel = wordPairModels.get(position);

        holder.tv_wordpair_order.setText(wordPairModel.order);
        holder.tv_word_1_front.setText(wordPairModel.word1);
        holder.tv_pronunc_1_front.setText(wordPairModel.pronunc1);
        holder.tv_type_1_front.setText(wordPairModel.type1);
        holder.tv_word_2_front.setText(wordPairModel.word2);
        holder.tv_pronunc_2_front.setText(wordPairModel.pronunc2);
        holder.tv_type_2_front.setText(wordPairModel.type2);

        holder.tv_word_1.setText(wordPairModel.word1);
        holder.tv_meaning_1.setText(wordPairModel.meaning1);
        holder.tv_example_1.setText(wordPairModel.example1);
        holder.tv_word_2.setText(wordPairModel.word2);
        holder.tv_meaning_2.setText(wordPairModel.meaning2);
        holder.tv_example_2.setText(wordPairModel.example2);

        // A pair already marked known gets a different front background. status must be non-null
        // here because equals is called on it.
        if (wordPairModel.status.equals("ALREADY KNOWN"))
            holder.ll_front.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_3));

        // A one-element array lets the anonymous flip listener change a flag captured from this
        // method. Each bind makes a new flag that starts false, matching the reset to the front
        // below.
        final boolean mIsBackVisible[] = {false};
        final View mCardBackLayout = holder.itemView.findViewById(R.id.card_back);
        final View mCardFrontLayout = holder.itemView.findViewById(R.id.card_front);

        // a recycled card may still show the back of the card it was: start from the front
        mCardFrontLayout.setRotationY(0);
        mCardFrontLayout.setAlpha(1);
        mCardBackLayout.setAlpha(0);
        holder.bt_flip.setText(R.string.flip);
        holder.tv_word_1.setOnTouchListener(null);
        holder.tv_meaning_1.setOnTouchListener(null);
        holder.tv_example_1.setOnTouchListener(null);
        holder.tv_word_2.setOnTouchListener(null);
        holder.tv_meaning_2.setOnTouchListener(null);
        holder.tv_example_2.setOnTouchListener(null);

        View cardView = holder.itemView.findViewById(R.id.flash_card_cardview);
        float scale = context.getResources().getDisplayMetrics().density;
        // The camera distance is scaled by screen density so the 3D flip keeps the same
        // perspective on different screens; at density 2.0, both sides get 16000.
        int distance = 8000;
        mCardFrontLayout.setCameraDistance(distance * scale);
        mCardBackLayout.setCameraDistance(distance * scale);

        // Each bind loads its own pair of animator sets, and the flip listener points them at
        // whichever side is leaving and whichever is entering.
        final AnimatorSet mSetRightOut = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.anim_out);
        final AnimatorSet mSetLeftIn = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.anim_in);

        // Clicking the card itself does nothing; the card turns over only through bt_flip.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.bt_flip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the front is showing, the front rotates out and the back rotates in;
                // otherwise the roles swap. Either way, the flag toggles and the button text
                // changes to name the side now shown.
                if (mIsBackVisible[0] == false) {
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
                // The fragment's touch listener is attached to the back-side texts only while the
                // back is showing and removed again on flipping to the front, which matches the
                // state set at bind time.
                if (mIsBackVisible[0] == true) {
                    holder.tv_word_1.setOnTouchListener(wordPairFragment.onTouchListener);
                    holder.tv_meaning_1.setOnTouchListener(wordPairFragment.onTouchListener);
                    holder.tv_example_1.setOnTouchListener(wordPairFragment.onTouchListener);
                    holder.tv_word_2.setOnTouchListener(wordPairFragment.onTouchListener);
                    holder.tv_meaning_2.setOnTouchListener(wordPairFragment.onTouchListener);
                    holder.tv_example_2.setOnTouchListener(wordPairFragment.onTouchListener);
                } else {
                    holder.tv_word_1.setOnTouchListener(null);
                    holder.tv_meaning_1.setOnTouchListener(null);
                    holder.tv_example_1.setOnTouchListener(null);
                    holder.tv_word_2.setOnTouchListener(null);
                    holder.tv_meaning_2.setOnTouchListener(null);
                    holder.tv_example_2.setOnTouchListener(null);
                }
            }

        });

        // The button offers the opposite of the current status; for a known pair it reads "NEED TO
        // LEARN" and uses the accent color.
        holder.bt_known.setText(wordPairModel.status.equals("ALREADY KNOWN") ? "NEED TO LEARN" : "ALREADY KNOWN");
        if (wordPairModel.status.equals("ALREADY KNOWN"))
            holder.bt_known.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        holder.bt_known.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the status, writes the changed row through updateWordPair, and then drops
                // the card from this list, because a pair leaves the list once its status changes.
                wordPairModel.status = wordPairModel.status.equals("ALREADY KNOWN") ? "NEED TO LEARN" : "ALREADY KNOWN";
                wordPairDatabase.wordPairDao().updateWordPair(wordPairModel);
                // The bound position is stale once earlier items have been removed
                int currentPosition = holder.getAdapterPosition();
                // NO_POSITION means the holder has no current place in the adapter. The list is
                // then left untouched, although the database update above has already been saved.
                if (currentPosition != RecyclerView.NO_POSITION) {
                    wordPairModels.remove(currentPosition);
                    notifyItemRemoved(currentPosition);
                }
                // The toast names the new status, for example "Added to ALREADY KNOWN" after
                // marking a pair as known.
                Toast.makeText(context, "Added to " + wordPairModel.status, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Shrinks with each status toggle, because toggled items are removed from wordPairModels.
        return wordPairModels.size();
    }

    /**
     * Holds one card's views, found once per inflation, so that rebinding a recycled card only
     * sets text and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View itemview;

        public LinearLayout ll_front;
        public TextView tv_wordpair_order;
        public TextView tv_word_1_front;
        public TextView tv_pronunc_1_front;
        public TextView tv_type_1_front;
        public TextView tv_word_2_front;
        public TextView tv_pronunc_2_front;
        public TextView tv_type_2_front;

        public TextView tv_word_1;
        public TextView tv_meaning_1;
        public TextView tv_example_1;
        public TextView tv_word_2;
        public TextView tv_meaning_2;
        public TextView tv_example_2;

        public Button bt_flip, bt_known;

        public ViewHolder(View itemview) {
            super(itemview);
            this.itemview = itemview;

            ll_front = itemview.findViewById(R.id.ll_front);
            tv_wordpair_order = itemview.findViewById(R.id.tv_wordpair_order);
            tv_word_1_front = itemview.findViewById(R.id.tv_word_1_front);
            tv_pronunc_1_front = itemview.findViewById(R.id.tv_pronunc_1_front);
            tv_type_1_front = itemview.findViewById(R.id.tv_type_1_front);
            tv_word_2_front = itemview.findViewById(R.id.tv_word_2_front);
            tv_pronunc_2_front = itemview.findViewById(R.id.tv_pronunc_2_front);
            tv_type_2_front = itemview.findViewById(R.id.tv_type_2_front);

            // Back-side views; these are the ones that receive the fragment's touch listener while
            // the back is visible.
            tv_word_1 = itemview.findViewById(R.id.tv_word_1);
            tv_meaning_1 = itemview.findViewById(R.id.tv_meaning_1);
            tv_example_1 = itemview.findViewById(R.id.tv_example_1);
            tv_word_2 = itemview.findViewById(R.id.tv_word_2);
            tv_meaning_2 = itemview.findViewById(R.id.tv_meaning_2);
            tv_example_2 = itemview.findViewById(R.id.tv_example_2);

            bt_flip = itemview.findViewById(R.id.bt_flip);
            bt_known = itemview.findViewById(R.id.bt_known);

        }
    }
}
