/*
 * Drives PDFGenerator through its servlet and its command line, and PDFWriter2 through its own
 * main, then inspects the PDFs with PDFBox. Checks cover the extracted page text, text positions,
 * the page size and counts of rendered pixels. Tests cover the default writer, the old writer
 * selected by DALLELOR2PDF_WRITER, the colour profiles, page-number placement and font size. Each
 * post writes its own config first, so settings never carry over between calls.
 */
package com.dallelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.verify;

import com.dallelor.xml2pdf.PDFWriter2;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.TextPosition;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The PDF servlet, both converters from the command line, and the rules of the pages. */
class PdfTest
{
    @TempDir
    Path dir;

    /**
     * Replaces the head's closing tag, so a one-column foot section follows the head.
     */
    private static final String FOOT = "</head><foot><columns><column>Total</column></columns></foot>";

    /**
     * The config is rewritten before every request, and each response must have the PDF content
     * type.
     */
    private byte[] post(String xml, String... config) throws Exception
    {
        Posts.config(dir, config);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        HttpServletResponse res = Posts.response(out);
        new PDFGenerator().doPost(Posts.request(Map.of("grid_xml", xml), dir), res);
        verify(res).setContentType("application/pdf");
        return out.toByteArray();
    }

    /** The number of pixels of the given colour on the first page, drawn four times its size. */
    private static int pixels(byte[] pdf, int rgb) throws Exception
    {
        try (PDDocument doc = Loader.loadPDF(pdf))
        {
            // Renders page 0 at four times its size, so thin fills and glyphs cover enough pixels
            // to count.
            BufferedImage image = new PDFRenderer(doc).renderImage(0, 4);
            int n = 0;
            for (int x = 0; x < image.getWidth(); x++)
            {
                for (int y = 0; y < image.getHeight(); y++)
                {
                    // The mask drops the alpha byte and the match is exact, so blended edge pixels
                    // of a colour are not counted.
                    n += (image.getRGB(x, y) & 0xFFFFFF) == rgb ? 1 : 0;
                }
            }
            return n;
        }
    }

    @Test
    void newWriterThroughServlet() throws Exception
    {
        List<String> pages = Posts.pages(post(Posts.grid("profile=\"color\"", Posts.rows(2))));
        assertEquals(1, pages.size());
        assertTrue(pages.get(0).contains("Name Paid Main Note"), pages.get(0));
        // The default writer prints the text of the mark columns, here "X"; the old writer draws
        // marks instead, as oldWriterPagesAndMarks checks.
        assertTrue(pages.get(0).contains("Row2 X n"), pages.get(0));
        assertTrue(pages.get(0).contains("Page 1/1"), pages.get(0));
    }

    @Test
    void newWriterPagesHeadRowsFootAndWrapping() throws Exception
    {
        // Only the first data row's note is replaced by text much wider than its column.
        String rows = Posts.rows(60).replaceFirst("<cell>n</cell>", "<cell>a note far too long for its narrow column</cell>");
        List<String> pages = Posts.pages(post(Posts.grid("", rows).replace("</head>", FOOT)));
        assertEquals(2, pages.size());
        for (int p = 0; p < 2; p++)
        {
            assertTrue(pages.get(p).contains("Name Paid Main Note"), pages.get(p));
            assertTrue(pages.get(p).contains("Page " + (p + 1) + "/2"), pages.get(p));
        }
        // The foot row is no header: the first data row is not repeated on page 2.
        assertFalse(pages.get(1).contains("Row1 "), pages.get(1));
        // The long note is not found whole on page 1, yet "column" is, so the text is wrapped over
        // several lines rather than cut.
        assertFalse(pages.get(0).contains("a note far too long for its narrow column"), pages.get(0));
        assertTrue(pages.get(0).contains("column"), pages.get(0));

        try (PDDocument doc = Loader.loadPDF(post(Posts.grid("orientation=\"landscape\"", Posts.rows(1)))))
        {
            // A landscape A4 page is about 842 points wide; a tolerance of 1 allows for rounding.
            assertEquals(842, doc.getPage(0).getMediaBox().getWidth(), 1);
        }
    }

    @Test
    void colourProfiles() throws Exception
    {
        String grid = Posts.grid("profile=\"%s\"", Posts.rows(2) + "<row><cell bgColor=\"FFEEDD\">c</cell></row>");
        // The color profile must draw the 0xE3EFFF fill and gray must draw 0xEDEDED, while none
        // draws neither. A cell's own bgColor FFEEDD is drawn only under full_color.
        assertTrue(pixels(post(String.format(grid, "color")), 0xE3EFFF) > 0);
        assertTrue(pixels(post(String.format(grid, "gray")), 0xEDEDED) > 0);
        assertEquals(0, pixels(post(String.format(grid, "none")), 0xE3EFFF));
        assertEquals(0, pixels(post(String.format(grid, "color")), 0xFFEEDD));
        assertTrue(pixels(post(String.format(grid, "full_color")), 0xFFEEDD) > 0);

        // A cell's text colour goes to its text, not to its borders.
        String red = Posts.grid("profile=\"full_color\"", "<row><cell textColor=\"FF0000\">%s</cell></row>");
        // Borders are the same with and without text, so more red pixels when "Red" is present
        // shows that the text colour is used for the glyphs.
        assertTrue(pixels(post(String.format(red, "Red")), 0xFF0000) > pixels(post(String.format(red, "")), 0xFF0000));
    }

