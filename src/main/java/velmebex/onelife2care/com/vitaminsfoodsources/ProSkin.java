/*
 * Shows eight skin-care topics, each with an icon, and keeps them locked behind one in-app
 * purchase. The lock state is stored in the "unlock" shared preferences under "pro", where true
 * means locked. It is copied into the static check1 on every onStart, and every click handler
 * reads it at click time. onCreate installs a click listener that opens topics only when they are
 * unlocked. Once billing connects and the product details arrive, loadAllSKUs replaces that
 * listener with one that starts the purchase for locked rows. onPurchasesUpdated and
 * handlePurchase write the unlocked state back, and a completed purchase relaunches the activity.
 */
package velmebex.onelife2care.com.vitaminsfoodsources;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

public class ProSkin extends Activity implements PurchasesUpdatedListener {

    /**
     * Row titles loaded from the skincategory resource in onCreate; MyAdapter and the click
     * handlers both index it by list position.
     */
    String[] category;

    ListView listView;


    /**
     * Row icons matched to category by position; getView reads skinIcons[position], so category
     * must not have more than these eight entries.
     */
    Integer[] skinIcons = {R.drawable.skinicon1, R.drawable.skinicon2, R.drawable.skinicon3, R.drawable.skinicon4, R.drawable.skinicon5, R.drawable.skinicon6, R.drawable.skinicon7, R.drawable.skinicon8};


