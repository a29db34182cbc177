/*
 * Helpers that read single theme attributes, derive colors from them, and show or hide the
 * keyboard for a MaterialDialog's input field. Each attribute reader asks the context's theme for
 * a one-element styled attribute array, reads index 0 with a fallback, and recycles the array in a
 * finally block. getColorStateList builds on getColorAttr, resolveColorStateList builds on
 * getColorStateList, and getGravity relies on gravityToInt using the same 0, 1, 2 numbering.
 */
package app.ui.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;

import dialog.DialogGravity;

public abstract class ThemeUtils {

  /**
   * Scales the existing alpha channel rather than replacing it: an opaque color (alpha 255) with
   * 0.4 gives round(102.0) = 102, while a color already at alpha 100 gives 40.
   */
  public static int withAlpha(@ColorInt int color, float alpha) {
    return Color.argb(
        Math.round(Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color));
  }

  /**
   * Color.TRANSPARENT is swapped for the theme's textColorPrimary, which is 0 if the theme lacks
   * it. The disabled entry must come before the empty state set, because the first matching state
   * set wins and the empty set matches everything.
   */
  public static ColorStateList getColorStateList (@NonNull Context context, @ColorInt int color) {
    @ColorInt final int disabled = getColorAttr(context, android.R.attr.textColorPrimary);
    final int primary = color == Color.TRANSPARENT ? disabled : color;

    return new ColorStateList(
            new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{}},
            new int[]{withAlpha(primary, 0.4f), primary});
  }

  public static int getColor(@NonNull Context context, @ColorRes int id) {
    return context.getColor(id);
  }

  /**
   * Must stay the inverse of the switch in getGravity, since the theme stores gravity as one of
   * these numbers.
   */
  private static int gravityToInt(final DialogGravity gravity) {
    switch (gravity) {
      case START:
        return 0;
      case CENTER:
        return 1;
      case END:
        return 2;
    }
    return 0;
  }

  /**
   * di must be a MaterialDialog, or the cast throws. Returns without doing anything when
   * dialog.getInputEditText() is null.
   */
  public static void hideKeyboard(@NonNull DialogInterface di, @NonNull MaterialDialog.Builder which) {
    final MaterialDialog dialog = (MaterialDialog) di;
    if (dialog.getInputEditText() == null) {
      return;
    }
    InputMethodManager imm =
        (InputMethodManager) which.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      // With nothing focused, the input field's own window token is used to close the keyboard.
      final View focus = dialog.getCurrentFocus();
      imm.hideSoftInputFromWindow(
          (focus != null ? focus : dialog.getInputEditText()).getWindowToken(),
          InputMethodManager.RESULT_UNCHANGED_SHOWN);
    }
  }

  /**
   * Weighted brightness of the RGB channels, scaled to 0–1 and inverted; alpha is ignored. White
   * gives 0 and is light, black gives 1 and is dark, and mid gray 128 gives 1 − 128/255 ≈ 0.498,
   * which still counts as light.
   */
  public static boolean isColorDark(@ColorInt int color) {
    return 1 -
            (0.299 * Color.red(color)
                    + 0.587 * Color.green(color)
                    + 0.114 * Color.blue(color))
                    / 255
            >= 0.5;
  }

  /**
   * Returns def when the attribute is unset or yields no color state list.
   */
  public static ColorStateList resolveColorStateList(
      @NonNull Context context, @AttrRes int attr, ColorStateList def) {
    TypedValue value = null;
    TypedArray ta = context.getTheme().obtainStyledAttributes(new int[] {attr});
    try {
      value = ta.peekValue(0);
      if (value == null) {
        return def;
      }
      // A plain color value is expanded through getColorStateList so it gets a faded disabled
      // state; other values, such as references to color state list resources, go to
      // ta.getColorStateList.
      if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT
          && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
        return getColorStateList(context, value.data);
      }

      ColorStateList list = ta.getColorStateList(0);
      if (list != null) {
        return list;
      }
      return def;
    } finally {
      // Recycling in finally returns the array on every exit path, including the early returns
      // above.
      ta.recycle();
    }
  }

  public static boolean getBoolean(@NonNull Context context, @AttrRes int attr) {
    return getBooleanOrDefault(context, attr, false);
  }

  public static boolean getBooleanOrDefault(
      @NonNull Context context, @AttrRes int attr, boolean defValue) {
    TypedArray a = context.getTheme().obtainStyledAttributes(new int[] {attr});
    try {
      return a.getBoolean(0, defValue);
    } finally {
      a.recycle();
    }
  }

  public static int getColorAttr(@NonNull Context context, @AttrRes int attr) {
    return getColorAttrOrDefault(context, attr, 0);
  }

  public static int getColorAttrOrDefault(
      @NonNull Context context, @AttrRes int attr, @ColorInt int defValue) {
    TypedArray a = context.getTheme().obtainStyledAttributes(new int[] {attr});
    try {
      return a.getColor(0, defValue);
    } finally {
      a.recycle();
    }
  }

  /**
   * Returns -1 when the theme does not define the attribute.
   */
  public static int getDimensionPixelSize(@NonNull Context context, @AttrRes int attr) {
    return getDimensionPixelSizeOrDefault(context, attr, -1);
  }

  private static int getDimensionPixelSizeOrDefault(@NonNull Context context, @AttrRes int attr, int defValue) {
    TypedArray a = context.getTheme().obtainStyledAttributes(new int[] {attr});
    try {
      return a.getDimensionPixelSize(0, defValue);
    } finally {
      a.recycle();
    }
  }

  public static Drawable getDrawable(@NonNull Context context, @AttrRes int attr) {
    return getDrawableOrDefault(context, attr, null);
  }

  private static Drawable getDrawableOrDefault(
      @NonNull Context context, @AttrRes int attr, Drawable defValue) {
    TypedArray a = context.getTheme().obtainStyledAttributes(new int[] {attr});
    try {
      Drawable d = a.getDrawable(0);
      // defValue is used only when the theme gives no drawable; otherwise the theme's drawable
      // wins.
      if (d == null && defValue != null) {
        return defValue;
      }
      return d;
    } finally {
      a.recycle();
    }
  }

  public static DialogGravity getGravity(Context context,
                                         @AttrRes int attr,
                                         DialogGravity defaultGravity) {
    TypedArray ta = context.getTheme().obtainStyledAttributes(new int[] {attr});
    try {
      // The default is passed through gravityToInt so an unset attribute maps back to
      // defaultGravity; any number outside 0–2 falls to START.
      int gravity = ta.getInt(0, gravityToInt(defaultGravity));
      switch (gravity) {
        case 0:
          return DialogGravity.START;
        case 1:
          return DialogGravity.CENTER;
        case 2:
          return DialogGravity.END;
        default:
          return DialogGravity.START;
      }
    } finally {
      ta.recycle();
    }
  }

  /**
   * Returns null when the theme does not define the attribute, since the new TypedValue's string
   * stays unset.
   */
  public static String getStringAttr(@NonNull Context context, @AttrRes int attr) {
    TypedValue tv = new TypedValue();
    context.getTheme().resolveAttribute(attr, tv, true);
    return  (String) tv.string;
  }

  public static void setBackground(View view, Drawable drawable) {
    view.setBackground(drawable);
  }

  /**
   * Requests focus for the dialog's input view and shows the keyboard.
   *
   * @param di dialog
   * @param which the dialog's builder, used to reach its context
   */
  public static void showKeyboard(@NonNull DialogInterface di, @NonNull MaterialDialog.Builder which) {
    // Same cast rule and null-input early return as hideKeyboard. Posting to the input view runs
    // the focus request and the keyboard call later, on the view's queue, not during this call.
    final MaterialDialog dialog = (MaterialDialog) di;
    if (dialog.getInputEditText() == null) {
      return;
    }
    dialog
        .getInputEditText()
        .post(
            new Runnable() {
              @Override
              public void run() {
                dialog.getInputEditText().requestFocus();
                InputMethodManager imm =
                    (InputMethodManager)
                        which.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                  imm.showSoftInput(dialog.getInputEditText(), InputMethodManager.SHOW_FORCED);
                }
              }
            });
  }
}
