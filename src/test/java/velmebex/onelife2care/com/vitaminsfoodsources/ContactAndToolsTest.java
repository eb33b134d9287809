/*
 * Robolectric tests that drive the contact, consult, support, about and BMI screens through real
 * clicks and check the intents they start and the preferences they write. Each check starts an
 * activity, clicks a view, lets queued main-thread work run and then reads the next started
 * intent. The tests therefore rely on each click starting at most one screen, and on the shared
 * preferences that the screens under test write.
 */
package velmebex.onelife2care.com.vitaminsfoodsources;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import velmebex.onelife2care.com.vitaminsfoodsources.consult_form_payment.Contact_Dietician_page;
import velmebex.onelife2care.com.vitaminsfoodsources.consult_form_payment.Email_order_Details;
import velmebex.onelife2care.com.vitaminsfoodsources.contactus.Choose_Bussiness_support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactAndToolsTest {

    /**
     * setup takes the activity through create, start and resume; idling the main looper then runs
     * anything the screen posted during startup.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * getNextStartedActivity takes the oldest unread started intent off the queue, so null means
     * the click started nothing.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Used for reading preferences; mode 0 is private mode, which matches how the screens store
     * them.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Walks from the about screen to the contact screen and checks every contact button. The diet
     * chart button also stores 2 as the consult number that Contact_Dietician_page reads, the
     * video button opens a view intent on a channel address, and the unlock button starts nothing
     * while the "pro" flag stays at its locked default.
     */
    @Test
    public void job18_contactUsOpensConsultDietChartYoutubeMailAndKeepsUnlockUnpaid() {
        Aboutus about = start(Aboutus.class, new Intent(app(), Aboutus.class));
        Contact contact = start(Contact.class, click(about, R.id.contactus));

        assertEquals(Consult.class.getName(), click(contact, R.id.dietician).getComponent().getClassName());
        assertEquals(Contact_Dietician_page.class.getName(), click(contact, R.id.dietchart).getComponent().getClassName());
        assertEquals(2, app().getSharedPreferences("orderConsultPref", 0).getInt("orderConsultNo", 0));
        Intent youtube = click(contact, R.id.youtube);
        assertEquals(Intent.ACTION_VIEW, youtube.getAction());
        assertTrue(youtube.getDataString().startsWith("https://www.youtube.example/channel/"));
        assertEquals(Choose_Bussiness_support.class.getName(), click(contact, R.id.sendmail).getComponent().getClassName());

        assertNull(click(contact, R.id.unlock));
        // With a default of true, a flag that was never written also reads as locked.
        assertTrue(app().getSharedPreferences("unlock", 0).getBoolean("pro", true));
    }

    @Test
    public void job19_consultBillsMailsAndShowsStoredOrder() {
        Consult fresh = start(Consult.class, new Intent(app(), Consult.class));
        assertEquals(View.GONE, fresh.findViewById(R.id.orderid).getVisibility());

        app().getSharedPreferences("orderpref", 0).edit()
                .putString("dietitian", "GPA.1234-5678").putString("info", "mail this order number").commit();
        Consult consult = start(Consult.class, new Intent(app(), Consult.class));
        TextView orderid = consult.findViewById(R.id.orderid);
        TextView info = consult.findViewById(R.id.info);
        assertEquals(View.VISIBLE, orderid.getVisibility());
        assertEquals("GPA.1234-5678", orderid.getText().toString());
        assertEquals("mail this order number", info.getText().toString());

        // The contact button starts no screen and must leave the saved order id in place.
        assertNull(click(consult, R.id.contact));
        assertEquals("GPA.1234-5678", app().getSharedPreferences("orderpref", 0).getString("dietitian", ""));

        assertEquals(Email_order_Details.class.getName(), click(consult, R.id.contact2).getComponent().getClassName());
        // contact2 records mail id 1, which Email_order_Details turns into the consultation
        // subject.
        assertEquals(1, app().getSharedPreferences("mailpref", 0).getInt("mailid", 0));
        assertEquals(Choose_Bussiness_support.class.getName(), click(consult, R.id.sendmail).getComponent().getClassName());
    }

    @Test
    public void job20_businessSupportTopicComposesSupportEmail() {
        Choose_Bussiness_support support = start(Choose_Bussiness_support.class, new Intent(app(), Choose_Bussiness_support.class));
        ListView list = support.findViewById(R.id.listview);
        String[] topics = support.getResources().getStringArray(R.array.support_topics);
        assertEquals(topics.length, list.getAdapter().getCount());

        // getView builds row 2 so that performItemClick has a real view; the position and id are
        // both 2, and the subject must equal topics[2].
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Intent mail = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + support.getString(R.string.support_mail), mail.getDataString());
        assertEquals(topics[2], mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void job21_aboutShowsAppOrVitaminKTextAndOpensContact() {
        Aboutus about = start(Aboutus.class, new Intent(app(), Aboutus.class));
        assertEquals(about.getString(R.string.about_app_text), ((TextView) about.findViewById(R.id.abouttext)).getText().toString());
        assertEquals(Contact.class.getName(), click(about, R.id.contactus).getComponent().getClassName());

        // The same activity started with the "vitamink" key must show the vitamin K text instead.
        Aboutus vitaminK = start(Aboutus.class, new Intent(app(), Aboutus.class).putExtra("key", "vitamink"));
        assertEquals(about.getString(R.string.about_vitamink_text), ((TextView) vitaminK.findViewById(R.id.abouttext)).getText().toString());
    }

    /**
     * Clears the result first so that a rejected input shows as an empty string rather than the
     * previous result; the click listener runs synchronously, so no idling is needed.
     */
    private static String bmi(BMI screen, String kg, String cm) {
        ((EditText) screen.findViewById(R.id.weight)).setText(kg);
        ((EditText) screen.findViewById(R.id.height)).setText(cm);
        ((TextView) screen.findViewById(R.id.result)).setText("");
        screen.findViewById(R.id.calculate).performClick();
        return ((TextView) screen.findViewById(R.id.result)).getText().toString();
    }

    @Test
    public void job22_bmiComputesIndexAndCategoryAndRejectsEmptyField() {
        BMI screen = start(BMI.class, new Intent(app(), BMI.class));
        // 70 kg and 175 cm give 70 / 1.75² ≈ 22.86, shown to one decimal place.
        assertEquals("BMI 22.9: Normal", bmi(screen, "70", "175"));

        // An empty height parses as 0, so the result stays empty and the toast appears.
        assertEquals("", bmi(screen, "70", ""));
        assertEquals("Please enter your weight and height", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bmiCategoryBoundaries() {
        BMI screen = start(BMI.class, new Intent(app(), BMI.class));
        // With a height of 100 cm the divisor is 1, so each weight is the index itself and lands
        // exactly on a category bound.
        assertEquals("BMI 18.4: Underweight", bmi(screen, "18.4", "100"));
        assertEquals("BMI 18.5: Normal", bmi(screen, "18.5", "100"));
        assertEquals("BMI 24.9: Normal", bmi(screen, "24.9", "100"));
        assertEquals("BMI 25.0: Overweight", bmi(screen, "25", "100"));
        assertEquals("BMI 29.9: Overweight", bmi(screen, "29.9", "100"));
        assertEquals("BMI 30.0: Obese", bmi(screen, "30", "100"));
    }

    @Test
    public void bmiZeroWeightOrHeightComputesNothing() {
        BMI screen = start(BMI.class, new Intent(app(), BMI.class));
        // Zero is rejected in the same way as missing input; only the toast from the last call is
        // checked.
        assertEquals("", bmi(screen, "70", "0"));
        assertEquals("", bmi(screen, "0", "170"));
        assertEquals("Please enter your weight and height", ShadowToast.getTextOfLatestToast());
    }
}
