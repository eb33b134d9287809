/*
 * Shows a nine-row list of paid sections for one topic and gates every row on a single in-app
 * purchase of the product "unlock.pro". The lock state lives in the "unlock" preferences under
 * "pro", where true means locked, and is mirrored in the static check1, which onStart refreshes.
 * onCreate installs a row listener that opens content only when unlocked. Once the billing
 * connection is ready and the product details arrive, loadAllSKUs replaces that listener with one
 * that starts the purchase flow while locked. Purchase results come back through
 * onPurchasesUpdated, which stores the unlock, consumes each bought item through handlePurchase
 * and restarts the screen.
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

/**
 * Acts as the billing client's purchase listener, so onPurchasesUpdated receives the result of
 * every flow launched from the row listener.
 */
public class ProFeatures extends Activity implements PurchasesUpdatedListener {
    ListView listView;
    LinearLayout linearpro;
    /**
     * Points to the "unlock" preferences. It is assigned in onStart, and onPurchasesUpdated and
     * the consume callback rely on that having run first.
     */
    SharedPreferences sp1;
    /**
     * This static, boxed flag is shared by every instance of this screen and is null until onStart
     * first reads the preference. The row listeners read it at tap time, so changing it takes
     * effect on the next tap without rebuilding the listeners.
     */
    public static Boolean check1;
    ImageView imgabout, imgback;
    /**
     * Holds the row icons, indexed by list position. Its nine entries line up with the nine switch
     * cases, and getView indexes it by row position, so the category array must not hold more than
     * nine titles.
     */
    Integer[] anim = {R.drawable.animicon1, R.drawable.animicon2, R.drawable.animicon3, R.drawable.animicon4, R.drawable.animicon5, R.drawable.animicon6, R.drawable.animicon7, R.drawable.animicon8, R.drawable.animicon9};
    TextView tv;
    /**
     * Shown as the header text and passed as the "name" extra to every screen opened from a row.
     */
    String name = "PRO Features for Anemia";
    /**
     * Created in setupBillingClient and used later by the purchase flow in the row listener and by
     * consumption in handlePurchase.
     */
    BillingClient mBillingClient;

    /**
     * Binds the header, the list and the billing connection. The row listener set here stays in
     * effect until loadAllSKUs replaces it, and it never replaces it if the product query fails.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_features);
        listView = findViewById(R.id.listview);
        tv = findViewById(R.id.text_weightmeasure);
        linearpro = findViewById(R.id.linearpro);
        // Opens Unlock_pro_features on every tap, whether the screen is locked or not.
        linearpro.setOnClickListener(view -> {
            Intent in = new Intent(ProFeatures.this, Unlock_pro_features.class);
            startActivity(in);
        });
        tv.setText(name);
        imgabout = findViewById(R.id.imgabout);
        imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(view -> onBackPressed());
        imgabout.setOnClickListener(view -> {
            Intent i1 = new Intent(getApplicationContext(), Aboutus.class);
            startActivity(i1);

        });
        // getView reads this field by position, so the titles and the anim icons must stay in the
        // same order.
        category = getResources().getStringArray(R.array.animcategory);

        MyAdapter adapter = new MyAdapter(ProFeatures.this, R.layout.vitaminlist, category);
        listView.setAdapter(adapter);
        // Billing setup is asynchronous, so the listener installed just below is the one in use
        // until the product details arrive.
        setupBillingClient();
        // Before product details exist, a locked tap does nothing and an unlocked tap opens that
        // row's content. For example, with check1 false, row 2 starts DietPlan with key "anim3"
        // and row 3 starts SevenDays with key "animweek". Every other row starts Comman_pro with
        // "anim" followed by its row number counted from one.
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            switch (i) {
                case 0:
                    // check1 is unboxed here. onStart runs before the screen can take taps, so the
                    // flag is already set by then.
                    if (!check1) {
                        Intent j = new Intent(ProFeatures.this, Comman_pro.class);
                        j.putExtra("key", "anim1");
                        j.putExtra("name",name);

                        startActivity(j);
                    }
                    break;
                case 1:
                    if (!check1) {
                        Intent j1 = new Intent(ProFeatures.this, Comman_pro.class);
                        j1.putExtra("key", "anim2");
                        j1.putExtra("name",name);
                        startActivity(j1);


                    }
                    break;
                case 2:
                    if (!check1) {
                        Intent k = new Intent(ProFeatures.this, DietPlan.class);
                        k.putExtra("key", "anim3");
                        k.putExtra("name",name);
                        startActivity(k);


                    }
                    break;
                case 3:
                    if (!check1) {
                        Intent ind = new Intent(ProFeatures.this, SevenDays.class);
                        ind.putExtra("key", "animweek");
                        ind.putExtra("name",name);
                        startActivity(ind);


                    }
                    break;
                case 4:
                    if (!check1) {
                        Intent l1 = new Intent(ProFeatures.this, Comman_pro.class);
                        l1.putExtra("key", "anim5");
                        l1.putExtra("name",name);
                        startActivity(l1);


                    }
                    break;
                case 5:
                    if (!check1) {
                        Intent m1 = new Intent(ProFeatures.this, Comman_pro.class);
                        m1.putExtra("key", "anim6");
                        m1.putExtra("name",name);
                        startActivity(m1);


                    }
                    break;
                case 6:
                    if (!check1) {
                        Intent n = new Intent(ProFeatures.this, Comman_pro.class);
                        n.putExtra("key", "anim7");
                        n.putExtra("name",name);
                        startActivity(n);


                    }
                    break;
                case 7:
                    if (!check1) {
                        Intent j1 = new Intent(ProFeatures.this, Comman_pro.class);
                        j1.putExtra("key", "anim8");
                        j1.putExtra("name",name);
                        startActivity(j1);


                    }
                    break;
                case 8:
                    if (!check1) {
                        Intent p = new Intent(ProFeatures.this, Comman_pro.class);
                        p.putExtra("key", "anim9");
                        p.putExtra("name",name);
                        startActivity(p);


                    }
                    break;

            }
        });
    }

    /**
     * Row titles, filled in onCreate and read by position in MyAdapter.getView.
     */
    String[] category;

