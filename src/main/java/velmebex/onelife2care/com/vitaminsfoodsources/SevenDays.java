/*
 * Lists seven day entries for a diet plan, headed by the "name" extra, and opens the diet plan
 * screen for the chosen day. The incoming "key" is a prefix: the row's one-based position is
 * appended to it, so the third row sends a key such as "animweek3", along with the same name.
 */
package velmebex.onelife2care.com.vitaminsfoodsources;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class SevenDays extends Activity {
    ListView listView;
    ImageView imgabout, imgback;
    TextView tv;
    String key, name;
    /**
     * String resource ids in display order; a row's index in this array is its day number minus
     * one, which is used to build the key.
     */
    Integer[] days = {R.string.animweek10, R.string.animweek20, R.string.animweek30, R.string.animweek40, R.string.animweek50, R.string.animweek60, R.string.animweek70};
    String[] category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seven_days);
        listView = findViewById(R.id.listview);
        tv = findViewById(R.id.text_weightmeasure);
        imgabout = findViewById(R.id.imgabout);
        imgback = findViewById(R.id.imgback);
        key = getIntent().getStringExtra("key");
        name = getIntent().getStringExtra("name");
        tv.setText(name);
        imgback.setOnClickListener(view -> onBackPressed());
        imgabout.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), Aboutus.class);
            startActivity(intent);
        });
        // The resources are resolved once into strings so that the adapter and getView read the
        // same array by position.
        category = new String[days.length];
        for (int i = 0; i < days.length; i++) {
            category[i] = getResources().getString(days[i]);
        }
        MyAdapter adapter = new MyAdapter(SevenDays.this, R.layout.vitaminlist, category);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            Intent intent = new Intent(SevenDays.this, DietPlan.class);
            // The row index i starts at 0, so adding 1 yields days 1 to 7.
            intent.putExtra("key", key + (i + 1));
            intent.putExtra("name", name);
            startActivity(intent);
        });
    }

    /**
     * Draws every row with the same icon and with the text at its position in category; the array
     * passed to the constructor supplies the row count.
     */
    private class MyAdapter extends ArrayAdapter<String> {
        public MyAdapter(Context context, int resource, String[] strings) {
            super(context, resource, strings);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater layoutInflater = getLayoutInflater();
            View myView = layoutInflater.inflate(R.layout.vitaminlist, null);
            TextView myname = myView.findViewById(R.id.vitaminname);
            ImageView MyImage = myView.findViewById(R.id.appimg);
            MyImage.setImageResource(R.drawable.animicon4);
            myname.setText(category[position]);
            return myView;
        }
    }
}
