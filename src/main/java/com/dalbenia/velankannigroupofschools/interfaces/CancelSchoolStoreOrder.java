package com.dalbenia.velankannigroupofschools.interfaces;

/**
 * Cancels the school store order with that sale id, for the reason given.
 */
public interface CancelSchoolStoreOrder {
    void cancelSchoolStoreOrder(int schoolStoreSaleId, String reason);
}
