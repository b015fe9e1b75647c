/*
 * Shows an article as pairs of English and Vietnamese paragraphs in a RecyclerView. Each English
 * paragraph is in a MyWebView whose text selection goes to a static listener. Each Vietnamese
 * paragraph is in a WebView inside an expansion layout, and a speaker button reads the English
 * aloud with a shared static TextToSpeech set to UK English. newInstance stores the texts in
 * arguments, which onCreate reads back; onCreateView then starts TTS, builds the rows and, when
 * MainActivity.IS_SHOW_AD is set, loads a native ad. onDestroy releases the ad and the TTS engine
 * this instance made.
 */
package com.dranovo.englishvietnamesedictionary.newfunction.english_hub.bilingual.biling_news;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.MainActivity;
import com.dranovo.englishvietnamesedictionary.R;
import com.dranovo.englishvietnamesedictionary.customview.MyWebView;
import com.dranovo.englishvietnamesedictionary.utility.AdmobUtils.NativeAdsUtils;
import com.dranovo.englishvietnamesedictionary.utility.NativeAdHelper;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.github.florent37.expansionpanel.viewgroup.ExpansionLayoutCollection;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ArticleFragment extends Fragment {
    String title_en = "";
    String content_en = "";
    String title_vi = "";
    String content_vi = "";
    View root;
    RecyclerView recyclerView;
    NativeAdHelper nativeAdHelper;
    UnifiedNativeAd destroyableNativeAd = null;

    /**
     * Static, so setting it on any instance replaces it for all. RecyclerHolder reads it when each
     * row is constructed, so it must be set before rows are created.
     */
    public static MyWebView.onTextSelectListener onTextSelectListener;

    public static ArticleFragment newInstance(String title_en, String content_en, String title_vi, String content_vi) {
        ArticleFragment fragment = new ArticleFragment();
        fragment.title_en = title_en;
        fragment.content_en = content_en;
        fragment.title_vi = title_vi;
        fragment.content_vi = content_vi;
        Bundle args = new Bundle();
        args.putString("title_en", title_en);
        args.putString("content_en", content_en);
        args.putString("title_vi", title_vi);
        args.putString("content_vi", content_vi);
        fragment.setArguments(args);
        return fragment;
    }

    // the system re-creates the fragment with its arguments only
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on arguments having been set, as newInstance does; the values here overwrite the
        // fields newInstance filled directly.
        title_en = getArguments().getString("title_en");
        content_en = getArguments().getString("content_en");
        title_vi = getArguments().getString("title_vi");
        content_vi = getArguments().getString("content_vi");
    }

    public void setOnTextSelectListener(MyWebView.onTextSelectListener onTextSelectListener) {
        this.onTextSelectListener = onTextSelectListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_article, container, false);
        // Initialization is asynchronous. On success it tries UK English and only logs whether
        // that language is available; on failure it tells the user to install voice data.
        textToSpeech = new TextToSpeech(getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {

                    int result = textToSpeech.setLanguage(Locale.UK);
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("TTS", "The Language is not supported!");
                    } else {
                        Log.i("TTS", "Language Supported.");
                    }
                    Log.i("TTS", "Initialization success.");
                } else {
                    Toast.makeText(getContext(), "TTS Initialization failed! Go to \"Text to Speech\" on this Phone's Setting to download data voice package", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The static field can later be replaced by another fragment, so this instance keeps a
        // reference to the engine it created.
        ownTextToSpeech = textToSpeech;
        initData();
        if (MainActivity.IS_SHOW_AD) {
            loadNativeAds();
        }
        return root;
    }

    public void initData() {
        // String.split drops trailing empty strings, so "A\nB\n\n" yields two paragraphs. Text
        // with no newline yields one.
        String[] arr_content_en = content_en.split("\n");
        String[] arr_content_vi = content_vi.split("\n");
        Log.d("Log_ArticleFragment", "len_en: " + arr_content_en.length + ", len_vi: " + arr_content_vi.length);
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        RecyclerAdapter content = new RecyclerAdapter();
        recyclerView.setAdapter(content);

        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        List<ParagraphModel> list = new ArrayList<>();
        // The title is row 0, which the adapter renders in bold, so the row count is one plus the
        // number of English paragraphs.
        list.add(new ParagraphModel(title_en, title_vi));
        // The loop follows the English paragraphs, so extra Vietnamese ones are dropped. With 3
        // English and 2 Vietnamese paragraphs there are 4 rows, and the last has an empty
        // translation.
        for (int i = 0; i < arr_content_en.length; i++) {
            // The translation may have fewer paragraphs than the original
            String para_vi = i < arr_content_vi.length ? arr_content_vi[i] : "";
            list.add(new ParagraphModel(arr_content_en[i], para_vi));
        }
        content.setItems(list);
    }

    /*Tts*/
    public static TextToSpeech textToSpeech;
    // the engine this fragment made: a newer fragment may already hold the shared one
    private TextToSpeech ownTextToSpeech;


    private void loadNativeAds() {
        try {
            FrameLayout frameLayout = (FrameLayout) root.findViewById(R.id.frame_native_ads);
            // The returned ad is kept so onDestroy can destroy it; any exception is shown as a
            // toast instead of crashing the view.
            destroyableNativeAd = NativeAdsUtils.getSharedInstance().showNativeAds(frameLayout);
        } catch (Exception e) {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroy() {
        if (nativeAdHelper != null) nativeAdHelper.destroy();
        if (destroyableNativeAd != null) destroyableNativeAd.destroy();
        // Shuts down only the engine this instance created, leaving a newer fragment's shared
        // engine running.
        if (ownTextToSpeech != null) ownTextToSpeech.shutdown();
        super.onDestroy();
    }

    public static final class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.RecyclerHolder> {

        private final List<ParagraphModel> list = new ArrayList<>();
        private final ExpansionLayoutCollection expansionsCollection = new ExpansionLayoutCollection();

        public RecyclerAdapter() {
            // Passing false lets several paragraphs stay expanded at the same time.
            expansionsCollection.openOnlyOne(false);
        }

        @Override
        public RecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return RecyclerHolder.buildFor(viewGroup);
        }

        @Override
        public void onBindViewHolder(RecyclerHolder viewHolder, final int position) {

            // bind collapses the expansion without animation, so a recycled row never shows the
            // previous paragraph's translation open.
            viewHolder.bind(list.get(position));
            if (position == 0) {
                // Paragraph text is inserted as raw HTML. The asset base URL lets relative
                // references resolve against the app's assets, and row 0 wraps the title in a bold
                // 20-size style.
                viewHolder.tv_para_en.loadDataWithBaseURL("file:///android_asset/", "<html><head><b style=\"color: #212121;font-size:20\">" + list.get(position).para_en + "</b></head></html>", "text/html", "utf-8", null);
            } else {
                viewHolder.tv_para_en.loadDataWithBaseURL("file:///android_asset/", list.get(position).para_en, "text/html", "utf-8", null);
            }
            viewHolder.tv_para_vi.loadDataWithBaseURL("file:///android_asset/", list.get(position).para_vi, "text/html", "utf-8", null);
            viewHolder.iv_speaker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // QUEUE_FLUSH cuts off any paragraph still being spoken; uses the static
                    // engine shared across fragments.
                    textToSpeech.speak(list.get(position).para_en, TextToSpeech.QUEUE_FLUSH, null);
                }
            });


            expansionsCollection.add(viewHolder.getExpansionLayout());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Appends rather than replaces, then redraws the whole list.
         */
        public void setItems(List<ParagraphModel> items) {
            list.addAll(items);
            notifyDataSetChanged();
        }

        public static final class RecyclerHolder extends RecyclerView.ViewHolder {

            private static final int LAYOUT = R.layout.item_song_ngu_para;
            public MyWebView tv_para_en;
            public WebView tv_para_vi;
            public ImageView iv_speaker;

            public static RecyclerHolder buildFor(ViewGroup viewGroup) {
                final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
                return new RecyclerHolder(inflater.inflate(LAYOUT, viewGroup, false));
            }

            ExpansionLayout expansionLayout;

            public RecyclerHolder(View itemView) {
                super(itemView);
                expansionLayout = (ExpansionLayout) itemView.findViewById(R.id.expansionLayout);
                tv_para_en = (MyWebView) itemView.findViewById(R.id.tv_para_en);
                // Captures the static listener at construction time, so holders built before a
                // later setOnTextSelectListener call keep the older listener.
                tv_para_en.setOnTextSelectListener(onTextSelectListener);
                tv_para_vi = (WebView) itemView.findViewById(R.id.tv_para_vi);
                iv_speaker = (ImageView) itemView.findViewById(R.id.iv_speaker);
                tv_para_vi.setBackgroundColor(itemView.getResources().getColor(R.color.md_blue_grey_100));
            }

            public void bind(Object item) {
                expansionLayout.collapse(false);
            }

            public ExpansionLayout getExpansionLayout() {
                return expansionLayout;
            }
        }
    }
}
