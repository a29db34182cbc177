package eltalia.parenting.app.utils;

import android.text.TextPaint;
import android.util.Patterns;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import eltalia.parenting.app.community.TextSelectionListener;

/**
 * Turns the web addresses in community text into tappable links, and checks child birth dates.
 */
public class TextLinkUtils {

    /**
     * Every web address in the view's text gets linkColor and highlightColor behind it; a tap hands
     * the full address to listener.
     */
    public static void applyLinks(TextView textView, final int linkColor, final int highlightColor, final TextSelectionListener listener) {
        if (textView == null || textView.getText() == null) {
            return;
        }
        textView.setHighlightColor(highlightColor);
        new LinkSpanner().addRule(Patterns.WEB_URL, new LinkSpanner.SpanStyler() {
            @Override
            void style(TextPaint ds) {
                ds.setColor(linkColor);
                ds.setUnderlineText(false);
            }
        }, (url, view) -> {
            if (listener != null) {
                listener.onTextSelected(url);
            }
        }).applyToView(textView);
    }

    /** True for a date of birth the app stores, e.g. "05-Mar-2024" (dd-MMM-yyyy). */
    public static boolean isValidDate(String dob) {
        if (dob == null || dob.trim().isEmpty()) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        format.setLenient(false);
        try {
            format.parse(dob.trim());
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
