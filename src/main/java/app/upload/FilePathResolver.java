package app.upload;

import android.content.Context;
import android.net.Uri;

import eltalia.commonlibrary.app.utils.UriPathUtils;

import java.net.URISyntaxException;

/**
 * Gives upload code a file path it can open for a picked Uri (see UriPathUtils.getPath); null when
 * the Uri cannot be read.
 */
public class FilePathResolver {

    public static String resolvePath(Context context, Uri uri) throws URISyntaxException {
        return UriPathUtils.getPath(context, uri);
    }
}
