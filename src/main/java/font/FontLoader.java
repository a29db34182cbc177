package font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.cache.AnimatorCancelListener;
import app.cache.Pair2;

import java.util.HashMap;
import java.util.Map;

import helpers.FirebaseHelper;
import navigation.AppNavigator;

/**
 * Loads {@link Typeface}s for rendering text. A typeface is taken from the font
 * provider, from the font itself or from the assets/fonts folder, and is cached
 * per family and per family/style pair.
 */
public class FontLoader {
  /**
   * One key object is refilled on every getTypeface call instead of a new pair being made per
   * lookup.
   */
  private final Pair2 fontKey = new Pair2();
  private final Map styledTypefaces = new HashMap<>();
  private final Map typefaceCache = new HashMap();
  /**
   * Extension appended to the family name when loading from assets/fonts.
   */
  private String fileExtension = ".ttf";
  private AppNavigator fontProvider;
  private final AssetManager assetManager;

  /**
   * When the callback is not a View, assetManager stays null for the life of this loader, and
   * every asset-based load below receives that null manager.
   */
  public FontLoader(Drawable.Callback callback, AppNavigator fontProvider) {
    this.fontProvider = fontProvider;
    if (!(callback instanceof View)) {
      FirebaseHelper.warn("LottieDrawable must be inside of a view for images to work.");
      assetManager = null;
      return;
    }
    assetManager = ((View) callback).getContext().getAssets();
  }

  /**
   * Lookup order: family cache, provider typeface by family/style/variant, then by family, then
   * provider paths in the same order, then the font's own typeface, then assets/fonts. The result
   * is cached by family alone, so every style of a family starts from the first typeface found for
   * it. The font's own typeface is checked only after the provider lookups have run.
   */
  private Typeface loadTypeface(AnimatorCancelListener font) {
    String family = font.getFamily();
    Typeface cached = (Typeface) typefaceCache.get(family);
    if (cached != null) {
      return cached;
    }

    Typeface typeface = null;

    String style = font.getStyle();
    String variant = font.getVariant();
    if (fontProvider != null) {
      typeface = fontProvider.fetchTypeface(family, style, variant);
      if (typeface == null) {
        typeface = fontProvider.fetchFamilyTypeface(family);
      }
    }

    if (fontProvider != null && typeface == null) {
      String path = fontProvider.getFontPath(family, style, variant);
      if (path == null) {
        path = fontProvider.getFamilyFontPath(family);
      }
      if (path != null) {
        typeface = Typeface.createFromAsset(assetManager, path);
      }
    }

    // A typeface carried by the font itself wins and is not cached.
    if (font.getTypeface() != null) {
      return font.getTypeface();
    }
    if (typeface == null) {
      // Fall back to assets/fonts/<family><extension>.
      typeface = Typeface.createFromAsset(assetManager, "fonts/" + family + fileExtension);
    }

    typefaceCache.put(family, typeface);
    return typeface;
  }

  /**
   * Style flags are Typeface's constants: NORMAL 0, BOLD 1, ITALIC 2, BOLD_ITALIC 3. For example,
   * "Bold Italic" gives 3. The match is case-sensitive, so "bold" gives 0. A null style throws.
   * The same instance is returned when its style already matches.
   */
  private Typeface applyStyle(Typeface typeface, String style) {
    boolean italic = style.contains("Italic");
    boolean bold = style.contains("Bold");

    int styleFlags = 0;
    if (italic && bold) {
      styleFlags = 3;
    } else if (italic) {
      styleFlags = 2;
    } else if (bold) {
      styleFlags = 1;
    }

    return typeface.getStyle() == styleFlags ? typeface : Typeface.create(typeface, styleFlags);
  }

  /**
   * Cached per family/style pair. A miss loads the family's base typeface and then applies the
   * style flags.
   */
  public Typeface getTypeface(AnimatorCancelListener font) {
    fontKey.set(font.getFamily(), font.getStyle());
    Typeface typeface = (Typeface) styledTypefaces.get(fontKey);
    if (typeface != null) {
      return typeface;
    }

    Typeface specificationTypeface = loadTypeface(font);
    specificationTypeface = applyStyle(specificationTypeface, font.getStyle());
    styledTypefaces.put(fontKey, specificationTypeface);
    return specificationTypeface;
  }

  /**
   * Set the file extension used when loading fonts from assets/fonts.
   * <p>
   * It is only used when neither the font provider nor the font itself
   * supplies a typeface.
   */
  public void setFileExtension(String extension) {
    this.fileExtension = extension;
  }

  /**
   * Caches are not cleared, so typefaces already cached keep coming from the previous provider.
   */
  public void setFontProvider(AppNavigator fontProvider) {
    this.fontProvider = fontProvider;
  }
}
