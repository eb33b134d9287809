/*
 * Shows support topics from a string array and, when one is tapped, opens an email to the support
 * address with that topic as the subject.
 */
package velmebex.onelife2care.com.vitaminsfoodsources.contactus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import velmebex.onelife2care.com.vitaminsfoodsources.Aboutus;
import velmebex.onelife2care.com.vitaminsfoodsources.R;

public class Choose_Bussiness_support extends Activity {
    ImageView imgback, imgabout;
    ListView listView;
    String[] topics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_bussiness_support);
        imgback = findViewById(R.id.imgback);
        imgabout = findViewById(R.id.imgabout);
        listView = findViewById(R.id.listview);
        imgback.setOnClickListener(view -> onBackPressed());
        imgabout.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), Aboutus.class);
            startActivity(intent);
        });
        topics = getResources().getStringArray(R.array.support_topics);
        // Each row reuses the vitamin list layout, with the topic text placed in its vitaminname
        // view.
        listView.setAdapter(new ArrayAdapter<>(this, R.layout.vitaminlist, R.id.vitaminname, topics));
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            // Only the address and subject are set; no body is added.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getResources().getString(R.string.support_mail)));
            // The tapped position indexes the same array that the adapter shows, so tapping row 2
            // makes topics[2] the subject.
            intent.putExtra(Intent.EXTRA_SUBJECT, topics[i]);
            startActivity(intent);
        });
    }
}
