/*
 * Robolectric tests that start the app from its manifest launch intent and check the welcome
 * screen, the main menu, the share action and the ad banners. launchController resolves the
 * launcher, builds it and runs queued main-looper work. The other helpers read named
 * SharedPreferences or search ShadowLog. Tests pass state to the app only through the "MyPref",
 * "ades" and "payment" preference files, and clear or preset them before acting, so each check
 * starts from known values.
 */
package velmebex.onelife2care.com.vitaminsfoodsources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartAndMenuTest {
    /**
     * Parallel to SCREENS: the card at index i must open SCREENS.get(i), and job03 indexes both
     * with the same i. Both arrays hold 14 entries, so a new card needs its screen at the same
     * position.
     */
    private static final int[] CARDS = {R.id.C3, R.id.C4, R.id.C7, R.id.C10, R.id.C13, R.id.C16, R.id.C19,
            R.id.C22, R.id.C25, R.id.C28, R.id.C31, R.id.C34, R.id.C37, R.id.C40};
    private static final List<Class<? extends Activity>> SCREENS = List.of(What_are_vitamins.class,
            Vitamin_A.class, Vitamin_C.class, Vitamin_D.class, Vitamin_E.class, Vitamin_K.class,
            Vitamin_B1.class, Vitamin_B2.class, Vitamin_B3.class, Vitamin_B5.class, Vitamin_B6.class,
            Vitamin_B7.class, Vitamin_B9.class, Vitamin_B12.class);

    /**
     * Robolectric's application context; its SharedPreferences are shared with every activity
     * built in the same test, which is how counters written by the app are read back here.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs every task already due on the main looper, so work the activities post during setup or
     * a click has happened before the next assertion reads its effects.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private Welcome_screen launch() {
        return launchController().get();
    }

    /**
     * Checks that the manifest's launcher is Welcome_screen before building, so a manifest change
     * fails here rather than quietly testing another screen. setup() drives create, start and
     * resume. The controller is returned so job02 can destroy the activity later.
     */
    private ActivityController<Welcome_screen> launchController() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Welcome_screen.class.getName(), launch.getComponent().getClassName());
        ActivityController<Welcome_screen> controller = Robolectric.buildActivity(Welcome_screen.class, launch).setup();
        idle();
        return controller;
    }

    /**
     * True when any message logged under the tag contains the text as a substring. ShadowLog keeps
     * every message from the test until cleared, which is why job23 clears it between rounds.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(text));
    }

    /**
     * Expects a chooser titled "Share link!" that wraps a plain-text ACTION_SEND. The subject must
     * equal app_name, and the body must contain app_name and end with the applink string.
     */
    private void assertShareChooser(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share link!", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String name = app.getString(R.string.app_name);
        assertEquals(name, send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(name) && text.endsWith(app.getString(R.string.applink)));
    }

    @Test
    public void job01_start_welcomeWithAppOpenAdRequestAndPrivacyLink() {
        Welcome_screen welcome = launch();
        // The manifest's application class must be OpenAdsActivity, since the app-open ad request
        // is expected to come from it.
        assertTrue(welcome.getApplication() instanceof OpenAdsActivity);
        // In the test host the ad load fails and logs this message, which shows that a request was
        // made during launch.
        assertTrue(logged("OpenAdsActivity", "App open ad failed to load"));
        // After 4 seconds of simulated time nothing has been started and the screen is not
        // finishing, so the welcome screen waits for a tap instead of moving on by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(welcome.isFinishing());

        TextView privacy = welcome.findViewById(R.id.privacy);
        assertTrue(privacy.getMovementMethod() instanceof LinkMovementMethod);
        // The privacy text must carry exactly one URLSpan, found by scanning the whole text, and a
        // LinkMovementMethod so the link reacts to taps.
        URLSpan[] links = ((Spanned) privacy.getText()).getSpans(0, privacy.length(), URLSpan.class);
        assertEquals(1, links.length);
        assertTrue(links[0].getURL().startsWith("https://"));
    }

    @Test
    public void job02_welcomeExit_stopOrBackAsksThenYesClosesNoStays() {
        ActivityController<Welcome_screen> controller = launchController();
        Welcome_screen welcome = controller.get();
        welcome.findViewById(R.id.stop).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You really want to Exit?", shadowOf(dialog).getMessage().toString());
        // The negative button only dismisses: the dialog closes and the activity stays open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(welcome.isFinishing());

        // Back builds a new dialog instance, not the dismissed one, and its positive button
        // finishes the screen.
        welcome.onBackPressed();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again != dialog && again.isShowing());
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(welcome.isFinishing());
        // Finishing alone leaves countDownTimer running; it counts as cancelled only after
        // destroy(), so the cancel must stay on the destroy path.
        assertFalse(shadowOf(welcome.countDownTimer).isCancelled());
        controller.destroy();
        assertTrue(shadowOf(welcome.countDownTimer).isCancelled());
    }

    @Test
    public void job03_mainMenu_startOpensMenuCardsOpenScreensAndStepCountersBackOpensWelcome() {
        Welcome_screen welcome = launch();
        welcome.findViewById(R.id.start).performClick();
        Intent toMenu = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMenu.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        // Each card gets a fresh menu built with the same intent, and both counters are cleared
        // first, so one card's clicks never carry over into the next card's expected values.
        for (int i = 0; i < CARDS.length; i++) {
            prefs("MyPref").edit().clear().commit();
            prefs("ades").edit().clear().commit();
            MainActivity menu = Robolectric.buildActivity(MainActivity.class, toMenu).setup().get();
            idle();
            // Expected [MyPref "key", ades "ads"] after each of four clicks: key goes 1, 2, 2, 2,
            // so it stops at 2; ads goes 1, 2, 3, 3, so it stops at 3.
            int[][] counters = {{1, 1}, {2, 2}, {2, 3}, {2, 3}};
            for (int[] expected : counters) {
                menu.findViewById(CARDS[i]).performClick();
                Intent opened = shadowOf(menu).getNextStartedActivity();
                assertEquals(SCREENS.get(i).getName(), opened.getComponent().getClassName());
                assertEquals(SCREENS.get(i).getSimpleName(), expected[0], prefs("MyPref").getInt("key", 0));
                assertEquals(SCREENS.get(i).getSimpleName(), expected[1], prefs("ades").getInt("ads", 0));
            }
            // Back from the menu is checked once, on the first card's menu: it must start
            // Welcome_screen.
            if (i == 0) {
                menu.onBackPressed();
                assertEquals(Welcome_screen.class.getName(),
                        shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    /**
     * With key=1 and ads=2 stored, one click on C10 gives 2 and 3. The menu continues from stored
     * values rather than resetting them when it is created.
     */
    @Test
    public void counters_continueFromStoredValuesAcrossMenus() {
        prefs("MyPref").edit().putInt("key", 1).commit();
        prefs("ades").edit().putInt("ads", 2).commit();
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.C10).performClick();
        assertEquals(2, prefs("MyPref").getInt("key", 0));
        assertEquals(3, prefs("ades").getInt("ads", 0));
    }

    @Test
    public void job06_share_menuRowAndEachVitaminScreenSendAppNameAndLink() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // line17 is the menu's share row and must produce the same chooser as the vitamin screens.
        menu.findViewById(R.id.line17).performClick();
        assertShareChooser(shadowOf(menu).getNextStartedActivity());

        // Every vitamin screen needs a shareapp view; assertNotNull names the screen that started
        // nothing, before assertShareChooser would fail on a null.
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.findViewById(R.id.shareapp).performClick();
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertNotNull(screen.getSimpleName(), chooser);
            assertShareChooser(chooser);
        }
    }

    @Test
    public void job23_ads_requestedOnlyWhileStopAddTrueAndRowsStayHidden() {
        // Runs twice, with "stop_add" in "payment" true and then false; true must mean ads are
        // requested and shown, false that none are.
        for (boolean adsOn : new boolean[]{true, false}) {
            prefs("payment").edit().putBoolean("stop_add", adsOn).commit();
            // Clears the log so the false round cannot match the message logged in the true round.
            ShadowLog.clear();
            launch();
            assertEquals(adsOn, logged("OpenAdsActivity", "App open ad failed to load"));

            MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
            idle();
            assertBanner(menu, adsOn);
            for (Class<? extends Activity> screen : SCREENS) {
                Activity activity = Robolectric.buildActivity(screen).setup().get();
                idle();
                assertBanner(activity, adsOn);
                // Back must finish every vitamin screen in both ad modes.
                activity.onBackPressed();
                assertTrue(screen.getSimpleName(), activity.isFinishing());
            }
        }
    }

    /**
     * The fl_adplaceholder1 holder must hold exactly one AdView when ads are on and no children
     * when off. The linearads1, linearads3 and linearads4 rows must be missing or GONE either way.
     */
    private void assertBanner(Activity activity, boolean adsOn) {
        String name = activity.getClass().getSimpleName();
        FrameLayout holder = activity.findViewById(R.id.fl_adplaceholder1);
        assertEquals(name, adsOn ? 1 : 0, holder.getChildCount());
        if (adsOn) {
            assertTrue(name, holder.getChildAt(0) instanceof AdView);
        }
        for (int id : new int[]{R.id.linearads1, R.id.linearads3, R.id.linearads4}) {
            View row = activity.findViewById(id);
            assertTrue(name, row == null || row.getVisibility() == View.GONE);
        }
    }
}
