/*
 * Wraps an OkHttp response body so that reading it reports download progress to JavaScript. Length
 * and type come from the wrapped body, and source() returns a buffered ProgressSource that counts
 * bytes as they are read. After each read, if a progress handler is registered for the task id and
 * accepts the current fraction, the React context emits an RNFetchBlobProgress event with the byte
 * counts and, when requested, the buffered text.
 */
package app.progress3;

import com.RNFetchBlob.RNFetchBlobProgressConfig;
import com.RNFetchBlob.RNFetchBlobReq;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;
import okio.Timeout;

public class ProgressResponseBody extends ResponseBody {

  /**
   * whether the read chunk content is included in progress events
   */
  boolean reportChunks;
  ResponseBody responseBody;
  /**
   * Used only to reach the JavaScript event emitter when a progress event is sent.
   */
  ReactApplicationContext context;
  /**
   * rn task id for finding progress event receiver
   */
  String taskId;

  /**
   * constructor
   *
   * @param responseBody response body instance
   * @param isReportChunk should rn chunk callback be invoked
   */
  public ProgressResponseBody(ReactApplicationContext ctx, String taskId, ResponseBody responseBody, boolean isReportChunk) {
    this.context = ctx;
    this.taskId = taskId;
    this.responseBody = responseBody;
    this.reportChunks = isReportChunk;
  }

  @Override
  public long contentLength() {
    return responseBody.contentLength();
  }

  @Override
  public MediaType contentType() {
    return responseBody.contentType();
  }

  @Override
  public BufferedSource source() {
    // Each call wraps a new ProgressSource whose count starts at zero, so each source counts only
    // the bytes read through it.
    BufferedSource bufferedSource = Okio.buffer(new ProgressSource(responseBody.source()));
    return bufferedSource;
  }


  private class ProgressSource implements Source {
    BufferedSource source;
    long totalBytesRead = 0;

    ProgressSource(BufferedSource s) {
      this.source = s;
    }

    @Override
    public void close() {
      // Closing this source closes the whole wrapped response body.
      responseBody.close();
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
      long bytesRead = source.read(sink, byteCount);
      // At end of stream read returns -1, which is not added, so the total never decreases.
      totalBytesRead += bytesRead > 0 ? bytesRead : 0;

      RNFetchBlobProgressConfig handler = RNFetchBlobReq.getReportProgress(taskId);

      long contentLength = contentLength();

      // Reports only when a handler is registered for this task and the length is not 0. Example:
      // 512 of 2048 bytes passes 0.25 to shouldReport.
      if (handler != null && contentLength != 0) {
        boolean didChunk = handler.shouldReport((float) totalBytesRead / contentLength());

        if (didChunk) {
          WritableMap args = Arguments.createMap();

          args.putString("taskId", taskId);
          args.putString("written", String.valueOf(totalBytesRead));
          args.putString("total", String.valueOf(contentLength()));

          // The chunk is the text of the whole sink, which can also hold bytes buffered before
          // this read.
          if (reportChunks) {
            Charset UTF8 = Charset.defaultCharset();
            // readString consumes a copy of the bytes buffered in the sink, and decodes them with the
            // platform default charset.
            args.putString("chunk", new String(sink.clone().readString(UTF8)));
          } else {
            args.putString("chunk", "");
          }

          context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("RNFetchBlobProgress", args);
        }
      }
      return bytesRead;
    }



    @Override
    public Timeout timeout() {
      return null;
    }
  }
}
