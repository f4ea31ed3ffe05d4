package com.dalbenia.velankannigroupofschools.Assymetric;

/**
 * An item of a collage grid: how many columns and rows it spans.
 */
public interface AsymmetricItem {
    int getColumnSpan();

    int getRowSpan();
}
