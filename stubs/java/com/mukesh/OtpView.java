// Stand-in for the OtpView library (not served by a registry here): a text field for a typed
// answer of a set number of characters, one box each.
package com.mukesh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {
    private final Paint box = new Paint();
    private int itemCount = 4;

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        box.setStyle(Paint.Style.STROKE);
        box.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        setItemCount(itemCount);
    }

    /** The number of boxes, which is also the most characters the field takes. */
    public void setItemCount(int count) {
        itemCount = count;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        setBackground(null);
        setLetterSpacing(1f);
        setMinEms(2 * count);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        box.setColor(getCurrentTextColor());
        float width = (float) getWidth() / itemCount;
        for (int i = 0; i < itemCount; i++) {
            canvas.drawRect(i * width + 4, 4, (i + 1) * width - 4, getHeight() - 4, box);
        }
    }
}
