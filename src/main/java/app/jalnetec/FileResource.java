/*
 * Wraps a File as a Glide SimpleResource so decoders can return it.
 */
package app.jalnetec;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

public class FileResource extends SimpleResource {
    public FileResource(File fileToCache) {
        super(fileToCache);
    }
}
