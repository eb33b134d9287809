/*
 * Shows one diet plan chosen by the "key" extra of the launching intent, with the "name" extra as
 * the heading. Rows ll2 to ll7 start hidden. Each known key hides ll1, shows the rows it uses, and
 * fills the day and meal text views from string resources that follow a fixed naming pattern. An
 * unknown key falls through to default, which leaves only ll1 visible and the texts as the layout
 * defines them. The back and about images get their handlers after the switch.
 */
package velmebex.onelife2care.com.vitaminsfoodsources;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DietPlan extends Activity {
    /**
     * Seven row containers whose visibility is switched per key; ll1 is the only row visible when
     * no known key matches.
     */
    LinearLayout ll1, ll2, ll3, ll4, ll5, ll6, ll7;
    /**
     * Chosen by the launching screen; it selects which set of string resources fills the text
     * views.
     */
    String key;
    TextView tv,midmorn,eveningsnacks,dayname,earlymorning,breakfast,lunch,dinner,postdinner;
    ImageView imgabout, imgback,imgearly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diet_plan);
        tv = findViewById(R.id.text_weightmeasure);
        dayname=findViewById(R.id.dayname);
        earlymorning=findViewById(R.id.earlymorning);
        breakfast=findViewById(R.id.breakfast);
        midmorn=findViewById(R.id.midmorn);
        lunch=findViewById(R.id.lunch);
        eveningsnacks=findViewById(R.id.eveningsnacks);
        dinner=findViewById(R.id.dinner);
        postdinner=findViewById(R.id.postdinner);

        ll1 = findViewById(R.id.ll1);
        ll2 = findViewById(R.id.ll2);
        ll3 = findViewById(R.id.ll3);
        ll4 = findViewById(R.id.ll4);
        ll5 = findViewById(R.id.ll5);
        ll6 = findViewById(R.id.ll6);
        ll7 = findViewById(R.id.ll7);
        imgearly=findViewById(R.id.imgearly);
        imgabout = findViewById(R.id.imgabout);
        imgback=findViewById(R.id.imgback);
        // Everything except ll1 is hidden first, so the rows a case shows are only the ones it
        // sets to VISIBLE.
        ll2.setVisibility(View.GONE);
        ll3.setVisibility(View.GONE);
        ll4.setVisibility(View.GONE);
        ll5.setVisibility(View.GONE);
        ll6.setVisibility(View.GONE);
        ll7.setVisibility(View.GONE);
        // getExtras returns null when the intent has no extras, which would throw here; the caller
        // must supply both "name" and "key".
        tv.setText(getIntent().getExtras().getString("name"));
        key=getIntent().getExtras().getString("key");
        // A switch on a null String throws NullPointerException, and cases match only exact,
        // case-sensitive strings.
        switch(key)
        {

            // Uses skindiet10 for the day name through skindiet16 for the post-dinner text, and
            // shows all six rows ll2 to ll7.
            case "skin1":
        ll1.setVisibility(View.GONE);

        ll2.setVisibility(View.VISIBLE);
        ll3.setVisibility(View.VISIBLE);
        ll4.setVisibility(View.VISIBLE);
        ll5.setVisibility(View.VISIBLE);
        ll6.setVisibility(View.VISIBLE);
        ll7.setVisibility(View.VISIBLE);
        dayname.setText(getResources().getString(R.string.skindiet10));
        breakfast.setText(getResources().getString(R.string.skindiet11));
        midmorn.setText(getResources().getString(R.string.skindiet12));
        lunch.setText(getResources().getString(R.string.skindiet13));
        eveningsnacks.setText(getResources().getString(R.string.skindiet14));
        dinner.setText(getResources().getString(R.string.skindiet15));
        postdinner.setText(getResources().getString(R.string.skindiet16));


                break;
            // Unlike the other cases, ll7 stays hidden and postdinner is not set, so only the six
            // resources anim30 to anim35 are used.
            case "anim3":
                ll1.setVisibility(View.GONE);
                ll7.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.anim30));
                breakfast.setText(getResources().getString(R.string.anim31));
                midmorn.setText(getResources().getString(R.string.anim32));
                lunch.setText(getResources().getString(R.string.anim33));
                eveningsnacks.setText(getResources().getString(R.string.anim34));
                dinner.setText(getResources().getString(R.string.anim35));

                break;
            // The week keys follow one pattern: the digit after "animweek" is the first digit of
            // every resource, and the second digit runs from 0 (day name) to 6 (post dinner); for
            // example, animweek1 reads animweek10 to animweek16.
            case "animweek1":
                ll1.setVisibility(View.GONE);

                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.animweek10));
                breakfast.setText(getResources().getString(R.string.animweek11));
                midmorn.setText(getResources().getString(R.string.animweek12));
                lunch.setText(getResources().getString(R.string.animweek13));
                eveningsnacks.setText(getResources().getString(R.string.animweek14));
                dinner.setText(getResources().getString(R.string.animweek15));
                postdinner.setText(getResources().getString(R.string.animweek16));
                break;
            // The same pattern with 2, so dayname gets animweek20 and postdinner gets animweek26.
            case "animweek2":
                ll1.setVisibility(View.GONE);

                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.animweek20));
                breakfast.setText(getResources().getString(R.string.animweek21));
                midmorn.setText(getResources().getString(R.string.animweek22));
                lunch.setText(getResources().getString(R.string.animweek23));
                eveningsnacks.setText(getResources().getString(R.string.animweek24));
                dinner.setText(getResources().getString(R.string.animweek25));
                postdinner.setText(getResources().getString(R.string.animweek26));
                break;
            // For animweek3 the resources run from animweek30 to animweek36, in the same field
            // order as the other week cases.
            case "animweek3":
                ll1.setVisibility(View.GONE);

                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.animweek30));
                breakfast.setText(getResources().getString(R.string.animweek31));
                midmorn.setText(getResources().getString(R.string.animweek32));
                lunch.setText(getResources().getString(R.string.animweek33));
                eveningsnacks.setText(getResources().getString(R.string.animweek34));
                dinner.setText(getResources().getString(R.string.animweek35));
                postdinner.setText(getResources().getString(R.string.animweek36));
                break;
            // For animweek4, animweek40 fills dayname and animweek46 fills postdinner, with all
            // six rows shown.
            case "animweek4":
                ll1.setVisibility(View.GONE);

                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.animweek40));
                breakfast.setText(getResources().getString(R.string.animweek41));
                midmorn.setText(getResources().getString(R.string.animweek42));
                lunch.setText(getResources().getString(R.string.animweek43));
                eveningsnacks.setText(getResources().getString(R.string.animweek44));
                dinner.setText(getResources().getString(R.string.animweek45));
                postdinner.setText(getResources().getString(R.string.animweek46));
                break;
            // For animweek5 the resources run from animweek50 to animweek56; the only difference
            // between week cases is this prefix digit.
            case "animweek5":
                ll1.setVisibility(View.GONE);

                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.animweek50));
                breakfast.setText(getResources().getString(R.string.animweek51));
                midmorn.setText(getResources().getString(R.string.animweek52));
                lunch.setText(getResources().getString(R.string.animweek53));
                eveningsnacks.setText(getResources().getString(R.string.animweek54));
                dinner.setText(getResources().getString(R.string.animweek55));
                postdinner.setText(getResources().getString(R.string.animweek56));
                break;
            // For animweek6 the resources run from animweek60 to animweek66.
            case "animweek6":
                ll1.setVisibility(View.GONE);

                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.animweek60));
                breakfast.setText(getResources().getString(R.string.animweek61));
                midmorn.setText(getResources().getString(R.string.animweek62));
                lunch.setText(getResources().getString(R.string.animweek63));
                eveningsnacks.setText(getResources().getString(R.string.animweek64));
                dinner.setText(getResources().getString(R.string.animweek65));
                postdinner.setText(getResources().getString(R.string.animweek66));
                break;
            // For animweek7, the last week case, the resources run from animweek70 to animweek76.
            case "animweek7":
                ll1.setVisibility(View.GONE);

                ll2.setVisibility(View.VISIBLE);
                ll3.setVisibility(View.VISIBLE);
                ll4.setVisibility(View.VISIBLE);
                ll5.setVisibility(View.VISIBLE);
                ll6.setVisibility(View.VISIBLE);
                ll7.setVisibility(View.VISIBLE);
                dayname.setText(getResources().getString(R.string.animweek70));
                breakfast.setText(getResources().getString(R.string.animweek71));
                midmorn.setText(getResources().getString(R.string.animweek72));
                lunch.setText(getResources().getString(R.string.animweek73));
                eveningsnacks.setText(getResources().getString(R.string.animweek74));
                dinner.setText(getResources().getString(R.string.animweek75));
                postdinner.setText(getResources().getString(R.string.animweek76));
                break;
            // An unrecognised key falls through to this empty default: ll1 stays visible, ll2 to
            // ll7 stay hidden and no text is changed.
            default:


        }
        // The handlers are set after the switch, so they are registered whichever case matched.
        imgback.setOnClickListener(view -> {
            onBackPressed();
        });

        // Opens the about screen from the application context.
        imgabout.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), Aboutus.class);
            startActivity(intent);
        });


    }

}
