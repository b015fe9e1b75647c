/*
 * Drives the app's launcher activity to resumed under Robolectric with native graphics, then reads
 * and draws its window. start finds the activity class by asking the package manager for
 * MAIN/LAUNCHER activities of the app's own package. It passes the decor view to collectTexts,
 * which walks the tree depth first and appends to one shared StringBuilder. It then draws the same
 * view into an ARGB_8888 bitmap of the view's size. The assertion needs at least one visible,
 * non-empty text.
 */
package com.dranovo.englishvietnamesedictionary;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertTrue;

// Starts the app as its launcher does, prints the texts of the home screen and saves target/start.png.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // The first match is taken; if the manifest declares no launcher activity, get(0) on the
        // empty list throws and the test fails.
        Class<? extends Activity> activityClass = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible in that order, so the window
        // is shown before its views are read and drawn.
        Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("SCREEN " + activityClass.getSimpleName() + ":" + texts);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream throws if
        // no target folder exists there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(texts.length() > 0);
    }

    static void collectTexts(View view, StringBuilder texts) {
        // An invisible or gone view ends the walk for its whole subtree, so texts inside a hidden
        // container are never collected.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and edit fields extend TextView, so their texts are collected too, each on its
        // own indented line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
