/*
 * Builds the whole screen in code from the Intent's extras alone, with no network call of its own:
 * one image loaded by Glide, then one TextView for each text line, stacked vertically in a padded
 * LinearLayout.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.dalbenia.velankannigroupofschools.R;

import java.text.DecimalFormat;

/**
 * A kit item's picture, name, price, MRP and tax, and the quantity the kit gives.
 */
public class SchoolStoreCatItemDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        setContentView(layout);
        setTitle(getIntent().getStringExtra("SchoolStoreItemCategoryName"));
        ImageView image = new ImageView(this);
        // The picture spans the full width at a fixed height of 480 pixels, so the text always
        // starts at the same place.
        layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 480));
        // If the image fails to load, the noimage drawable is shown instead.
        Glide.with(this).load(getIntent().getStringExtra("ImagePath")).error(R.drawable.noimage).into(image);
        // The pattern keeps at most two decimals and drops trailing zeros, so 120.50 shows as
        // "120.5", 45.0 as "45" and 99.999 rounds to "100".
        DecimalFormat df = new DecimalFormat("##.##");
        String taxName = getIntent().getStringExtra("TaxName");
        // The lines appear in this order. A missing number extra shows as 0, and a missing or
        // blank tax name is labelled "GST", so 18.0 becomes "GST: 18%".
        for (String line : new String[]{getIntent().getStringExtra("ItemName"),
                "Price: Rs." + df.format(getIntent().getDoubleExtra("AssignedItemPrice", 0)),
                "MRP: Rs." + df.format(getIntent().getDoubleExtra("Mrp", 0)),
                (taxName == null || taxName.isEmpty() ? "GST" : taxName) + ": " + df.format(getIntent().getDoubleExtra("TaxValue", 0)) + "%",
                "Quantity: " + getIntent().getIntExtra("AssignedItemQuantity", 0)}) {
            TextView text = new TextView(this);
            text.setText(line);
            layout.addView(text);
        }
    }
}
