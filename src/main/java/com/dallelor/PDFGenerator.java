/*
 * Renders grid XML to PDF either for a POST request or from the command line. doPost follows the
 * same steps as the other generators: it prepares the request with GeneratorUtility.initialPage,
 * applies optional decoding and conversions, and saves a copy when asked. It then configures a
 * writer from global settings and sends output to the response. main reads an XML file, builds the
 * same kind of writer from flags and settings, and writes to an output file. Both paths default to
 * PDFWriter2 and use PDFWriter only when asked.
 */
package com.dallelor;

import com.dallelor.base.WriterConcrete;
import com.dallelor.xml2pdf.PDFWriter;
import com.dallelor.xml2pdf.PDFWriter2;
import com.fs.bean.util.BeanUtility;
import com.fs.bean.util.GlobalVariable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URLDecoder;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PDFGenerator extends HttpServlet
{
    public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException
    {
        GeneratorUtility.initialPage(req, res);

        String filename = req.getParameter("filename");
        String xml = req.getParameter("grid_xml");

        // Same switch order as elsewhere: URL decode, then native-to-Unicode, then
        // Unicode-to-native, each only when its setting reads true.
        Object o = GlobalVariable.getVariable("GENERATE_URL_DECODE");
        if (o != null && "true".equalsIgnoreCase(o.toString()))
        {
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

        // PDFWriter2 is the default; DALLELOR2PDF_WRITER set to true swaps in PDFWriter, and both
        // are driven through the WriterConcrete type.
        WriterConcrete writer = new PDFWriter2();

        o = GlobalVariable.getVariable("DALLELOR2PDF_WRITER");
        if (o != null && "true".equalsIgnoreCase(o.toString()))
        {
            writer = new PDFWriter();
        }

        o = GlobalVariable.getVariable("DALLELOR2PDF_PAGERONTOP");
        if (o != null && o.toString().length() > 0)
        {
            // Boolean.valueOf yields true only for "true" in any case, so any other non-empty text
            // such as "yes" turns the option off; an empty value leaves the writer's default.
            writer.setPageNumberOnTop(Boolean.valueOf(o.toString()));
        }

        o = GlobalVariable.getVariable("DALLELOR2PDF_FONTNAME");
        // Only null is checked, so an empty DALLELOR2PDF_FONTNAME is still passed to the writer.
        if (o != null)
        {
            writer.setFontName(o.toString());
        }

        o = GlobalVariable.getVariable("DALLELOR2PDF_FONTSIZE");
        if (o != null && o.toString().length() > 0)
        {
            // A value that is not a whole number throws NumberFormatException out of doPost before
            // the PDF is generated.
            writer.setFontSize(Integer.parseInt(o.toString()));
        }

        writer.generate(filename, xml, res);
    }

    public void generateFile(String xmlfilename, String realpath, String xml)
    {
        // Saves the XML copy. Blank names skip it, and the canonical target must lie inside
        // realpath/xml with a .xml ending, so "../x.xml" or "x.txt" is dropped without output.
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

    /**
     * Command-line entry: with no arguments it does nothing; otherwise it needs both -f and -o,
     * and prints usage when either is missing.
     */
    public static void main(String[] args)
    {
        try
        {
            if (args.length > 0)
            {
                String encoding = null;
                String infile = null;
                String outfile = null;
                boolean oldWriter = false;
                boolean pagerontop = true;
                String fontname = null;
                // -1 means no size was given; only a positive -fz value is applied later.
                int fontsize = -1;

                String para = null;
                // Flags match ignoring case and later repeats win. The value after a flag is not
                // skipped, so it is also checked as a flag on the next pass, and a flag in last
                // position has no value and is ignored.
                for (int ai = 0, al = args.length; ai < al; ai++)
                {
                    para = args[ai];
                    if (para.equalsIgnoreCase("-f"))
                    {
                        if (args.length > ai + 1)
                        {
                            infile = args[ai + 1];
                        }
                    }
                    else if (para.equalsIgnoreCase("-o"))
                    {
                        if (args.length > ai + 1)
                        {
                            outfile = args[ai + 1];
                        }
                    }
                    else if (para.equalsIgnoreCase("-e"))
                    {
                        if (args.length > ai + 1)
                        {
                            encoding = args[ai + 1];
                        }
                    }
                    else if (para.equalsIgnoreCase("-writer"))
                    {
                        // Takes no value; its presence alone selects PDFWriter.
                        oldWriter = true;
                    }
                    else if (para.equalsIgnoreCase("-ontop"))
                    {
                        if (args.length > ai + 1)
                        {
                            pagerontop = Boolean.valueOf(args[ai + 1]).booleanValue();
                        }
                    }
                    else if (para.equalsIgnoreCase("-ttf"))
                    {
                        if (args.length > ai + 1)
                        {
                            fontname = args[ai + 1];
                        }
                    }
                    else if (para.equalsIgnoreCase("-fz"))
                    {
                        if (args.length > ai + 1)
                        {
                            // A non-numeric size throws here and ends in the outer catch, so
                            // nothing is written.
                            fontsize = Integer.parseInt(args[ai + 1]);
                        }
                    }
                }

                if (infile != null && outfile != null)
                {
                    StringBuilder xml = new StringBuilder();

                    FileInputStream fis = new FileInputStream(infile);
                    BufferedReader br = null;
                    if (encoding != null)
                    {
                        br = new BufferedReader(new InputStreamReader(fis, encoding));
                    }
                    else
                    {
                        // Without -e the platform default charset decodes the file.
                        br = new BufferedReader(new InputStreamReader(fis));
                    }

                    String line = br.readLine();
                    while (line != null)
                    {
                        // readLine drops line breaks, so lines are joined with nothing between
                        // them: "<a>" and "<b/></a>" become "<a><b/></a>".
                        xml.append(line);
                        line = br.readLine();
                    }

                    br.close();
                    fis.close();

                    File file = new File(outfile);
                    // Opening the output here creates or empties the file before generation, so a
                    // later failure leaves it empty or partial.
                    FileOutputStream fos = new FileOutputStream(file);

                    WriterConcrete writer = new PDFWriter2();
                    if (oldWriter)
                    {
                        writer = new PDFWriter();
                    }

                    // Global font settings are applied first and the -ttf and -fz flags after
                    // them, so flags win: a setting of 10 with -fz 12 gives 12.
                    Object o = GlobalVariable.getVariable("DALLELOR2PDF_FONTNAME");
                    if (o != null)
                    {
                        writer.setFontName(o.toString());
                    }

                    o = GlobalVariable.getVariable("DALLELOR2PDF_FONTSIZE");
                    if (o != null && o.toString().length() > 0)
                    {
                        writer.setFontSize(Integer.parseInt(o.toString()));
                    }

                    if (fontname != null)
                    {
                        writer.setFontName(fontname);
                    }
                    if (fontsize > 0)
                    {
                        writer.setFontSize(fontsize);
                    }

                    // Always set, so without -ontop the command line passes true, unlike doPost,
                    // which leaves the writer default when the setting is absent.
                    writer.setPageNumberOnTop(pagerontop);

                    // Passes only the output file's own name, without its directory, as the
                    // filename.
                    writer.generate(file.getName(), xml.toString(), fos);
                    fos.close();

                    System.out.println("saving as : " + outfile);
                    return;
                }

                System.out.println("USAGE : " + PDFGenerator.class);
                System.out.println("\t-f xml file name");
                System.out.println("\t-o out put file name");
                System.out.println("\t-e xml file encoding");
                System.out.println("\t-ttf font file name");
                System.out.println("\t-fz font size");
                System.out.println("\t-writer using old writer or not");
                System.out.println("\t-ontop page number on top or not (true/false)");
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
