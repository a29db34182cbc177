/*
 * Glide decoder that parses a whole input stream into an SVG document, ignoring the requested
 * width, height and options.
 */
package app.address;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.engine.Resource;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {
    @Override
    public Resource<SVG> decode(InputStream source, int width, int height, Options options) throws IOException {
        try {
            SVG svg = SVG.getFromInputStream(source);
            return new SimpleResource(svg);
        } catch (SVGParseException ex) {
            // Wrapping the parse error in IOException lets Glide treat a bad SVG as a failed load.
            throw new IOException("Cannot load SVG from stream", ex);
        }
    }

    @Override
    public boolean handles(InputStream source, Options options) {

        // Claims every stream, so any input routed to this decoder is parsed as SVG.
        return true;
    }


}
