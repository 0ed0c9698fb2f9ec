package com.dallelor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.fs.interfaces.VersionDefinitionInterface;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Request set-up and XML conversions, keeping the posted XML, the version report. */
class GeneratorTest
{
    @TempDir
    Path dir;

    /**
     * Each call verifies that the configured encoding was set on the request and the configured
     * content type on the response, and returns the body read as UTF-8.
     */
    private String post(String xml) throws Exception
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        HttpServletRequest req = Posts.request(Map.of("grid_xml", xml), dir);
        HttpServletResponse res = Posts.response(out);
        new CSVGenerator().doPost(req, res);
        verify(req).setCharacterEncoding("ISO-8859-1");
        verify(res).setContentType("text/plain");
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    void requestSetUpAndConversions() throws Exception
    {
        String grid = Posts.grid("", "<row><cell>café</cell></row>");
        Posts.config(dir, "CHARACTER_ENCODING", "ISO-8859-1", "CONTENT_TYPE", "text/plain",
                "GENERATE_URL_DECODE", "true", "CONVERT_XML_TO_UNICODE", "true");
        assertTrue(post(URLEncoder.encode(grid, "UTF-8")).contains("caf\\u00e9"));

        Posts.config(dir, "CHARACTER_ENCODING", "ISO-8859-1", "CONTENT_TYPE", "text/plain",
                "CONVERT_XML_TO_NATIVE", "true");
        assertTrue(post(grid.replace("é", "\\u00e9")).contains("café"));

        // With ACCEPT_ENCODING, an encoding the request already has is kept.
        Posts.config(dir, "ACCEPT_ENCODING", "true", "CHARACTER_ENCODING", "ISO-8859-1");
        HttpServletRequest req = Posts.request(Map.of("grid_xml", grid), dir);
        // The request already reports UTF-8, so the configured ISO-8859-1 must not replace it.
        when(req.getCharacterEncoding()).thenReturn("UTF-8");
        new CSVGenerator().doPost(req, Posts.response(new ByteArrayOutputStream()));
        verify(req, never()).setCharacterEncoding("ISO-8859-1");
    }

    @Test
    void keepsPostedXmlInsideItsFolderOnly() throws Exception
    {
        Posts.config(dir);
        String grid = Posts.grid("", Posts.rows(1));
        // The request is built with web as its folder, so kept files are expected under web/xml.
        Path web = Files.createDirectory(dir.resolve("web"));
        new HTMLGenerator().doPost(Posts.request(Map.of("grid_xml", grid, "xmlfile", "kept.xml"), web),
                Posts.response(new ByteArrayOutputStream()));
        assertEquals(grid, Files.readString(web.resolve("xml/kept.xml")));

        // A name that climbs out with ".." must not be written to the folder above xml.
        new HTMLGenerator().doPost(Posts.request(Map.of("grid_xml", grid, "xmlfile", "../x.xml"), web),
                Posts.response(new ByteArrayOutputStream()));
        assertFalse(Files.exists(web.resolve("x.xml")));

        // Only .xml names are kept, so no page the server would run can be planted.
        new HTMLGenerator().doPost(Posts.request(Map.of("grid_xml", grid, "xmlfile", "x.jsp"), web),
                Posts.response(new ByteArrayOutputStream()));
        assertFalse(Files.exists(web.resolve("xml/x.jsp")));
    }

    @Test
    void versionReport()
    {
        VersionDefinitionInterface version = new Version();
        assertTrue(version.fetchVersion().contains("FS-20171221-113000"));
        // The version text must hold the expected tag, and the definition must mention the
        // PDFWriter2 entry.
        assertTrue(version.fetchDefinition().contains("PDFWriter2 class added"));
    }
}
