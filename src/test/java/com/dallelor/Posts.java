/*
 * Test helpers that write a settings file, mock servlet requests and responses, build grid XML and
 * read generated PDFs back. config writes an XML file and points the process-wide system property
 * "global_config" at it, so it must run before the code under test reads its settings. response
 * copies every byte written into a buffer the test owns. That buffer's bytes can then go to pages
 * or positions. grid wraps row XML, often from rows(n), under a fixed four-column head.
 */
package com.dallelor;

import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;

/** Test helpers: mocked posts, settings files, grids and PDFs read back. */
public class Posts
{
    /** Points the settings at a global_config.xml of the test's own, holding the pairs given. */
    public static void config(Path dir, String... pairs) throws IOException
    {
        StringBuilder b = new StringBuilder("<global_config>");
        // Pairs alternate element name and text: config(dir, "a", "1", "b", "2") gives
        // <global_config><a>1</a><b>2</b></global_config>, and an odd count throws on the last
        // name.
        for (int i = 0; i < pairs.length; i += 2)
        {
            b.append('<').append(pairs[i]).append('>').append(pairs[i + 1]).append("</").append(pairs[i]).append('>');
        }
        Path file = dir.resolve("global_config.xml");
        Files.writeString(file, b.append("</global_config>"));
        // The property stays set after the test, so later tests read this file until another
        // config call replaces it.
        System.setProperty("global_config", file.toString());
    }

    public static HttpServletRequest request(Map<String, String> params, Path realPath)
    {
        // Deep stubs let the chained getSession().getServletContext().getRealPath("") call below
        // be stubbed in one statement.
        HttpServletRequest req = mock(HttpServletRequest.class, RETURNS_DEEP_STUBS);
        params.forEach((k, v) -> when(req.getParameter(k)).thenReturn(v));
        // String.valueOf turns a null realPath into the text "null", not null.
        when(req.getSession().getServletContext().getRealPath("")).thenReturn(String.valueOf(realPath));
        return req;
    }

    /** A response whose body goes to out. */
    public static HttpServletResponse response(ByteArrayOutputStream out) throws IOException
    {
        HttpServletResponse res = mock(HttpServletResponse.class);
        // Each byte goes straight into out; isReady always answers true and the listener is
        // ignored, so only blocking writes are served.
        when(res.getOutputStream()).thenReturn(new ServletOutputStream()
        {
            public void write(int b)
            {
                out.write(b);
            }

            public boolean isReady()
            {
                return true;
            }

            public void setWriteListener(WriteListener l)
            {
            }
        });
        return res;
    }

    /** A grid of the given rows attributes, with a head row Name/Paid/Main/Note and the rows given. */
    public static String grid(String rowsAttributes, String rows)
    {
        return "<rows " + rowsAttributes + "><head><columns>"
                + "<column width=\"120\" type=\"ro\" align=\"left\">Name</column>"
                + "<column width=\"60\" type=\"ch\">Paid</column>"
                + "<column width=\"60\" type=\"ra\">Main</column>"
                + "<column width=\"80\" type=\"ro\">Note</column></columns></head>" + rows + "</rows>";
    }

    /** n rows: Row1 ... Rown, Paid 1, Main 0. */
    public static String rows(int n)
    {
        StringBuilder b = new StringBuilder();
        for (int i = 1; i <= n; i++)
        {
            // Each row has a name, Paid 1, Main 0 and Note "n"; rows(2) gives Row1 then Row2.
            b.append("<row><cell>Row").append(i).append("</cell><cell>1</cell><cell>0</cell><cell>n</cell></row>");
        }
        return b.toString();
    }

    /** The text of each page, in reading order. */
    public static List<String> pages(byte[] pdf) throws IOException
    {
        List<String> pages = new ArrayList<>();
        try (PDDocument doc = Loader.loadPDF(pdf))
        {
            PDFTextStripper s = new PDFTextStripper();
            // Sorting by position orders text by its place on the page rather than by
            // content-stream order.
            s.setSortByPosition(true);
            for (int p = 1; p <= doc.getNumberOfPages(); p++)
            {
                // Equal start and end pages extract one page per call; page numbers are 1-based.
                s.setStartPage(p);
                s.setEndPage(p);
                pages.add(s.getText(doc));
            }
        }
        return pages;
    }

    /** Each word of the first page, with its first character's place and font size. */
    public static Map<String, TextPosition> positions(byte[] pdf) throws IOException
    {
        Map<String, TextPosition> all = new HashMap<>();
        try (PDDocument doc = Loader.loadPDF(pdf))
        {
            PDFTextStripper s = new PDFTextStripper()
            {
                protected void writeString(String text, List<TextPosition> p)
                {
                    // putIfAbsent keeps the first position of repeated text, so later occurrences
                    // do not overwrite it.
                    all.putIfAbsent(text, p.get(0));
                }
            };
            // Start page defaults to 1, so only the first page is stripped.
            s.setEndPage(1);
            s.getText(doc);
        }
        return all;
    }
}
