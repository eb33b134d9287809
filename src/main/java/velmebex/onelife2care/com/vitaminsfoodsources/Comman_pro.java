/*
 * Shows one detail page of numbered entries, chosen by a string key passed in the launching
 * intent. onCreate inflates one fixed layout and looks up eighteen numbered groups, each made of a
 * heading text, a body text, an image and a row container. A switch on the key then fills some
 * groups from string and drawable resources and sets the rest to GONE. The intent must carry
 * extras holding "key", and "name" supplies the top heading. A key with no matching case leaves
 * every numbered view as inflated, while the back and about buttons finish the screen or open
 * Aboutus.
 */
package velmebex.onelife2care.com.vitaminsfoodsources;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The activity's only lifecycle override is onCreate. All of its state, meaning the view fields
 * and key, is assigned there before the switch reads any of it.
 */
public class Comman_pro extends Activity {

    /**
     * These are the per-entry heading views. Index N goes with textCN, imgN and linearN in every
     * switch branch. A branch sets textN to GONE when its entry has body text but no heading.
     */
    TextView text1;
    TextView text2;
    TextView text3;
    TextView text4;
    TextView text5;
    TextView text6;
    TextView text7;
    TextView text8;
    TextView text9;
    TextView text10;
    TextView text11;
    TextView text12;
    TextView text13;
    TextView text14;
    TextView text15;
    TextView text16;
    TextView text17;
    TextView text18;

    /**
     * This view receives the "name" extra as passed. It is set before the switch, so it shows even
     * when the key matches no case.
     */
    TextView topheading;

    /**
     * This is the page heading. Every switch branch sets it from a resource, and an unknown key
     * leaves it as inflated.
     */
    TextView headingText;

    TextView textC;
    /**
     * These hold the body text for entry N. Branches fill them from resources named with a _CN
     * suffix, paired with _hN for headings. For example, "hair2" uses haircase21_C1 to
     * haircase21_C3.
     */
    TextView textC1;
    TextView textC2;

    TextView textC3;
    TextView textC4;
    TextView textC5;
    TextView textC6;
    TextView textC7;
    TextView textC8;
    TextView textC9;
    TextView textC10;
    TextView textC11;
    TextView textC12;
    TextView textC13;
    TextView textC14;
    TextView textC15;
    TextView textC16;
    TextView textC17;
    TextView textC18;

    /**
     * These row containers are indexed like the text and image fields. Branches set linearN to
     * GONE for each index past their last entry. A GONE view takes no layout space, so the page
     * ends at the last filled entry.
     */
    LinearLayout linear1;
    LinearLayout linear2;
    LinearLayout linear3;
    LinearLayout linear4;
    LinearLayout linear5;
    LinearLayout linear6;
    LinearLayout linear7;
    LinearLayout linear8;
    LinearLayout linear9;
    LinearLayout linear10;
    LinearLayout linear11;
    LinearLayout linear12;

    /**
     * Rows 13 to 18 are changed only by the "hair1" branch, which sets them VISIBLE to show its
     * eighteen entries. Every other branch leaves them as the layout inflates them.
     */
    LinearLayout linear13;
    LinearLayout linear14;
    LinearLayout linear15;
    LinearLayout linear16;
    LinearLayout linear17;
    LinearLayout linear18;

    /**
     * These are the entry images. A branch either assigns a drawable to imgN or sets it GONE, so
     * an entry without a picture takes no image space.
     */
    ImageView img1;
    ImageView img2;
    ImageView img3;
    ImageView img4;
    ImageView img5;
    ImageView img6;
    ImageView img7;
    ImageView img8;
    ImageView img9;
    ImageView img10;
    ImageView img11;
    ImageView img12;
    ImageView img13;
    ImageView img14;
    ImageView img15;
    ImageView img16;
    ImageView img17;
    ImageView img18;

    /**
     * This selector is read from the "key" extra. A String switch matches with equals, so only an
     * exact, case-sensitive match picks a branch.
     */
    String key;


