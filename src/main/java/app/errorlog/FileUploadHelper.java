/*
 * Uploads one local file and reports progress, success and errors to an UploadListener. Each of
 * the three prepare methods resolves a file path, a file name and, for image-like files, a
 * thumbnail into instance fields. Each then calls uploadFile when uploadToServer is set, or
 * startTask otherwise. uploadFile reads the file bytes on a BackgroundExecutor thread and routes
 * them by extension. Documents and other files go to ImageUploadRequest and .mp4 files go to
 * VideoUploadHelper. A failed server upload falls back to startTask, which runs an S3UploadTask.
 * Success callbacks read the shared fields at the moment they fire, so one helper tracks one
 * upload at a time.
 */
package app.errorlog;

import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import eltalia.commonlibrary.network.network.retrofit.ProgressRequestBody;

import java.io.File;

import app.AppManager;
import app.image.task.FileReadTask;
import app.logging2.RequestHandler2;
import app.upload.S3UploadTask;
import com.example.fc_thread_executor.executor.BackgroundExecutor;

public class FileUploadHelper {
    /**
     * These three flags are overwritten by every prepare call. The completion callbacks read them
     * later, not the values passed when the upload began.
     */
    private boolean shouldRetry;
    private boolean showProgress;
    private boolean uploadToServer;
    private RequestHandler2 requestManager;
    private Uri fileUri;
    private String fileName;
    private String filePath;
    /**
     * Called without null checks in most callbacks. Only the progress hook and onTaskCreated in
     * startTask test for null.
     */
    UploadListener listener;

    /**
     * displayName, fileUriString and thumbnail are handed back in onUploadSuccess. Starting a
     * second upload before the first finishes changes what the first one reports.
     */
    String displayName = "";
    String fileUriString = "";
    String folderName = "";
    Bitmap thumbnail = null;

    /**
     * The latest S3 task. It is passed with progress updates and to onTaskCreated so that the
     * caller can keep hold of it.
     */
    private S3UploadTask currentTask = null;

    /**
     * Passed only to the server upload calls. S3UploadTask does not receive it.
     */
    private int maxRetries = 0;

    public FileUploadHelper(UploadListener listener) {
        this.listener = listener;
        this.requestManager = RequestHandler2.getInstance();
    }

    /**
     * On S3 success, the listener gets an empty requestId, and the task's result string in the
     * token position.
     */
    private void startTask() {
        currentTask = new S3UploadTask(showProgress, shouldRetry, displayName, fileUriString,
                AppManager.getInstance().getAppContext(), new S3UploadTask.UploadCallback() {
            @Override
            public void onSuccess(String s) {
                listener.onUploadSuccess("", s, displayName, fileUriString, thumbnail);
            }

            @Override
            public void onError(String s) {
                listener.onUploadError(s);
            }
        });

        if (listener != null) {
            currentTask.setProgressCallback(new S3UploadTask.UploadProgressCallback() {
                @Override
                public void onProgress(long percent) {
                    listener.onUploadProgress(percent, currentTask);
                }
            });
        }

        // The task is submitted before onTaskCreated runs, so it may already be reporting progress
        // when the caller first receives it.
        BackgroundExecutor.getInstance().execute(currentTask);

        if (listener != null) {
            listener.onTaskCreated(currentTask);
        }
    }

