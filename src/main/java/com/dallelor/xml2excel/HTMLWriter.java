/*
 * Renders the rows from ExcelWriter.readGrid as one bordered HTML table, sent as UTF-8. The
 * head-row count that readGrid returns decides which rows get th cells; data and foot rows get td.
 */
package com.dallelor.xml2excel;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * Writes the grid as an HTML page holding one table, head cells as th.
 */
public class HTMLWriter
{
    public void generate(String filename, String xml, HttpServletResponse res) throws IOException
    {
        List<String[]> rows = new ArrayList<String[]>();
        int heads = ExcelWriter.readGrid(xml, rows);
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"UTF-8\"></head><body><table border=\"1\">\n");
        for (int r = 0; r < rows.size(); r++)
        {
            // With heads = 1, row 0 uses th and every later row uses td.
            String tag = r < heads ? "th" : "td";
            b.append("<tr>");
            for (String cell : rows.get(r))
            {
                b.append('<').append(tag).append('>').append(escape(cell)).append("</").append(tag).append('>');
            }
            b.append("</tr>\n");
        }
        b.append("</table></body></html>\n");
        ExcelWriter.setDownload(res, filename, "text/html; charset=UTF-8");
        res.getOutputStream().write(b.toString().getBytes(StandardCharsets.UTF_8));
    }

    static String escape(String text)
    {
        // & is replaced first so the entities added after it are not escaped again: "<" becomes
        // "&lt;", not "&amp;lt;".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
