/*
 * Turns the grid XML into a downloadable .xls workbook, and holds two helpers that CSVWriter and
 * HTMLWriter also call. readGrid flattens the parsed grid into plain string rows: head rows first,
 * then data rows, then foot rows. setDownload sets the content type and the attachment name on the
 * response. generate reads the whole grid before it touches the response, then sets the headers,
 * and only then writes the workbook to the output stream.
 */
package com.dallelor.xml2excel;

import com.dallelor.xml2pdf.PDFCell;
import com.dallelor.xml2pdf.PDFColumn;
import com.dallelor.xml2pdf.PDFRow;
import com.dallelor.xml2pdf.PDFXMLParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Writes the grid as an .xls sheet, every cell as a text label.
 */
public class ExcelWriter
{
    public void generate(String filename, String xml, HttpServletResponse res) throws IOException
    {
        List<String[]> rows = new ArrayList<String[]>();
        // The grid is read before any header is set, so bad XML ends in an IOException while the
        // response is still untouched.
        readGrid(xml, rows);
        setDownload(res, filename, "application/vnd.ms-excel");
        try
        {
            // The workbook is bound to the response stream; write() puts the sheet onto that
            // stream and close() is called only after it.
            WritableWorkbook book = Workbook.createWorkbook(res.getOutputStream());
            WritableSheet sheet = book.createSheet("Sheet1", 0);
            for (int r = 0; r < rows.size(); r++)
            {
                for (int c = 0; c < rows.get(r).length; c++)
                {
                    // Label takes column, then row, so every value, numbers included, becomes a
                    // text cell; "10" stays a label, as ExportTest checks. Rows of different
                    // lengths simply give ragged lines.
                    sheet.addCell(new Label(c, r, rows.get(r)[c]));
                }
            }
            book.write();
            book.close();
        }
        catch (jxl.write.WriteException ex)
        {
            // The jxl write error is wrapped, so callers see the same IOException as for a parse
            // failure.
            throw new IOException(ex);
        }
    }

    /**
     * Adds the text of the head rows, then the data rows, then the foot rows, to rows; returns
     * the number of head rows.
     */
    static int readGrid(String xml, List<String[]> rows) throws IOException
    {
        PDFXMLParser parser = new PDFXMLParser();
        PDFRow[] data;
        try
        {
            // Both calls get a null response; any exception from parsing or reading the rows is
            // rethrown as an IOException.
            parser.setXML(xml, null);
            data = parser.getGridContent(null);
        }
        catch (Exception ex)
        {
            throw new IOException(ex);
        }
        int heads = 0;
        List<String[]> foot = new ArrayList<String[]>();
        // getHeaderInfo returns head rows before foot rows, and a row is set aside as foot when
        // its first column carries the footer flag. An empty columns element counts as a head row.
        // Example: one head row, two data rows and one foot row give rows head, data1, data2,
        // foot, and the method returns 1.
        for (PDFColumn[] columns : parser.getHeaderInfo())
        {
            String[] row = new String[columns.length];
            for (int i = 0; i < columns.length; i++)
            {
                row[i] = columns[i].getName();
            }
            if (columns.length > 0 && columns[0].isFooter())
            {
                foot.add(row);
            }
            else
            {
                rows.add(row);
                heads++;
            }
        }
        // Only each cell's text is kept; alignment, colours, bold and italic are dropped.
        for (PDFRow r : data)
        {
            PDFCell[] cells = r.getCells();
            String[] row = new String[cells.length];
            for (int i = 0; i < cells.length; i++)
            {
                row[i] = cells[i].getValue();
            }
            rows.add(row);
        }
        // Foot rows are appended after all data rows, whatever their place in the XML.
        rows.addAll(foot);
        // heads counts only the rows added here, so callers pass an empty list and use heads as
        // the index of the first data row.
        return heads;
    }

    /** Sets the content type, and names the download when a file name is given. */
    static void setDownload(HttpServletResponse res, String filename, String contentType)
    {
        res.setContentType(contentType);
        // A null, empty or blank name leaves Content-Disposition unset; any other name is put in
        // quotes exactly as given, with no extension added.
        if (filename != null && filename.trim().length() > 0)
        {
            res.setHeader("Content-Disposition", "attachment; filename=\"" + filename + "\"");
        }
    }
}
