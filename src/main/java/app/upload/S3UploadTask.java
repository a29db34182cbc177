/*
 * Uploads one local file to an S3 bucket in the background and reports either its public URL or an
 * error message. The constructor fixes the bucket, identity pool and URL prefix, taking them from
 * AppConfig or, for the south region, from CommunityUrls. doWork runs one of two upload paths and
 * returns a result string, where failures carry an "ERROR=" marker; deliverResult splits that
 * string into onSuccess or onError. A progress callback, if set before the upload runs, receives
 * percentages from the progress path only.
 */
package app.upload;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.example.fc_thread_executor.executor.AsyncWorker;

import java.io.File;
import java.net.URI;

import app.config4.AppConfig;
import app.config4.CommunityUrls;

public class S3UploadTask extends AsyncWorker<String> {

    public interface UploadCallback {
        void onSuccess(String url);
        void onError(String error);
    }

    private final String filePath;
    /**
     * Running byte total summed over progress events, since each event reports only the bytes
     * moved since the previous one.
     */
    long bytesTransferred = 0;
    private final UploadCallback callback;
    private Context context;
    /**
     * These three defaults hold unless useSouthRegion is set, in which case the constructor
     * replaces all three.
     */
    private String identityPoolId = AppConfig.getInstance().getGatePass();
    private String bucket = AppConfig.getInstance().getMagicBox();
    private String key;
    private String urlPrefix = AppConfig.getInstance().getLastPoint();
    AmazonS3Client s3Client;
    private boolean withProgress;
    private boolean useSouthRegion;

    private UploadProgressCallback progressCallback;

    public S3UploadTask(
            boolean withProgress, boolean useSouthRegion, String key, String filePath, Context context, UploadCallback callback) {
        this.key = key;
        this.filePath = filePath;
        this.callback = callback;
        this.context = context;
        this.useSouthRegion = useSouthRegion;
        this.withProgress = withProgress;

        if(useSouthRegion){
            bucket = CommunityUrls.getInstance().getParentingMagicBoxUrl();
            identityPoolId = CommunityUrls.getInstance().getParentingGatePassUrl();
            urlPrefix = CommunityUrls.getInstance().getParentingLastPointUrl();
        }
    }

    @Override
    protected String doWork() {
        String value;

        try {
            // Exceptions from either path, including a malformed file URI, land in the catch
            // below; a failed putObject inside uploadWithProgress returns the same "ERROR=" form.
            if(withProgress){
                value = uploadWithProgress();
            } else {
                value = uploadWithoutProgress();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Failures are handed to the UI thread as "ERROR=" followed by the message
            value = "ERROR="+e.getMessage();
        }
        return value;
    }

    public void setProgressCallback(UploadProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    public interface UploadProgressCallback {
        void onProgress(long progress);
    }

    private String uploadWithoutProgress() {
        // The region must match the identity pool chosen in the constructor for credentials to
        // resolve.
        Regions regionForS3 = Regions.AP_NORTHEAST_1;
        if(useSouthRegion){
            regionForS3 = Regions.AP_SOUTH_1;
        }

        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                context, identityPoolId, regionForS3
        );

        s3Client = new AmazonS3Client(credentialsProvider);

        // In the south region the stored key and the returned URL both gain the folder prefix.
        if(useSouthRegion){
            key = AppConfig.getInstance().getParentingLastPointFolder() + key;
        }

        PutObjectRequest putObjectRequest = null;
        File file;

        if (filePath.contains("///")) {
            putObjectRequest = new PutObjectRequest(bucket, key, new File(URI.create(filePath)));
            file = new File(URI.create(filePath));
        } else {
            putObjectRequest = new PutObjectRequest(bucket, key, new File(filePath));
            file = new File(filePath);
        }

        // PublicRead lets the returned URL be fetched without credentials.
        putObjectRequest.setCannedAcl(CannedAccessControlList.PublicRead);
        s3Client.putObject(putObjectRequest);

        // Prefix and key are joined with no separator, so a prefix "P/" and key "a.jpg" give
        // "P/a.jpg".
        return String.format("%s%s", urlPrefix, key);
    }

    private String uploadWithProgress() {


        Regions regionForS3 = Regions.AP_NORTHEAST_1;
        if(useSouthRegion){
            regionForS3 = Regions.AP_SOUTH_1;
        }

        CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                context, identityPoolId, regionForS3
        );

        s3Client = new AmazonS3Client(credentialsProvider);

        PutObjectRequest putObjectRequest = null;
        File file;

        if(useSouthRegion){
            key = AppConfig.getInstance().getParentingLastPointFolder() + key;
        }

        if (filePath.contains("///")) {
            putObjectRequest = new PutObjectRequest(bucket, key, new File(URI.create(filePath)));
            file = new File(URI.create(filePath));
        } else {
            putObjectRequest = new PutObjectRequest(bucket, key, new File(filePath));
            file = new File(filePath);
        }

        putObjectRequest.setCannedAcl(CannedAccessControlList.PublicRead);

        File finalFile = file;
        putObjectRequest.setGeneralProgressListener(new ProgressListener() {
            @Override
            public void progressChanged(ProgressEvent progressEvent) {
                bytesTransferred += progressEvent.getBytesTransferred();
                // The percentage is only computed while the running total stays within the file
                // length; for example, 250 of 1000 bytes gives 25.
                if (bytesTransferred <= finalFile.length()) {
                    long progressPercentage = (long) ((double) bytesTransferred / finalFile.length() * 100);

                    // The callback is optional and is called from inside putObject as events
                    // arrive.
                    if(S3UploadTask.this.progressCallback != null)
                        S3UploadTask.this.progressCallback.onProgress(progressPercentage);
                }
            }
        });

        try {
            s3Client.putObject(putObjectRequest);
        } catch (Exception e) {
            e.printStackTrace();
            // The message reaches deliverResult after the "ERROR=" marker.
            return "ERROR="+e.getMessage();
        }

        return String.format("%s%s", urlPrefix, key);
    }

    protected void deliverResult(String result) {
        if (result != null) {
            // The text after the marker becomes the error, so "ERROR=Access Denied" yields "Access
            // Denied".
            if(result.contains("ERROR=")){
                callback.onError(result.split("ERROR=")[1]);

            } else {
                callback.onSuccess(result);
            }
        } else {
            // A null result is reported as the fixed message "null return".
            if (callback != null) {
                callback.onError("null return");
            }
        }
    }

    @Override
    protected void thenDoUiRelatedWork(String s) {
        deliverResult(s);
    }


}
