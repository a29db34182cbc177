/*
 * Loads drawable resources, trying AppCompat's inflater first and falling back to framework
 * ResourcesCompat. Both public methods funnel into loadDrawableInternal. loadDrawable uses one
 * context for both the package check and the loading, while loadDrawableWithoutTheme loads from a
 * separate themed context with no explicit theme. A process-wide static flag turns off the
 * AppCompat attempt for good once its classes prove missing.
 */
package app.drawable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import androidx.appcompat.content.res.AppCompatResources;

public abstract class ResourceDrawables {

    /**
     * Volatile so that disabling it on one thread is seen by loads on other threads; the code here
     * only ever sets it to false.
     */
    private static volatile boolean appCompatInflaterEnabled = true;

    public static Drawable loadDrawable(@NonNull Context context, int drawableResource, 
                                @Nullable Resources.Theme theme) {
        return loadDrawableInternal(context, context, drawableResource, theme);
    }

    public static Drawable loadDrawableWithoutTheme(@NonNull Context context, Context themedContext,
                                @DrawableRes int drawableResource) {
        return loadDrawableInternal(context, themedContext, drawableResource, null);
    }

    private static Drawable loadDrawableInternal(@NonNull Context context, Context themedContext,
                                @DrawableRes int drawableResource, 
                                @Nullable Resources.Theme theme) {
        try {
                // When disabled, control skips straight to the framework load below.
                if (appCompatInflaterEnabled) {
                    return loadFromAppCompat(themedContext, drawableResource, theme);
                }

        } catch (NoClassDefFoundError e) {
            // AppCompat is unavailable, so only framework resources are used from now on.
            appCompatInflaterEnabled = false;
        } catch (IllegalStateException e) {
            
                // A failure for the caller's own package is rethrown. A drawable from another
                // package is loaded by ContextCompat using the themed context's own theme.
                if (context.getPackageName().equals(themedContext.getPackageName())) {
                    throw e;
                } else {
                    // The drawable belongs to another package; load it without AppCompat.
                    return ContextCompat.getDrawable(themedContext, drawableResource);
                }
        } catch (Resources.NotFoundException e) {
        }
        // If we can't find the resource with AppCompat, fall back to framework.
        return loadFromResources(themedContext, drawableResource,
                theme != null ? theme : themedContext.getTheme());
    }

    private static Drawable loadFromResources(@NonNull Context context,
                                @DrawableRes int drawableResource, @Nullable Resources.Theme theme) {
        // loadDrawableInternal passes the themed context's theme here when the caller gave none.
        return ResourcesCompat.getDrawable(context.getResources(), drawableResource, theme);
    }

    @SuppressLint("PrivateResource")
    private static Drawable loadFromAppCompat(@NonNull Context context,
                                @DrawableRes int drawableResource, @Nullable Resources.Theme theme) {
        // AppCompatResources takes only a context, so a supplied theme is applied by wrapping the
        // context; with no theme, the context's own theme is used.
        return AppCompatResources.getDrawable(theme != null 
            ? new ContextThemeWrapper(context, theme) 
            : context, drawableResource);
    }
}
