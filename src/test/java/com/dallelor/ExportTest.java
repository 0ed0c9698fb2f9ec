/*
 * Runs the Excel, CSV and HTML servlets on one grid with two data rows and a foot row, with cells
 * that hold a comma, quotes and markup. Each test checks its format's output and the download
 * headers. setUp writes a fresh config into the temporary folder, and the mocked response collects
 * the bytes written into out.
 */
package com.dallelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.verify;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jxl.CellType;
import jxl.Sheet;
import jxl.Workbook;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Excel, CSV and HTML export through their servlets. */
class ExportTest
{
    @TempDir
    Path dir;

    /**
     * The foot section is inserted right after the head, so readGrid finds a foot row that every
     * format must put last. Bob's cell tests CSV quoting and HTML escaping, and the CDATA passes
     * "<b> & more" through as plain text.
     */
    private final String grid = Posts.grid("", "<row><cell>Alice</cell><cell>1</cell><cell>0</cell><cell>10</cell></row>"
            + "<row><cell>Bob, \"B\"</cell><cell>0</cell><cell>1</cell><cell><![CDATA[<b> & more]]></cell></row>")
            .replace("</head>", "</head><foot><columns><column>Total</column><column/><column/><column>10</column></columns></foot>");

    private HttpServletResponse res;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void setUp() throws Exception
    {
        Posts.config(dir);
        res = Posts.response(out);
    }

    /**
     * Lets post take each generator's doPost as a method reference.
     */
    interface Servlet
    {
        void doPost(HttpServletRequest req, HttpServletResponse res) throws Exception;
    }

    private String post(Servlet servlet) throws Exception
    {
        servlet.doPost(Posts.request(Map.of("grid_xml", grid, "filename", "grid"), dir), res);
        // Every servlet is given the filename "grid", so setDownload must name the attachment
        // exactly that.
        verify(res).setHeader("Content-Disposition", "attachment; filename=\"grid\"");
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    void excel() throws Exception
    {
        post(new ExcelGenerator()::doPost);
        verify(res).setContentType("application/vnd.ms-excel");
        Sheet sheet = Workbook.getWorkbook(new ByteArrayInputStream(out.toByteArray())).getSheet(0);
        // Four rows are one head row, two data rows and one foot row. Cell (3,1) is Alice's "10",
        // stored as a label rather than a number, and (0,3) is the foot row.
        assertEquals(4, sheet.getRows());
        assertEquals("Name", sheet.getCell(0, 0).getContents());
        assertEquals(CellType.LABEL, sheet.getCell(3, 1).getType());
        assertEquals("10", sheet.getCell(3, 1).getContents());
        assertEquals("Total", sheet.getCell(0, 3).getContents());
    }

    @Test
    void csvQuotesFieldsWithCommasAndQuotes() throws Exception
    {
        // Bob's field holds a comma and quotes, so it is quoted with its quotes doubled. "<b> &
        // more" has no comma, quote or line break, so it stays bare. The three empty foot columns
        // give ",,,".
        assertEquals("Name,Paid,Main,Note\r\nAlice,1,0,10\r\n\"Bob, \"\"B\"\"\",0,1,<b> & more\r\nTotal,,,10\r\n",
                post(new CSVGenerator()::doPost));
        verify(res).setContentType("text/csv; charset=UTF-8");
    }

    @Test
    void htmlTableEscapesText() throws Exception
    {
        String html = post(new HTMLGenerator()::doPost);
        // Only row 0 is a head row and gets th; the data and foot rows get td.
        assertTrue(html.contains("<tr><th>Name</th><th>Paid</th><th>Main</th><th>Note</th></tr>"), html);
        assertTrue(html.contains("<td>Bob, &quot;B&quot;</td><td>0</td><td>1</td><td>&lt;b&gt; &amp; more</td>"), html);
        assertTrue(html.contains("<tr><td>Total</td>"), html);
    }
}
