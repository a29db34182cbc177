/*
 * Supplies a PdfDocument from the File held by the instance.
 */
package app.pdf;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Opens PDF document from a file
 */
public class FileDocumentOpener implements DocumentOpener {

    private File file;

    public FileDocumentOpener(File file) {
        this.file = file;
    }

    @Override
    public PdfDocument openDocument(Context context, PdfiumCore pdfiumCore, String password) throws FileNotFoundException {
        // The file is opened read-only; if it cannot be found, ParcelFileDescriptor.open throws
        // FileNotFoundException before Pdfium is involved.
        return pdfiumCore.newDocument(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY), password);
    }
}
