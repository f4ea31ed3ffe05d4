/*
 * Receives taps on hashtags, mentions, emails, phone numbers and web links, each passed as its
 * string.
 */
package com.dalbenia.velankannigroupofschools.utils;

public interface SmartTextCallback {

    void hashTagClick(String tag);
    void mentionClick(String mention);
    void emailClick(String mailID);
    void phoneNumberClick(String phoneNumber);
    void webUrlClick(String url);
}
