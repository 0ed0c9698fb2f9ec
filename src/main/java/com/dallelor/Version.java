/*
 * Supplies a version definition for VersionDefinitionInterface: a readable change log and a single
 * revision tag.
 */
package com.dallelor;

import com.fs.interfaces.VersionDefinitionInterface;

public class Version implements VersionDefinitionInterface
{
    public String fetchDefinition()
    {
        StringBuffer b = new StringBuffer();
        // Concatenating a Class object uses its toString, so the first line reads "class
        // com.dallelor.Version".
        b.append(Version.class + "\n");
        // Each entry is an identifier, a colon and a note ending in a newline, listed one per line
        // in the order appended.
        b.append("FS-20130919-105959 : Start version definition.\n");
        b.append("FS-20131121-105555 : ExcelWriter write all with label.\n");
        b.append("FS-20131209-160000 : CSVxml parsing with get node value.\n");
        b
                .append("FS-20140224-180808 : New GeneratorUtility class & support accept character encoding & converting.\n");
        b.append("FS-20140423-142434 : PDFXMLParser using full qualify package constance.\n");
        b.append("FS-20150430-173000 : PDFWriter silenct exception on method printPageNumbers.\n");
        b.append("FS-20160119-152535 : PDFWriter2 class added, it render with table column features.\n");
        b.append("FS-20160120-154555 : PDFWriter2 remove option align right number.\n");
        b.append("FS-20160121-094959"
                + " : PDFWriter, PDFWriter2 & PDFGenerator can customize font via global_config.xml"
                + " <DALLELOR2PDF_FONTNAME>, <DALLELOR2PDF_FONTSIZE>.\n");
        b.append("FS-20171221-113000 : Fixed bug on parse method of ExcelCell.\n");
        return b.toString();
    }

    public String fetchVersion()
    {
        // The revision tag repeats the identifier of the last change-log entry, so both places
        // change together.
        return Version.class + "=$Revision: FS-20171221-113000 $\n";
    }
}
