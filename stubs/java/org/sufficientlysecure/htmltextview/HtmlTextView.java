// Stands in for html-textview's HtmlTextView (the library is not served): a TextView showing
// HTML, each table replaced by the table link text.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlTextView extends TextView {

    private DrawTableLinkSpan drawTableLinkSpan;

    public HtmlTextView(Context context) {
        this(context, null);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawTableLinkSpan(DrawTableLinkSpan drawTableLinkSpan) {
        this.drawTableLinkSpan = drawTableLinkSpan;
    }

    public void setHtml(String html, Html.ImageGetter imageGetter) {
        String linkText = drawTableLinkSpan == null ? "" : drawTableLinkSpan.tableLinkText;
        html = Pattern.compile("<table.*?</table>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL)
                .matcher(html).replaceAll(Matcher.quoteReplacement(linkText));
        // No link movement method is set here, so links ignore taps, unlike the library's setHtml.
        setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
    }
}
