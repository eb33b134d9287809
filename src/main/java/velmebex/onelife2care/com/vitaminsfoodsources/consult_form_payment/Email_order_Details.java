/*
 * Lets the buyer email their order details. It prefills the order number from the reference saved
 * after the last purchase, requires both a name and an order number, and opens a mail composer
 * addressed to the support address. The subject depends on a stored mail id that an earlier screen
 * sets.
 */
package velmebex.onelife2care.com.vitaminsfoodsources.consult_form_payment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import velmebex.onelife2care.com.vitaminsfoodsources.Aboutus;
import velmebex.onelife2care.com.vitaminsfoodsources.R;

public class Email_order_Details extends Activity {
    ImageView imgback, imgabout;
    EditText orderno, name;
    Button send;
    SharedPreferences recentPaymentPref, mailpref;
    int mailid;
    String recentOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_order_details);
        imgback = findViewById(R.id.imgback);
        imgabout = findViewById(R.id.imgabout);
        orderno = findViewById(R.id.orderno);
        name = findViewById(R.id.name);
        send = findViewById(R.id.send);
        mailpref = getSharedPreferences("mailpref", MODE_PRIVATE);
        // A stored 1 selects the consultation subject; the default 0 or any other value selects
        // the general order subject.
        mailid = mailpref.getInt("mailid", 0);
        recentPaymentPref = getSharedPreferences("recentPaymentPref", MODE_PRIVATE);
        // This is empty when no purchase has been recorded, which leaves the field blank for the
        // user to fill in.
        recentOrderId = recentPaymentPref.getString("recentOrderId", "");
        orderno.setText(recentOrderId);
        imgback.setOnClickListener(view -> onBackPressed());
        imgabout.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), Aboutus.class);
            startActivity(intent);
        });
        send.setOnClickListener(view -> {
            String order = orderno.getText().toString().trim();
            String buyer = name.getText().toString().trim();
            // Both values are trimmed first, so input made only of whitespace is rejected with a
            // toast and no mail is opened.
            if (order.isEmpty() || buyer.isEmpty()) {
                Toast.makeText(Email_order_Details.this, "Please enter your name and order number", Toast.LENGTH_SHORT).show();
                return;
            }
            String subject = mailid == 1 ? getResources().getString(R.string.order_mail_subject_consult) : getResources().getString(R.string.order_mail_subject);
            // ACTION_SENDTO with a mailto URI targets email apps; the format arguments fill the
            // body with the buyer's name first and the order number second.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getResources().getString(R.string.support_mail)));
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.order_mail_body, buyer, order));
            startActivity(intent);
        });
    }
}
