/*
 * Robolectric tests for the topic screens (Comman_pro, DietPlan, SevenDays), the unlock screen and
 * the order flow (Contact_Dietician_page, then Email_order_Details). Topic screens pick their
 * content from the "key" extra and their title from the "name" extra. Payment is simulated by
 * calling onPurchasesUpdated directly with an OK result and a PURCHASED purchase. The app passes
 * state between screens through preference files: "unlock"/"pro",
 * "orderConsultPref"/"orderConsultNo", "recentPaymentPref"/"recentOrderId" and
 * "mailpref"/"mailid". Robolectric starts each test with empty app data, so only values a test
 * writes are present.
 */
package velmebex.onelife2care.com.vitaminsfoodsources;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import velmebex.onelife2care.com.vitaminsfoodsources.consult_form_payment.Contact_Dietician_page;
import velmebex.onelife2care.com.vitaminsfoodsources.consult_form_payment.Email_order_Details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicsAndOrdersTest {

    /**
     * setup() runs create, start and resume, and the idle runs posted work, so views are filled
     * when the activity is returned.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The intent carries only the extras; start() supplies the activity class.
     */
    private static Intent topic(String key, String name) {
        return new Intent().putExtra("key", key).putExtra("name", name);
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Resolves an id from its resource name at run time, so loops can reach Linear1..Linear18,
     * TextContent1..18 and image1..18 by number.
     */
    private static View view(Activity a, String idName) {
        return a.findViewById(a.getResources().getIdentifier(idName, "id", a.getPackageName()));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The OK result passed with simulated purchases; the screens act on the purchase list only
     * under this code in these tests.
     */
    private static BillingResult ok() {
        return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
    }

    /**
     * A purchase in PURCHASED state for the product "unlock.pro". orderId may be null, which the
     * fallback test uses.
     */
    private static Purchase paid(String orderId, String token) {
        return new Purchase(orderId, token, Purchase.PurchaseState.PURCHASED, Arrays.asList("unlock.pro"));
    }

    @Test
    public void job12_topicScreenFillsHidesAndPicturesRowsForItsKey() {
        // Key "hair1" fills every row, including row 18. image1 is hidden and image2 shows
        // olive_oil, checked by the resource the drawable was created from.
        Comman_pro a = start(Comman_pro.class, topic("hair1", "PRO Features for Beautiful Hairs"));

        assertEquals("PRO Features for Beautiful Hairs", text(a, R.id.text_weightmeasure));
        assertEquals(a.getString(R.string.haircase10), text(a, R.id.HeadingText));
        assertEquals(a.getString(R.string.haircase11_h1), text(a, R.id.Text1));
        assertEquals(a.getString(R.string.haircase11_C18), text(a, R.id.TextContent18));
        assertEquals(View.VISIBLE, a.findViewById(R.id.Linear18).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.image1).getVisibility());
        assertEquals(R.drawable.olive_oil,
                shadowOf(((ImageView) a.findViewById(R.id.image2)).getDrawable()).getCreatedFromResId());

        // Key "skin7" leaves fewer rows: Text1 and Linear3 are hidden, and image2 shows
        // avoid_refiend_food.
        Comman_pro b = start(Comman_pro.class, topic("skin7", "PRO Features for Skin"));
        assertEquals(View.GONE, b.findViewById(R.id.Text1).getVisibility());
        assertEquals(a.getString(R.string.skindiet71_C2), text(b, R.id.TextContent2));
        assertEquals(View.GONE, b.findViewById(R.id.Linear3).getVisibility());
        assertEquals(R.drawable.avoid_refiend_food,
                shadowOf(((ImageView) b.findViewById(R.id.image2)).getDrawable()).getCreatedFromResId());

        // The about icon opens Aboutus from any topic.
        b.findViewById(R.id.imgabout).performClick();
        assertEquals(Aboutus.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void job13_dietPlanShowsTheMealsOfItsKey() {
        // Key "anim3" fills the day name and meals from the anim3x strings. ll1 and ll7 are hidden
        // and ll6 is shown.
        DietPlan a = start(DietPlan.class, topic("anim3", "PRO Features for Anemia"));

        assertEquals("PRO Features for Anemia", text(a, R.id.text_weightmeasure));
        assertEquals(a.getString(R.string.anim30), text(a, R.id.dayname));
        assertEquals(a.getString(R.string.anim31), text(a, R.id.breakfast));
        assertEquals(a.getString(R.string.anim35), text(a, R.id.dinner));
        assertEquals(View.GONE, a.findViewById(R.id.ll1).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll6).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll7).getVisibility());
    }

    @Test
    public void job14_sevenDaysEachOpenDietPlanForItsDay() {
        SevenDays a = start(SevenDays.class, topic("animweek", "PRO Features for Anemia"));
        ListView list = a.findViewById(R.id.listview);
        ListAdapter adapter = list.getAdapter();
        // Key "animweek" must list exactly seven rows, one per day.
        assertEquals(7, adapter.getCount());

        for (int i = 0; i < 7; i++) {
            // Builds each row fresh (no view to reuse), then clicks it with position and id both
            // equal to i, as a tap on the list would.
            View row = adapter.getView(i, null, list);
            assertEquals("Day " + (i + 1), ((TextView) row.findViewById(R.id.vitaminname)).getText().toString());
            list.performItemClick(row, i, i);
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(DietPlan.class.getName(), next.getComponent().getClassName());
            // Day n passes key "animweek"+n (animweek1..animweek7) and the same name on to
            // DietPlan.
            assertEquals("animweek" + (i + 1), next.getStringExtra("key"));
            assertEquals("PRO Features for Anemia", next.getStringExtra("name"));

            // Opens the started DietPlan, which must show "Day n" and "Day n breakfast" for that
            // key.
            DietPlan plan = start(DietPlan.class, next);
            assertEquals("Day " + (i + 1), text(plan, R.id.dayname));
            assertEquals("Day " + (i + 1) + " breakfast", text(plan, R.id.breakfast));
        }
    }

    @Test
    public void job15_unlockScreenRowsOpenTheirScreens() {
        Unlock_pro_features a = start(Unlock_pro_features.class, new Intent());

        // "pro" defaults to true here and stays true, so true means still locked. While locked,
        // unlock starts no activity.
        a.findViewById(R.id.unlock).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(prefs("unlock").getBoolean("pro", true));

        a.findViewById(R.id.linearemail).performClick();
        assertEquals(Email_order_Details.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // dietchart stores orderConsultNo 2 and ConsultDietician stores 1; both open
        // Contact_Dietician_page, which later reads that number to choose its texts.
        a.findViewById(R.id.dietchart).performClick();
        assertEquals(Contact_Dietician_page.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, prefs("orderConsultPref").getInt("orderConsultNo", 0));

        a.findViewById(R.id.ConsultDietician).performClick();
        assertEquals(Contact_Dietician_page.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, prefs("orderConsultPref").getInt("orderConsultNo", 0));

        a.findViewById(R.id.HomeImg).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // A paid purchase sets "pro" to false, finishes this screen and restarts
        // Unlock_pro_features.
        a.onPurchasesUpdated(ok(), Collections.singletonList(paid("GPA.1", "token-1")));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs("unlock").getBoolean("pro", true));
        assertTrue(a.isFinishing());
        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals(Unlock_pro_features.class.getName(), restart.getComponent().getClassName());

        // In the restarted, unlocked screen, unlock goes straight to ProFeaturesMain.
        Unlock_pro_features unlocked = start(Unlock_pro_features.class, restart);
        unlocked.findViewById(R.id.unlock).performClick();
        assertEquals(ProFeaturesMain.class.getName(), shadowOf(unlocked).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void job16_orderDietChartKeepsOrderIdOnlyOncePaid() {
        // orderConsultNo 2 selects the diet-chart title and info; 1 selects the consultation
        // texts.
        prefs("orderConsultPref").edit().putInt("orderConsultNo", 2).commit();
        Contact_Dietician_page a = start(Contact_Dietician_page.class, new Intent());
        assertEquals(a.getString(R.string.order_chart_title), text(a, R.id.ordertitle));
        assertEquals(a.getString(R.string.order_chart_info), text(a, R.id.orderinfo));

        // Before payment the order button starts nothing and stores no order id.
        a.findViewById(R.id.order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(prefs("recentPaymentPref").contains("recentOrderId"));

        // Payment stores the purchase's orderId in recentPaymentPref and opens
        // Email_order_Details, which pre-fills its order field from that stored value.
        a.onPurchasesUpdated(ok(), Collections.singletonList(paid("GPA.1234-5678", "token-2")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("GPA.1234-5678", prefs("recentPaymentPref").getString("recentOrderId", null));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Email_order_Details.class.getName(), next.getComponent().getClassName());

        Email_order_Details mail = start(Email_order_Details.class, next);
        assertEquals("GPA.1234-5678", ((EditText) mail.findViewById(R.id.orderno)).getText().toString());
    }

    @Test
    public void job17_emailOrderDetailsComposesMailToSupport() {
        // mailid 1 in mailpref selects the consultation mail subject; without it the plain subject
        // is used.
        prefs("recentPaymentPref").edit().putString("recentOrderId", "GPA.42").commit();
        prefs("mailpref").edit().putInt("mailid", 1).commit();
        Email_order_Details a = start(Email_order_Details.class, new Intent());
        ((EditText) a.findViewById(R.id.name)).setText("Asha");

        // Send must build an ACTION_SENDTO mailto: support_mail intent whose body contains both
        // the typed name and the stored order id.
        a.findViewById(R.id.send).performClick();
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + a.getString(R.string.support_mail), mail.getDataString());
        assertEquals(a.getString(R.string.order_mail_subject_consult), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("Asha") && body.contains("GPA.42"));

        ((EditText) a.findViewById(R.id.name)).setText("  ");
        a.findViewById(R.id.send).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("Please enter your name and order number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void topicRowsBeyondTwelveShowOnlyForHair1AndEveryShownRowIsFilled() {
        // For these 24 keys, rows 13 to 18 must be shown only for "hair1".
        String[] keys = {"hair1", "hair2", "hair3", "hair4", "hair5", "hair6", "hair7", "hair8", "hair9", "hair10",
                "anim1", "anim2", "anim5", "anim6", "anim7", "anim8", "anim9",
                "skin2", "skin3", "skin4", "skin5", "skin6", "skin7", "skin8"};
        for (String key : keys) {
            Comman_pro a = start(Comman_pro.class, topic(key, "Topic"));
            // Every shown row must have non-empty content, and each of its images that is visible
            // must hold a drawable; hidden rows are skipped.
            for (int row = 1; row <= 18; row++) {
                boolean shown = view(a, "Linear" + row).getVisibility() == View.VISIBLE;
                if (row > 12) {
                    assertEquals(key + " row " + row, key.equals("hair1"), shown);
                }
                if (!shown) continue;
                assertFalse(key + " row " + row, ((TextView) view(a, "TextContent" + row)).getText().toString().isEmpty());
                ImageView image = (ImageView) view(a, "image" + row);
                if (image.getVisibility() == View.VISIBLE) {
                    assertNotNull(key + " image " + row, image.getDrawable());
                }
            }
        }
    }

    @Test
    public void orderFallsBackToConsultationAndToPurchaseTokenWithoutOrderId() {
        prefs("orderConsultPref").edit().putInt("orderConsultNo", 1).commit();
        Contact_Dietician_page a = start(Contact_Dietician_page.class, new Intent());
        assertEquals(a.getString(R.string.order_consult_title), text(a, R.id.ordertitle));
        assertEquals(a.getString(R.string.order_consult_info), text(a, R.id.orderinfo));

        // With a null orderId the purchase token is stored in recentOrderId instead, here
        // "token-3".
        a.onPurchasesUpdated(ok(), Collections.singletonList(paid(null, "token-3")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("token-3", prefs("recentPaymentPref").getString("recentOrderId", null));
    }

    @Test
    public void orderMailSubjectIsPlainOrderDetailsUnlessConsultSetMailId() {
        // No mailpref is written in this test, so mailid is absent and the subject must be plain
        // order_mail_subject.
        prefs("recentPaymentPref").edit().putString("recentOrderId", "GPA.7").commit();
        Email_order_Details a = start(Email_order_Details.class, new Intent());
        ((EditText) a.findViewById(R.id.name)).setText("Ravi");
        a.findViewById(R.id.send).performClick();
        assertEquals(a.getString(R.string.order_mail_subject),
                shadowOf(a).getNextStartedActivity().getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
