/*
 * Static PDF helpers: one passes a file to the print routine, the other renders every page of a
 * file into a list of bitmaps at each page's own size.
 */
package pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.print.PDFPrint;

import java.io.File;
import java.util.LinkedList;

public abstract class PdfUtils {

    public static void printPdf(Context context, File file, String str, PDFPrint.a_2 printCallback) {
        PDFPrint.b(context, file, str, printCallback);
    }

    /**
     * Throws IllegalStateException for a null or missing file. Any other failure is printed, and
     * the bitmaps made so far are returned; for example, a failure on page 3 of 5 returns 2
     * bitmaps.
     */
    public static LinkedList renderPdfToBitmaps(File file) {
        LinkedList linkedList;
        if (file == null || !file.exists()) {
            throw new IllegalStateException("PDF File Does Not Exist");
        }
        linkedList = new LinkedList();
        // 268435456 is ParcelFileDescriptor.MODE_READ_ONLY. Try-with-resources closes the renderer
        // and then the descriptor.
        try (ParcelFileDescriptor fileDescriptor = ParcelFileDescriptor.open(file, 268435456);
             PdfRenderer pdfRenderer = new PdfRenderer(fileDescriptor)) {
            int pageCount = pdfRenderer.getPageCount();
            for (int i = 0; i < pageCount; i++) {
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next one is opened.
                try (PdfRenderer.Page openPage = pdfRenderer.openPage(i)) {
                    // Page size in points is used directly as pixels at 4 bytes each: a 612 by 792
                    // page gives a bitmap of 1,939,104 bytes.
                    Bitmap createBitmap = Bitmap.createBitmap(openPage.getWidth(), openPage.getHeight(), Bitmap.Config.ARGB_8888);
                    // A null clip and transform fill the whole bitmap; mode 1 is
                    // RENDER_MODE_FOR_DISPLAY. The new bitmap starts transparent, so areas the
                    // page does not paint stay transparent.
                    openPage.render(createBitmap, null, null, 1);
                    linkedList.add(createBitmap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return linkedList;
    }
}
