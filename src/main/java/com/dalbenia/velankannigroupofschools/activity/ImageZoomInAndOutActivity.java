/*
 * Loads one picture into a full-screen image view and lets a pinch scale it between 1x and 5x. The
 * picture comes from the "ImagePath" string extra when it is present, and otherwise from the
 * intent's data URI. The scale lives in mScale, so each pinch continues from where the last one
 * stopped.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.os.Bundle;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * A picture full size, zoomed in and out with two fingers: the "ImagePath" extra, or the picture
 * another screen asks the system to view.
 */
public class ImageZoomInAndOutActivity extends AppCompatActivity {
    /**
     * Current zoom factor, kept across gestures; it starts at 1, the unzoomed size.
     */
    private float mScale = 1f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        setContentView(image);
        String path = getIntent().getStringExtra("ImagePath");
        Glide.with(this).load(path != null ? path : getIntent().getData()).into(image);
        ScaleGestureDetector zoom = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies by this gesture's step and clamps to the range 1 to 5. At 4.5 a step
                // of 1.2 gives 5.4, which is kept at 5; at 1 a step of 0.8 gives 0.8, which is
                // kept at 1, so the picture never shrinks below its loaded size.
                mScale = Math.max(1f, Math.min(mScale * detector.getScaleFactor(), 5f));
                image.setScaleX(mScale);
                image.setScaleY(mScale);
                return true;
            }
        });
        // Hands every touch on the image to the detector and returns the detector's result as the
        // listener's answer.
        image.setOnTouchListener((v, event) -> zoom.onTouchEvent(event));
    }
}
