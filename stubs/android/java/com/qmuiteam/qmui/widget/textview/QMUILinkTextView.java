/*
 * Stand-in for QMUI's QMUILinkTextView (QMUI 1.x is served by no registry here); not the real
 * library. Finds web addresses, mail addresses and phone numbers in its text, colours them with
 * the link colour, and a tap on one calls the matching listener method.
 */
package com.qmuiteam.qmui.widget.textview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each setText scans the text and puts a clickable span on each link found: mail addresses first,
 * then web addresses, then phone numbers. A per-character array keeps a later match off characters
 * an earlier one already holds, and trailing ".,;:!?)" is cut from a match before that check.
 * setLinkColor runs the scan again on the kept text. A tap calls the listener method for the
 * span's kind, or nothing when no listener is set.
 */
public class QMUILinkTextView extends TextView {

    public interface OnLinkClickListener {
        void onTelLinkClick(String phoneNumber);

        void onMailLinkClick(String mailAddress);

        void onWebUrlLinkClick(String url);
    }

    private static final int WEB = 0, MAIL = 1, TEL = 2;
    // Checked in this order; a later kind never takes characters an earlier one already holds.
    private static final Pattern[] PATTERNS = {
            Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+"),
            Pattern.compile("(?i)(https?://|www\\.)[A-Za-z0-9\\-._~:/?#\\[\\]@!$&'()*+,;=%]+"),
            Pattern.compile("\\+?\\d[\\d-]{5,}\\d"),
    };
    private static final int[] KINDS = {MAIL, WEB, TEL};

    private OnLinkClickListener listener;
    private ColorStateList linkColor;
    private CharSequence plainText;

    public QMUILinkTextView(Context context) {
        this(context, null);
    }

    public QMUILinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(0x00000000);
        setText(getText());
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        this.listener = listener;
    }

    public void setLinkColor(ColorStateList color) {
        this.linkColor = color;
        if (plainText != null) setText(plainText);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        plainText = text;
        if (text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        String s = text.toString();
        SpannableString spannable = new SpannableString(text);
        for (LinkSpan old : spannable.getSpans(0, spannable.length(), LinkSpan.class)) {
            spannable.removeSpan(old);
        }
        boolean[] taken = new boolean[s.length()];
        for (int p = 0; p < PATTERNS.length; p++) {
            Matcher m = PATTERNS[p].matcher(s);
            while (m.find()) {
                int start = m.start(), end = m.end();
                // Trailing punctuation belongs to the sentence, not to the link.
                while (end > start && ".,;:!?)".indexOf(s.charAt(end - 1)) >= 0) end--;
                if (end <= start || isTaken(taken, start, end)) continue;
                for (int i = start; i < end; i++) taken[i] = true;
                spannable.setSpan(new LinkSpan(KINDS[p], s.substring(start, end)), start, end,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(spannable, BufferType.SPANNABLE);
    }

    private static boolean isTaken(boolean[] taken, int start, int end) {
        for (int i = start; i < end; i++) if (taken[i]) return true;
        return false;
    }

    private class LinkSpan extends ClickableSpan {
        private final int kind;
        private final String link;

        LinkSpan(int kind, String link) {
            this.kind = kind;
            this.link = link;
        }

        @Override
        public void onClick(View widget) {
            if (listener == null) return;
            switch (kind) {
                case WEB:
                    listener.onWebUrlLinkClick(link);
                    break;
                case MAIL:
                    listener.onMailLinkClick(link);
                    break;
                default:
                    listener.onTelLinkClick(link);
                    break;
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (linkColor != null) {
                ds.setColor(linkColor.getColorForState(getDrawableState(), linkColor.getDefaultColor()));
            } else {
                ds.setColor(ds.linkColor);
            }
            ds.setUnderlineText(false);
        }
    }
}
