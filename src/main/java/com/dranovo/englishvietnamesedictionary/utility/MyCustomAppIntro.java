/*
 * Runs the app's onboarding screens on the AppIntro library. onCreate adds six slides that share
 * the logo, a gradient background and white title and description colours, then sets the Flow page
 * animation and immersive mode. Done and Skip both let the library handle the press first and then
 * finish the activity. Back is swallowed, so the back key never leaves the intro.
 */
package com.dranovo.englishvietnamesedictionary.utility;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dranovo.englishvietnamesedictionary.R;
import com.github.appintro.AppIntro;
import com.github.appintro.AppIntroFragment;
import com.github.appintro.AppIntroPageTransformerType;

import org.jetbrains.annotations.Nullable;

public class MyCustomAppIntro extends AppIntro {


    @Override
    protected void onDonePressed(@Nullable Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        // Closes the intro after the library's own done handling has run.
        finish();
    }

    @Override
    protected void onSkipPressed(@Nullable Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        finish();
    }

    /**
     * Super is not called, so a back press neither moves to the previous slide nor closes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        // Do nothing here to disable back.
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Slides appear in the order added, which uses resources 1, 6, 2, 3, 4 and 5. The resource
        // number does not match the slide position.
        addSlide(AppIntroFragment.newInstance(getResources().getString(R.string.app_intro_title_1), getResources().getString(R.string.app_intro_des_1),
                R.mipmap.ddict_logo_512x512, R.drawable.background_gradient_1,
                Color.WHITE, Color.WHITE));

        addSlide(AppIntroFragment.newInstance(getResources().getString(R.string.app_intro_title_6), getResources().getString(R.string.app_intro_des_6),
                R.mipmap.ddict_logo_512x512, R.drawable.background_gradient_1,
                Color.WHITE, Color.WHITE));

        addSlide(AppIntroFragment.newInstance(getResources().getString(R.string.app_intro_title_2), getResources().getString(R.string.app_intro_des_2),
                R.mipmap.ddict_logo_512x512, R.drawable.background_gradient_1,
                Color.WHITE, Color.WHITE));


        addSlide(AppIntroFragment.newInstance(getResources().getString(R.string.app_intro_title_3), getResources().getString(R.string.app_intro_des_3),
                R.mipmap.ddict_logo_512x512, R.drawable.background_gradient_1,
                Color.WHITE, Color.WHITE));

        addSlide(AppIntroFragment.newInstance(getResources().getString(R.string.app_intro_title_4), getResources().getString(R.string.app_intro_des_4),
                R.mipmap.ddict_logo_512x512, R.drawable.background_gradient_1,
                Color.WHITE, Color.WHITE));

        addSlide(AppIntroFragment.newInstance(getResources().getString(R.string.app_intro_title_5), getResources().getString(R.string.app_intro_des_5),
                R.mipmap.ddict_logo_512x512, R.drawable.background_gradient_1,
                Color.WHITE, Color.WHITE));

        // Sets the animation used while swiping between slides.
        setTransformer(AppIntroPageTransformerType.Flow.INSTANCE);

        // Fullscreen mode
        setImmersiveMode();
    }
}
