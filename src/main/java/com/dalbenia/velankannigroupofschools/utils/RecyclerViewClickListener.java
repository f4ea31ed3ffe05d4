/*
 * Lets a list screen receive taps and long presses on a row, identified by its adapter position.
 */
package com.dalbenia.velankannigroupofschools.utils;

import android.view.View;

public interface RecyclerViewClickListener {
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
