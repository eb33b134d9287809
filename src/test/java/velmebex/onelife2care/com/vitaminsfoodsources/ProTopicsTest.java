/*
 * Robolectric tests for the paid features: a "pro" unlock purchase and a "stop ads" purchase,
 * checked through the main screen, the pro features menu and the three topic lists. The lock state
 * lives in the "unlock" preferences under "pro", where true or missing means locked, and the ad
 * state lives in "payment" under "stop_add". Tests either pay by calling onPurchasesUpdated
 * directly with a completed purchase or set the unlock flag themselves, then check which screens
 * open and which lock views are shown.
 */
package velmebex.onelife2care.com.vitaminsfoodsources;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProTopicsTest {
    /**
     * Indexes pair with PRO_SCREENS: the first row of each menu must open ProFeatures, the second
     * Prohair and the third ProSkin.
     */
    private static final int[] MAIN_ROWS = {R.id.i1, R.id.i2, R.id.i3};
    private static final int[] PRO_MAIN_ROWS = {R.id.anemia, R.id.hair, R.id.skin};
    private static final Class<?>[] PRO_SCREENS = {ProFeatures.class, Prohair.class, ProSkin.class};

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric gives each test a fresh application, so preferences do not carry over from one
     * test to the next.
     */
    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static boolean locked() {
        return prefs("unlock").getBoolean("pro", true);
    }

    /**
     * commit writes synchronously, so the flag is already visible when the next activity starts.
     */
    private static void unlock() {
        prefs("unlock").edit().putBoolean("pro", false).commit();
    }

    /**
     * Skips the billing connection and hands the screen what the library would deliver: an OK
     * response with one completed purchase for the given product id, with a token derived from it.
     * Idling then runs any work the screen posts in response.
     */
    private static void pay(PurchasesUpdatedListener screen, String sku) {
        screen.onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Arrays.asList(new Purchase("GPA.0001", "token-" + sku, Purchase.PurchaseState.PURCHASED, Arrays.asList(sku))));
        idle();
    }

    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Clicks in the given order without idling; callers idle afterwards when posted work must run.
     */
    private static void click(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    /**
     * Builds a real row view for the position so that the item click behaves like a tap; the
     * position and id are both i.
     */
    private static void clickItem(ListView list, int i) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    private static void assertOpens(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    private static void assertRowsOpen(Activity activity, int[] rows) {
        for (int i = 0; i < rows.length; i++) {
            click(activity, rows[i]);
            assertOpens(PRO_SCREENS[i], next(activity));
        }
    }

    /**
     * lock1 and view1 must always share a visibility: both shown while locked, both gone once
     * unlocked.
     */
    private static void assertLock(Activity activity, int visibility) {
        assertEquals(visibility, activity.findViewById(R.id.lock1).getVisibility());
        assertEquals(visibility, activity.findViewById(R.id.view1).getVisibility());
    }

    /**
     * Taps every topic in two passes, idling between them, and requires that nothing opened and
     * that tapping did not unlock anything.
     */
    private static void assertLockedListOpensNothing(Activity activity, int topics) {
        ListView list = activity.findViewById(R.id.listview);
        assertEquals(topics, list.getAdapter().getCount());
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < topics; i++) {
                clickItem(list, i);
            }
            idle();
        }
        assertNull(next(activity));
        assertTrue(locked());
    }

    /**
     * The name shown in the screen header must be passed on as the "name" extra. The two passes
     * check that repeated taps keep opening the right screen, and since next() reads one intent
     * per tap, a tap that started two screens would throw the comparisons out of step.
     */
    private static void assertTopicsOpen(Activity activity, Class<?>[] screens, String[] keys) {
        ListView list = activity.findViewById(R.id.listview);
        String name = ((TextView) activity.findViewById(R.id.text_weightmeasure)).getText().toString();
        assertEquals(keys.length, list.getAdapter().getCount());
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < keys.length; i++) {
                clickItem(list, i);
                Intent started = next(activity);
                assertOpens(screens[i], started);
                assertEquals(keys[i], started.getStringExtra("key"));
                assertEquals(name, started.getStringExtra("name"));
            }
            idle();
        }
    }

    @Test
    public void job07_proLock_mainMenuRowsBillUntilPaidThenOpenTopics() {
        // While locked, two rounds of row taps must start nothing and leave the lock views
        // showing.
        MainActivity main = start(MainActivity.class);
        click(main, MAIN_ROWS);
        idle();
        click(main, MAIN_ROWS);
        idle();
        assertNull(next(main));
        assertLock(main, View.VISIBLE);
        assertTrue(locked());

        // The unlock purchase on its own must not stop ads, so stop_add stays at its true default;
        // a fresh MainActivity then reads the stored flag and shows the rows unlocked.
        pay(main, "unlock.pro");
        assertFalse(locked());
        assertTrue(prefs("payment").getBoolean("stop_add", true));
        assertLock(main, View.GONE);
        assertRowsOpen(main, MAIN_ROWS);

        MainActivity again = start(MainActivity.class);
        assertLock(again, View.GONE);
        assertRowsOpen(again, MAIN_ROWS);
    }

    @Test
    public void job07_proLock_proFeaturesMainBillsUntilPaidThenSuccessDialogContinues() {
        ProFeaturesMain pro = start(ProFeaturesMain.class);
        click(pro, PRO_MAIN_ROWS);
        idle();
        click(pro, PRO_MAIN_ROWS);
        idle();
        assertNull(next(pro));
        assertLock(pro, View.VISIBLE);
        assertTrue(locked());

        pay(pro, "unlock.pro");
        assertFalse(locked());
        assertLock(pro, View.GONE);
        // After payment the pro menu restarts itself and shows a success dialog. Its Continue
        // button closes the dialog and starts the menu again, and starting from that intent yields
        // an unlocked menu.
        assertOpens(ProFeaturesMain.class, next(pro));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ContinueButton).performClick();
        assertFalse(dialog.isShowing());
        Intent reopen = next(pro);
        assertOpens(ProFeaturesMain.class, reopen);

        ProFeaturesMain unlocked = Robolectric.buildActivity(ProFeaturesMain.class, reopen).setup().get();
        idle();
        assertLock(unlocked, View.GONE);
        assertRowsOpen(unlocked, PRO_MAIN_ROWS);
    }

    @Test
    public void job08_stopAds_billsUntilPaidThenNoBannerIsRequested() {
        MainActivity main = start(MainActivity.class);
        idle();
        // Before payment, the banner frame holds the one ad view added at startup.
        assertEquals(1, ((FrameLayout) main.findViewById(R.id.fl_adplaceholder1)).getChildCount());
        click(main, R.id.stopads);
        idle();
        click(main, R.id.stopads);
        idle();
        assertNull(next(main));
        assertTrue(prefs("payment").getBoolean("stop_add", true));

        // Buying stop.ads clears stop_add but leaves the pro lock in place, so the two purchases
        // are independent.
        pay(main, "stop.ads");
        assertFalse(prefs("payment").getBoolean("stop_add", true));
        assertTrue(locked());
        assertLock(main, View.VISIBLE);

        MainActivity again = start(MainActivity.class);
        idle();
        // A new MainActivity reads stop_add as false, adds no banner and hides the ads container.
        assertEquals(0, ((FrameLayout) again.findViewById(R.id.fl_adplaceholder1)).getChildCount());
        assertEquals(View.GONE, again.findViewById(R.id.linearads4).getVisibility());
    }

    @Test
    public void job09_anemiaTopics_lockedStartBillingUnlockedOpenTheirScreens() {
        // All nine anemia topics start nothing while locked. Once unlocked, the fourth row opens
        // SevenDays with "animweek", which SevenDays extends with a day number, and the third row
        // opens DietPlan directly.
        assertLockedListOpensNothing(start(ProFeatures.class), 9);
        unlock();
        assertTopicsOpen(start(ProFeatures.class),
                new Class<?>[]{Comman_pro.class, Comman_pro.class, DietPlan.class, SevenDays.class, Comman_pro.class,
                        Comman_pro.class, Comman_pro.class, Comman_pro.class, Comman_pro.class},
                new String[]{"anim1", "anim2", "anim3", "animweek", "anim5", "anim6", "anim7", "anim8", "anim9"});
    }

    @Test
    public void job10_hairTopics_openCommanProHair1To10() {
        unlock();
        Class<?>[] screens = new Class<?>[10];
        String[] keys = new String[10];
        // The hair keys run from hair1 to hair10, one per row in order.
        for (int i = 0; i < 10; i++) {
            screens[i] = Comman_pro.class;
            keys[i] = "hair" + (i + 1);
        }
        assertTopicsOpen(start(Prohair.class), screens, keys);
    }

    @Test
    public void job11_skinTopics_openDietPlanSkin1AndCommanProSkin2To8() {
        unlock();
        Class<?>[] screens = new Class<?>[8];
        String[] keys = new String[8];
        for (int i = 0; i < 8; i++) {
            // Only the first skin topic goes to DietPlan; skin2 to skin8 open Comman_pro.
            screens[i] = i == 0 ? DietPlan.class : Comman_pro.class;
            keys[i] = "skin" + (i + 1);
        }
        assertTopicsOpen(start(ProSkin.class), screens, keys);
    }
}
