/*
 * Shows a list of hair topics with icons and gates every topic behind one one-time in-app product.
 * The "pro" boolean in the "unlock" preferences, mirrored in the static check1, is true while
 * locked and false once a purchase has been seen. onCreate installs a click listener that opens
 * Comman_pro only when already unlocked. When the billing client connects and the product details
 * load, loadAllSKUs swaps in a listener that starts the purchase flow while locked.
 * onPurchasesUpdated records the unlock, restarts the activity and then consumes each purchased
 * item.
 */
package velmebex.onelife2care.com.vitaminsfoodsources;

import static android.content.ContentValues.TAG;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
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
 * Implementing PurchasesUpdatedListener lets the billing client built in setupBillingClient report
 * every purchase result back to onPurchasesUpdated on this activity.
 */
public class Prohair extends Activity implements PurchasesUpdatedListener {
    LinearLayout linearpro;
    ListView listView;
    TextView tv;
    ImageView imgabout, imgback;

    /**
     * One icon per list row, indexed by row position in getView. It has ten entries, so the
     * haircategory string array must not hold more than ten items or getView would index past its
     * end.
     */
    Integer[] hairIcons = {R.drawable.hairicon1, R.drawable.hairicon2, R.drawable.hairicon3, R.drawable.hairicon4, R.drawable.hairicon5, R.drawable.hairicon6, R.drawable.hairicon7, R.drawable.hairicon8, R.drawable.hairicon9, R.drawable.hairicon10};
    /**
     * Filled from R.array.haircategory in onCreate. Its length sets the number of rows through the
     * adapter, and getView reads the label for each row from it.
     */
    String category[];

