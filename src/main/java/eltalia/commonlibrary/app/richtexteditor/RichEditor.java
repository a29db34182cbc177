package eltalia.commonlibrary.app.richtexteditor;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The rich text editor of the blog screens: the served web editor, whose text and decoration
 * callbacks are handed on in the app's own form. Block quotes are told apart too, read from the
 * editor's state string.
 */
public class RichEditor extends jp.wasabeef.richeditor.RichEditor {

    public enum DecorationType {
        BOLD, ITALIC, ORDEREDLIST, UNORDEREDLIST, BLOCKQUOTE
    }

    public interface OnTextChangeListener {
        void onTextChanged(String text);
    }

    public interface OnDecorationChangeListener {
        void onDecorationChanged(String text, List<DecorationType> types);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTextChangeListener(final OnTextChangeListener listener) {
        super.setOnTextChangeListener(text -> listener.onTextChanged(text));
    }

    /** The state string names every decoration at the caret, upper case and comma separated. */
    public void setOnDecorationChangeListener(final OnDecorationChangeListener listener) {
        super.setOnDecorationChangeListener((state, served) -> {
            List<DecorationType> types = new ArrayList<>();
            for (String name : state.split(",")) {
                for (DecorationType type : DecorationType.values()) {
                    if (type.name().equals(name.trim())) {
                        types.add(type);
                    }
                }
            }
            listener.onDecorationChanged(state, types);
        });
    }
}