    private void uploadFile() {
        // Every extension other than the four listed, such as .jpg, takes this branch. endsWith is
        // case-sensitive, so "report.PDF" is also uploaded here as a non-document.
        if (!filePath.endsWith(".pdf") && !filePath.endsWith(".mp4") && !filePath.endsWith(".doc") && !filePath.endsWith(".docx")) {
            // The bytes of the file on disk are uploaded, not the thumbnail bitmap.
            BackgroundExecutor.getInstance().execute(new FileReadTask(filePath, new FileReadTask.LoadCallback() {
                @Override
                public void onBytesLoaded(byte[] bytes) {
                    if (bytes != null) {
                        ImageUploadRequest request = new ImageUploadRequest(new ImageUploadRequest.ImageUploadCallback() {
                            @Override
                            public void onError(String p1, int p2) {
                                if (uploadToServer) {
                                    startTask();
                                } else {
                                    listener.onUploadError(p1);
                                }
                            }

                            @Override
                            public void onUploadSuccess(String res) {
                                listener.onUploadSuccess("", res, displayName, fileUriString, thumbnail);
                            }
                        });
                        // The ProgressRequestBody onError and onFinish hooks do nothing. Failures
                        // arrive through ImageUploadCallback, and progress goes out with a null
                        // task because no S3 task exists on this path.
                        request.uploadWithToken(shouldRetry, bytes, fileName, filePath, new ProgressRequestBody.UploadCallbacks() {
                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onFinish() {

                            }

                            @Override
                            public void onProgressUpdate(int percentage) {
                                listener.onUploadProgress(percentage, null);
                            }
                        }, maxRetries);
                    } else {
                        // Null bytes mean the file could not be read. With uploadToServer set, as
                        // it is for every call from the prepare methods, this falls back to the S3
                        // task.
                        if (uploadToServer) {
                            startTask();
                        } else {
                            listener.onUploadError("");
                        }
                    }
                }
            }));

        } else {
            FileReadTask task = new FileReadTask(filePath, new FileReadTask.LoadCallback() {
                @Override
                public void onBytesLoaded(byte[] bytes) {
                    if (bytes != null) {
                        // .pdf, .doc and .docx use the same ImageUploadRequest path as images.
                        // Only .mp4 goes to VideoUploadHelper.
                        if (filePath.endsWith(".pdf") || filePath.endsWith(".doc") || filePath.endsWith(".docx")) {
                            ImageUploadRequest request = new ImageUploadRequest(new ImageUploadRequest.ImageUploadCallback() {
                                @Override
                                public void onError(String p1, int p2) {
                                    if (uploadToServer) {
                                        startTask();
                                    } else {
                                        listener.onUploadError(p1);
                                    }
                                }

                                @Override
                                public void onUploadSuccess(String res) {
                                    listener.onUploadSuccess("", res, displayName, fileUriString, thumbnail);
                                }
                            });
                            request.uploadWithToken(shouldRetry, bytes, fileName, filePath, new ProgressRequestBody.UploadCallbacks() {
                                @Override
                                public void onError() {

                                }

                                @Override
                                public void onFinish() {

                                }

                                @Override
                                public void onProgressUpdate(int percentage) {
                                    listener.onUploadProgress(percentage, null);
                                }
                            }, maxRetries);
                        } else if (filePath.endsWith(".mp4")) {
                            // Unlike the other paths, video success supplies a real URL as the
                            // requestId, together with the token.
                            VideoUploadHelper helper = new VideoUploadHelper(new VideoUploadHelper.VideoUploadCallback() {
                                @Override
                                public void onUploadError(String error, int code) {
                                    if (uploadToServer) {
                                        startTask();
                                    } else {
                                        listener.onUploadError(error);
                                    }
                                }

                                @Override
                                public void onUploadSuccess(String url, String token) {
                                    listener.onUploadSuccess(url, token, displayName, fileUriString, thumbnail);
                                }
                            });

                            // The helper makes sure it has a token before uploading. Progress is
                            // forwarded with a null task, as on the image path.
                            helper.ensureTokenThenUpload(shouldRetry, bytes, fileName, filePath, new ProgressRequestBody.UploadCallbacks() {
                                @Override
                                public void onError() {

                                }

                                @Override
                                public void onFinish() {

                                }

                                @Override
                                public void onProgressUpdate(int percentage) {
                                    listener.onUploadProgress(percentage, null);
                                }
                            }, maxRetries);
                        }
                    } else {
                        // An unreadable document or video follows the same fallback as an
                        // unreadable image.
                        if (uploadToServer) {
                            startTask();
                        } else {
                            listener.onUploadError("");
                        }
                    }
                }
            });

            BackgroundExecutor.getInstance().execute(task);
        }
    }

    /**
     * Prefers the caller's thumbnail. Otherwise it decodes one from the file. Only .pdf and .mp4
     * skip the decode here, so a .doc attempts it, and any failure leaves the thumbnail null.
     */
    public void prepareAndUpload(String fileName, Uri uri, Bitmap thumbnail,
                                 boolean shouldRetry, boolean showProgress,
                                 boolean uploadToServer, int maxRetries) {
        this.fileUri = uri;
        this.shouldRetry = shouldRetry;
        this.showProgress = showProgress;
        this.uploadToServer = uploadToServer;
        this.fileName = fileName;
        this.maxRetries = maxRetries;

        if (uri != null) {
            // Only the path part of the given Uri is kept and rewrapped as a file Uri, so the
            // upload reads a local file at that path.
            Uri actualUri = Uri.fromFile(new File(uri.getPath()));
            if (actualUri != null) {
                fileUriString = actualUri.toString();
                filePath = actualUri.getPath();

                if (fileName != null && fileName.trim().length() > 0) {
                    this.fileName = fileName;
                } else {
                    String fileInfo[] = actualUri.toString().split("/");
                    this.fileName = fileInfo[fileInfo.length - 1];
                }

                displayName = this.fileName;

                if (!fileUriString.endsWith(".pdf") && !fileUriString.endsWith(".mp4")) {
                    if (thumbnail != null) {
                        this.thumbnail = thumbnail;
                    } else {
                        try {
                            this.thumbnail = MediaStore.Images.Media.getBitmap(AppManager.getInstance()
                                    .getAppContext().getContentResolver(), actualUri);
                        } catch (Exception e) {
                            e.printStackTrace();
                            this.thumbnail = null;
                        }
                    }
                } else {
                    this.thumbnail = null;
                }
            }
        }

        // The choice between the server upload and the S3 task is made once here, so uploadFile
        // runs only with uploadToServer true.
        if (uploadToServer) {
            uploadFile();
        } else {
            startTask();
        }
    }

