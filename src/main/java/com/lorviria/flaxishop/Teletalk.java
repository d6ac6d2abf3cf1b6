/*
 * Collects a phone number, amount and PIN from three text fields and dials them as a USSD string
 * through the phone app once the CALL_PHONE permission is held. Tapping the floating button reads
 * the fields, checks the permission, and either starts an ACTION_CALL intent or asks for the
 * permission. The answer to that request arrives in onRequestPermissionsResult, which only shows a
 * toast, so the user must tap again to dial.
 */
package com.lorviria.flaxishop;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class Teletalk extends AppCompatActivity {

    /**
     * Shared by requestCallPermission and onRequestPermissionsResult so the callback can recognise
     * the result of its own request.
     */
    private int requestCode = 23;

    private boolean hasCallPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        return result == PackageManager.PERMISSION_GRANTED;

    }

    private void requestCallPermission() {


        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {

        }

        // The request is asynchronous; the user's choice is reported later to
        // onRequestPermissionsResult, not returned here.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CALL_PHONE},
                requestCode);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("Teletalk");
        // The up arrow enabled here is handled by onSupportNavigateUp, which finishes this
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.tt1);
        NativeExpressAdView adView = findViewById(R.id.nativ4);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        final EditText numberField = findViewById(R.id.number);

        numberField.requestFocus();

        final EditText amountField = findViewById(R.id.amount);

        final EditText pinField = findViewById(R.id.pin);

        FloatingActionButton btn = findViewById(R.id.fab);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Trimming keeps stray spaces out of the dialed string; empty fields are not
                // checked and leave adjacent asterisks.
                String numberToSend = numberField.getText().toString().trim();
                String amountToSend = amountField.getText().toString().trim();
                String pinToSend = pinField.getText().toString().trim();

                if (hasCallPermission()) {
                    // The hash is encoded because a raw # in a URI would begin a fragment and be
                    // dropped; number 017, amount 50, PIN 1234 gives tel:*250*017*50*1234%23.
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // USSD code: *250*number*amount*pin#
                    Uri callUri = Uri.parse("tel:*250*" + numberToSend + "*" + amountToSend + "*" + pinToSend + Uri.encode("#"));
                    intent.setData(callUri);
                    if (ActivityCompat.checkSelfPermission(Teletalk.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    }
                } else {
                    requestCallPermission();
                }
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == this.requestCode) {
            // An empty grantResults array, as when the request is interrupted, is handled the same
            // as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "ধন্যবাদ ! অনুমোদন সম্পন্ন হয়েছে \n আপনি এখন প্রস্তুত", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "দুঃখিত ! আপনার অনুমোদন ব্যার্থ হয়েছে \n পুনরায় চেষ্টা করুণ", Toast.LENGTH_LONG).show();
            }
        }
    }


}
