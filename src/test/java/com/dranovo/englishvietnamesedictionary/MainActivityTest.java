/*
 * Robolectric tests for the dictionary home screen and its purchase handling: the intro shown on
 * first start, the more-apps list, the PRO purchase screen, and the ad flag. Purchases are
 * simulated by writing a true flag for a product id into the purchase preferences. Screens that
 * read the purchase state are created or recreated after that write.
 */
package com.dranovo.englishvietnamesedictionary;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranovo.englishvietnamesedictionary.inapp_purchase.PROVersionActivity;
import com.dranovo.englishvietnamesedictionary.utility.AdmobUtils.InterstitialUtils;
import com.dranovo.englishvietnamesedictionary.utility.InAppPurchasePref;
import com.dranovo.englishvietnamesedictionary.utility.MyCustomAppIntro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * commit writes synchronously, so a screen or check that runs right after this call already
     * sees the purchase.
     */
    private static void buy(String sku) {
        RuntimeEnvironment.getApplication().getSharedPreferences("IN_APP_PURCHASE_PREF", Context.MODE_PRIVATE)
                .edit().putBoolean(sku, true).commit();
    }

    /**
     * The first setup must start the intro and the second must not. The first-start record kept by
     * the first activity must therefore be visible to the second within the same test.
     */
    @Test
    public void introShowsOnTheFirstStartOnly() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(MyCustomAppIntro.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    /**
     * Skip finishes the intro at once. Five Next clicks reach the last page, where the same button
     * object reads "Done", and one more click finishes.
     */
    @Test
    public void introSkipsOrPagesToDoneAndFinishes() {
        MyCustomAppIntro skipped = Robolectric.buildActivity(MyCustomAppIntro.class).setup().get();
        findButton(skipped.getWindow().getDecorView(), "Skip").performClick();
        assertTrue(skipped.isFinishing());
        MyCustomAppIntro intro = Robolectric.buildActivity(MyCustomAppIntro.class).setup().get();
        android.widget.Button next = findButton(intro.getWindow().getDecorView(), "Next");
        for (int i = 0; i < 5; i++) next.performClick();
        assertEquals("Done", next.getText().toString());
        next.performClick();
        assertTrue(intro.isFinishing());
    }

    /**
     * Depth-first, in child order: returns the first Button whose text equals the given text, or
     * null when none matches anywhere in the tree.
     */
    private static android.widget.Button findButton(android.view.View view, String text) {
        if (view instanceof android.widget.Button && ((android.widget.Button) view).getText().toString().equals(text)) {
            return (android.widget.Button) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.Button found = findButton(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The list must hold two apps. Clicking the second row must start an ACTION_VIEW intent for
     * that app's store page.
     */
    @Test
    public void moreAppsListsTheAppsAndOpensTheStore() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).getNextStartedActivity();
        activity.findViewById(R.id.btn_more_app).performClick();
        // Idling lets the list built after the click be attached before it is laid out.
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.recycler_more_app);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Advanced English Grammar", ((TextView) list.getChildAt(0).findViewById(R.id.tv_app_name)).getText().toString());
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.practice.ielts.listening.test", intent.getDataString());
    }

    /**
     * With no purchase recorded, all three rows read "Not purchased". Clicking a product only
     * shows a toast that purchases are unavailable, and the PRO flag stays false.
     */
    @Test
    public void proVersionListsTheProductsUnpaidAndStaysUnpaid() {
        PROVersionActivity activity = Robolectric.buildActivity(PROVersionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_purchase);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals("Not purchased", ((TextView) list.getChildAt(i).findViewById(R.id.tv_purchase_status)).getText().toString());
        }
        list.getChildAt(0).performClick();
        assertEquals("Purchases are not available now", ShadowToast.getTextOfLatestToast());
        assertFalse(new InAppPurchasePref(activity).getProPurchased());
    }

    /**
     * Only the product bought here, shown in row 1, reads "Purchased". Row 0 stays unpaid, so a
     * purchase marks just its own row.
     */
    @Test
    public void proVersionShowsABoughtProductAsPurchased() {
        buy("ddict_en_kr_affix");
        org.robolectric.android.controller.ActivityController<PROVersionActivity> controller = Robolectric.buildActivity(PROVersionActivity.class).setup();
        controller.recreate(); // the screen made again reads the purchase state again
        ShadowLooper.idleMainLooper();
        PROVersionActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recycler_purchase);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertEquals("Not purchased", ((TextView) list.getChildAt(0).findViewById(R.id.tv_purchase_status)).getText().toString());
        assertEquals("Purchased", ((TextView) list.getChildAt(1).findViewById(R.id.tv_purchase_status)).getText().toString());
    }

    @Test
    public void interstitialGoesOnWithoutAnAd() {
        boolean[] closed = {false};
        // With no ad loaded, the callback must run before showInterstitialAd returns; otherwise
        // closed[0] would still be false here.
        InterstitialUtils.getSharedInstance().showInterstitialAd(() -> closed[0] = true);
        assertTrue(closed[0]);
    }

    /**
     * IS_SHOW_AD starts true. Calling the application's onCreate again after buying the PRO
     * product recomputes the static flag from the purchase state, which turns it false.
     */
    @Test
    public void everyScreenReadsTheAdFlagFromThePurchaseState() {
        assertTrue(MainActivity.IS_SHOW_AD);
        buy(InAppPurchasePref.SKU_PRO);
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertFalse(MainActivity.IS_SHOW_AD);
    }

    /**
     * Buying a product other than SKU_PRO records that purchase but leaves ads on. Only SKU_PRO
     * turns isShowAd false.
     */
    @Test
    public void onlyThePROVersionStopsTheAds() {
        Context context = RuntimeEnvironment.getApplication();
        InAppPurchasePref pref = new InAppPurchasePref(context);
        assertFalse(pref.getProPurchased());
        assertTrue(InAppPurchasePref.isShowAd(context));
        buy("ddict_en_kr_structure");
        assertTrue(pref.getPurchasedStatus("ddict_en_kr_structure"));
        assertFalse(pref.getProPurchased());
        assertTrue(InAppPurchasePref.isShowAd(context));
        buy(InAppPurchasePref.SKU_PRO);
        assertFalse(InAppPurchasePref.isShowAd(context));
    }
}
