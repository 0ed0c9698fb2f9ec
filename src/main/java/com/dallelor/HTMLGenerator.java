/*
 * Turns posted grid XML into a response through HTMLWriter, passing on the filename parameter as
 * the name. Unlike the other generators it forces UTF-8 request decoding after
 * GeneratorUtility.initialPage. It then applies the configured decode and conversion steps and may
 * save the final XML under the web app's xml directory.
 */
package com.dallelor;

import com.dallelor.xml2excel.HTMLWriter;
import com.fs.bean.util.BeanUtility;
import com.fs.bean.util.GlobalVariable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URLDecoder;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HTMLGenerator extends HttpServlet
{
    public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException
    {
        GeneratorUtility.initialPage(req, res);

        // Overrides any CHARACTER_ENCODING that initialPage set; it must stay before the first
        // getParameter call to take effect.
        req.setCharacterEncoding("UTF-8");

        String filename = req.getParameter("filename");

        String xml = req.getParameter("grid_xml");

        Object o = GlobalVariable.getVariable("GENERATE_URL_DECODE");
        if (o != null && "true".equalsIgnoreCase(o.toString()))
        {
            // URLDecoder turns each plus sign into a space and each %XX sequence into its
            // character, so literal plus signs in the XML come out as spaces.
            xml = URLDecoder.decode(xml, "UTF-8");
        }

        o = GlobalVariable.getVariable("CONVERT_XML_TO_UNICODE");
        if (o != null && "true".equalsIgnoreCase(o.toString()))
        {
            xml = BeanUtility.nativeToUnicode(xml);
        }

        o = GlobalVariable.getVariable("CONVERT_XML_TO_NATIVE");
        if (o != null && "true".equalsIgnoreCase(o.toString()))
        {
            xml = BeanUtility.unicodeToNative(xml);
        }

        generateFile(req.getParameter("xmlfile"), req.getSession().getServletContext().getRealPath(""), xml);

        HTMLWriter writer = new HTMLWriter();
        writer.generate(filename, xml, res);
    }

    public void generateFile(String xmlfilename, String realpath, String xml)
    {
        // Saving needs a non-blank xmlfile; the xml directory is created on demand even when the
        // name is later rejected.
        if (xmlfilename != null && xmlfilename.trim().length() > 0)
        {
            try
            {
                String filepath = realpath + File.separator + "xml";
                File f = new File(filepath);
                if (!f.exists())
                {
                    f.mkdirs();
                }

                String fullfilename = filepath + File.separator + xmlfilename;
                File target = new File(fullfilename).getCanonicalFile();
                // Names that resolve outside xml or lack a .xml ending return quietly; "Grid.XML"
                // passes because the check lowercases the name.
                if (!target.getPath().startsWith(f.getCanonicalPath() + File.separator)
                        || !target.getName().toLowerCase().endsWith(".xml"))
                {
                    return;
                }
                System.out.println("saving as : " + fullfilename);

                FileOutputStream fos = new FileOutputStream(fullfilename);
                PrintStream ps = new PrintStream(fos);
                ps.print(xml);
                ps.close();
                fos.close();
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

}
