/*
 * Declares the controls a PDFView works with: layout setup, scroll and page updates, showing,
 * hiding and switching interaction on or off.
 */
package pdf2;

import com.github.barteksc.pdfviewer.PDFView;

public interface PdfControls {

    void setupLayout(PDFView pdfView);

    void setScroll(float scroll);

    void setPageNum(int pageNum);

    void show();

    void hide();

    boolean isInteractive();

    void enableInteraction();

    void disableInteraction();
}
