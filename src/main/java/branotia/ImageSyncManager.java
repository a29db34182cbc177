/*
 * Downloads zipped image bundles, unpacks them into flat folders under the app's files directory,
 * and keeps per-bundle version and progress flags in a PrefsStore. syncImages starts a background
 * thread that first claims a persisted "in_progress" state under lock, then installs the static
 * bundle and the ordered dynamic bundles through installImageArchive. For each archive,
 * installImageArchive downloads the file, runs unzip, applies the folder's delete list and removes
 * the archive. The thread always ends by resetting the state to "synced" and calling every
 * registered Callback2. A single shared instance is reached through getInstance.
 */
package branotia;

import android.app.Activity;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * <p>
 *     Manages images which are downloaded from the server.
 * </p>
 */
public final class ImageSyncManager {

    public static final String TAG = ImageSyncManager.class.getSimpleName() + "-Minkasu";

    /**
     * Guards the sync-state check-and-set in syncImages and every change to listeners;
     * notifyListeners holds it only while copying the set.
     */
    public final Object lock = new Object();

    /**
     * While InstanceHolder is still creating INSTANCE, getInstance() returns null, so that one
     * construction passes; any later call to this constructor throws.
     */
    public ImageSyncManager() {
        if (getInstance() != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class");
        }
    }

    /**
     * Gets singleton instance of this class
     *
     * @return singleton of this class
     */
    public static ImageSyncManager getInstance() {
        return ImageSyncManager.InstanceHolder.get();
    }

