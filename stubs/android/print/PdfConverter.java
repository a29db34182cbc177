// Stand-in for the HTML-to-PDF converter the app keeps in android.print: writes the HTML's text, laid out on A4 pages,
// into a PDF file (android.graphics.pdf.PdfDocument) and tells the listener on the main thread once it is written.
package android.print;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Lays the text out once, then pages it: each page takes the whole lines that fit in 770 points
 * (842 less two 36-point margins), shifted up and clipped to them. A line taller than that still
 * gets its own page. An IOException skips the listener.
 */
public class PdfConverter {
    private static final PdfConverter INSTANCE = new PdfConverter();
    private static final int PAGE_WIDTH = 595;
    private static final int PAGE_HEIGHT = 842;
    private static final int MARGIN = 36;
    private OnConvertedListener listener;

    public interface OnConvertedListener {
        void onConverted();
    }

    public static PdfConverter getInstance() {
        return INSTANCE;
    }

    public void setOnConvertedListener(OnConvertedListener listener) {
        this.listener = listener;
    }

    public void convert(Context context, String html, File file) {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setTextSize(11);
        int width = PAGE_WIDTH - 2 * MARGIN;
        int height = PAGE_HEIGHT - 2 * MARGIN;
        CharSequence content = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        StaticLayout text = StaticLayout.Builder.obtain(content, 0, content.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build();
        PdfDocument document = new PdfDocument();
        try {
            int line = 0;
            int pageNumber = 1;
            do {
                PdfDocument.Page page = document.startPage(
                        new PdfDocument.PageInfo.Builder(PAGE_WIDTH, PAGE_HEIGHT, pageNumber++).create());
                int top = text.getLineTop(line);
                int last = line;
                while (last < text.getLineCount() && text.getLineBottom(last) - top <= height) {
                    last++;
                }
                Canvas canvas = page.getCanvas();
                canvas.translate(MARGIN, MARGIN - top);
                canvas.clipRect(0, top, width, text.getLineTop(last));
                text.draw(canvas);
                document.finishPage(page);
                line = Math.max(last, line + 1);
            } while (line < text.getLineCount());
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                document.writeTo(out);
            }
        } catch (IOException e) {
            return;
        } finally {
            document.close();
        }
        OnConvertedListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(l::onConverted);
        }
    }
}
