/*
 * Shows an about screen whose body text depends on the "key" extra, with a link on to the contact
 * screen; the back icon just leaves this activity.
 */
package velmebex.onelife2care.com.vitaminsfoodsources;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class Aboutus extends Activity {
    ImageView imgback;
    TextView abouttext;
    Button contactus;
    String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        imgback = findViewById(R.id.imgback);
        abouttext = findViewById(R.id.abouttext);
        contactus = findViewById(R.id.contactus);
        key = getIntent().getStringExtra("key");
        // Comparing from the literal side means a missing extra (a null key) falls through to the
        // general app text instead of throwing; only the exact value "vitamink" selects the
        // vitamin K text.
        if ("vitamink".equals(key)) {
            abouttext.setText(getResources().getString(R.string.about_vitamink_text));
        } else {
            abouttext.setText(getResources().getString(R.string.about_app_text));
        }
        imgback.setOnClickListener(view -> onBackPressed());
        contactus.setOnClickListener(view -> {
            Intent intent = new Intent(Aboutus.this, Contact.class);
            startActivity(intent);
        });
    }
}