    /**
     * Checks that every expected image name is present as a file in the directory.
     */
    public static boolean hasRequiredFiles(final String directoryPath) {
        // The answer is true only when no names are expected, or when the directory holds a plain
        // file for every entry of ImageResources.imageNames.
        boolean result = false;
        // With nothing expected, the answer is true even if the path is blank or the directory
        // does not exist.
        if (ImageResources.imageNames.size() == 0) {
            result = true;
        } else {
            if (SdkUtils.hasValue(directoryPath)) {
                final File directory = new File(directoryPath);
                if (directory.exists()) {
                    final List<String> files = new ArrayList<>();
                    final File[] fileList = directory.listFiles();
                    // listFiles gives null when the path is not a readable directory, and
                    // sub-directories are skipped, so only plain file names are collected.
                    if (fileList != null && fileList.length > 0) {
                        for (final File file : fileList) {
                            if (file.isFile()) {
                                files.add(file.getName());
                            }
                        }
                    }

                    // A directory with no plain files stays false. Names are matched exactly, so
                    // "Logo.png" on disk does not satisfy "logo.png".
                    if (files.size() > 0) {
                        result = true;
                        for (String name: ImageResources.imageNames) {
                            if (!files.contains(name)) {
                                result = false;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Matches a file either by exact name, ignoring case, or by extension suffix.
     */
    public static class NameFilter implements FilenameFilter {

        public final String name;
        public final String extension;

        /**
         * Creates a name filter to filter on files.
         *
         * @param name file name
         * @param extension given file extension
         */
        public NameFilter(final String name, final String extension) {
            this.name = name;
            this.extension = extension != null ? extension.toLowerCase() : null;
        }

        @Override
        public boolean accept(final File dir, final String name) {
            // If both fields are null, every file is rejected.
            boolean result = false;
            // A non-null name takes precedence, so the extension is ignored whenever a name was
            // given.
            if (this.name != null) {
                result = this.name.equalsIgnoreCase(name);
            } else if (extension != null) {
                // The stored extension is already lower-cased, so "PNG" matches "icon.png". It is
                // a plain suffix test, so "png" without a dot also matches "apng".
                result = name.toLowerCase().endsWith(extension);
            }
            return result;
        }
    }

    /**
     * Deletes the files named in the directory's delete_list.txt.
     */
    public static void deleteListedFiles(final String directoryPath) {
        if (SdkUtils.hasValue(directoryPath)) {
            final File dirFile = new File(directoryPath);
            if (dirFile.exists() && dirFile.isDirectory()) {
                final String fileName = "delete_list.txt";
                // The name match ignores case, so "DELETE_LIST.TXT" is found as well; if listing
                // returns several matches, only the first is read.
                final NameFilter filter = new NameFilter(fileName, null);
                final File[] files = dirFile.listFiles(filter);
                if (files != null && files.length > 0) {
                    final File file = files[0];
                    if (file != null && file.exists()) {

                        final List<String> fileNameList = new ArrayList<>();

                        BufferedReader reader = null;
                        try {
                            reader = new BufferedReader(new FileReader(file));
                        } catch (FileNotFoundException ie) {
                            SdkUtils.logException(TAG, ie);
                        }

                        // A FileNotFoundException leaves reader null, so nothing is read and
                        // nothing is deleted.
                        if (reader != null) {
                            String line;
                            while (true) {
                                try {
                                    // Each line is trimmed and used as a path relative to the
                                    // directory. A read error stops reading but keeps the lines
                                    // already gathered.
                                    line = reader.readLine();
                                    if (line == null) {
                                        break;
                                    } else {
                                        fileNameList.add(line.trim());
                                    }
                                } catch (IOException ie) {
                                    SdkUtils.logException(TAG, ie);
                                    break;
                                }
                            }
                            try {
                                reader.close();
                            } catch (IOException ie) {
                                SdkUtils.logException(TAG, ie);
                            }
                        }

                        if (fileNameList.size() > 0) {
                            for (String name : fileNameList) {
                                File deleteFile = new File(directoryPath + File.separator + name);
                                try {
                                    // Each entry is deleted only if its canonical path lies
                                    // strictly below the directory. For "../x" or a blank line the
                                    // check fails, so the entry is skipped. The list file itself
                                    // is removed only if it names itself.
                                    if (isInsideDirectory(dirFile, deleteFile)) {
                                        SdkUtils.deleteRecursively(deleteFile);
                                    }
                                } catch (IOException ie) {
                                    SdkUtils.logException(TAG, ie);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Both paths are canonicalised first, which resolves ".." and symbolic links. The separator is
     * appended so that base "/d/img" does not accept "/d/imgs/a.png". The directory itself is not
     * counted as inside it.
     */
    private static boolean isInsideDirectory(final File directory, final File file) throws IOException {
        final String base = directory.getCanonicalPath();
        final String target = file.getCanonicalPath();
        return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * Copies the input stream into the output stream and closes both.
     *
     * @return 1 on success, -1 otherwise
     */
    public static int copyStream(InputStream in, OutputStream out) throws IOException {
        // Stays -1 when either stream is null. In that case neither stream is closed here.
        int result = -1;
        if (in != null && out != null) {
            BufferedInputStream bis;
            BufferedOutputStream bos;
            try {
                bis = new BufferedInputStream(in);
                bos = new BufferedOutputStream(out);
                try {
                    // Copies one byte per read and write call. The buffered wrappers keep these
                    // calls from reaching the underlying streams byte by byte.
                    while (true) {
                        int value = bis.read();
                        if (value == -1) {
                            break;
                        } else {
                            bos.write(value);
                        }
                    }
                    // Reached only after end of stream. An IOException during the copy is logged
                    // and leaves -1.
                    result = 1;
                } finally {
                    bos.close();
                    bis.close();
                }
            } catch (IOException e) {
                SdkUtils.logException(TAG, e);
            } finally {
                // An IOException thrown while closing is not caught here and propagates to the
                // caller.
                in.close();
                out.close();
            }
        }
        return result;
    }

    /**
     * Extracts the archive's files, without their folders, into the given directory.
     */
    public static boolean unzip(final String zipFileName, final String extractedLocationPath) {
        boolean result = false;
        try {
            final File directory = new File(extractedLocationPath);
            if (directory.exists()) {
                final File archive = new File(zipFileName);
                if (archive.exists()) {
                    // Stays -1 when the archive has no entries or only directory entries, so unzip
                    // then reports false.
                    int status = -1;
                    // The destination directory must already exist; a missing directory or archive
                    // gives false without an exception.
                    final ZipFile zipFile = new ZipFile(archive);
                    try {
                    if (zipFile.size() > 0) {
                        Enumeration<?> entries = zipFile.entries();
                        while (entries.hasMoreElements()) {
                            ZipEntry entry = (ZipEntry) entries.nextElement();
                            if (entry != null) {
                                if (!entry.isDirectory()) {
                                    final File entryDestination = new File(directory, entry.getName());
                                    // Only the last name component of an entry is kept. For
                                    // example, "img/a/logo.png" becomes directory/logo.png and
                                    // "../x.png" becomes directory/x.png. Entries that share a
                                    // last name overwrite each other, and the later one wins.
                                    final File destinationFile = new File(directory, entryDestination.getName());
                                    final InputStream in = zipFile.getInputStream(entry);
                                    final OutputStream out = new FileOutputStream(destinationFile);
                                    status = copyStream(in, out);
                                    // The first failed copy stops extraction. Files already
                                    // written stay in place.
                                    if (status == -1) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    } finally {
                        zipFile.close();
                    }
                    if (status > -1) {
                        result = true;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including a corrupt archive or a failure to open the output file, is
            // logged and the result stays false.
            SdkUtils.logDebug(Log.ERROR,
                    "Unzip Image",
                    "Unzip Image exception: " + SdkUtils.trimOrDefault(e.getMessage(), ""));
        }
        return result;
    }

    /**
     * Installs image archive
     * downloads image archive from server
     * and installs it on device
     *
     * @param url remote resource location to be downloaded
     * @param archiveDestinationPath archive is downloaded in this directory
     * @param extractedLocationPath archive contents are extracted in this directory
     *
     * @return true, if archive extracted successfully
     * @return false, otherwise
     */
    public static boolean installImageArchive(
            final String url,
            final String archiveDestinationPath,
            final String extractedLocationPath) {
        boolean result = false;
        final ApiClient apiClient = ApiClient.getInstance();
        if (SdkUtils.hasValue(url)
                && SdkUtils.hasValue(archiveDestinationPath)
                && SdkUtils.hasValue(extractedLocationPath)) {
            // Set to true up front, so when a download path is returned but no file exists there,
            // true is returned without extracting.
            result = true;
            String downloadedFile = apiClient.downloadFile(url, archiveDestinationPath);
            if (downloadedFile != null) {
                try {
                    File downloadedZip = new File(downloadedFile);
                    if (downloadedZip.exists()) {
                        // The delete list is applied even when extraction failed, using whichever
                        // delete_list.txt is present in the folder.
                        result = unzip(downloadedFile, extractedLocationPath);
                        deleteListedFiles(extractedLocationPath);
                    }
                    // The downloaded archive is removed after every attempt. A failure here is
                    // logged without changing the extraction result.
                    SdkUtils.deleteRecursively(downloadedZip);
                } catch (Exception e) {
                    SdkUtils.logException(TAG, e);
                }
            } else {
                // With no download, anything left at the archive path is removed and false is
                // returned.
                SdkUtils.deleteRecursively(new File(archiveDestinationPath));
                result = false;
            }
        }
        return result;
    }

    /**
     * Receives resultType 1 with null data when a sync thread finishes.
     */
    public interface Callback2 {
        Object onResult(int resultType, Object data);
    }

    /**
     * Created lazily by addListener and read without a lock by notifyListeners.
     */
    public Set listeners;

    /**
     * The method monitor covers only building the paths and starting the thread. Overlapping syncs
     * are prevented by the persisted state that the thread checks and sets under lock. The
     * archives share two fixed paths, so two installs running at once would collide.
     */
    public synchronized void syncImages(final Activity activity, final PrefsStore store, final Map imageInfo) {
        final String staticArchive = activity.getFilesDir().getAbsolutePath() + File.separator + "static_images" + ".zip";
        final String staticImageDirPath = activity.getFilesDir().getAbsolutePath() + File.separator + "branotia_static_images";
        final String dynamicArchive = activity.getFilesDir().getAbsolutePath() + File.separator + "dynamic_images" + ".zip";
        final String dynamicImageDirPath = activity.getFilesDir().getAbsolutePath() + File.separator + "branotia_dynamic_images";
        Thread t = new Thread() {
            @Override
            public void run() {
                if (store != null && imageInfo != null) {

                    // The check and the write of "in_progress" happen under the same lock. Of two
                    // threads, only the first claims the sync; the second returns.
                    synchronized (lock) {
                        String imSt = store.getString("branotia_img_sync_state", "synced");
                        if ("in_progress".equals(imSt)) {
                            long start = store.getLong("branotia_img_start_time", 0);
                            long current = new Date().getTime();
                            long diff = current - start;
                            // toMinutes truncates, so a claim only becomes stale after four whole
                            // minutes. For example, a 239999 ms gap gives 3, which is still in
                            // progress, while 240000 ms gives 4, which is stale.
                            long diffInMinutes = TimeUnit.MILLISECONDS.toMinutes(diff);
                            // a sync older than three minutes is treated as stale
                            if (diffInMinutes > 3) {
                                imSt = "";
                            }
                        }

                        if ("in_progress".equals(imSt)) {
                            // This early return skips the finally block, so listeners are not
                            // notified and the state is left as it was.
                            return;
                        }

                        store.putString("branotia_img_sync_state", "in_progress");
                        store.putLong("branotia_img_start_time", new Date().getTime());
                    }

                    try {

                        // These casts throw if the map holds other types. The exception is logged,
                        // and the finally block still resets the state and notifies listeners.
                        final String staticVersion = (String) imageInfo.get("img_static_l_version");
                        final String dynamicVersion = (String) imageInfo.get("img_dyn_l_version");

                        final String staticUrl = (String) imageInfo.get("img_static_url");
                        final HashMap dynamicUrls = (HashMap) imageInfo.get("img_dyn_url_list");

                        final String staticStoredVersion = store.getString("branotia_img_static_version_number", "");
                        final File staticImageDir = new File(staticImageDirPath);
                        boolean setDir = false;
                        // An install is attempted only when the folder exists as a directory or
                        // mkdir succeeds. mkdir does not create missing parents.
                        if (staticImageDir.exists() && staticImageDir.isDirectory()) {
                            setDir = true;
                        } else {
                            setDir = staticImageDir.mkdir();
                        }
                        final boolean staticMissingState = store.getBoolean("branotia_img_static_missing_file_state", false);
                        boolean doStaticInstall = false;
                        // A reinstall is forced by the persisted missing-file flag, an empty or
                        // unlistable folder, or any expected image name absent. Without these, the
                        // bundle is installed only when the server version differs from the stored
                        // one, ignoring case.
                        if (staticMissingState) {
                            doStaticInstall = true;
                        } else if (staticImageDir.list() == null ||
                                (staticImageDir.list() != null &&
                                        Objects.requireNonNull(staticImageDir.list()).length == 0)) {
                            doStaticInstall = true;
                        } else if (!hasRequiredFiles(staticImageDirPath)) {
                            doStaticInstall = true;
                        }

                        if (SdkUtils.hasValue(staticVersion)
                                && SdkUtils.hasValue(staticUrl)
                                && setDir
                                && (doStaticInstall || !staticVersion.equalsIgnoreCase(staticStoredVersion))) {
                            boolean installed = installImageArchive(staticUrl, staticArchive, staticImageDirPath);
                            // The version is recorded only when extraction succeeded and every
                            // expected name is present. Otherwise the next sync tries again.
                            if (installed && hasRequiredFiles(staticImageDirPath)) {
                                store.putBoolean("branotia_img_static_missing_file_state", false);
                                store.putString("branotia_img_static_version_number", staticVersion);
                            }
                        }

                        final String dynamicStoredVersion = store.getString("branotia_img_dyn_version_number", "");
                        final File dynamicImageDir = new File(dynamicImageDirPath);
                        boolean dSetDir = false;
                        if (dynamicImageDir.exists() && dynamicImageDir.isDirectory()) {
                            dSetDir = true;
                        } else {
                            dSetDir = dynamicImageDir.mkdir();
                        }
                        final boolean dynamicMissingState = store.getBoolean("branotia_img_dyn_missing_file_state", false);
                        // Unlike the static bundle, the dynamic folder is not checked against
                        // ImageResources.imageNames. Only the flag or an empty folder forces an
                        // install.
                        boolean doDynamicInstall = false;
                        if (dynamicMissingState) {
                            doDynamicInstall = true;
                        } else if (dynamicImageDir.list() == null ||
                                (dynamicImageDir.list() != null &&
                                        Objects.requireNonNull(dynamicImageDir.list()).length == 0)) {
                            doDynamicInstall = true;
                        }

                        if (SdkUtils.hasValue(dynamicVersion)
                                && dynamicUrls != null && dynamicUrls.size() > 0
                                && dSetDir
                                && (doDynamicInstall || !dynamicVersion.equalsIgnoreCase(dynamicStoredVersion))) {

                            // The keys of img_dyn_url_list are the bundle versions, and they are
                            // applied in ascending String order. This order is lexicographic, not
                            // numeric: "10" sorts before "9".
                            List<String> dynamicVersionNumbers = new ArrayList<>(dynamicUrls.keySet());
                            Collections.sort(dynamicVersionNumbers, new Comparator<String>() {
                                @Override
                                public int compare(String arg0, String arg1) {
                                    return arg0.compareTo(arg1);
                                }
                            });

                            boolean allInstalled = false;
                            // Each archive is extracted over the same folder in turn. After each
                            // success, its key is stored as the current version. A failure stops
                            // the loop and leaves the last good key stored, so progress survives
                            // partial failure.
                            for (String version : dynamicVersionNumbers) {
                                allInstalled = installImageArchive((String) dynamicUrls.get(version), dynamicArchive, dynamicImageDirPath);
                                if (!allInstalled) {
                                    break;
                                } else {
                                    store.putString("branotia_img_dyn_version_number", version);
                                }
                            }

                            // Only a full run overwrites the stored version with img_dyn_l_version
                            // and clears the missing-file flag.
                            if (allInstalled) {
                                store.putBoolean("branotia_img_dyn_missing_file_state", false);
                                store.putString("branotia_img_dyn_version_number", dynamicVersion);
                            }
                        }

                    } catch (Exception e) {
                        SdkUtils.logException(TAG, e);
                    } finally {
                        // Runs after success or any exception, so a claimed sync is always
                        // released and every listener is told once.
                        store.putString("branotia_img_sync_state", "synced");
                        notifyListeners();
                    }
                }
            }
        };
        t.start();
    }

    /**
     * Adds a callback to be called upon result of image bundle install result.
     *
     * @param listener callback object
     */
    public void addListener(final Callback2 listener) {
        if (listener != null) {
            synchronized (lock) {
                if (listeners == null) {
                    // The set is created only when the first listener is added. Listeners are
                    // compared by equals, so adding the same listener twice keeps one.
                    listeners = new HashSet();
                }
                listeners.add(listener);
            }
        }
    }

    /**
     * Removes an already existing callback.
     *
     * @param listener callback object
     */
    public void removeListener(final Callback2 listener) {
        if (listener != null) {
            synchronized (lock) {
                if (listeners != null) {
                    listeners.remove(listener);
                }
            }
        }
    }

    /**
     * Notifies all the callbacks
     *
     */
    public void notifyListeners() {
        // The null check happens before the lock is taken. The set is copied under the lock, and
        // the callbacks run outside it on the calling thread, so a callback may add or remove
        // listeners.
        if (listeners != null) {
            Set tempListeners;
            synchronized (lock) {
                //copy all listeners to avoid concurrent modification.
                tempListeners = new HashSet(listeners);
            }
            for (Object obj : tempListeners) {
                Callback2 listener = (Callback2) obj;
                listener.onResult(1, null);
            }
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * INSTANCE is built when this holder class is first used. Class initialization makes that
     * creation happen once across threads.
     */
    public abstract static class InstanceHolder {

        public static final ImageSyncManager INSTANCE = new ImageSyncManager();

        public static ImageSyncManager get() {
            return INSTANCE;
        }
    }

}
