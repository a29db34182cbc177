package fc.admin.fcexpressadmin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.LocalServer;

/**
 * Starts the app as a device would: the Application from the manifest, then the launcher activity (or the one named
 * by -Dstart.activity), following each activity it starts. Each screen is written to target/start/N-Name.png and .txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    static final File OUT = new File("target/start");
    static final int MAX_SCREENS = 6;

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Test
    public void start() throws Exception {
        OUT.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("START application " + app.getClass().getName());
        String named = System.getProperty("start.activity", "");
        Intent intent = named.isEmpty() || named.startsWith("$")
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, named);
        for (int n = 1; intent != null && n <= MAX_SCREENS; n++) {
            String name = intent.getComponent().getClassName();
            Activity activity;
            try {
                activity = open(intent);
            } catch (Throwable e) {
                System.out.println("START " + name + " cannot start yet: " + firstOut(e));
                e.printStackTrace(System.out);
                return;
            }
            write(n + "-" + activity.getClass().getSimpleName(), activity);
            Intent next = shadowOf(activity).getNextStartedActivity();
            intent = next != null ? next : shadowOf(app).getNextStartedActivity();
        }
    }

    /** Creates, starts and resumes the activity, then lets its handlers and splash delays run. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitForNetwork();
        }
        return controller.get();
    }

    /** Gives background requests to the local server time to come back, then runs what they posted. */
    static void waitForNetwork() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException ignored) {
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class a failure names when part of the app is not in the build yet, else the failure itself. */
    static String firstOut(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof ClassNotFoundException || t instanceof NoClassDefFoundError) return "class still out: " + t.getMessage();
        }
        Throwable root = e;
        while (root.getCause() != null) root = root.getCause();
        return root.toString();
    }

    /** Draws the window into target/start/NAME.png and lists its visible text in NAME.txt. */
    static void write(String name, Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(OUT, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder text = new StringBuilder();
        texts(decor, text);
        File txt = new File(OUT, name + ".txt");
        Files.write(txt.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("START screen " + name + ": " + png.getPath() + ", " + txt.getPath());
        System.out.print(text);
    }

    /** The texts of the visible views in drawing order; a web view gives its address and the page's text. */
    static void texts(View view, StringBuilder out) {
        if (!view.isShown()) return;
        String url = view instanceof WebView ? shadowOf((WebView) view).getLastLoadedUrl() : null;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (url != null) {
            out.append("[web] ").append(url).append('\n');
            try (java.io.InputStream in = new java.net.URL(url).openStream()) {
                out.append(new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("<[^>]*>", " ")
                        .replaceAll("\\s+", " ").trim()).append('\n');
            } catch (Exception e) {
                out.append("(page not fetched: ").append(e).append(")\n");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
