/*
 * Fetches or opens a PDF off the main thread, then renders every page into an image stacked in a
 * scrolling column. A background thread turns the source into a read-only file descriptor: web
 * addresses are downloaded to the cache first, and any other Uri is opened through the content
 * resolver. The descriptor is posted to the main thread, where render draws the pages and adds
 * views to mPages. Any failure on either side adds a short text line to the same column through
 * message.
 */
package com.dalbenia.velankannigroupofschools.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Shows a PDF page by page: the "URL" extra (fetched first, titled "Title"), or the file another
 * screen asks the system to view.
 */
public class PdfViewActivity extends AppCompatActivity {
    /**
     * The vertical column inside the ScrollView; page images and error messages are appended to it
     * in arrival order.
     */
    private LinearLayout mPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scroll = new ScrollView(this);
        mPages = new LinearLayout(this);
        mPages.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(mPages);
        setContentView(scroll);
        setTitle(getIntent().getStringExtra("Title"));
        Uri source = WebViewActivity.source(this);
        Handler main = new Handler(Looper.getMainLooper());
        // The download and the file opening run here because network access on the main thread
        // throws; only the finished descriptor or the error goes back through main.
        new Thread(() -> {
            try {
                ParcelFileDescriptor pdf;
                // Both "http" and "https" pass this prefix test; a null scheme, "content" or
                // "file" goes to the content resolver.
                if (source.getScheme() != null && source.getScheme().startsWith("http")) {
                    // Every download writes to the same cache file, so each new viewing replaces
                    // the last copy.
                    File copy = new File(getCacheDir(), "view.pdf");
                    try (InputStream in = new URL(source.toString()).openStream(); OutputStream out = new FileOutputStream(copy)) {
                        in.transferTo(out);
                    }
                    pdf = ParcelFileDescriptor.open(copy, ParcelFileDescriptor.MODE_READ_ONLY);
                } else {
                    pdf = getContentResolver().openFileDescriptor(source, "r");
                }
                ParcelFileDescriptor file = pdf;
                main.post(() -> render(file));
            } catch (Exception e) {
                // Any failure, from the connection, the copy or the open, ends here, and no page
                // is drawn.
                main.post(() -> message("This PDF can't be opened."));
            }
        }).start();
    }

    /**
     * PdfRenderer takes ownership of the descriptor, so closing the renderer at the end of the try
     * also closes the file.
     */
    private void render(ParcelFileDescriptor file) {
        try (PdfRenderer renderer = new PdfRenderer(file)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // PdfRenderer allows one open page at a time; closing each page here lets the next
                // openPage succeed.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // Twice the page size gives a sharper image: a 612 by 792 page becomes a 1224
                    // by 1584 bitmap, about 7.8 MB at four bytes per pixel.
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                    // A new bitmap is transparent, so white is painted first to give pages without
                    // their own background a white sheet.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(this);
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    mPages.addView(image);
                }
            }
        } catch (Exception e) {
            // Pages already added stay: if page 3 fails, pages 1 and 2 remain, with this message
            // below them.
            message("This PDF can't be shown.");
        }
    }

    private void message(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        mPages.addView(view);
    }
}
