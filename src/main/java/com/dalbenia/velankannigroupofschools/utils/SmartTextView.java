/*
 * Turns a text into tappable links: setSmartText wraps it in a SpannableString, marks e-mail
 * addresses, web links, phone numbers and, when enabled, hashtags and mentions with click spans,
 * and keeps the text so that changing either detection flag links it again. Each span reports its
 * kind to the current callback, whose default opens mail, dialler or browser and ignores hashtags
 * and mentions.
 */
package com.dalbenia.velankannigroupofschools.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A TextView whose hashtags, mentions, e-mail addresses, phone numbers and web links can be
 * tapped. Taps go to a SmartTextCallback; by default mail, dialler and browser open.
 */
public class SmartTextView extends AppCompatTextView {
    private static final Pattern HASHTAG = Pattern.compile("#\\w+");
    private static final Pattern MENTION = Pattern.compile("@\\w+");

    private SmartTextCallback callback = new SmartTextCallback() {
        @Override
        public void hashTagClick(String tag) {
        }

        @Override
        public void mentionClick(String mention) {
        }

        @Override
        public void emailClick(String mailID) {
            open(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mailID)));
        }

        @Override
        public void phoneNumberClick(String phoneNumber) {
            open(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
        }

        @Override
        public void webUrlClick(String url) {
            // A link with no scheme gets one, so a bare host name still opens in a browser as an
            // http address.
            open(new Intent(Intent.ACTION_VIEW, Uri.parse(url.contains("://") ? url : "http://" + url)));
        }
    };

    public SmartTextView(Context context) {
        super(context);
    }

    public SmartTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean detectMentions = true, detectHashTags = true;
    private CharSequence smartText;

    /**
     * Replacing the callback also drops the default mail, dialler and browser handling.
     */
    public void setSmartTextCallback(SmartTextCallback callback) {
        this.callback = callback;
    }

    public void setDetectMentions(boolean detectMentions) {
        this.detectMentions = detectMentions;
        relink();
    }

    public void setDetectHashTags(boolean detectHashTags) {
        this.detectHashTags = detectHashTags;
        relink();
    }

    /**
     * Does nothing before the first setSmartText, so flags set earlier simply apply on that call.
     */
    private void relink() {
        if (smartText != null) {
            setSmartText(smartText);
        }
    }

    /** Links the text's parts; a formatted text (such as Html.fromHtml's) keeps its formatting. */
    public void setSmartText(CharSequence text) {
        smartText = text;
        SpannableString spannable = new SpannableString(text);
        // E-mail addresses first, so their "@domain" part is not taken for a mention.
        link(spannable, Patterns.EMAIL_ADDRESS, 0);
        // Each later pattern skips matches that overlap a span already set, so the order gives
        // e-mail, then web, then phone, then hashtag, then mention priority.
        link(spannable, Patterns.WEB_URL, 1);
        link(spannable, Patterns.PHONE, 2);
        if (detectHashTags) {
            link(spannable, HASHTAG, 3);
        }
        if (detectMentions) {
            link(spannable, MENTION, 4);
        }
        setText(spannable);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void link(SpannableString text, Pattern pattern, int kind) {
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            // ClickableSpans already in a formatted text, such as URLSpans, also block a match
            // here, so existing links keep their targets.
            if (text.getSpans(matcher.start(), matcher.end(), ClickableSpan.class).length > 0) {
                continue;
            }
            String match = matcher.group();
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The callback field is read at tap time, so a callback set after setSmartText
                    // still receives the taps.
                    switch (kind) {
                        case 0: callback.emailClick(match); break;
                        case 1: callback.webUrlClick(match); break;
                        case 2: callback.phoneNumberClick(match); break;
                        case 3: callback.hashTagClick(match); break;
                        default: callback.mentionClick(match); break;
                    }
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void open(Intent intent) {
        // The view's context need not be an activity, so the new-task flag lets startActivity run
        // from any context; when no app handles the intent the tap does nothing.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (android.content.ActivityNotFoundException ignored) {
        }
    }
}
