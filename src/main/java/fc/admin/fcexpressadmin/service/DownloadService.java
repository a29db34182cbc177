/*
 * Handles each ACTION_DOWNLOAD intent by queuing a DownloadTask on BackgroundExecutor, so
 * onHandleIntent returns before the task runs. The task creates the file only when fileExists
 * reports it missing. It marks the name with a leading "~" if the file still does not exist or an
 * exception occurs. getResourceStream later opens files from the same directory.
 */
package fc.admin.fcexpressadmin.service;

import android.app.IntentService;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.example.fc_thread_executor.executor.AsyncWorker;
import com.example.fc_thread_executor.executor.BackgroundExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Creates a file named after the last URL segment under the private EltaLia/FC_WEB_REC directory,
 * then broadcasts the resulting file name.
 */
public class DownloadService extends IntentService
{
    private boolean isBroadcast = true;

    public DownloadService()
    {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Intents with any other action are ignored.
            if (ACTION_DOWNLOAD.equals(action)) {
                final String url = intent.getStringExtra(EXTRA_URL);
                // Defaults to true. Each task keeps the value that was set when it was created.
                isBroadcast =  intent.getBooleanExtra("is_broadcast_service", true);
                startDownload(url);
            }
        }
    }

    private void startDownload(String url) {
        // The task runs on the executor's thread, not on the IntentService worker thread.
        BackgroundExecutor.getInstance().execute(new DownloadTask(this,url));
    }

    /**
     * True only when both the subfolder and the file inside it exist.
     */
    public boolean fileExists(String subFloder, String fileName) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("EltaLia", Context.MODE_PRIVATE);
        final File subDir = new File(directory, subFloder);
        if(subDir.exists()){
            final File file = new File(subDir.getAbsolutePath(), fileName);

            if (file.exists())
                return true;
            else
                return false;
        }
        else
            return false;
    }

    class DownloadTask extends AsyncWorker
    {
        Context context;
        String url;
        private final boolean broadcast = DownloadService.this.isBroadcast;

        private boolean isBroadcastEnabled() {
            return broadcast;
        }

        public DownloadTask(Context context, String url)
        {
            this.context = context;
            this.url = url;
        }

        protected void onDownloaded(String downloadedList) {
        }

        @Override
        protected void thenDoUiRelatedWork(Object downloadedList)
        {
            onDownloaded((String)downloadedList);
        }

        @Override
        protected String doWork()
        {
            String fileName = "";
            try
            {
                try
                {
                    // Takes the text after the last slash: "a/b/page.html" gives "page.html". With
                    // no slash, lastIndexOf returns -1 and the whole string is used. A null URL
                    // throws here, and the catch turns the name into "~".
                    fileName = url.substring(url.lastIndexOf('/') + 1);

                    // An existing file is reported under its plain name and is not rewritten.
                    if(!fileExists("FC_WEB_REC", fileName))
                    {
                        saveToFile(context, "", "FC_WEB_REC", fileName);
                        // saveToFile swallows IOExceptions, so a failed write shows up only as the
                        // file still being missing, which adds the "~" marker.
                        if(!fileExists("FC_WEB_REC", fileName))
                            fileName = "~"+fileName;
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    fileName = "~"+fileName;
                }
            }
            catch (Throwable t)
            {
                if(isBroadcastEnabled())
                {
                    Intent failureIntent = new Intent(ACTION_DOWNLOAD);
                    failureIntent.putExtra("com.example.sampleuser.graph.extra.message", "Download failed.");
                    sendBroadcast(failureIntent);
                }
                throw t;
            }
            // Receivers get the plain name on success or a "~"-prefixed name on failure.
            if(isBroadcastEnabled())
            {
                Intent localIntent = new Intent(ACTION_DOWNLOAD);
                localIntent.putExtra("com.example.sampleuser.graph.extra.message", fileName);
                sendBroadcast(localIntent);
            }
            return fileName;
        }
    }

    /**
     * Creates the EltaLia subfolder and the file if needed, then overwrites the file with the
     * bytes of data in the platform default charset. IOExceptions are printed and not passed to
     * the caller.
     */
    public static void saveToFile(Context context, String data, String subFloder, String fileName)
    {
        try
        {
            ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
            File directory = cw.getDir("EltaLia", Context.MODE_PRIVATE);
            final File subDir = new File(directory, subFloder);

            if(!subDir.exists())
                subDir.mkdirs();

                final File file = new File(subDir.getAbsolutePath(), fileName);

            if (!file.exists())
                file.createNewFile();

            FileOutputStream objFileOutputStream = new FileOutputStream(file);
            objFileOutputStream.write(data.getBytes());
            objFileOutputStream.close();
        }
        catch(IOException e)
        { e.printStackTrace();}

    }

    /** A file saved by saveToFile under FC_WEB_REC, opened for reading. */
    public static java.io.InputStream getResourceStream(String fileName, Context context) throws IOException {
        // Throws FileNotFoundException if the file has not been saved yet.
        File directory = new ContextWrapper(context.getApplicationContext()).getDir("EltaLia", Context.MODE_PRIVATE);
        return new java.io.FileInputStream(new File(new File(directory, "FC_WEB_REC"), fileName));
    }

    /**
     * The same action string is matched on incoming intents and used for the result broadcasts.
     */
    private static final String ACTION_DOWNLOAD = "com.example.sampleuser.graph.action.DOWNLOAD";
    private static final String EXTRA_URL = "com.example.sampleuser.graph.extra.URL";
    /**
     * Reads the live field, unlike the task's own copy.
     */
    private boolean isBroadcastEnabled() {
        return isBroadcast;
    }
}