    /**
     * Built in setupBillingClient and shared by loadAllSKUs, the purchase flow and handlePurchase.
     */
    BillingClient mBillingClient;
    /**
     * Assigned only in onStart; the purchase callbacks edit it, so they depend on onStart having
     * run first.
     */
    SharedPreferences sp1;
    TextView tv;
    ImageView imgabout, imgback;
    /**
     * Shown as the header text and sent as the "name" extra to every topic screen this activity
     * opens.
     */
    String name = "PRO Features for Healthy Skin";
    // true while the pro features are still locked
    public static Boolean check1;
    /**
     * Banner that always opens Unlock_pro_features, whatever the lock state.
     */
    LinearLayout linearpro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_features);
        listView = findViewById(R.id.listview);

        tv = findViewById(R.id.text_weightmeasure);
        linearpro = findViewById(R.id.linearpro);
        linearpro.setOnClickListener(v -> startActivity(new Intent(ProSkin.this, Unlock_pro_features.class)));
        tv.setText(name);
        imgabout = findViewById(R.id.imgabout);
        imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(v -> onBackPressed());
        imgabout.setOnClickListener(v -> {
            startActivity(new Intent(getApplicationContext(), Aboutus.class));
        });
        // Must be loaded before the adapter is built, because the adapter and getView read this
        // same array.
        category = getResources().getStringArray(R.array.skincategory);

        MyAdapter myAdapter = new MyAdapter(this, R.layout.vitaminlist, category);

        listView.setAdapter(myAdapter);


        // The connection runs asynchronously, so the listener set just below is installed first
        // and may be replaced later from the billing callback.
        setupBillingClient();

        // Fallback routing while no product details are loaded: when check1 is true (locked) a
        // click does nothing. When unlocked, row 0 opens DietPlan with key "skin1", and rows 1 to
        // 7 open Comman_pro with keys "skin2" to "skin8". For example, position 3 opens Comman_pro
        // with "skin4". check1 is unboxed here, which relies on onStart having set it; onStart
        // runs after onCreate and before any click.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            switch (position) {
                case 0:
                    if (!check1) {
                        Intent intent1 = new Intent(ProSkin.this, DietPlan.class);
                        intent1.putExtra("key", "skin1");
                        intent1.putExtra("name", name);
                        startActivity(intent1);
                    }
                    break;
                case 1:
                    if (!check1) {
                        Intent intent2 = new Intent(ProSkin.this, Comman_pro.class);
                        intent2.putExtra("key", "skin2");
                        intent2.putExtra("name", name);
                        startActivity(intent2);
                    }
                    break;
                case 2:
                    if (!check1) {
                        Intent intent3 = new Intent(ProSkin.this, Comman_pro.class);
                        intent3.putExtra("key", "skin3");
                        intent3.putExtra("name", name);
                        startActivity(intent3);
                    }
                    break;
                case 3:
                    if (!check1) {
                        Intent intent4 = new Intent(ProSkin.this, Comman_pro.class);
                        intent4.putExtra("key", "skin4");
                        intent4.putExtra("name", name);
                        startActivity(intent4);
                    }
                    break;
                case 4:
                    if (!check1) {
                        Intent intent5 = new Intent(ProSkin.this, Comman_pro.class);
                        intent5.putExtra("key", "skin5");
                        intent5.putExtra("name", name);
                        startActivity(intent5);
                    }
                    break;
                case 5:
                    if (!check1) {
                        Intent intent6 = new Intent(ProSkin.this, Comman_pro.class);
                        intent6.putExtra("key", "skin6");
                        intent6.putExtra("name", name);
                        startActivity(intent6);
                    }
                    break;
                case 6:
                    if (!check1) {
                        Intent intent7 = new Intent(ProSkin.this, Comman_pro.class);
                        intent7.putExtra("key", "skin7");
                        intent7.putExtra("name", name);
                        startActivity(intent7);
                    }
                    break;
                case 7:
                    if (!check1) {
                        Intent intent8 = new Intent(ProSkin.this, Comman_pro.class);
                        intent8.putExtra("key", "skin8");
                        intent8.putExtra("name", name);
                        startActivity(intent8);
                    }
                    break;

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);
    }

    /**
     * Registers this activity as the PurchasesUpdatedListener, so purchase results arrive in
     * onPurchasesUpdated; pending purchases are enabled on the builder.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(ProSkin.this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {

            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Only a successful setup goes on to query the product; any other response code
                // leaves the fallback listener in place.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();

                }

            }
        });

    }


    /**
     * Queries the details of the single in-app product "unlock.pro", then swaps in a click
     * listener that can start its purchase.
     */
    public void loadAllSKUs() {
        List<String> skuList = new ArrayList<String>();

        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {
                    // Only an OK result with a non-null list replaces the listener; otherwise the
                    // fallback routing from onCreate stays active.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        if (skuDetailsList != null) {

                            // once the product is known, locked items start the purchase flow instead
                            listView.setOnItemClickListener((parent, view, position, id) -> {
                                // Same routing as the fallback for unlocked rows, but on a locked
                                // row every position starts the same purchase. They all use
                                // element 0, the only product requested.
                                switch (position) {
                                    case 0:
                                        if (check1)
                                        {
                                            try {
                                                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                                mBillingClient.launchBillingFlow(ProSkin.this, flowParams);
                                            }catch (IllegalStateException e0){
                                                e0.printStackTrace();
                                                Toast.makeText(ProSkin.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                        else {
                                            Intent intent = new Intent(ProSkin.this, DietPlan.class);
                                            intent.putExtra("key", "skin1");
                                            intent.putExtra("name", name);
                                            startActivity(intent);
                                        }
                                        break;
                                    case 1:
                                        if (check1)
                                        {
                                            try {
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                            mBillingClient.launchBillingFlow(ProSkin.this, flowParams);
                                            }catch (IllegalStateException e1){
                                                e1.printStackTrace();
                                                Toast.makeText(ProSkin.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        else {
                                            Intent intent = new Intent(ProSkin.this, Comman_pro.class);
                                            intent.putExtra("key", "skin2");
                                            intent.putExtra("name", name);
                                            startActivity(intent);
                                        }
                                        break;
                                    case 2:
                                        if (check1) {
                                            try {
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                            mBillingClient.launchBillingFlow(ProSkin.this, flowParams);
                                            }catch (IllegalStateException e2){
                                                e2.printStackTrace();
                                                Toast.makeText(ProSkin.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        else {
                                            Intent intent = new Intent(ProSkin.this, Comman_pro.class);
                                            intent.putExtra("key", "skin3");
                                            intent.putExtra("name", name);
                                            startActivity(intent);
                                        }
                                        break;
                                    case 3:
                                        if (check1){
                                            try {
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                            mBillingClient.launchBillingFlow(ProSkin.this, flowParams);
                                            }catch (IllegalStateException e3){
                                                e3.printStackTrace();
                                                Toast.makeText(ProSkin.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        else {
                                            Intent intent = new Intent(ProSkin.this, Comman_pro.class);
                                            intent.putExtra("key", "skin4");
                                            intent.putExtra("name", name);
                                            startActivity(intent);
                                        }
                                        break;
                                    case 4:
                                        if (check1){
                                            try {
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                            mBillingClient.launchBillingFlow(ProSkin.this, flowParams);
                                            }catch (IllegalStateException e4){
                                                e4.printStackTrace();
                                                Toast.makeText(ProSkin.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        else {
                                            Intent intent = new Intent(ProSkin.this, Comman_pro.class);
                                            intent.putExtra("key", "skin5");
                                            intent.putExtra("name", name);
                                            startActivity(intent);
                                        }
                                        break;
                                    case 5:
                                        if (check1){
                                            try {
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                            mBillingClient.launchBillingFlow(ProSkin.this, flowParams);
                                            }catch (IllegalStateException e5){
                                                e5.printStackTrace();
                                                Toast.makeText(ProSkin.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        else {
                                            Intent intent = new Intent(ProSkin.this, Comman_pro.class);
                                            intent.putExtra("key", "skin6");
                                            intent.putExtra("name", name);
                                            startActivity(intent);
                                        }
                                        break;
                                    case 6:
                                        if (check1){
                                            try {

                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                            mBillingClient.launchBillingFlow(ProSkin.this, flowParams);
                                            }catch (IllegalStateException e6){
                                                e6.printStackTrace();
                                                Toast.makeText(ProSkin.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        else {
                                            Intent intent = new Intent(ProSkin.this, Comman_pro.class);
                                            intent.putExtra("key", "skin7");
                                            intent.putExtra("name", name);
                                            startActivity(intent);
                                        }
                                        break;
                                    case 7:
                                        if (check1){
                                            try {
                                            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                            mBillingClient.launchBillingFlow(ProSkin.this, flowParams);
                                            }catch (IllegalStateException e7){
                                                e7.printStackTrace();
                                                Toast.makeText(ProSkin.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                        else {
                                            Intent intent = new Intent(ProSkin.this, Comman_pro.class);
                                            intent.putExtra("key", "skin8");
                                            intent.putExtra("name", name);
                                            startActivity(intent);
                                        }
                                        break;

                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchases != null) {
                // Gathered across the whole list so the preference write and the relaunch happen
                // once, even when several purchases arrive together.
                boolean purchased = false;
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        purchased = true;
                    }
                }
                if (purchased) {
                    // Writes the preference before relaunching, so the onStart of the new instance
                    // reads false and the rows open directly.
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                    check1 = false;
                    // finish followed by startActivity with the same intent rebuilds the screen.
                    // finish does not end this method, so the handlePurchase loop below still
                    // runs.
                    finish();
                    startActivity(getIntent());
                }
                // Runs for every purchase, including pending ones; handlePurchase itself ignores
                // anything that is not PURCHASED.
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // The user closed the purchase dialog, so only a log entry is written and the lock
            // state stays as it was.
            Log.d("payment", "cancel");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Unlocks without relaunching. check1 is static and the click listeners read it at
            // click time, so the next row click opens the topic instead of starting a purchase.
            SharedPreferences.Editor editor = sp1.edit();
            editor.putBoolean("pro", false);
            editor.apply();
            check1 = false;

        }
    }

    /**
     * For a PURCHASED purchase, asks billing to consume it by its token. When the consume callback
     * reports OK, it writes "pro" as false again. The callback is asynchronous and does not touch
     * check1.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                // TAG comes from the static import of ContentValues.TAG, so the consume result is
                // logged under that tag.
                Log.i(TAG, billingResult.getDebugMessage());
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            };
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Builds list rows from the outer category and skinIcons arrays, using the row position as the
     * index into both.
     */
    private class MyAdapter extends ArrayAdapter<String> {

        public MyAdapter(Context context, int resource, String[] category) {
            // The array given to the superclass sets the row count; getView still reads the outer
            // fields, which hold the same array.
            super(context, resource, category);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater layoutInflater = getLayoutInflater();
            View row = layoutInflater.inflate(R.layout.vitaminlist, null);
            TextView textView = (TextView) row.findViewById(R.id.vitaminname);
            ImageView imageView = (ImageView) row.findViewById(R.id.appimg);
            // Indexes skinIcons by position, so a category array longer than eight entries makes
            // this throw ArrayIndexOutOfBoundsException.
            imageView.setImageResource(skinIcons[position]);


            textView.setText(category[position]);

            return row;
        }

    }


}
