// Stand-in for the html-textview library's DrawTableLinkSpan (not served by the registry): the text and colour of the link shown in place of a table.
package org.sufficientlysecure.htmltextview;

public class DrawTableLinkSpan {

    private String tableLinkText = "";

    private int textColor;

    public void setTableLinkText(String tableLinkText) {
        this.tableLinkText = tableLinkText;
    }

    public String getTableLinkText() {
        return tableLinkText;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }
}
