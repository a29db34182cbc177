package fc.admin.fcexpressadmin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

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
        for (File old : OUT.listFiles()) old.delete(); // screens of an earlier run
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
            if (sendLink(activity)) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(activity).getNextStartedActivity();
            intent = next != null ? next : shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                System.out.println("START hands on to another app: " + intent);
                return;
            }
        }
    }

    private static String link = System.getProperty("start.link", "");

    /**
     * Sends the JSON of -Dstart.link once, as the shown page's script would, through the first web view's
     * MobileBridge (e.g. home's {"communityAppUrl":[{"pagetype":...}]}); true when it was sent.
     */
    static boolean sendLink(Activity activity) {
        if (link.isEmpty() || link.startsWith("$")) return false;
        for (WebView web : webViews(activity.getWindow().getDecorView(), new ArrayList<>())) {
            Object bridge = shadowOf(web).getJavascriptInterface("MobileBridge");
            if (bridge == null) continue;
            try {
                bridge.getClass().getMethod("changeNavbarBackground", String.class).invoke(bridge, link);
            } catch (ReflectiveOperationException e) {
                continue;
            }
            System.out.println("START link sent: " + link);
            link = "";
            return true;
        }
        return false;
    }

    /**
     * Creates, starts and resumes the activity (for a manifest activity-alias, its target activity, as Android
     * does), then lets its handlers and splash delays run.
     */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        try {
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0);
            if (info.targetActivity != null) name = info.targetActivity;
        } catch (PackageManager.NameNotFoundException undeclared) {
            // not in the manifest: started by its class name
        }
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitForNetwork();
            finishPageLoads(controller.get());
        }
        return controller.get();
    }

    /** The URL each web view last finished loading: Robolectric runs no web engine, so Start ends the loads. */
    static final Map<WebView, String> LOADED = new WeakHashMap<>();

    /**
     * Runs the page-load callbacks (onPageStarted, onPageFinished) of each web view in the window with a new URL; a
     * javascript: address runs in the page shown and loads none, so it has no callbacks, as in a web engine.
     */
    static void finishPageLoads(Activity activity) {
        for (WebView web : webViews(activity.getWindow().getDecorView(), new ArrayList<>())) {
            String url = shadowOf(web).getLastLoadedUrl();
            if (url != null && !url.startsWith("javascript:") && !url.equals(LOADED.put(web, url))) {
                android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
                if (client != null) {
                    client.onPageStarted(web, url, null);
                    client.onPageFinished(web, url);
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    static List<WebView> webViews(View view, List<WebView> out) {
        if (view instanceof WebView) out.add((WebView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) webViews(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /**
     * The page a web view shows, as its engine would get it: from the app's WebViewClient (e.g. its asset loader
     * over the downloaded web files), else from the local server; never from another address. Null if none.
     */
    static String page(WebView web) {
        String url = shown(web);
        // A page the app hands over as markup (loadDataWithBaseURL, loadData) is that markup; a javascript: address runs in it.
        if (url == null || url.startsWith("javascript:")) return shadowOf(web).getLastLoadDataWithBaseURL() != null ? shadowOf(web).getLastLoadDataWithBaseURL().data
                : shadowOf(web).getLastLoadData() == null ? null : shadowOf(web).getLastLoadData().data;
        try {
            WebResourceResponse local = shadowOf(web).getWebViewClient() == null ? null
                    : shadowOf(web).getWebViewClient().shouldInterceptRequest(web, request(url));
            java.io.InputStream in = local != null && local.getData() != null ? local.getData()
                    : url.startsWith("http://127.0.0.1:") ? fetch(url, CookieManager.getInstance().getCookie(url), shadowOf(web).getLastAdditionalHttpHeaders()) : null;
            if (in == null) return null;
            String html;
            try (in) {
                html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // The page's script: each element with a data-source shows what that address answers to the page's cookies.
            Matcher source = DATA_SOURCE.matcher(html);
            StringBuilder out = new StringBuilder();
            while (source.find()) {
                String cookies = CookieManager.getInstance().getCookie(url), query = cookies == null ? "" : Arrays.stream(cookies.split(";\\s*"))
                        .map(c -> URLEncoder.encode(c.substring(0, Math.max(0, c.indexOf('='))), StandardCharsets.UTF_8) + "="
                                + URLEncoder.encode(c.substring(c.indexOf('=') + 1), StandardCharsets.UTF_8)).collect(Collectors.joining("&"));
                try (java.io.InputStream part = fetch(source.group(3) + "?" + query, null, null)) {
                    source.appendReplacement(out, Matcher.quoteReplacement(source.group(1) + new String(part.readAllBytes(), StandardCharsets.UTF_8) + source.group(4)));
                }
            }
            return source.appendTail(out).toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** The address of the page shown: the last one loaded, but a javascript: call runs in the page last finished, if any. */
    static String shown(WebView web) {
        String url = shadowOf(web).getLastLoadedUrl();
        return url != null && url.startsWith("javascript:") && LOADED.get(web) != null ? LOADED.get(web) : url;
    }

    private static final Pattern DATA_SOURCE = Pattern.compile("(<(\\w+)[^>]* data-source=\"([^\"]+)\"[^>]*>)(?s:.*?)(</\\2>)");

    /** Gets a page of the local server as the web engine does, with the cookies it holds for it and the headers the app loaded it with. */
    private static java.io.InputStream fetch(String url, String cookies, Map<String, String> headers) throws java.io.IOException {
        java.net.URLConnection connection = new java.net.URL(url).openConnection();
        if (cookies != null) connection.setRequestProperty("Cookie", cookies);
        if (headers != null) headers.forEach(connection::setRequestProperty);
        return connection.getInputStream();
    }

    /** The page's text: head, scripts and tags dropped, a line for each block, spaces folded. */
    static String pageText(WebView web) {
        String html = page(web);
        return html == null ? null : html.replaceAll("(?s)<(head|script|style)[^>]*>.*?</\\1>|<!--.*?-->", " ")
                .replaceAll("(?i)<(br|/?p|/?div|/?li|/?ul|/?h\\d)\\b[^>]*>", "\n").replaceAll("<[^>]*>", " ")
                .replaceAll("[ \t]+", " ").replaceAll(" ?\n\\s*", "\n").trim();
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /** Gives background requests to the local server time to come back (longer while it is still answering, as on a loaded machine), then runs what they posted. */
    public static void waitForNetwork() {
        try {
            Thread.sleep(100);
            for (int i = 0; i < 100 && LocalServer.answering(); i++) Thread.sleep(50);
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
    public static void write(String name, Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (WebView web : webViews(decor, new ArrayList<>())) drawPage(web, canvas);
        OUT.mkdirs();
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

    /**
     * Stands in for the web engine's drawing: the page's text, dark on white, in the web view's bounds (Robolectric's
     * web view measures to nothing, so those are the room its parent gives it).
     */
    static void drawPage(WebView web, Canvas canvas) {
        String text = web.isShown() ? pageText(web) : null;
        View parent = (View) web.getParent();
        int w = web.getWidth() > 0 ? web.getWidth() : parent.getWidth() - web.getLeft();
        int h = web.getHeight() > 0 ? web.getHeight() : parent.getHeight() - web.getTop();
        if (text == null || w <= 0 || h <= 0) return;
        int[] at = new int[2];
        web.getLocationInWindow(at);
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(33, 33, 33));
        paint.setTextSize(16 * web.getResources().getDisplayMetrics().scaledDensity);
        int pad = (int) (12 * web.getResources().getDisplayMetrics().density);
        canvas.save();
        canvas.clipRect(at[0], at[1], at[0] + w, at[1] + h);
        canvas.drawColor(Color.WHITE);
        canvas.translate(at[0] + pad, at[1] + pad);
        StaticLayout.Builder.obtain(text, 0, text.length(), paint, w - 2 * pad).build().draw(canvas);
        canvas.restore();
    }

    /** The texts of the visible views in drawing order; a web view gives its address and the page's text. */
    public static void texts(View view, StringBuilder out) {
        if (!view.isShown()) return;
        String url = view instanceof WebView ? shown((WebView) view) : null;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        } else if (url != null) {
            String text = pageText((WebView) view);
            out.append("[web] ").append(url).append('\n').append(text != null ? text : "(no page at this address)").append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
