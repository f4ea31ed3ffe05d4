package com.dalbenia.velankannigroupofschools.Assymetric;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter for a collage grid, whose items say their spans.
 */
public abstract class AGVRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public abstract AsymmetricItem getItem(int position);
}
