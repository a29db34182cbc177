/*
 * Builds and launches a share for a poll, optionally with a snapshot of an on-screen view.
 * captureView renders the view into a bitmap, and saveViewImage writes that bitmap as a JPEG and
 * returns its URI as a string. sharePoll puts that image URI, a poll link and fixed promotional
 * text into a ShareModel and hands it to IntentUtils.openShare. Storage failures return an empty
 * string, and sharePoll then shares without an image.
 */
package app.poll;

import app.AppManager;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.app.utils.IntentUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

import model.ShareModel;
import polls.model.PollData;

public abstract class PollShare {
    private static String pollBaseUrl = "https://parenting.babynest.example/polls-surveys/poll-";

    public static Bitmap captureView(View v) {
        // Uses the view's current size, so the view must already be laid out. A width or height of
        // 0 makes createBitmap throw; sharePoll catches that and then shares nothing.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Drawable bgDrawable = v.getBackground();

        // JPEG has no alpha channel, so a white fill stands in for a missing background.
        if (bgDrawable != null) {
            bgDrawable.draw(c);
        } else {
            c.drawColor(Color.WHITE);
        }

        v.draw(c);

        return b;
    }

    public static String saveViewImage(View v) {
        Bitmap b = captureView(v);
        Uri uri = null;
        String path = "";

        if (b != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                File sdCard = Environment.getExternalStorageDirectory();
                File dir = new File(sdCard.getAbsolutePath() + "/FC_SHARE");
                File file;

                try {
                    if (!dir.exists()) {
                        dir.mkdir();
                    }

                    file = new File(dir, "temp.jpg");
                    file.createNewFile();
                    path = Environment.getExternalStorageDirectory().toString();
                } catch (IOException e) {
                    e.printStackTrace();

                    return "";
                }

                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    // Both branches use JPEG quality 90.
                    b.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }

                    return "";
                }
                uri = Uri.fromFile(file);
            } else {
                path = Environment.DIRECTORY_PICTURES;
                Date d = new Date();
                CharSequence fileName = DateFormat.format("yyyy-MM-dd_hh:mm:ss", d);

                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName + ".jpg");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, path);

                ContentResolver resolver = AppManager.getInstance().getContext().getContentResolver();
                OutputStream fos = null;

                try {

                    uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                    if (uri != null) {
                        fos = resolver.openOutputStream(uri);
                        b.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                        fos.flush();
                        fos.close();
                    } else {
                        // A null insert result means MediaStore created no entry, so nothing is
                        // written.
                        return "";
                    }

                } catch (IOException e) {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (uri != null) {
                        // Don't leave an orphan entry in the MediaStore
                        resolver.delete(uri, null, null);
                    }
                    return "";
                }
            }

        }

        // A URI is set only after a successful write. Every other path yields the empty string.
        if (uri != null) {
            return uri.toString();
        }

        return "";
    }

    public static void sharePoll(Activity activity, PollData data, View view) {
        try {
            String encName = AppUtils.urlEncode(data.getPollName());
            // The link is the base URL, the encoded poll name, "/poll-" and the poll id; for
            // example, id 42 gives a link ending in "/poll-42". Any spaces left after encoding
            // become %20.
            encName = pollBaseUrl + encName + "/poll-" + data.getPollId();
            encName = encName.replace(" ", "%20");
            ShareModel model = new ShareModel(38, encName, "");
            String banner = saveViewImage(view);
            // The image is attached only when saving succeeded. Otherwise the share goes out with
            // the link and text alone.
            if (banner != null && !banner.isEmpty()) {
                model.setImageUri(banner);
                model.setPollsThumbNailUri(banner);
            }
            String topic = "PARENTING BABYNEST COM\n" +
                    data.getPollName() +
                    "\nYour Opinion Matters! Poll is LIVE on BabyNest Parenting! Participate Now!";


            // The same text serves as both the poll topic and the share's extra text.
            model.setPollsTopic(topic);
            model.setPollsName(data.getPollName());
            model.setExtraText(topic);
            IntentUtils.openShare(activity, model);
        } catch (Exception e) {
            // Any exception, including one from captureView, cancels the share, leaving only the
            // printed stack trace.
            e.printStackTrace();
        }
    }
}
