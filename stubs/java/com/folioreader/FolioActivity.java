// Stand-in for the FolioReader epub reader (see FolioReader): reads the book's package file and
// shows its chapters, in reading order, in one web view.
package com.folioreader;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Unlike the FolioReader library, which pages through chapters and serves their images and styles,
 * this stub joins only each chapter's body markup into one web page with no base URL, so relative
 * images and stylesheets in the book don't load.
 */
public class FolioActivity extends Activity {
    private static final Pattern BODY = Pattern.compile("<body[^>]*>(.*)</body>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        try {
            webView.loadDataWithBaseURL(null, read(getIntent().getStringExtra(FolioReader.EXTRA_BOOK_PATH)),
                    "text/html", "utf-8", null);
        } catch (Exception e) {
            webView.loadData("This book can't be opened.", "text/plain", "utf-8");
        }
    }

    /** The chapters' bodies of an epub, in its spine's order. */
    static String read(String path) throws Exception {
        try (ZipFile book = new ZipFile(path)) {
            Element rootFile = (Element) xml(book, "META-INF/container.xml").getElementsByTagNameNS("*", "rootfile").item(0);
            String opfPath = rootFile.getAttribute("full-path");
            String base = opfPath.contains("/") ? opfPath.substring(0, opfPath.lastIndexOf('/') + 1) : "";
            Document opf = xml(book, opfPath);
            Map<String, String> items = new HashMap<>();
            NodeList manifest = opf.getElementsByTagNameNS("*", "item");
            for (int i = 0; i < manifest.getLength(); i++) {
                Element item = (Element) manifest.item(i);
                items.put(item.getAttribute("id"), item.getAttribute("href"));
            }
            StringBuilder html = new StringBuilder("<html><body>");
            NodeList spine = opf.getElementsByTagNameNS("*", "itemref");
            for (int i = 0; i < spine.getLength(); i++) {
                String href = items.get(((Element) spine.item(i)).getAttribute("idref"));
                try (InputStream in = book.getInputStream(book.getEntry(base + href))) {
                    Matcher body = BODY.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    if (body.find()) {
                        html.append(body.group(1));
                    }
                }
            }
            return html.append("</body></html>").toString();
        }
    }

    private static Document xml(ZipFile book, String entry) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        try (InputStream in = book.getInputStream(book.getEntry(entry))) {
            return factory.newDocumentBuilder().parse(in);
        }
    }
}
