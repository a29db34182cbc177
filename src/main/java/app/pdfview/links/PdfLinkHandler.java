/*
 * Sends a tapped PDF link either to another app or to a page inside the same PDFView. handleLink
 * reads the event's link. A non-empty URI is opened with an ACTION_VIEW intent started from the
 * view's context. Otherwise a page index, when present, makes the view jump to that page.
 */
package app.pdfview.links;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.github.barteksc.pdfviewer.PDFView;

import pdfmodel.LinkClickEvent;

public class PdfLinkHandler implements LinkEventHandler {
    private PDFView pdfView;

    public PdfLinkHandler(PDFView pdfView) {
        this.pdfView = pdfView;
    }

    @Override
    public void handleLink(LinkClickEvent event) {
        String linkUri = event.getLink().getUri();
        Integer linkPage = event.getLink().getPageIndex();

        // A link carrying both a URI and a page index opens the URI. A link with neither does
        // nothing.
        if (linkUri != null && !linkUri.isEmpty()) {
            openUri(linkUri);
        } else if (linkPage != null) {
            jumpToPage(linkPage);
        }
    }

    private void openUri(String uri) {
        Uri parsedUri = Uri.parse(uri);
        Intent intent = new Intent(Intent.ACTION_VIEW, parsedUri);
        Context context = pdfView.getContext();
        // The intent is started only when some activity resolves it, because startActivity would
        // otherwise throw ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            // no app can open the link; the message is logged
            Log.w(PdfLinkHandler.class.getSimpleName(),
                    new StringBuilder().append("No activity found for URI: ").append(uri).toString());
        }
    }

    private void jumpToPage(int pageIndex) {
        pdfView.jumpTo(pageIndex);
    }
}
