/*
 * Posts a URL-encoded grid with Chinese text and many rows to the default package's PDFGenerator
 * servlet, initialised with a mocked ServletConfig. The test then checks the content type, the
 * page count, the text extracted from each page and the page numbering. The Posts helpers write
 * the config into the temporary folder, build the mocked request and response, and split the PDF
 * into page texts.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.dallelor.Posts;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The default package's servlet, with no font init-param, falls back to PDFjet's CJK font. */
class FontPDFGeneratorTest
{
    @TempDir
    Path dir;

    @Test
    void chineseGridOverSeveralPages() throws Exception
    {
        Posts.config(dir);
        PDFGenerator servlet = new PDFGenerator();
        servlet.init(mock(ServletConfig.class));

        String grid = Posts.grid("", "<row><cell>张三</cell><cell>1</cell><cell>0</cell><cell>中文</cell></row>" + Posts.rows(50));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        HttpServletResponse res = Posts.response(out);
        // The grid is URL-encoded as it would arrive from a form post.
        servlet.doPost(Posts.request(Map.of("grid_xml", URLEncoder.encode(grid, "UTF-8")), dir), res);

        verify(res).setContentType("application/pdf");
        List<String> pages = Posts.pages(out.toByteArray());
        // The rows need two pages. The Chinese cells must come out as extractable text on page 1,
        // and page 2 must repeat the head row and read "Page 2/2".
        assertEquals(2, pages.size());
        assertTrue(pages.get(0).contains("张三 中文"), pages.get(0));
        assertTrue(pages.get(1).contains("Name Paid Main Note"), pages.get(1));
        assertTrue(pages.get(1).contains("Page 2/2"), pages.get(1));
    }
}
