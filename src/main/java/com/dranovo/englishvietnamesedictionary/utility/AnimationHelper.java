/*
 * Thin wrappers over the YoYo animation library that play an attention effect on a view.
 */
package com.dranovo.englishvietnamesedictionary.utility;

import android.content.Context;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class AnimationHelper {

    public static void animateView(Context context, View view, Techniques technique, int duration, int repeat, long delay) {
        // repeat counts extra plays, so 0 runs the effect once; delay and duration are in
        // milliseconds.
        YoYo.with(technique).duration(duration).repeat(repeat).delay(delay).playOn(view);
    }

    // The plain attention animation of a view that has just appeared
    public static void animateView(Context context, View view, int delay) {
        animateView(context, view, Techniques.Pulse, 800, 0, delay);
    }
}