    /**
     * Shown as the header text and passed as the "name" extra on every Comman_pro launch, so the
     * detail screen gets the same title for all ten topics.
     */
    String name = "PRO Features for Beautiful Hairs";
    BillingClient mBillingClient;
    SharedPreferences sp1;
    /**
     * Static copy of the stored "pro" flag, where true means locked and false means bought. It is
     * loaded in onStart, which runs before any row can be tapped, so both click listeners can
     * unbox it without it being null.
     */
    public static Boolean check1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_features);

        linearpro = findViewById(R.id.linearpro);
        // The banner opens the separate unlock screen, which builds its own billing client and
        // reads the same "unlock" preference.
        linearpro.setOnClickListener(v -> {
            Intent intent = new Intent(Prohair.this, Unlock_pro_features.class);
            startActivity(intent);
        });

        listView = findViewById(R.id.listview);
        tv = findViewById(R.id.text_weightmeasure);
        tv.setText(name);
        imgabout = findViewById(R.id.imgabout);
        imgback = findViewById(R.id.imgback);

        imgback.setOnClickListener(v -> onBackPressed());

        imgabout.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), Aboutus.class);
            startActivity(intent);
        });

        category = getResources().getStringArray(R.array.haircategory);
        MyAdapter adapter = new MyAdapter(Prohair.this, R.layout.vitaminlist, category);
        listView.setAdapter(adapter);

        // Connecting is asynchronous. Until the product details arrive, the listener installed
        // just below stays in effect, and during that window a tap on a locked row does nothing.
        setupBillingClient();

        // Fallback listener: a row at position p opens Comman_pro with key "hair" + (p + 1), but
        // only when check1 is false; while locked the tap is ignored. For example, position 4
        // sends "hair5". loadAllSKUs replaces this listener once billing is ready.
        listView.setOnItemClickListener((parent, view, position, id) -> {

            switch (position) {
                case 0:
                    if (check1 != true) {
                        Intent intent5 = new Intent(Prohair.this, Comman_pro.class);
                        intent5.putExtra("key", "hair1");
                        intent5.putExtra("name", name);
                        startActivity(intent5);
                    }
                    break;
                case 1:
                    if (check1 != true) {
                        Intent intent1 = new Intent(Prohair.this, Comman_pro.class);
                        intent1.putExtra("key", "hair2");
                        intent1.putExtra("name", name);
                        startActivity(intent1);
                    }
                    break;
                case 2:
                    if (check1 != true) {
                        Intent intent1 = new Intent(Prohair.this, Comman_pro.class);
                        intent1.putExtra("key", "hair3");
                        intent1.putExtra("name", name);
                        startActivity(intent1);
                    }
                    break;
                case 3:
                    if (check1 != true) {
                        Intent intent1 = new Intent(Prohair.this, Comman_pro.class);
                        intent1.putExtra("key", "hair4");
                        intent1.putExtra("name", name);
                        startActivity(intent1);
                    }
                    break;
                case 4:
                    if (check1 != true) {
                        Intent intent1 = new Intent(Prohair.this, Comman_pro.class);
                        intent1.putExtra("key", "hair5");
                        intent1.putExtra("name", name);
                        startActivity(intent1);
                    }
                    break;
                case 5:
                    if (check1 != true) {
                        Intent intent1 = new Intent(Prohair.this, Comman_pro.class);
                        intent1.putExtra("key", "hair6");
                        intent1.putExtra("name", name);
                        startActivity(intent1);
                    }
                    break;
                case 6:
                    if (check1 != true) {
                        Intent intent1 = new Intent(Prohair.this, Comman_pro.class);
                        intent1.putExtra("key", "hair7");
                        intent1.putExtra("name", name);
                        startActivity(intent1);
                    }
                    break;
                case 7:
                    if (check1 != true) {
                        Intent intent40 = new Intent(Prohair.this, Comman_pro.class);
                        intent40.putExtra("key", "hair8");
                        intent40.putExtra("name", name);
                        startActivity(intent40);
                    }
                    break;
                case 8:
                    if (check1 != true) {
                        Intent intent40 = new Intent(Prohair.this, Comman_pro.class);
                        intent40.putExtra("key", "hair9");
                        intent40.putExtra("name", name);
                        startActivity(intent40);
                    }
                    break;
                case 9:
                    if (check1 != true) {
                        Intent intent40 = new Intent(Prohair.this, Comman_pro.class);
                        intent40.putExtra("key", "hair10");
                        intent40.putExtra("name", name);
                        startActivity(intent40);
                    }
                // Position 9 runs on into default, which only breaks, so it behaves the same as
                // the cases above.
                default:
                    break;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read on every start, including the relaunch after a purchase, so check1 follows the
        // stored value. A missing key defaults to true, which means a fresh install starts locked.
        sp1 = getSharedPreferences("unlock", MODE_PRIVATE);
        check1 = sp1.getBoolean("pro", true);
    }

    /**
     * Builds each row from the vitaminlist layout, pairing category[position] with
     * hairIcons[position], so both arrays must line up by index.
     */
    private class MyAdapter extends ArrayAdapter<String> {

        public MyAdapter(Context context, int resource, String[] objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is not reused, so every row
            // shown while scrolling is a newly created view.
            View v = getLayoutInflater().inflate(R.layout.vitaminlist, null);
            TextView tv = (TextView) v.findViewById(R.id.vitaminname);
            ImageView imageView = (ImageView) v.findViewById(R.id.appimg);
            imageView.setImageResource(hairIcons[position]);
            tv.setText(category[position]);
            return v;
        }
    }

    private void setupBillingClient() {
        // enablePendingPurchases together with setListener(this) routes every purchase result,
        // pending ones included, to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(Prohair.this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                // Product details are queried only after a successful connection. On any other
                // response code, the fallback listener from onCreate remains the one in use.
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK) {

            // A single purchased entry is enough. For example, a list holding one PENDING and one
            // PURCHASED purchase yields true.
            boolean purchased = false;
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        purchased = true;
                    }
                }
            }

            if (purchased) {
                SharedPreferences.Editor editor = sp1.edit();
                editor.putBoolean("pro", false);
                editor.apply();

                check1 = false;
            }
            // Finishing and then starting the same intent relaunches the screen. onStart of the
            // new instance rereads "pro", so its listeners see the unlocked state.
            finish();
            startActivity(getIntent());

            // Consuming runs after the relaunch has been requested and still uses this instance's
            // mBillingClient. handlePurchase skips any entry that is not in the PURCHASED state.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() ==
                BillingClient.BillingResponseCode.USER_CANCELED) {
            // A cancelled flow is only logged; the lock state stays as it was.
            Log.d("payment", "cancel");

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // When the store reports the item as already owned, the unlock is recorded in place
            // without a relaunch, so the next tap on this same screen already sees check1 as
            // false.
            SharedPreferences.Editor editor = sp1.edit();
            editor.putBoolean("pro", false);
            editor.apply();
            check1 = false;
        }
    }

    /**
     * Consumes a purchased item by its token, which lets the one-time product be bought again. On
     * a successful consume it writes "pro" = false once more, so the unlock stays stored even
     * though the item is no longer owned.
     */
    void handlePurchase(final Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();

            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                // Logs the store's debug message for every consume result, whether it succeeded or
                // failed.
                Log.i(TAG, billingResult.getDebugMessage());

                int responseCode = billingResult.getResponseCode();
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    SharedPreferences.Editor editor = sp1.edit();
                    editor.putBoolean("pro", false);
                    editor.apply();
                }
            };
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Queries details for the single in-app product "unlock.pro" and, when they arrive, installs
     * the final row listener. Every row buys skuDetailsList.get(0), so one purchase unlocks all
     * ten topics together.
     */
    public void loadAllSKUs() {
        List<String> skuList = new ArrayList<>();
        skuList.add("unlock.pro");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            // A null list or a non-OK response code leaves the fallback listener from onCreate
            // active, so locked rows keep ignoring taps.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                // Replaces the listener set in onCreate. While check1 is true, a tap on any row
                // starts the purchase flow. Once it is false, the row opens Comman_pro with key
                // "hair" + (position + 1), so position 0 gives "hair1" and position 9 gives
                // "hair10".
                listView.setOnItemClickListener((parent, view, position, id) -> {
                    switch (position) {
                        case 0:
                            if (check1 == true) {
                                // An IllegalStateException from building or launching the flow is
                                // caught and answered with a toast asking for a Google account, so
                                // the tap does not crash the activity.
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                    mBillingClient.launchBillingFlow(Prohair.this, flowParams);
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    Toast.makeText(Prohair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Intent intent5 = new Intent(Prohair.this, Comman_pro.class);
                                intent5.putExtra("key", "hair1");
                                intent5.putExtra("name", name);
                                startActivity(intent5);
                            }
                            break;
                        case 1:
                            if (check1 == true) {
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                    mBillingClient.launchBillingFlow(Prohair.this, flowParams);
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    Toast.makeText(Prohair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Intent intent5 = new Intent(Prohair.this, Comman_pro.class);
                                intent5.putExtra("key", "hair2");
                                intent5.putExtra("name", name);
                                startActivity(intent5);
                            }
                            break;
                        case 2:
                            if (check1 == true) {
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                    mBillingClient.launchBillingFlow(Prohair.this, flowParams);
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    Toast.makeText(Prohair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Intent intent5 = new Intent(Prohair.this, Comman_pro.class);
                                intent5.putExtra("key", "hair3");
                                intent5.putExtra("name", name);
                                startActivity(intent5);
                            }
                            break;
                        case 3:
                            if (check1 == true) {
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                    mBillingClient.launchBillingFlow(Prohair.this, flowParams);
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    Toast.makeText(Prohair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Intent intent5 = new Intent(Prohair.this, Comman_pro.class);
                                intent5.putExtra("key", "hair4");
                                intent5.putExtra("name", name);
                                startActivity(intent5);
                            }
                            break;
                        case 4:
                            if (check1 == true) {
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                    mBillingClient.launchBillingFlow(Prohair.this, flowParams);
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    Toast.makeText(Prohair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Intent intent5 = new Intent(Prohair.this, Comman_pro.class);
                                intent5.putExtra("key", "hair5");
                                intent5.putExtra("name", name);
                                startActivity(intent5);
                            }
                            break;
                        case 5:
                            if (check1 == true) {
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                    mBillingClient.launchBillingFlow(Prohair.this, flowParams);
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    Toast.makeText(Prohair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Intent intent5 = new Intent(Prohair.this, Comman_pro.class);
                                intent5.putExtra("key", "hair6");
                                intent5.putExtra("name", name);
                                startActivity(intent5);
                            }
                            break;
                        case 6:
                            if (check1 == true) {
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                    mBillingClient.launchBillingFlow(Prohair.this, flowParams);
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    Toast.makeText(Prohair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Intent intent5 = new Intent(Prohair.this, Comman_pro.class);
                                intent5.putExtra("key", "hair7");
                                intent5.putExtra("name", name);
                                startActivity(intent5);
                            }
                            break;
                        case 7:
                            if (check1 == true) {
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                    mBillingClient.launchBillingFlow(Prohair.this, flowParams);
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    Toast.makeText(Prohair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Intent intent5 = new Intent(Prohair.this, Comman_pro.class);
                                intent5.putExtra("key", "hair8");
                                intent5.putExtra("name", name);
                                startActivity(intent5);
                            }
                            break;
                        case 8:
                            if (check1 == true) {
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                    mBillingClient.launchBillingFlow(Prohair.this, flowParams);
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    Toast.makeText(Prohair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Intent intent5 = new Intent(Prohair.this, Comman_pro.class);
                                intent5.putExtra("key", "hair9");
                                intent5.putExtra("name", name);
                                startActivity(intent5);
                            }
                            break;
                        case 9:
                            // The last row buys the same product as every other row, and its
                            // unlocked branch opens "hair10", the highest key this screen sends.
                            if (check1 == true) {
                                try {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                                    mBillingClient.launchBillingFlow(Prohair.this, flowParams);
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                    Toast.makeText(Prohair.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Intent intent5 = new Intent(Prohair.this, Comman_pro.class);
                                intent5.putExtra("key", "hair10");
                                intent5.putExtra("name", name);
                                startActivity(intent5);
                            }
                            break;
                        default:
                            break;
                    }
                });
            }
        });
    }
}
