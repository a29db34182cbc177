package app.address;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import app.load.DecodeOptions;
import app.resource.SimpleResource;
import app.startup.ObjectPool;
import app.transcode.Transcoder;

import com.caverock.androidsvg.SVG;

/**
 * Turns a parsed SVG into a drawable by recording it into a Picture.
 */
public class SvgToPictureTranscoder implements Transcoder<SVG, PictureDrawable> {
    @Override
    public ObjectPool<PictureDrawable> transcode(ObjectPool<SVG> toTranscode, DecodeOptions options) {
        SVG svg = toTranscode.get();
        // Renders at the document's own size. DecodeOptions are not applied.
        Picture picture = svg.renderToPicture();
        PictureDrawable drawable = new PictureDrawable(picture);
        return new SimpleResource(drawable);
    }
}
