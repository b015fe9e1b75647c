// Stand-in for AppIntro 6's slide (com.github.appintro): a title, an image and a description on a coloured page.
package com.github.appintro;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class AppIntroFragment extends Fragment {

    public static AppIntroFragment newInstance(CharSequence title, CharSequence description, int imageDrawable,
                                               int backgroundColor, int titleColor, int descriptionColor) {
        Bundle args = new Bundle();
        args.putCharSequence("title", title);
        args.putCharSequence("description", description);
        args.putInt("imageDrawable", imageDrawable);
        args.putInt("backgroundColor", backgroundColor);
        args.putInt("titleColor", titleColor);
        args.putInt("descriptionColor", descriptionColor);
        AppIntroFragment fragment = new AppIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The page is built in code as a centred vertical column of title, image and description,
     * whereas the library inflates its own slide layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(args.getInt("backgroundColor"));
        TextView title = new TextView(getContext());
        title.setText(args.getCharSequence("title"));
        title.setTextColor(args.getInt("titleColor"));
        ImageView image = new ImageView(getContext());
        image.setImageResource(args.getInt("imageDrawable"));
        TextView description = new TextView(getContext());
        description.setText(args.getCharSequence("description"));
        description.setTextColor(args.getInt("descriptionColor"));
        page.addView(title);
        page.addView(image);
        page.addView(description);
        return page;
    }
}
