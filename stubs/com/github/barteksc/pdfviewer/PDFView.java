// Stand-in for AndroidPdfViewer's PDFView: shows a PDF file one page at a time, fitted to the view's width (pages from
// PdfiumCore, i.e. the platform's PdfRenderer); a swipe along the set direction turns the page, a double tap zooms
// in twice and back.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;

public class PDFView extends View {
    private final PdfiumCore pdfiumCore;
    private final GestureDetector gestures;
    private PdfDocument document;
    private int pageCount;
    private int currentPage;
    private boolean swipeEnabled = true;
    private boolean swipeHorizontal;
    private boolean doubleTapEnabled = true;
    private float zoom = 1f;
    private Bitmap pageBitmap;
    private int renderedPage = -1;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pdfiumCore = new PdfiumCore(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!swipeEnabled || e1 == null) {
                    return false;
                }
                float delta = swipeHorizontal ? e2.getX() - e1.getX() : e2.getY() - e1.getY();
                jumpTo(currentPage + (delta < 0 ? 1 : -1));
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!doubleTapEnabled) {
                    return false;
                }
                // A double tap only toggles between 1x and 2x here, while the library steps
                // through its mid and max zoom levels before going back to 1x.
                zoom = zoom == 1f ? 2f : 1f;
                renderedPage = -1;
                invalidate();
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public void jumpTo(int page) {
        if (pageCount == 0) {
            return;
        }
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (document == null || getWidth() == 0) {
            return;
        }
        int width = Math.round(getWidth() * zoom);
        if (renderedPage != currentPage || pageBitmap == null || pageBitmap.getWidth() != width) {
            int height = pdfiumCore.getPageHeightFor(document, currentPage, width);
            pageBitmap = Bitmap.createBitmap(width, Math.max(1, height), Bitmap.Config.ARGB_8888);
            pageBitmap.eraseColor(Color.WHITE);
            pdfiumCore.renderPageBitmap(document, pageBitmap, currentPage, 0, 0, width, height);
            renderedPage = currentPage;
        }
        // Zoomed in, the page's middle shows.
        canvas.drawBitmap(pageBitmap, (getWidth() - pageBitmap.getWidth()) / 2f, 0, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (document != null) {
            pdfiumCore.closeDocument(document);
            document = null;
        }
        super.onDetachedFromWindow();
    }

    public class Configurator {
        private final File file;
        private int defaultPage;

        Configurator(File file) {
            this.file = file;
        }

        /** PdfRenderer opens no protected file, so a password can't help here. */
        public Configurator password(String password) {
            return this;
        }

        public Configurator defaultPage(int page) {
            this.defaultPage = page;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            swipeEnabled = enable;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            swipeHorizontal = horizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            doubleTapEnabled = enable;
            return this;
        }

        /** Opens the file and shows the default page; a file that can't be read, or a platform renderer that can't
         *  run here (Robolectric's file descriptors lack its native calls), leaves the view empty. */
        public void load() {
            if (document != null) {
                pdfiumCore.closeDocument(document);
                document = null;
            }
            // The document opens on the calling thread here, while the library decodes it on a
            // background task and draws once that task is done.
            try {
                document = pdfiumCore.newDocument(
                        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), null);
                pageCount = pdfiumCore.getPageCount(document);
            } catch (Exception | LinkageError e) {
                pageCount = 0;
            }
            zoom = 1f;
            renderedPage = -1;
            jumpTo(defaultPage);
        }
    }
}
