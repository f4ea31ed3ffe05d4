// Stand-in for the AndroidRichEditor tool items (com.chinalwb.are, see AREditText): a labelled
// button that applies its style to the editor's selection.
package com.chinalwb.are.styles.toolitems;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;

import com.chinalwb.are.AREditText;

public abstract class ARE_ToolItem_Span implements IARE_ToolItem {
    private final String label;
    protected AREditText editText;

    protected ARE_ToolItem_Span(String label) {
        this.label = label;
    }

    /** The span that styles the selection. */
    protected abstract Object newSpan(Editable text, int start, int end);

    protected void onClick() {
        int start = editText.getSelectionStart(), end = editText.getSelectionEnd();
        // Only a non-empty selection gets a span here, so a bare cursor does nothing; the
        // library's style buttons instead toggle on and style the text typed next.
        if (start >= 0 && start < end) {
            editText.getText().setSpan(newSpan(editText.getText(), start, end), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    @Override
    public View getView(Context context) {
        Button button = new Button(context);
        button.setText(label);
        button.setAllCaps(false);
        button.setOnClickListener(v -> {
            if (editText != null) {
                onClick();
            }
        });
        return button;
    }

    @Override
    public void setEditText(AREditText editText) {
        this.editText = editText;
    }
}