    /**
     * All the work happens here in a fixed order: inflate, look up every view, wire the two
     * buttons, read the extras, then let one switch branch fill and hide views. When the activity
     * is recreated, getIntent returns the same intent, so the same branch runs and the page comes
     * out the same.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The super call comes first because Activity requires it in onCreate and throws if a
        // subclass skips it.
        super.onCreate(savedInstanceState);
        // Inflation has to happen before every findViewById below. Before it, lookups return null,
        // and the later setText or setVisibility calls would throw NullPointerException.
        setContentView(R.layout.activity_comman_pro);
        // Linear1 to Linear18 bind to linear1 to linear18 by number. If an id is absent from the
        // inflated layout the field stays null, and that only fails when a branch touches the
        // field.
        linear1=findViewById(R.id.Linear1);
        linear2=findViewById(R.id.Linear2);
        linear3=findViewById(R.id.Linear3);
        linear4=findViewById(R.id.Linear4);
        linear5=findViewById(R.id.Linear5);
        linear6=findViewById(R.id.Linear6);
        linear7=findViewById(R.id.Linear7);
        linear8=findViewById(R.id.Linear8);
        linear9=findViewById(R.id.Linear9);
        linear10=findViewById(R.id.Linear10);
        linear11=findViewById(R.id.Linear11);
        linear12=findViewById(R.id.Linear12);
        linear13=findViewById(R.id.Linear13);
        linear14=findViewById(R.id.Linear14);
        linear15=findViewById(R.id.Linear15);
        linear16=findViewById(R.id.Linear16);
        linear17=findViewById(R.id.Linear17);
        linear18=findViewById(R.id.Linear18);
        // image1 to image18 bind to img1 to img18. The numbers must line up with the text and row
        // fields, or a branch would place a picture beside the wrong entry.
        img1=findViewById(R.id.image1);
        img2=findViewById(R.id.image2);
        img3=findViewById(R.id.image3);
        img4=findViewById(R.id.image4);
        img5=findViewById(R.id.image5);
        img6=findViewById(R.id.image6);
        img7=findViewById(R.id.image7);
        img8=findViewById(R.id.image8);
        img9=findViewById(R.id.image9);
        img10=findViewById(R.id.image10);
        img11=findViewById(R.id.image11);
        img12=findViewById(R.id.image12);
        img13=findViewById(R.id.image13);
        img14=findViewById(R.id.image14);
        img15=findViewById(R.id.image15);
        img16=findViewById(R.id.image16);
        img17=findViewById(R.id.image17);
        img18=findViewById(R.id.image18);

        // Text1 to Text18 are the entry headings, and HeadingText is the page heading above them.
        headingText=findViewById(R.id.HeadingText);
        text1=findViewById(R.id.Text1);
        text2=findViewById(R.id.Text2);
        text3=findViewById(R.id.Text3);
        text4=findViewById(R.id.Text4);
        text5=findViewById(R.id.Text5);
        text6=findViewById(R.id.Text6);
        text7=findViewById(R.id.Text7);
        text8=findViewById(R.id.Text8);
        text9=findViewById(R.id.Text9);
        text10=findViewById(R.id.Text10);
        text11=findViewById(R.id.Text11);
        text12=findViewById(R.id.Text12);
        text13=findViewById(R.id.Text13);
        text14=findViewById(R.id.Text14);
        text15=findViewById(R.id.Text15);
        text16=findViewById(R.id.Text16);
        text17=findViewById(R.id.Text17);
        text18=findViewById(R.id.Text18);

        // This view is bound to id text_weightmeasure. Its text comes from the "name" extra, not
        // from a resource.
        topheading=findViewById(R.id.text_weightmeasure);

        // TextContent1 to TextContent18 bind to textC1 to textC18, looked up alongside
        // TextContent.
        textC=findViewById(R.id.TextContent);
        textC1=findViewById(R.id.TextContent1);
        textC2=findViewById(R.id.TextContent2);
        textC3=findViewById(R.id.TextContent3);
        textC4=findViewById(R.id.TextContent4);
        textC5=findViewById(R.id.TextContent5);
        textC6=findViewById(R.id.TextContent6);
        textC7=findViewById(R.id.TextContent7);
        textC8=findViewById(R.id.TextContent8);
        textC9=findViewById(R.id.TextContent9);
        textC10=findViewById(R.id.TextContent10);
        textC11=findViewById(R.id.TextContent11);
        textC12=findViewById(R.id.TextContent12);
        textC13=findViewById(R.id.TextContent13);
        textC14=findViewById(R.id.TextContent14);
        textC15=findViewById(R.id.TextContent15);
        textC16=findViewById(R.id.TextContent16);
        textC17=findViewById(R.id.TextContent17);
        textC18=findViewById(R.id.TextContent18);

        // The back arrow calls onBackPressed, which by default finishes this activity and returns
        // to whichever screen started it.
        findViewById(R.id.imgback).setOnClickListener(view -> onBackPressed());

        // This opens Aboutus on top of this screen. This activity stays on the back stack, so
        // pressing back in Aboutus returns to the same filled page.
        findViewById(R.id.imgabout).setOnClickListener(view -> {
            Intent i=new Intent(Comman_pro.this, Aboutus.class);
            startActivity(i);
        });

        // getExtras returns null when the intent carries no extras. The caller must always put at
        // least "key", or the next line throws NullPointerException.
        Bundle extras = getIntent().getExtras();
        // An absent "key" gives null here, and switching on a null String throws
        // NullPointerException. So this extra is a hard precondition, not an optional one.
        key = extras.getString("key");

        // An absent "name" yields null, and TextView.setText treats null as empty text, so the top
        // heading goes blank rather than failing.
        String topheadingname = extras.getString("name");
        topheading.setText(topheadingname);

        // Each branch sets the page heading and fills entries 1 to N. It hides the headings or
        // images that its entries lack and sets rows past N to GONE. There is no default, so an
        // unmatched key leaves all numbered views as inflated. No branch undoes another branch's
        // changes, because only one branch runs per creation.
        switch (key) {
            // This is the largest page: eighteen entries, each with a heading and a body. Only
            // entries 2, 6, 11 and 16 keep pictures.
            case "hair1":
                // getResources().getString(id) and the getString(id) used for entries return the
                // same string, so either form works for any of these lines.
                headingText.setText(getResources().getString(R.string.haircase10));
                // Rows 13 to 18 are switched on only here, because this branch is the only one
                // that fills entries past twelve.
                linear13.setVisibility(View.VISIBLE);
                linear14.setVisibility(View.VISIBLE);
                linear15.setVisibility(View.VISIBLE);
                linear16.setVisibility(View.VISIBLE);
                linear17.setVisibility(View.VISIBLE);
                linear18.setVisibility(View.VISIBLE);
                // Headings come from haircase11_h1 to h18 and bodies from haircase11_C1 to C18, so
                // heading and body share the same number on each row.
                text1.setText(getString(R.string.haircase11_h1));
                text2.setText(getString(R.string.haircase11_h2));
                text3.setText(getString(R.string.haircase11_h3));
                text4.setText(getString(R.string.haircase11_h4));
                text5.setText(getString(R.string.haircase11_h5));
                text6.setText(getString(R.string.haircase11_h6));
                text7.setText(getString(R.string.haircase11_h7));
                text8.setText(getString(R.string.haircase11_h8));
                text9.setText(getString(R.string.haircase11_h9));
                text10.setText(getString(R.string.haircase11_h10));
                text11.setText(getString(R.string.haircase11_h11));
                text12.setText(getString(R.string.haircase11_h12));
                text13.setText(getString(R.string.haircase11_h13));
                text14.setText(getString(R.string.haircase11_h14));
                text15.setText(getString(R.string.haircase11_h15));
                text16.setText(getString(R.string.haircase11_h16));
                text17.setText(getString(R.string.haircase11_h17));
                text18.setText(getString(R.string.haircase11_h18));

                textC1.setText(getString(R.string.haircase11_C1));
                textC2.setText(getString(R.string.haircase11_C2));
                textC3.setText(getString(R.string.haircase11_C3));
                textC4.setText(getString(R.string.haircase11_C4));
                textC5.setText(getString(R.string.haircase11_C5));
                textC6.setText(getString(R.string.haircase11_C6));
                textC7.setText(getString(R.string.haircase11_C7));
                textC8.setText(getString(R.string.haircase11_C8));
                textC9.setText(getString(R.string.haircase11_C9));
                textC10.setText(getString(R.string.haircase11_C10));
                textC11.setText(getString(R.string.haircase11_C11));
                textC12.setText(getString(R.string.haircase11_C12));
                textC13.setText(getString(R.string.haircase11_C13));
                textC14.setText(getString(R.string.haircase11_C14));
                textC15.setText(getString(R.string.haircase11_C15));
                textC16.setText(getString(R.string.haircase11_C16));
                textC17.setText(getString(R.string.haircase11_C17));
                textC18.setText(getString(R.string.haircase11_C18));

                // Images 1, 3 to 5, 7 to 10, 12 to 15, 17 and 18 are GONE. That is fourteen hidden
                // images, leaving 18 - 14 = 4 pictures.
                img1.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
                img4.setVisibility(View.GONE);
                img5.setVisibility(View.GONE);
                img7.setVisibility(View.GONE);
                img8.setVisibility(View.GONE);
                img9.setVisibility(View.GONE);
                img10.setVisibility(View.GONE);
                img12.setVisibility(View.GONE);
                img13.setVisibility(View.GONE);
                img14.setVisibility(View.GONE);
                img15.setVisibility(View.GONE);
                img17.setVisibility(View.GONE);
                img18.setVisibility(View.GONE);
                // Only the four kept images get drawables. Each index ties its picture to the
                // entry with the same number.
                img2.setImageResource(R.drawable.olive_oil);
                img6.setImageResource(R.drawable.aloe_vera);
                img11.setImageResource(R.drawable.baking_soda);
                img16.setImageResource(R.drawable.apple_cider_vinager);
                break;
        // This page has three body-only entries. Headings 1 to 3 are GONE and bodies come from
        // haircase21_C1 to C3. Rows 4 to 12 are GONE, and images 1 to 3 show fish, egg_white_1 and
        // lentils.
        case "hair2":
            headingText.setText(getResources().getString(R.string.haircase20));
            text1.setVisibility(View.GONE);
            text2.setVisibility(View.GONE);
            text3.setVisibility(View.GONE);
            // Hiding text1 removes only the heading view. textC1 and img1 with the same number
            // still show, so the entry reads as body text with a picture.
            textC1.setText(getString(R.string.haircase21_C1));
            textC2.setText(getString(R.string.haircase21_C2));
            textC3.setText(getString(R.string.haircase21_C3));
            // Hiding rows 4 to 12 is what limits this page to three entries. Row 3 stays because
            // entry 3 is filled, and rows 13 to 18 are not touched.
            linear4.setVisibility(View.GONE);
            linear5.setVisibility(View.GONE);
            linear6.setVisibility(View.GONE);
            linear7.setVisibility(View.GONE);
            linear8.setVisibility(View.GONE);
            linear9.setVisibility(View.GONE);
            linear10.setVisibility(View.GONE);
            linear11.setVisibility(View.GONE);
            linear12.setVisibility(View.GONE);
            img1.setImageResource(R.drawable.fish);
            img2.setImageResource(R.drawable.egg_white_1);
            img3.setImageResource(R.drawable.lentils);
            break;
        // This has the same three-entry, no-heading shape as "hair2". It uses haircase31 bodies
        // with cucumber, flax_seeds and salmon images.
        case "hair3":
            headingText.setText(getResources().getString(R.string.haircase30));
            text1.setVisibility(View.GONE);
            text2.setVisibility(View.GONE);
            text3.setVisibility(View.GONE);
            textC1.setText(getString(R.string.haircase31_C1));
            textC2.setText(getString(R.string.haircase31_C2));
            textC3.setText(getString(R.string.haircase31_C3));
            // Row 4 is the first hidden row, matching the three filled bodies above.
            linear4.setVisibility(View.GONE);
            linear5.setVisibility(View.GONE);
            linear6.setVisibility(View.GONE);
            linear7.setVisibility(View.GONE);
            linear8.setVisibility(View.GONE);
            linear9.setVisibility(View.GONE);
            linear10.setVisibility(View.GONE);
            linear11.setVisibility(View.GONE);
            linear12.setVisibility(View.GONE);
            img1.setImageResource(R.drawable.cucumber);
            img2.setImageResource(R.drawable.flax_seeds);
            img3.setImageResource(R.drawable.salmon);
            break;
        // There are three body-only entries as in "hair2", but img1 is GONE. Entry 1 shows text
        // alone, while entries 2 and 3 get the nuts and fruits images.
        case "hair4":
            headingText.setText(getResources().getString(R.string.haircase40));
            text1.setVisibility(View.GONE);
            text2.setVisibility(View.GONE);
            text3.setVisibility(View.GONE);
            textC1.setText(getString(R.string.haircase41_C1));
            textC2.setText(getString(R.string.haircase41_C2));
            textC3.setText(getString(R.string.haircase41_C3));
            linear4.setVisibility(View.GONE);
            linear5.setVisibility(View.GONE);
            linear6.setVisibility(View.GONE);
            linear7.setVisibility(View.GONE);
            linear8.setVisibility(View.GONE);
            linear9.setVisibility(View.GONE);
            linear10.setVisibility(View.GONE);
            linear11.setVisibility(View.GONE);
            linear12.setVisibility(View.GONE);
            // Setting img1 to GONE, rather than giving it a drawable, is what leaves entry 1
            // without a picture.
            img1.setVisibility(View.GONE);
            img2.setImageResource(R.drawable.nuts);
            img3.setImageResource(R.drawable.fruits);
            break;
        // This page has two body-only entries. Headings 1 and 2 are GONE, rows 3 to 12 are GONE,
        // and both images keep drawables.
        case "hair5":
            headingText.setText(getResources().getString(R.string.haircase50));
            text1.setVisibility(View.GONE);
            text2.setVisibility(View.GONE);
            textC1.setText(getString(R.string.haircase51_C1));
            textC2.setText(getString(R.string.haircase51_C2));
            // The row cutoff starts at 3 here, one earlier than in the three-entry branches.
            linear3.setVisibility(View.GONE);
            linear4.setVisibility(View.GONE);
            linear5.setVisibility(View.GONE);
            linear6.setVisibility(View.GONE);
            linear7.setVisibility(View.GONE);
            linear8.setVisibility(View.GONE);
            linear9.setVisibility(View.GONE);
            linear10.setVisibility(View.GONE);
            linear11.setVisibility(View.GONE);
            linear12.setVisibility(View.GONE);
            img1.setImageResource(R.drawable.salmon2);
            img2.setImageResource(R.drawable.sweet_potatoes);
            break;
        // This two-entry page has the same shape as "hair5". It draws haircase61 bodies with the
        // carrots_sweetpotatoes and strawberries images.
        case "hair6":
            headingText.setText(getResources().getString(R.string.haircase60));
            text1.setVisibility(View.GONE);
            text2.setVisibility(View.GONE);
            textC1.setText(getString(R.string.haircase61_C1));
            textC2.setText(getString(R.string.haircase61_C2));
            linear3.setVisibility(View.GONE);
            linear4.setVisibility(View.GONE);
            linear5.setVisibility(View.GONE);
            linear6.setVisibility(View.GONE);
            linear7.setVisibility(View.GONE);
            linear8.setVisibility(View.GONE);
            linear9.setVisibility(View.GONE);
            linear10.setVisibility(View.GONE);
            linear11.setVisibility(View.GONE);
            linear12.setVisibility(View.GONE);
            img1.setImageResource(R.drawable.carrots_sweetpotatoes);
            img2.setImageResource(R.drawable.strawberries);
            break;
        // This has three body-only entries with entry 1 pictureless, the same shape as "hair4",
        // using haircase71 strings.
        case "hair7":
            headingText.setText(getResources().getString(R.string.haircase70));
            text1.setVisibility(View.GONE);
            text2.setVisibility(View.GONE);
            text3.setVisibility(View.GONE);
            textC1.setText(getString(R.string.haircase71_C1));
            textC2.setText(getString(R.string.haircase71_C2));
            textC3.setText(getString(R.string.haircase71_C3));
            linear4.setVisibility(View.GONE);
            linear5.setVisibility(View.GONE);
            linear6.setVisibility(View.GONE);
            linear7.setVisibility(View.GONE);
            linear8.setVisibility(View.GONE);
            linear9.setVisibility(View.GONE);
            linear10.setVisibility(View.GONE);
            linear11.setVisibility(View.GONE);
            linear12.setVisibility(View.GONE);
            // Entry 1 keeps its haircase71_C1 body but loses its image, so only entries 2 and 3
            // show pictures.
            img1.setVisibility(View.GONE);
            img2.setImageResource(R.drawable.avoid_tight_hair_ties);
            img3.setImageResource(R.drawable.hair_wash);
            break;
        // This has the "hair4" shape again: three body-only entries from haircase81, with img1
        // GONE and images on entries 2 and 3.
        case "hair8":
            headingText.setText(getResources().getString(R.string.haircase80));
            text1.setVisibility(View.GONE);
            text2.setVisibility(View.GONE);
            text3.setVisibility(View.GONE);
            textC1.setText(getString(R.string.haircase81_C1));
            textC2.setText(getString(R.string.haircase81_C2));
            textC3.setText(getString(R.string.haircase81_C3));
            linear4.setVisibility(View.GONE);
            linear5.setVisibility(View.GONE);
            linear6.setVisibility(View.GONE);
            linear7.setVisibility(View.GONE);
            linear8.setVisibility(View.GONE);
            linear9.setVisibility(View.GONE);
            linear10.setVisibility(View.GONE);
            linear11.setVisibility(View.GONE);
            linear12.setVisibility(View.GONE);
            img1.setVisibility(View.GONE);
            img2.setImageResource(R.drawable.drink_plenty_fluids);
            img3.setImageResource(R.drawable.head_message);
            break;
        // This page has seven entries with both headings and bodies from haircase91. Only images
        // 1, 4 and 7 keep pictures, and rows 8 to 12 are GONE.
        case "hair9":
            headingText.setText(getResources().getString(R.string.haircase90));
            text1.setText(getString(R.string.haircase91_h1));
            text2.setText(getString(R.string.haircase91_h2));
            text3.setText(getString(R.string.haircase91_h3));
            text4.setText(getString(R.string.haircase91_h4));
            text5.setText(getString(R.string.haircase91_h5));
            text6.setText(getString(R.string.haircase91_h6));
            text7.setText(getString(R.string.haircase91_h7));
            textC1.setText(getString(R.string.haircase91_C1));
            textC2.setText(getString(R.string.haircase91_C2));
            textC3.setText(getString(R.string.haircase91_C3));
            textC4.setText(getString(R.string.haircase91_C4));
            textC5.setText(getString(R.string.haircase91_C5));
            textC6.setText(getString(R.string.haircase91_C6));
            textC7.setText(getString(R.string.haircase91_C7));
            // Images 1 to 7 are each either given a drawable or hidden, one after another. Images
            // 2, 3, 5 and 6 become GONE, so three of the seven entries carry pictures.
            img1.setImageResource(R.drawable.intense_forward_bending_pose);
            img2.setVisibility(View.GONE);
            img3.setVisibility(View.GONE);
            img4.setImageResource(R.drawable.shoulder_stand);
            img5.setVisibility(View.GONE);
            img6.setVisibility(View.GONE);
            img7.setImageResource(R.drawable.nail_rubbing);
            // Row 8 is the first hidden row because entries 1 to 7 are filled.
            linear8.setVisibility(View.GONE);
            linear9.setVisibility(View.GONE);
            linear10.setVisibility(View.GONE);
            linear11.setVisibility(View.GONE);
            linear12.setVisibility(View.GONE);
            break;
        // This is another two-entry, body-only page in the "hair5" shape, with the avoid_alcohol3
        // and avoid_highly_salty_food images.
        case "hair10":
            headingText.setText(getResources().getString(R.string.haircase100));
            text1.setVisibility(View.GONE);
            text2.setVisibility(View.GONE);
            textC1.setText(getString(R.string.haircase101_C1));
            textC2.setText(getString(R.string.haircase101_C2));
            linear3.setVisibility(View.GONE);
            linear4.setVisibility(View.GONE);
            linear5.setVisibility(View.GONE);
            linear6.setVisibility(View.GONE);
            linear7.setVisibility(View.GONE);
            linear8.setVisibility(View.GONE);
            linear9.setVisibility(View.GONE);
            linear10.setVisibility(View.GONE);
            linear11.setVisibility(View.GONE);
            linear12.setVisibility(View.GONE);
            img1.setImageResource(R.drawable.avoid_alcohol3);
            img2.setImageResource(R.drawable.avoid_highly_salty_food);
            break;
        // This page has two body-only entries from anim11 with both images set. Its shape matches
        // "hair5", hiding rows 3 to 12.
        case "anim1":
            headingText.setText(getResources().getString(R.string.anim10));
            text1.setVisibility(View.GONE);
            text2.setVisibility(View.GONE);
            textC1.setText(getString(R.string.anim11_C1));
            textC2.setText(getString(R.string.anim11_C2));
            linear3.setVisibility(View.GONE);
            linear4.setVisibility(View.GONE);
            linear5.setVisibility(View.GONE);
            linear6.setVisibility(View.GONE);
            linear7.setVisibility(View.GONE);
            linear8.setVisibility(View.GONE);
            linear9.setVisibility(View.GONE);
            linear10.setVisibility(View.GONE);
            linear11.setVisibility(View.GONE);
            linear12.setVisibility(View.GONE);
            img1.setImageResource(R.drawable.animia);
            img2.setImageResource(R.drawable.iron_deficiency_img);
            break;
           // This has three body-only entries from anim21. img1 is GONE, so only entries 2 and 3
           // show the pregnancy and old_man images.
           case "anim2":
                    headingText.setText(getResources().getString(R.string.anim20));
                            text1.setVisibility(View.GONE);
                            text2.setVisibility(View.GONE);
                            text3.setVisibility(View.GONE);
                            textC1.setText(getString(R.string.anim21_C1));
                            textC2.setText(getString(R.string.anim21_C2));
                            textC3.setText(getString(R.string.anim21_C3));
                            // Rows 4 to 12 are hidden, leaving rows 1 to 3 for the three bodies.
                            linear4.setVisibility(View.GONE);
                            linear5.setVisibility(View.GONE);
                            linear6.setVisibility(View.GONE);
                            linear7.setVisibility(View.GONE);
                            linear8.setVisibility(View.GONE);
                            linear9.setVisibility(View.GONE);
                            linear10.setVisibility(View.GONE);
                            linear11.setVisibility(View.GONE);
                            linear12.setVisibility(View.GONE);
                            img1.setVisibility(View.GONE);
                            img2.setImageResource(R.drawable.pregnancy);
                            img3.setImageResource(R.drawable.old_man);
                break;
            // This is the same three-entry, pictureless-first shape as "anim2", using anim51
            // bodies with sunflower_seeds and honey.
            case "anim5":
                    headingText.setText(getResources().getString(R.string.anim50));
                            text1.setVisibility(View.GONE);
                            text2.setVisibility(View.GONE);
                            text3.setVisibility(View.GONE);
                            textC1.setText(getString(R.string.anim51_C1));
                            textC2.setText(getString(R.string.anim51_C2));
                            textC3.setText(getString(R.string.anim51_C3));
                            linear4.setVisibility(View.GONE);
                            linear5.setVisibility(View.GONE);
                            linear6.setVisibility(View.GONE);
                            linear7.setVisibility(View.GONE);
                            linear8.setVisibility(View.GONE);
                            linear9.setVisibility(View.GONE);
                            linear10.setVisibility(View.GONE);
                            linear11.setVisibility(View.GONE);
                    linear12.setVisibility(View.GONE);
                    img1.setVisibility(View.GONE);
                    img2.setImageResource(R.drawable.sunflower_seeds);
                    img3.setImageResource(R.drawable.honey);
                break;
        // This is again three body-only entries from anim61, with img1 GONE and the avoid_alcohol1
        // and sweets images on entries 2 and 3.
        case "anim6":
            headingText.setText(getResources().getString(R.string.anim60));
            text1.setVisibility(View.GONE);
            text2.setVisibility(View.GONE);
            text3.setVisibility(View.GONE);
            textC1.setText(getString(R.string.anim61_C1));
            textC2.setText(getString(R.string.anim61_C2));
            textC3.setText(getString(R.string.anim61_C3));
            linear4.setVisibility(View.GONE);
            linear5.setVisibility(View.GONE);
            linear6.setVisibility(View.GONE);
            linear7.setVisibility(View.GONE);
            linear8.setVisibility(View.GONE);
            linear9.setVisibility(View.GONE);
            linear10.setVisibility(View.GONE);
            linear11.setVisibility(View.GONE);
            linear12.setVisibility(View.GONE);
            img1.setVisibility(View.GONE);
            img2.setImageResource(R.drawable.avoid_alcohol1);
            img3.setImageResource(R.drawable.sweets);
            break;
            // This is the three-entry shape once more, from anim71 bodies with the vitamin_c and
            // junk_food images on entries 2 and 3.
            case "anim7":
                    headingText.setText(getResources().getString(R.string.anim70));
                            text1.setVisibility(View.GONE);
                            text2.setVisibility(View.GONE);
                            text3.setVisibility(View.GONE);
                            textC1.setText(getString(R.string.anim71_C1));
                            textC2.setText(getString(R.string.anim71_C2));
                            textC3.setText(getString(R.string.anim71_C3));
                            linear4.setVisibility(View.GONE);
                            linear5.setVisibility(View.GONE);
                            linear6.setVisibility(View.GONE);
                            linear7.setVisibility(View.GONE);
                            linear8.setVisibility(View.GONE);
                            linear9.setVisibility(View.GONE);
                            linear10.setVisibility(View.GONE);
                            linear11.setVisibility(View.GONE);
                            linear12.setVisibility(View.GONE);
                        img1.setVisibility(View.GONE);
                    img2.setImageResource(R.drawable.vitamin_c);
                    img3.setImageResource(R.drawable.junk_food);
                break;
            // This page has eleven entries with headings and bodies from anim81. Rows 1 to 11 are
            // all used, so only row 12 is hidden.
            case "anim8":
                    headingText.setText(getResources().getString(R.string.anim80));
                            text1.setText(getString(R.string.anim81_h1));
                            text2.setText(getString(R.string.anim81_h2));
                            text3.setText(getString(R.string.anim81_h3));
                            text4.setText(getString(R.string.anim81_h4));
                            text5.setText(getString(R.string.anim81_h5));
                            text6.setText(getString(R.string.anim81_h6));
                            text7.setText(getString(R.string.anim81_h7));
                            text8.setText(getString(R.string.anim81_h8));
                            text9.setText(getString(R.string.anim81_h9));
                            text10.setText(getString(R.string.anim81_h10));
                            text11.setText(getString(R.string.anim81_h11));

                            // Bodies run C1 to C11, one for each heading above, so every visible
                            // row shows both a heading and a body.
                            textC1.setText(getString(R.string.anim81_C1));
                            textC2.setText(getString(R.string.anim81_C2));
                            textC3.setText(getString(R.string.anim81_C3));
                            textC4.setText(getString(R.string.anim81_C4));
                            textC5.setText(getString(R.string.anim81_C5));
                            textC6.setText(getString(R.string.anim81_C6));
                            textC7.setText(getString(R.string.anim81_C7));
                            textC8.setText(getString(R.string.anim81_C8));
                            textC9.setText(getString(R.string.anim81_C9));
                            textC10.setText(getString(R.string.anim81_C10));
                            textC11.setText(getString(R.string.anim81_C11));
                    // Eight of the eleven images are GONE: 1, 2, 4, 5, 7, 8, 9 and 11. Entries 3,
                    // 6 and 10 keep beetroot, tomato_juice and spinach.
                    img1.setVisibility(View.GONE);
                    img2.setVisibility(View.GONE);
                    img3.setImageResource(R.drawable.beetroot);
                    img4.setVisibility(View.GONE);
                    img5.setVisibility(View.GONE);
                    img6.setImageResource(R.drawable.tomato_juice);
                    img7.setVisibility(View.GONE);
                    img8.setVisibility(View.GONE);
                    img9.setVisibility(View.GONE);
                    img10.setImageResource(R.drawable.spinach);
                    img11.setVisibility(View.GONE);
                    // Only row 12 needs hiding here. Rows 13 to 18 stay as inflated, since only
                    // "hair1" changes them.
                    linear12.setVisibility(View.GONE);
                break;

            // This page has five entries with headings and bodies from anim91. It has pictures at
            // 1, 3 and 5, hides images 2 and 4, and hides rows 6 to 12.
            case "anim9":
                    headingText.setText(getResources().getString(R.string.anim90));
                            text1.setText(getString(R.string.anim91_h1));
                            text2.setText(getString(R.string.anim91_h2));
                            text3.setText(getString(R.string.anim91_h3));
                            text4.setText(getString(R.string.anim91_h4));
                            text5.setText(getString(R.string.anim91_h5));

                            textC1.setText(getString(R.string.anim91_C1));
                            textC2.setText(getString(R.string.anim91_C2));
                            textC3.setText(getString(R.string.anim91_C3));
                            textC4.setText(getString(R.string.anim91_C4));
                            textC5.setText(getString(R.string.anim91_C5));
                    // Images alternate between a drawable and GONE across indexes 1 to 5, giving
                    // three pictured entries out of five.
                    img1.setImageResource(R.drawable.sun_salutation);
                    img2.setVisibility(View.GONE);
                    img3.setImageResource(R.drawable.corpse);
                    img4.setVisibility(View.GONE);
                    img5.setImageResource(R.drawable.wheel_pose);
                    linear6.setVisibility(View.GONE);
                    linear7.setVisibility(View.GONE);
                    linear8.setVisibility(View.GONE);
                    linear9.setVisibility(View.GONE);
                    linear10.setVisibility(View.GONE);
                    linear11.setVisibility(View.GONE);
                    linear12.setVisibility(View.GONE);
                break;
            // All twelve rows stay visible, so no linear call appears. Headings 1 to 11 are filled
            // but text12 is GONE, so entry 12 shows a body and the hard_towels image without a
            // heading.
            case "skin2":
                        headingText.setText(getResources().getString(R.string.skindiet20));
                            text1.setText(getString(R.string.skindiet21_h1));
                            text2.setText(getString(R.string.skindiet21_h2));
                            text3.setText(getString(R.string.skindiet21_h3));
                            text4.setText(getString(R.string.skindiet21_h4));
                            text5.setText(getString(R.string.skindiet21_h5));
                            text6.setText(getString(R.string.skindiet21_h6));
                            text7.setText(getString(R.string.skindiet21_h7));
                            text8.setText(getString(R.string.skindiet21_h8));
                            text9.setText(getString(R.string.skindiet21_h9));
                            text10.setText(getString(R.string.skindiet21_h10));
                            text11.setText(getString(R.string.skindiet21_h11));
                            // Hiding text12 while still setting textC12 below is what makes the
                            // last entry heading-less.
                            text12.setVisibility(View.GONE);
                            textC1.setText(getString(R.string.skindiet21_C1));
                            textC2.setText(getString(R.string.skindiet21_C2));
                            textC3.setText(getString(R.string.skindiet21_C3));
                            textC4.setText(getString(R.string.skindiet21_C4));
                            textC5.setText(getString(R.string.skindiet21_C5));
                            textC6.setText(getString(R.string.skindiet21_C6));
                            textC7.setText(getString(R.string.skindiet21_C7));
                            textC8.setText(getString(R.string.skindiet21_C8));
                            textC9.setText(getString(R.string.skindiet21_C9));
                            textC10.setText(getString(R.string.skindiet21_C10));
                            textC11.setText(getString(R.string.skindiet21_C11));
                            textC12.setText(getString(R.string.skindiet21_C12));
                    // Pictures remain at 1, 6, 10 and 12. Images 2 to 5, 7 to 9 and 11 are GONE,
                    // which is eight hidden out of twelve.
                    img1.setImageResource(R.drawable.grapes);
                    img2.setVisibility(View.GONE);
                    img3.setVisibility(View.GONE);
                    img4.setVisibility(View.GONE);
                    img5.setVisibility(View.GONE);
                    img6.setImageResource(R.drawable.turmeric_wheat_sesame_oil);
                    img7.setVisibility(View.GONE);
                    img8.setVisibility(View.GONE);
                    img9.setVisibility(View.GONE);
                    img10.setImageResource(R.drawable.lemon_glycerine);
                    img11.setVisibility(View.GONE);
                    img12.setImageResource(R.drawable.hard_towels);
                break;
            // This page has nine entries. Headings 1 to 8 are filled and text9 is GONE, so entry 9
            // is a body and an image only. Rows 10 to 12 are GONE.
            case "skin3":
                    headingText.setText(getResources().getString(R.string.skindiet30));
                            text1.setText(getString(R.string.skindiet31_h1));
                            text2.setText(getString(R.string.skindiet31_h2));
                            text3.setText(getString(R.string.skindiet31_h3));
                            text4.setText(getString(R.string.skindiet31_h4));
                            text5.setText(getString(R.string.skindiet31_h5));
                            text6.setText(getString(R.string.skindiet31_h6));
                            text7.setText(getString(R.string.skindiet31_h7));
                            text8.setText(getString(R.string.skindiet31_h8));
                            text9.setVisibility(View.GONE);
                            // Nine bodies are set, one more than the headings, because entry 9
                            // keeps its body after its heading is hidden.
                            textC1.setText(getString(R.string.skindiet31_C1));
                            textC2.setText(getString(R.string.skindiet31_C2));
                            textC3.setText(getString(R.string.skindiet31_C3));
                            textC4.setText(getString(R.string.skindiet31_C4));
                            textC5.setText(getString(R.string.skindiet31_C5));
                            textC6.setText(getString(R.string.skindiet31_C6));
                            textC7.setText(getString(R.string.skindiet31_C7));
                            textC8.setText(getString(R.string.skindiet31_C8));
                            textC9.setText(getString(R.string.skindiet31_C9));
                    // Pictures are at 1, 5, 8 and 9, while images 2 to 4, 6 and 7 are GONE. That
                    // leaves 9 - 5 = 4 pictured entries.
                    img1.setImageResource(R.drawable.multani_mitti);
                    img2.setVisibility(View.GONE);
                    img3.setVisibility(View.GONE);
                    img4.setVisibility(View.GONE);
                    img5.setImageResource(R.drawable.oatmeal);
                    img6.setVisibility(View.GONE);
                    img7.setVisibility(View.GONE);
                    img8.setImageResource(R.drawable.drink_water);
                    img9.setImageResource(R.drawable.use_herbal_product);
                    linear10.setVisibility(View.GONE);
                    linear11.setVisibility(View.GONE);
                    linear12.setVisibility(View.GONE);
                break;
            // This has the same twelve-row shape as "skin2". Heading 12 is GONE, all twelve bodies
            // come from skindiet41, and no row is hidden.
            case "skin4":
                    headingText.setText(getResources().getString(R.string.skindiet40));
                            text1.setText(getString(R.string.skindiet41_h1));
                            text2.setText(getString(R.string.skindiet41_h2));
                            text3.setText(getString(R.string.skindiet41_h3));
                            text4.setText(getString(R.string.skindiet41_h4));
                            text5.setText(getString(R.string.skindiet41_h5));
                            text6.setText(getString(R.string.skindiet41_h6));
                            text7.setText(getString(R.string.skindiet41_h7));
                            text8.setText(getString(R.string.skindiet41_h8));
                            text9.setText(getString(R.string.skindiet41_h9));
                            text10.setText(getString(R.string.skindiet41_h10));
                            text11.setText(getString(R.string.skindiet41_h11));
                            text12.setVisibility(View.GONE);
                            textC1.setText(getString(R.string.skindiet41_C1));
                            textC2.setText(getString(R.string.skindiet41_C2));
                            textC3.setText(getString(R.string.skindiet41_C3));
                            textC4.setText(getString(R.string.skindiet41_C4));
                            textC5.setText(getString(R.string.skindiet41_C5));
                            textC6.setText(getString(R.string.skindiet41_C6));
                            textC7.setText(getString(R.string.skindiet41_C7));
                            textC8.setText(getString(R.string.skindiet41_C8));
                            textC9.setText(getString(R.string.skindiet41_C9));
                            textC10.setText(getString(R.string.skindiet41_C10));
                            textC11.setText(getString(R.string.skindiet41_C11));
                            textC12.setText(getString(R.string.skindiet41_C12));
                    // Pictures are at 1, 4, 8 and 12. The other eight images, 2, 3, 5, 6, 7, 9, 10
                    // and 11, are GONE.
                    img1.setImageResource(R.drawable.rose_water);
                    img2.setVisibility(View.GONE);
                    img3.setVisibility(View.GONE);
                    img4.setImageResource(R.drawable.turmeric_curd);
                    img5.setVisibility(View.GONE);
                    img6.setVisibility(View.GONE);
                    img7.setVisibility(View.GONE);
                    img8.setImageResource(R.drawable.cucumber_juice);
                    img9.setVisibility(View.GONE);
                    img10.setVisibility(View.GONE);
                    img11.setVisibility(View.GONE);
                    img12.setImageResource(R.drawable.splash_water);
                break;
            // This page has nine entries, each with a heading and body from skindiet51. It has
            // pictures at 1, 4 and 9, and rows 10 to 12 are GONE.
            case "skin5":
                headingText.setText(getResources().getString(R.string.skindiet50));
                    text1.setText(getString(R.string.skindiet51_h1));
                    text2.setText(getString(R.string.skindiet51_h2));
                    text3.setText(getString(R.string.skindiet51_h3));
                    text4.setText(getString(R.string.skindiet51_h4));
                    text5.setText(getString(R.string.skindiet51_h5));
                    text6.setText(getString(R.string.skindiet51_h6));
                    text7.setText(getString(R.string.skindiet51_h7));
                    text8.setText(getString(R.string.skindiet51_h8));
                    text9.setText(getString(R.string.skindiet51_h9));
                    textC1.setText(getString(R.string.skindiet51_C1));
                    textC2.setText(getString(R.string.skindiet51_C2));
                    textC3.setText(getString(R.string.skindiet51_C3));
                    textC4.setText(getString(R.string.skindiet51_C4));
                    textC5.setText(getString(R.string.skindiet51_C5));
                    textC6.setText(getString(R.string.skindiet51_C6));
                    textC7.setText(getString(R.string.skindiet51_C7));
                    textC8.setText(getString(R.string.skindiet51_C8));
                    textC9.setText(getString(R.string.skindiet51_C9));
                    // Images 2, 3 and 5 to 8 are hidden, leaving water_lemon, butter_milk and
                    // avoid_sun_exposer on entries 1, 4 and 9.
                    img1.setImageResource(R.drawable.water_lemon);
                    img2.setVisibility(View.GONE);
                    img3.setVisibility(View.GONE);
                    img4.setImageResource(R.drawable.butter_milk);
                    img5.setVisibility(View.GONE);
                    img6.setVisibility(View.GONE);
                    img7.setVisibility(View.GONE);
                    img8.setVisibility(View.GONE);
                    img9.setImageResource(R.drawable.avoid_sun_exposer);
                    linear10.setVisibility(View.GONE);
                    linear11.setVisibility(View.GONE);
                    linear12.setVisibility(View.GONE);
        break;
        // This page has four body-only entries from skindiet61. Headings 1 to 4 are GONE, rows 5
        // to 12 are GONE, img1 is GONE, and images 2 to 4 are set.
        case "skin6":
            headingText.setText(getResources().getString(R.string.skindiet60));
                    text1.setVisibility(View.GONE);
                    text2.setVisibility(View.GONE);
                    text3.setVisibility(View.GONE);
                    text4.setVisibility(View.GONE);
                    textC1.setText(getString(R.string.skindiet61_C1));
                    textC2.setText(getString(R.string.skindiet61_C2));
                    textC3.setText(getString(R.string.skindiet61_C3));
                    textC4.setText(getString(R.string.skindiet61_C4));
                    // Row 5 is the first hidden row, matching the four bodies set just above.
                    linear5.setVisibility(View.GONE);
                    linear6.setVisibility(View.GONE);
                    linear7.setVisibility(View.GONE);
                    linear8.setVisibility(View.GONE);
                    linear9.setVisibility(View.GONE);
                    linear10.setVisibility(View.GONE);
                    linear11.setVisibility(View.GONE);
                    linear12.setVisibility(View.GONE);
                    img1.setVisibility(View.GONE);
                    img2.setImageResource(R.drawable.bell_pepper);
                    img3.setImageResource(R.drawable.dark_green_vegetables);
                    img4.setImageResource(R.drawable.chocolate);
            break;
            // This has two body-only entries from skindiet71 with both images set, the same shape
            // as "hair5".
            case "skin7":
                    headingText.setText(getResources().getString(R.string.skindiet70));
                            text1.setVisibility(View.GONE);
                            text2.setVisibility(View.GONE);
                            textC1.setText(getString(R.string.skindiet71_C1));
                            textC2.setText(getString(R.string.skindiet71_C2));
                            // Rows 3 to 12 are hidden, so only entries 1 and 2 with
                            // deep_fried_food and avoid_refiend_food remain.
                            linear3.setVisibility(View.GONE);
                            linear4.setVisibility(View.GONE);
                            linear5.setVisibility(View.GONE);
                            linear6.setVisibility(View.GONE);
                            linear7.setVisibility(View.GONE);
                            linear8.setVisibility(View.GONE);
                            linear9.setVisibility(View.GONE);
                            linear10.setVisibility(View.GONE);
                            linear11.setVisibility(View.GONE);
                            linear12.setVisibility(View.GONE);
                    img1.setImageResource(R.drawable.deep_fried_food);
                    img2.setImageResource(R.drawable.avoid_refiend_food);
                break;
            // This page has eight entries with headings and bodies from skindiet81. It has
            // pictures at 1, 5 and 8, and rows 9 to 12 are GONE.
            case "skin8":
                    headingText.setText(getResources().getString(R.string.skindiet80));
                            text1.setText(getString(R.string.skindiet81_h1));
                            text2.setText(getString(R.string.skindiet81_h2));
                            text3.setText(getString(R.string.skindiet81_h3));
                            text4.setText(getString(R.string.skindiet81_h4));
                            text5.setText(getString(R.string.skindiet81_h5));
                            text6.setText(getString(R.string.skindiet81_h6));
                            text7.setText(getString(R.string.skindiet81_h7));
                            text8.setText(getString(R.string.skindiet81_h8));

                            textC1.setText(getString(R.string.skindiet81_C1));
                            textC2.setText(getString(R.string.skindiet81_C2));
                            textC3.setText(getString(R.string.skindiet81_C3));
                            textC4.setText(getString(R.string.skindiet81_C4));
                            textC5.setText(getString(R.string.skindiet81_C5));
                            textC6.setText(getString(R.string.skindiet81_C6));
                            textC7.setText(getString(R.string.skindiet81_C7));
                            textC8.setText(getString(R.string.skindiet81_C8));
                    // Images 2 to 4, 6 and 7 are GONE, leaving pranayam, ustrasana and shavasana
                    // on entries 1, 5 and 8.
                    img1.setImageResource(R.drawable.pranayam);
                    img2.setVisibility(View.GONE);
                    img3.setVisibility(View.GONE);
                    img4.setVisibility(View.GONE);
                    img5.setImageResource(R.drawable.ustrasana);
                    img6.setVisibility(View.GONE);
                    img7.setVisibility(View.GONE);
                    img8.setImageResource(R.drawable.shavasana);
                    // Hiding rows 9 to 12 ends the page at entry 8. This is the last branch, so
                    // control leaves onCreate after this break.
                    linear9.setVisibility(View.GONE);
                    linear10.setVisibility(View.GONE);
                    linear11.setVisibility(View.GONE);
                    linear12.setVisibility(View.GONE);
                break;
        }
    }

}