    /**
     * Re-reads the lock flag each time the screen becomes visible, so an unlock written under the
     * same preference by another screen is picked up on return.
     */
    @Override
    public void onStart() {
        super.onStart();
        // "pro" stays true (locked) until the unlock has been bought
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);
    }

    /**
     * Builds the client with this activity as its purchase listener and enables pending purchases,
     * then connects. Only a successful setup leads to loadAllSKUs.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        // The connection is asynchronous, and its outcome arrives in the listener below.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any other response code leaves the onCreate row listener in place, so locked
                // rows stay inert.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Queries details for the single in-app product "unlock.pro". On success it swaps in a row
     * listener where a locked tap starts the purchase flow and an unlocked tap opens the same
     * content as before.
     */
    public void loadAllSKUs() {
        List<String> skuList = new ArrayList<>();
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                (billingResult, skuDetailsList) -> {
                    // A failed or null result keeps the earlier listener. In each case below,
                    // skuDetailsList.get(0) takes the first returned product, which is the only
                    // one requested.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                        // Every row buys the same product. The rows differ only in the screen and
                        // key they open once unlocked, and these match the onCreate mapping
                        // exactly.
                        listView.setOnItemClickListener((adapterView, view, i, l) -> {
                            switch (i) {
                                case 0:
                                    // check1 is read at tap time, so once ITEM_ALREADY_OWNED sets
                                    // it false, the next tap opens content without a restart.
                                    if (check1) {
                                        try {
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(0))
                                                    .build();

                                            // The purchase result is delivered to
                                            // onPurchasesUpdated rather than returned here.
                                            mBillingClient.launchBillingFlow(ProFeatures.this, billingFlowParams);
                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                            Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Intent j = new Intent(ProFeatures.this, Comman_pro.class);
                                        j.putExtra("key", "anim1");

                                        j.putExtra("name",name);
                                        startActivity(j);
                                    }
                                    break;
                                // Cases 1 to 8 repeat case 0, differing only in the destination
                                // opened when unlocked.
                                case 1:
                                    if (check1) {
                                        try {
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(0))
                                                    .build();

                                            mBillingClient.launchBillingFlow(ProFeatures.this, billingFlowParams);
                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                            Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Intent j1 = new Intent(ProFeatures.this, Comman_pro.class);
                                        j1.putExtra("key", "anim2");
                                        j1.putExtra("name",name);
                                        startActivity(j1);


                                    }
                                    break;
                                case 2:
                                    if (check1) {
                                        try {
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(0))
                                                    .build();

                                            mBillingClient.launchBillingFlow(ProFeatures.this, billingFlowParams);
                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                            Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Intent j = new Intent(ProFeatures.this, DietPlan.class);
                                        j.putExtra("key", "anim3");
                                        j.putExtra("name",name);
                                        startActivity(j);


                                    }
                                    break;
                                case 3:
                                    if (check1) {
                                        try {
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(0))
                                                    .build();

                                            mBillingClient.launchBillingFlow(ProFeatures.this, billingFlowParams);
                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                            Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Intent ind = new Intent(ProFeatures.this, SevenDays.class);
                                        ind.putExtra("key", "animweek");
                                        ind.putExtra("name",name);
                                        startActivity(ind);


                                    }
                                    break;
                                case 4:
                                    if (check1) {
                                        try {
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(0))
                                                    .build();

                                            mBillingClient.launchBillingFlow(ProFeatures.this, billingFlowParams);
                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                            Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Intent l1 = new Intent(ProFeatures.this, Comman_pro.class);
                                        l1.putExtra("key", "anim5");
                                        l1.putExtra("name",name);
                                        startActivity(l1);


                                    }
                                    break;
                                case 5:
                                    if (check1) {
                                        try {
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(0))
                                                    .build();

                                            mBillingClient.launchBillingFlow(ProFeatures.this, billingFlowParams);
                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                            Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Intent k = new Intent(ProFeatures.this, Comman_pro.class);
                                        k.putExtra("key", "anim6");
                                        k.putExtra("name",name);
                                        startActivity(k);


                                    }
                                    break;
                                case 6:
                                    if (check1) {
                                        try {
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(0))
                                                    .build();
                                            mBillingClient.launchBillingFlow(ProFeatures.this, billingFlowParams);
                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                            Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Intent n = new Intent(ProFeatures.this, Comman_pro.class);
                                        n.putExtra("key", "anim7");
                                        n.putExtra("name",name);
                                        startActivity(n);


                                    }
                                    break;
                                case 7:
                                    if (check1) {
                                        try {
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(0))
                                                    .build();

                                            mBillingClient.launchBillingFlow(ProFeatures.this, billingFlowParams);
                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                            Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Intent m = new Intent(ProFeatures.this, Comman_pro.class);
                                        m.putExtra("key", "anim8");
                                        m.putExtra("name",name);
                                        startActivity(m);


                                    }
                                    break;
                                case 8:
                                    if (check1) {
                                        try {
                                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                    .setSkuDetails(skuDetailsList.get(0))
                                                    .build();
                                            mBillingClient.launchBillingFlow(ProFeatures.this, billingFlowParams);
                                        } catch (IllegalStateException e) {
                                            e.printStackTrace();
                                            Toast.makeText(ProFeatures.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Intent j1 = new Intent(ProFeatures.this, Comman_pro.class);
                                        j1.putExtra("key", "anim9");
                                        j1.putExtra("name",name);
                                        startActivity(j1);


                                    }
                                    break;


                            }
                        });
                    }
                });
    }

    /**
     * Handles every purchase result for this client. With OK and at least one PURCHASED item, it
     * stores pro=false, sets check1 and restarts the screen with finish and
     * startActivity(getIntent()). finish does not end this method, so the loop below still
     * consumes each purchase on this instance. ITEM_ALREADY_OWNED unlocks without a restart, while
     * USER_CANCELED and other codes leave the lock unchanged.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (hasCompletedPurchase(purchases)) {
                // This write is what later onStart calls read back.
                SharedPreferences.Editor editor = sp1.edit();
                editor.putBoolean("pro", false);
                editor.apply();
                check1 = false;
                // The restarted instance reads pro=false in its own onStart, so its rows open
                // content directly.
                finish();
                startActivity(getIntent());
            }
            // A null list with OK is skipped, and in that case nothing above unlocked either.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("payment", "cancel");
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            SharedPreferences.Editor editor = sp1.edit();
            editor.putBoolean("pro", false);
            editor.apply();
            check1 = false;
        }
    }

    /**
     * Returns true as soon as any purchase is PURCHASED, and false for a null or empty list. For
     * example, [PENDING, PURCHASED] returns true at the second item, while [PENDING] alone returns
     * false, so a pending payment does not unlock.
     */
    private boolean hasCompletedPurchase(List<Purchase> purchases) {
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Consumes a completed purchase by its token and leaves other states, such as PENDING,
     * untouched. A successful consume writes pro=false again. check1 is not changed here, so the
     * in-memory flag comes from the caller or the next onStart.
     */
    void handlePurchase(Purchase purchases) {
        if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchases.getPurchaseToken()).build();

            ConsumeResponseListener listener = (BillingResult billingResult, String outToken) -> {
                // Handle the result of the consumption
                Log.i(TAG, billingResult.getDebugMessage());
                // Only an OK consume writes the flag. A failed consume leaves the preferences as
                // onPurchasesUpdated set them.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            };
            // Asynchronous: the listener may run after this activity has been finished by
            // onPurchasesUpdated, and it touches only the preferences.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Builds each list row from a category title and the icon at the same position.
     */
    private class MyAdapter extends ArrayAdapter<String> {
        public MyAdapter(Context context, int resource, String[] strings) {
            super(context, resource, strings);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on every call without reusing convertView. Position indexes
            // both anim and category, so both arrays need an entry for every row.
            LayoutInflater layoutInflater = getLayoutInflater();
            View myView = layoutInflater.inflate(R.layout.vitaminlist, null);
            TextView myname = myView.findViewById(R.id.vitaminname);
            ImageView MyImage = myView.findViewById(R.id.appimg);
            // For example, position 4 shows anim[4], which is R.drawable.animicon5, next to
            // category[4].
            MyImage.setImageResource(anim[position]);
            myname.setText(category[position]);
            return myView;
        }
    }
}
