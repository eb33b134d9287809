/*
 * Robolectric tests for the 14 vitamin screens. They check the pictures each screen sets, the
 * next/back chain between screens, and the rate dialog that the back arrow opens. CHAIN and
 * PICTURES are aligned by index. open() builds whichever activity an intent names, so an intent
 * returned by a click can be opened directly. The rate dialog's behaviour depends on the ints
 * "key" and "key1" in "MyPref", which setRateKeys resets before each case.
 */
package velmebex.onelife2care.com.vitaminsfoodsources;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VitaminScreensTest {

    /**
     * Order of the next buttons: What_are_vitamins comes first and has no next, and Vitamin_B12 is
     * last, where next does nothing.
     */
    private static final List<Class<? extends Activity>> CHAIN = Arrays.asList(
            What_are_vitamins.class, Vitamin_A.class, Vitamin_C.class, Vitamin_D.class, Vitamin_E.class,
            Vitamin_K.class, Vitamin_B1.class, Vitamin_B2.class, Vitamin_B3.class, Vitamin_B5.class,
            Vitamin_B6.class, Vitamin_B7.class, Vitamin_B9.class, Vitamin_B12.class);

    /** Each screen's pictures as its code sets them: view id = drawable (the "bg:" ones as background). */
    private static final String[] PICTURES = {
            "img1=imga1 img3=imga3 img4=imga4",
            "img1=vita1 img5=vita5 img9=vita9 img13=vita13",
            "image1=vitaminc_table img1=vitc1 img5=vitc5 img9=vitc9",
            "img1=vitd1 img4=vitd4",
            "img1=vite1 img5=vite5",
            "bg:image1=vitamink img1=vitk1 img5=vitk5 img9=vitk9 img14=vitk14",
            "img1=vit1b1 img5=vit1b5 img9=vit1b9",
            "",
            "img1=vit3b1 img5=vit3b5 img9=vit3b9",
            "",
            "bg:image1=vitaminb6 img1=vit6b1 img4=vit6b4",
            "img1=vit7b1 img5=vit7b5 img9=vit7b9 img13=vit7b13",
            "img1=vit9b1 img6=vit9b6 img10=vit9b10 img14=vit9b14",
            "img1=vit12b1 img5=vit12b5"};

    /**
     * Application context, used to resolve resource names to ids and to read the preferences the
     * screens write.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * MainActivity.ShowAdsRemaining is static, so a value left by another test could carry over;
     * it is set to 0 before each test so every test starts from the same value.
     */
    @Before
    public void resetRemainingAdTime() {
        MainActivity.ShowAdsRemaining = 0;
    }

    @Test
    public void job04_vitaminScreens_picturesChainAndBackArrow() {
        Activity intro = open(new Intent(ctx, What_are_vitamins.class));
        assertPictures(intro, PICTURES[0]);
        assertEquals(View.GONE, intro.findViewById(R.id.next).getVisibility());

        Intent intent = new Intent(ctx, Vitamin_A.class);
        // Covers Vitamin_A through Vitamin_B9 (i = 1..12). Each next must finish the screen and
        // start CHAIN[i+1], and the returned intent becomes the next screen to open.
        for (int i = 1; i < CHAIN.size() - 1; i++) {
            Activity screen = open(intent);
            assertEquals(CHAIN.get(i), screen.getClass());
            assertPictures(screen, PICTURES[i]);
            intent = clickAndGetStarted(screen, R.id.next, CHAIN.get(i + 1));
        }
        // intent now names Vitamin_B12. Its next starts nothing and leaves the screen open.
        Activity last = open(intent);
        assertPictures(last, PICTURES[CHAIN.size() - 1]);
        last.findViewById(R.id.next).performClick();
        assertNull(shadowOf(last).getNextStartedActivity());
        assertFalse(last.isFinishing());

        // Walks from Vitamin_B12 back to What_are_vitamins; each back must finish the screen and
        // start the previous one in CHAIN.
        for (int i = CHAIN.size() - 1; i > 0; i--) {
            Activity screen = open(intent);
            intent = clickAndGetStarted(screen, R.id.back, CHAIN.get(i - 1));
        }

        // With key=2 and no key1, the back arrow shows the rate dialog and keeps the screen open.
        // With key=1 it finishes directly and starts nothing.
        for (Class<? extends Activity> screenClass : CHAIN) {
            setRateKeys(2, 0);
            Activity asked = open(new Intent(ctx, screenClass));
            asked.findViewById(R.id.imgback).performClick();
            idle();
            Dialog rate = ShadowDialog.getLatestDialog();
            assertTrue(screenClass.getSimpleName(), rate.isShowing());
            assertNotNull(rate.findViewById(R.id.bawesome));
            assertFalse(asked.isFinishing());
            rate.dismiss();

            setRateKeys(1, 0);
            Activity closed = open(new Intent(ctx, screenClass));
            closed.findViewById(R.id.imgback).performClick();
            idle();
            assertTrue(screenClass.getSimpleName(), closed.isFinishing());
            assertNull(shadowOf(closed).getNextStartedActivity());
        }
    }

    @Test
    public void job05_rateDialog_reviewStoreReasonLater() {
        for (Class<? extends Activity> screenClass : CHAIN) {
            String name = screenClass.getSimpleName();
            // bawesome and StarLinear act the same. Without key1 the screen finishes, key stays 2
            // and key1 is not written. With key1=3 they open the store with applink and key
            // becomes 3.
            for (int button : new int[]{R.id.bawesome, R.id.StarLinear}) {
                setRateKeys(2, 0);
                Activity reviewed = rateDialogOn(screenClass, button);
                assertFalse(name, ShadowDialog.getLatestDialog().isShowing());
                assertTrue(name, reviewed.isFinishing());
                assertNull(name, shadowOf(reviewed).getNextStartedActivity());
                assertEquals(name, 2, prefs().getInt("key", -1));
                assertFalse(name, prefs().contains("key1"));

                setRateKeys(2, 3);
                Activity stored = rateDialogOn(screenClass, button);
                Intent store = shadowOf(stored).getNextStartedActivity();
                assertEquals(name, Intent.ACTION_VIEW, store.getAction());
                assertEquals(name, Uri.parse(ctx.getString(R.string.applink)), store.getData());
                assertEquals(name, 3, prefs().getInt("key", -1));
                assertTrue(name, stored.isFinishing());
            }

            // breason sets key to 3 and blater sets it to 0; both finish the screen without
            // starting anything.
            setRateKeys(2, 0);
            Activity reason = rateDialogOn(screenClass, R.id.breason);
            assertEquals(name, 3, prefs().getInt("key", -1));
            assertTrue(name, reason.isFinishing());
            assertNull(name, shadowOf(reason).getNextStartedActivity());

            setRateKeys(2, 0);
            Activity later = rateDialogOn(screenClass, R.id.blater);
            assertEquals(name, 0, prefs().getInt("key", -1));
            assertTrue(name, later.isFinishing());
            assertNull(name, shadowOf(later).getNextStartedActivity());
        }
    }

    /**
     * Opens the screen, taps the back arrow and expects the dialog at once. The looper is idled
     * only after the dialog button is clicked, so the button's posted effects are done before the
     * caller checks them.
     */
    private Activity rateDialogOn(Class<? extends Activity> screenClass, int button) {
        Activity screen = open(new Intent(ctx, screenClass));
        screen.findViewById(R.id.imgback).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(screenClass.getSimpleName() + " shows no rate dialog", rate.isShowing());
        rate.findViewById(button).performClick();
        idle();
        return screen;
    }

    /**
     * The class comes from the intent's component, so the same helper opens both new intents and
     * intents returned by clicks.
     */
    private Activity open(Intent intent) {
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        idle();
        return activity;
    }

    /**
     * A class name that cannot be loaded becomes an AssertionError, so the test fails without
     * declaring a checked exception.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Checks both parts of a transition: the expected target is started and the source screen is
     * finishing.
     */
    private static Intent clickAndGetStarted(Activity screen, int viewId, Class<? extends Activity> expected) {
        screen.findViewById(viewId).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(screen.getClass().getSimpleName(), expected.getName(), started.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        return started;
    }

    /**
     * Entries are split on spaces. An empty string splits into one empty entry, which is skipped,
     * so screens listed as "" check nothing. For example, "bg:image1=vitamink" looks up id image1
     * and expects its background to come from drawable vitamink.
     */
    private void assertPictures(Activity screen, String pictures) {
        for (String picture : pictures.split(" ")) {
            if (picture.isEmpty()) continue;
            boolean background = picture.startsWith("bg:");
            String[] idAndDrawable = picture.replace("bg:", "").split("=");
            ImageView view = screen.findViewById(ctx.getResources().getIdentifier(idAndDrawable[0], "id", ctx.getPackageName()));
            Drawable shown = background ? view.getBackground() : view.getDrawable();
            assertNotNull(screen.getClass().getSimpleName() + " " + picture, shown);
            assertEquals(screen.getClass().getSimpleName() + " " + picture,
                    ctx.getResources().getIdentifier(idAndDrawable[1], "drawable", ctx.getPackageName()),
                    shadowOf(shown).getCreatedFromResId());
        }
    }

    /**
     * Mode 0 is MODE_PRIVATE, the same "MyPref" file the screens read.
     */
    private SharedPreferences prefs() {
        return ctx.getSharedPreferences("MyPref", 0);
    }

    /**
     * Clears the whole file first, so no earlier value survives. key1 is written only when
     * non-zero, so passing 0 means key1 is absent rather than stored as 0.
     */
    private void setRateKeys(int key, int key1) {
        SharedPreferences.Editor editor = prefs().edit().clear().putInt("key", key);
        if (key1 != 0) editor.putInt("key1", key1);
        editor.commit();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
