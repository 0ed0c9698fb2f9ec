package com.dallelor.xml2excel;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * Writes the grid as CSV text, one line a row.
 */
public class CSVWriter
{
    public void generate(String filename, String xml, HttpServletResponse res) throws IOException
    {
        List<String[]> rows = new ArrayList<String[]>();
        ExcelWriter.readGrid(xml, rows);
        StringBuilder b = new StringBuilder();
        for (String[] row : rows)
        {
            for (int i = 0; i < row.length; i++)
            {
                b.append(i > 0 ? "," : "").append(quote(row[i]));
            }
            b.append("\r\n");
        }
        ExcelWriter.setDownload(res, filename, "text/csv; charset=UTF-8");
        res.getOutputStream().write(b.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A field holding a comma, a quote or a line break is quoted, a quote inside doubled. */
    static String quote(String field)
    {
        if (field.matches("(?s).*[,\"\r\n].*"))
        {
            return "\"" + field.replace("\"", "\"\"") + "\"";
        }
        return field;
    }
}