    /**
     * Same flow as prepareAndUpload without a caller thumbnail. A decode is always attempted for
     * files other than .pdf and .mp4.
     */
    public void prepareFromUri(String fileName, Uri uri,
                               boolean shouldRetry, boolean showProgress,
                               boolean uploadToServer, int maxRetries) {
        this.fileUri = uri;
        this.shouldRetry = shouldRetry;
        this.showProgress = showProgress;
        this.uploadToServer = uploadToServer;
        this.fileName = fileName;
        this.maxRetries = maxRetries;

        if (uri != null) {
            Uri actualUri = Uri.fromFile(new File(uri.getPath()));
            if (actualUri != null) {
                fileUriString = actualUri.toString();
                filePath = actualUri.getPath();

                if (fileName != null && fileName.trim().length() > 0) {
                    this.fileName = fileName;
                } else {
                    String fileInfo[] = actualUri.toString().split("/");
                    this.fileName = fileInfo[fileInfo.length - 1];
                }

                displayName = this.fileName;

                if (!fileUriString.endsWith(".pdf") && !fileUriString.endsWith(".mp4")) {
                    try {
                        this.thumbnail = MediaStore.Images.Media.getBitmap(AppManager.getInstance()
                                .getAppContext().getContentResolver(), actualUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.thumbnail = null;
                    }
                } else {
                    this.thumbnail = null;
                }
            }
        }

        if (uploadToServer) {
            uploadFile();
        } else {
            startTask();
        }
    }

    /**
     * Starts from a file path instead of a Uri. When filePath is null, fileUri is not reset and
     * keeps its value from any earlier call.
     */
    public void prepareFromPath(String fileName, String filePath,
                                boolean shouldRetry, boolean showProgress,
                                boolean uploadToServer, int maxRetries) {
        this.filePath = filePath;
        this.shouldRetry = shouldRetry;
        this.showProgress = showProgress;
        this.uploadToServer = uploadToServer;
        this.fileName = fileName;
        this.maxRetries = maxRetries;

        if (filePath != null) {
            this.fileUri = Uri.fromFile(new File(filePath));
        }

        Uri actualUri = fileUri;

        if (actualUri != null) {
            fileUriString = actualUri.toString();

            if (fileName != null && fileName.trim().length() > 0) {
                this.fileName = fileName;
            } else {
                String fileInfo[] = fileUri.toString().split("/");
                this.fileName = fileInfo[fileInfo.length - 1];
            }

            displayName = this.fileName;

            // This variant also skips the thumbnail decode for .doc and .docx, unlike the two
            // Uri-based methods.
            if (!fileUriString.endsWith(".pdf") && !fileUriString.endsWith(".mp4")
                    && !fileUriString.endsWith(".doc") && !fileUriString.endsWith(".docx")) {
                try {
                    this.thumbnail = MediaStore.Images.Media.getBitmap(AppManager.getInstance()
                            .getAppContext().getContentResolver(), fileUri);
                } catch (Exception e) {
                    e.printStackTrace();
                    this.thumbnail = null;
                }
            } else {
                this.thumbnail = null;
            }
        }

        if (uploadToServer) {
            uploadFile();
        } else {
            startTask();
        }
    }

    public interface UploadListener {
        void onUploadError(String message);

        /**
         * requestId is a URL only for video uploads, and "" otherwise. token carries the server or
         * S3 result.
         */
        void onUploadSuccess(String requestId, String token, String displayName,
                             String fileUri, Bitmap thumbnail);

        /**
         * currentTask is the S3 task on the fallback path, and null during server uploads.
         */
        void onUploadProgress(long percent, S3UploadTask currentTask);

        void onTaskCreated(S3UploadTask currentTask);
    }
}
