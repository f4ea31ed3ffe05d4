// Stand-in for the rest of the AndroidRichEditor library (com.chinalwb.are), of which the project
// copied only a part: the rich-text editor bound to a toolbar and an image upload strategy.
package com.chinalwb.are;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.chinalwb.are.strategies.ImageStrategy;
import com.chinalwb.are.styles.toolbar.IARE_Toolbar;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem;

public class AREditText extends AppCompatEditText {
    private ImageStrategy imageStrategy;

    public AREditText(Context context) {
        super(context);
    }

    public AREditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setToolbar(IARE_Toolbar toolbar) {
        for (IARE_ToolItem item : toolbar.getToolItems()) {
            item.setEditText(this);
        }
    }

    public void setImageStrategy(ImageStrategy imageStrategy) {
        this.imageStrategy = imageStrategy;
    }

    public ImageStrategy getImageStrategy() {
        return imageStrategy;
    }
}
