/*
 * Abstracts where a PdfDocument comes from: implementations open it with the given PdfiumCore and
 * password.
 */
package app.pdf;

import android.content.Context;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.FileNotFoundException;

public interface DocumentOpener {

    PdfDocument openDocument(Context context, PdfiumCore pdfiumCore, String password) throws FileNotFoundException;
}
