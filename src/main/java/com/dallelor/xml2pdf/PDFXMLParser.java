/*
 * Parses the whole grid XML into a DOM once in setXML and answers every later query from its root
 * element, so setXML has to run first; until then root is null and every getter throws
 * NullPointerException. A missing attribute reads as "", so the flags default to false and the
 * page to portrait. Every lookup goes through children, which only sees direct child elements.
 */
package com.dallelor.xml2pdf;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import com.pdfjet.A4;

/**
 * Reads the grid XML (rows, head and foot columns, data rows) for every writer.
 */
public class PDFXMLParser {
	private Element root;

	public void setXML(String xml, HttpServletResponse response)
			throws ParserConfigurationException, SAXException, IOException {
		// The XML is read from the string with the DocumentBuilderFactory defaults, and only the
		// document element is kept.
		root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml))).getDocumentElement();
	}

	public String getProfile() {
		return root.getAttribute("profile");
	}

	/** The page size: A4 landscape when orientation is "landscape", else A4 portrait. */
	public float[] getOrientation() {
		return "landscape".equals(root.getAttribute("orientation")) ? A4.LANDSCAPE : A4.PORTRAIT;
	}

	public Boolean getHeader() {
		return "true".equals(root.getAttribute("header"));
	}

	public Boolean getFooter() {
		return "true".equals(root.getAttribute("footer"));
	}

	/** The head rows, then the foot rows. */
	public PDFColumn[][] getHeaderInfo() {
		List<PDFColumn[]> rows = new ArrayList<PDFColumn[]>();
		// All head sections are scanned before any foot section, so head rows always come first in
		// the result, whatever the document order. Each columns element becomes one row.
		for (String part : new String[] { "head", "foot" }) {
			for (Element section : children(root, part)) {
				for (Element columns : children(section, "columns")) {
					List<PDFColumn> row = new ArrayList<PDFColumn>();
					for (Element c : children(columns, "column")) {
						String width = c.getAttribute("width");
						// An empty width gives 0, and a non-numeric width throws
						// NumberFormatException; the column's name is its whole text content.
						row.add(new PDFColumn(c.getTextContent(), width.length() > 0 ? Double.parseDouble(width) : 0,
								c.getAttribute("align"), c.getAttribute("type"), part.equals("foot")));
					}
					rows.add(row.toArray(new PDFColumn[0]));
				}
			}
		}
		return rows.toArray(new PDFColumn[0][]);
	}

	/** The widths of the first header row. */
	public double[] getWidths() {
		// Because head rows come first, a foot row is used only when there is no head row; with
		// neither, index 0 throws ArrayIndexOutOfBoundsException.
		PDFColumn[] first = getHeaderInfo()[0];
		double[] widths = new double[first.length];
		for (int i = 0; i < first.length; i++)
			widths[i] = first[i].getWidth();
		return widths;
	}

	public PDFRow[] getGridContent(HttpServletResponse response) {
		List<PDFRow> rows = new ArrayList<PDFRow>();
		// Only row elements directly under the root are read, and cells keep their document order;
		// a row with no cell gives an empty array.
		for (Element row : children(root, "row")) {
			List<PDFCell> cells = new ArrayList<PDFCell>();
			for (Element c : children(row, "cell")) {
				cells.add(new PDFCell(c.getTextContent(), c.getAttribute("align"), c.getAttribute("bgColor"),
						c.getAttribute("textColor"), "true".equals(c.getAttribute("bold")),
						"true".equals(c.getAttribute("italic"))));
			}
			rows.add(new PDFRow(cells.toArray(new PDFCell[0])));
		}
		return rows.toArray(new PDFRow[0]);
	}

	/** The child elements of parent of the given name. */
	private static List<Element> children(Element parent, String name) {
		List<Element> result = new ArrayList<Element>();
		// Only direct children are walked, so same-named elements nested deeper are ignored, and
		// text and comment nodes are skipped.
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && name.equals(n.getNodeName()))
				result.add((Element) n);
		}
		return result;
	}
}
