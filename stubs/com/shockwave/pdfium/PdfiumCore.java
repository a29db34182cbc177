// Stand-in for pdfium's PdfiumCore: opens, measures and draws PDF pages with the platform's PdfRenderer, which reads
// no password-protected file.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.UncheckedIOException;

public class PdfiumCore {
    public PdfiumCore(Context context) {
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) {
        try {
            return new PdfDocument(new PdfRenderer(fd));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPageCount(PdfDocument doc) {
        return doc.renderer.getPageCount();
    }

    /** Draws the page into the bitmap, scaled to width x height at (startX, startY). */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY, int width,
                                 int height) {
        synchronized (doc.renderer) {
            try (PdfRenderer.Page page = doc.renderer.openPage(pageIndex)) {
                Matrix matrix = new Matrix();
                matrix.setScale((float) width / page.getWidth(), (float) height / page.getHeight());
                matrix.postTranslate(startX, startY);
                page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            }
        }
    }

    /** The page's height for the given width, keeping its proportions. */
    public int getPageHeightFor(PdfDocument doc, int pageIndex, int width) {
        synchronized (doc.renderer) {
            try (PdfRenderer.Page page = doc.renderer.openPage(pageIndex)) {
                return Math.round((float) width * page.getHeight() / page.getWidth());
            }
        }
    }

    public void closeDocument(PdfDocument doc) {
        doc.renderer.close();
    }
}
