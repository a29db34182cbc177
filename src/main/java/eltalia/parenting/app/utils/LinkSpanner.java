/*
 * Turns regex matches in text into clickable spans and, for URL-like matches, shortens what is
 * drawn. linkify runs the rules from addRule in insertion order. Each match gets a LinkSpan that
 * styles the text through the rule's SpanStyler and reports taps to its ClickListener. A match
 * containing "/" also gets a UrlSpan, which draws a shortened, blue, underlined label in place of
 * the matched characters. applyToView linkifies a TextView's own text and sets LinkMovementMethod
 * so the spans receive taps.
 */
package eltalia.parenting.app.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.AppManager;

public class LinkSpanner {
    /**
     * Rules keep insertion order, and overlapping matches from different rules each get their own
     * spans.
     */
    ArrayList<LinkRule> rules = new ArrayList<>();

    public LinkSpanner addRule(Pattern p, SpanStyler s, ClickListener l) {
        rules.add(new LinkRule(p, s, l));
        return this;
    }

    public SpannableStringBuilder linkify(CharSequence in) {
        SpannableStringBuilder in_sb = new SpannableStringBuilder(in);
        for (LinkRule rule : rules) {
            Matcher matcher = rule.pattern.matcher(in_sb);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                in_sb.setSpan(new LinkSpan(rule), start, end, 0);
                String temp = in_sb.toString().substring(start, end);
                // Only matches containing "/" get a replacement label; other matches keep their
                // text and carry just the LinkSpan.
                if (temp.contains("/")) {

                    try {
                        if (temp.contains("://")) {
                            // Drops the scheme; a match with "/" but no "://" keeps its whole text
                            // as the label.
                            temp = temp.split("://")[1];
                            if (temp.contains("/")) {
                                if (temp.contains("www.shop.example/m")) {
                                    temp = temp.replace("www.shop.example/m/", "www.shop.example/");
                                }
                                // shorten the label to the host plus at most the first path segment
                                int sltCh;
                                sltCh = temp.indexOf("/");
                                int nextSltCh = temp.indexOf("/", temp.indexOf("/") + 1);
                                if (nextSltCh == -1) {
                                    if (temp.indexOf("?") != -1) {
                                        sltCh = temp.indexOf("?");

                                    }

                                } else {
                                    sltCh = nextSltCh;
                                }
                                temp = temp.substring(0, sltCh);
                            }

                        }


                    } catch (Exception e) {
                    }

                    // Only the drawing changes, not the underlying text, so LinkSpan.onClick still
                    // reads the full matched URL rather than the shortened label.
                    in_sb.setSpan(new UrlSpan(temp), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }
        }
        return in_sb;
    }

    public void applyToView(TextView tv) {
        tv.setText(linkify(tv.getText()));
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface ClickListener {
        void onLinkClick(String url, TextView textView);
    }

    public abstract static class SpanStyler {
        abstract void style(TextPaint ds);
    }

    public class LinkRule {
        public Pattern pattern;
        public SpanStyler styler;
        public ClickListener listener;

        public LinkRule(Pattern p, SpanStyler s, ClickListener l) {
            pattern = p;
            styler = s;
            listener = l;
        }
    }

    public class LinkSpan extends ClickableSpan {
        LinkRule rule;

        public LinkSpan(LinkRule r) {
            rule = r;
        }

        @Override
        public void onClick(View widget) {
            if (rule.listener != null) {
                TextView tv = (TextView) widget;
                // The TextView must hold a Spanned, as applyToView sets; this span's range in it
                // gives the full matched text.
                Spanned s = (Spanned) tv.getText();
                int start = s.getSpanStart(this);
                int end = s.getSpanEnd(this);
                CharSequence text = s.subSequence(start, end);
                rule.listener.onLinkClick(text.toString(), tv);
            }
            widget.invalidate();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (rule.styler != null) {
                rule.styler.style(ds);
            }
            super.updateDrawState(ds);
        }
    }

    class UrlSpan extends ReplacementSpan {
        String url;
        Rect bounds;
        protected final int extraWidth;

        /**
         * Labels longer than 35 characters are cut to 35 plus "...", so a 40-character host
         * becomes a 38-character label.
         */
        public UrlSpan(String txt) {

            url = txt;
            if (url.length() > 35) {
                url = url.substring(0, 35) + "...";
            }
            extraWidth = 0;
            bounds = new Rect();

        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

            canvas.save();
            canvas.translate(x, y);
            paint.setColor(Color.BLUE);

            Typeface face = Typeface.createFromAsset(AppManager.getInstance().getAppContext().getAssets(), "fonts/Roboto-Regular.ttf");
            paint.setUnderlineText(true);
            paint.setTypeface(face);
            if (url.length() > 35) {
                url = url.substring(0, 35) + "...";
            }
            canvas.drawText(url, 0, 0, paint);
            canvas.restore();

        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {

            // The span's width is the right edge of the label's text bounds in this paint, so the
            // replaced characters take up the label's width rather than their own.
            paint.getTextBounds(url, 0, url.length(), bounds);
            return bounds.right;
        }

    }
}
