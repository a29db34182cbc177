/*
 * A Glide ResourceDecoder that accepts every File and hands it back unchanged, wrapped in a
 * FileResource, ignoring the requested width, height and options.
 */
package app.jalnetec;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileDecoder implements ResourceDecoder<File,File> {


        @Override
        public Resource<File> decode(@NonNull File source, int width, int height, @NonNull Options options) {
            return decodeFile(source, width, height, options);
        }

        public Resource<File> decodeFile(@NonNull File input, int width, int height, @NonNull Options options) {
            return new FileResource(input);
        }

        @Override
        public boolean handles(@NonNull File source, @NonNull Options options) {
            return handlesFile(source, options);
        }

        public boolean handlesFile(@NonNull File fileDecoder, @NonNull Options options) {
            // Returning true means this decoder claims any File source given to it.
            return true;
        }

}
