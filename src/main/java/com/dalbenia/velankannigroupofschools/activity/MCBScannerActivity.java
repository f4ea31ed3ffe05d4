package com.dalbenia.velankannigroupofschools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.dalbenia.velankannigroupofschools.R;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

/**
 * Stand-in for the QR code scanner: the camera is a device, so the code's text is typed in. It is
 * handed back as a scanner does, a Barcode under "ScanValue" with CommonStatusCodes.SUCCESS.
 */
public class MCBScannerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanner);
        EditText scanText = findViewById(R.id.scan_text);
        Button scanButton = findViewById(R.id.scan_button);
        scanButton.setOnClickListener(v -> {
            Barcode barcode = new Barcode();
            barcode.rawValue = scanText.getText().toString();
            barcode.displayValue = barcode.rawValue;
            setResult(CommonStatusCodes.SUCCESS, new Intent().putExtra("ScanValue", barcode));
            finish();
        });
    }
}
