package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the payment gateway, a billing service that is not rebuilt here: it takes no
 * payment and answers unpaid (RESULT_CANCELED), so nothing is marked paid.
 */
public class SelectPaymentGateWayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Payment");
        Button back = new Button(this);
        back.setText("The payment gateway is not available. Go back");
        back.setOnClickListener(v -> finish());
        setContentView(back);
        setResult(RESULT_CANCELED);
    }
}