    @Test
    void pageNumberOnTopAndFontSize() throws Exception
    {
        String grid = Posts.grid("", "<row><cell bold=\"true\">Bold</cell></row>" + Posts.rows(1));
        // PDFBox measures text y from the top, so a smaller y for "Page 1/1" than for "Name" puts
        // the number above the head row. Size 14 must apply to plain and bold cells alike.
        Map<String, TextPosition> top = Posts.positions(post(grid, "DALLELOR2PDF_PAGERONTOP", "true", "DALLELOR2PDF_FONTSIZE", "14"));
        assertTrue(top.get("Page 1/1").getY() < top.get("Name").getY());
        assertEquals(14, top.get("Row1").getFontSizeInPt(), 0.1);
        assertEquals(14, top.get("Bold").getFontSizeInPt(), 0.1);

        Map<String, TextPosition> bottom = Posts.positions(post(grid, "DALLELOR2PDF_PAGERONTOP", "false"));
        // With the flag off, the page number sits below the last row.
        assertTrue(bottom.get("Page 1/1").getY() > bottom.get("Row1").getY());
    }

    @Test
    void oldWriterPagesAndMarks() throws Exception
    {
        // The old writer also splits 60 rows over two pages, repeats the head row and numbers the
        // pages "n/2". No "X" appears, since marks are drawn in place of the text.
        List<String> pages = Posts.pages(post(Posts.grid("profile=\"color\"", Posts.rows(60)), "DALLELOR2PDF_WRITER", "true"));
        assertEquals(2, pages.size());
        for (int p = 0; p < 2; p++)
        {
            assertTrue(pages.get(p).contains("Name Paid Main Note"), pages.get(p));
            assertTrue(pages.get(p).contains("Page " + (p + 1) + "/2"), pages.get(p));
            assertFalse(pages.get(p).contains("X"), pages.get(p));
        }
        assertTrue(pages.get(1).contains("Row60 n"), pages.get(1));

        String row = "<row><cell>a text that is cut to its column, as it is far too long to fit in it</cell><cell>%1$s</cell><cell>%1$s</cell></row>";
        byte[] checked = post(Posts.grid("profile=\"color\"", String.format(row, 1)), "DALLELOR2PDF_WRITER", "true");
        byte[] unchecked = post(Posts.grid("profile=\"color\"", String.format(row, 0)), "DALLELOR2PDF_WRITER", "true");
        // Cells set to 1 must add pixels of the mark colour 0x245684 over the same cells set to 0.
        assertTrue(pixels(checked, 0x245684) > pixels(unchecked, 0x245684));
        // The long text is cut to its column, not wrapped: its start is kept and its end is lost.
        assertTrue(Posts.pages(checked).get(0).contains("a text that is cut"));
        assertFalse(Posts.pages(checked).get(0).contains("too long"));
    }

    @Test
    void commandLines() throws Exception
    {
        Posts.config(dir);
        Path in = Files.writeString(dir.resolve("in.xml"), Posts.grid("", Posts.rows(2)));
        // -f names the input and -o the output. -writer selects the old writer, whose page lacks
        // the "X" text, and PDFWriter2.main also takes -fz for the font size.
        PDFGenerator.main(new String[] { "-f", in.toString(), "-o", dir.resolve("a.pdf").toString() });
        assertTrue(Posts.pages(Files.readAllBytes(dir.resolve("a.pdf"))).get(0).contains("Row2 X n"));
        PDFGenerator.main(new String[] { "-f", in.toString(), "-o", dir.resolve("b.pdf").toString(), "-writer" });
        assertTrue(Posts.pages(Files.readAllBytes(dir.resolve("b.pdf"))).get(0).contains("Row2 n"));
        PDFWriter2.main(new String[] { "-f", in.toString(), "-o", dir.resolve("c.pdf").toString(), "-fz", "12" });
        assertTrue(Posts.pages(Files.readAllBytes(dir.resolve("c.pdf"))).get(0).contains("Row2 X n"));

        PrintStream stdout = System.out;
        ByteArrayOutputStream usage = new ByteArrayOutputStream();
        System.setOut(new PrintStream(usage));
        try
        {
            // With no -o, each main prints a usage line naming its class. System.out is captured
            // here and restored in finally, so later output is not lost.
            PDFGenerator.main(new String[] { "-f", in.toString() });
            PDFWriter2.main(new String[] { "-f", in.toString() });
        }
        finally
        {
            System.setOut(stdout);
        }
        assertTrue(usage.toString().contains("USAGE : " + PDFGenerator.class), usage.toString());
        assertTrue(usage.toString().contains("USAGE : " + PDFWriter2.class), usage.toString());
    }
}
