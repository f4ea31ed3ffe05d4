package com.dalbenia.velankannigroupofschools.utils;

import com.dalbenia.velankannigroupofschools.model.FeeTransactionDetailsModelClass;

/**
 * Sends the receipt of a fee payment.
 */
public interface GetFeeReceipt {
    void sendFeeReceipt(FeeTransactionDetailsModelClass transaction);
}
