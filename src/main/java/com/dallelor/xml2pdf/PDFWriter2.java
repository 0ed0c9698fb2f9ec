/*
 * Renders an XML grid description into a PDF table with PDFjet, writing to a servlet response, to
 * any output stream, or (through main) from an XML file to a file. Each generate call builds a
 * fresh PDFXMLParser and runs a fixed sequence. createPDF opens the document and first page and
 * draws an optional header image. setColorProfile fills the color strings, readHeader turns parsed
 * header rows into cells, and readRows appends styled data cells. generateDocument then spreads
 * the table over as many pages as needed with page numbers, printFooter draws an optional footer
 * image, and outputPDF flushes. The steps share state through fields: the parser, the current
 * page, margins and drawing area, the cached column array, the fonts, and tableData.
 */
package com.dallelor.xml2pdf;

import com.dallelor.base.WriterConcrete;
import com.fs.bean.util.GlobalVariable;
import com.pdfjet.Align;
import com.pdfjet.Cell;
import com.pdfjet.CoreFont;
import com.pdfjet.Font;
import com.pdfjet.Image;
import com.pdfjet.ImageType;
import com.pdfjet.PDF;
import com.pdfjet.Page;
import com.pdfjet.Table;
import com.pdfjet.TextLine;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.xml.sax.SAXException;

public class PDFWriter2 extends WriterConcrete {

	/**
	 * Filled by readHeader with the non-footer header rows first, then by readRows with one row
	 * per parsed data row.
	 */
	List<List<Cell>> tableData = new ArrayList<List<Cell>>(); // data grid head after parsing
	List<Cell> headRow = new ArrayList<Cell>(); // result head cells
	List<Cell> footRow = new ArrayList<Cell>();

	private Table table; // main table
	protected PDFXMLParser parser; // xml parser and bundle
	protected PDF pdf; // current pdf file
	protected Page page; // current page
	private ArrayList<Page> pages; // pages
	private double[] widths; // resulting col widths (from parser)
	private double widthSum = 0; // total width
	private double headerHeight = 0; // main table header height
	private double pageWidth = 0; // Width available for current page
	protected double pageHeight = 0; // Height available for current page

	public double offsetTop = 30; // offset from top
	public double offsetBottom = 30; // offset from bottom
	public double offsetLeft = 30; // offset from left
	public double offsetRight = 30; // offset from right
	public double lineHeight = 20; // line height
	public double cellOffset = 3; // table cell offset
	public String pathToImgs = ""; // directory with header and footer images
	public double headerImgHeight = 100; // image height in header
	public double footerImgHeight = 100; // image height in footer

	private String bgColor; // header background
	private String lineColor; // border line color
	private String headerTextColor; //header text color
	private String scaleOneColor; // background for first row in grid
	private String scaleTwoColor; // background for the second row in grid
	private String gridTextColor; // grid text color
	private String pageTextColor;

	private String chBg1;
	private String chBg2;
	private String chBg3;
	private String chBg4;
	private String chMarker;

	private String raBg;

	private String watermarkTextColor;

	public double headerLineHeight = 30; // height of header
	public String pageNumTemplate = "Page {pageNum}/{allNum}"; // template for page number

	/**
	 * cols[i] is one header row; cols[0] also supplies the reference widths, default alignment and
	 * column type used for data cells.
	 */
	private PDFColumn[][] cols = null; // list of columns from parser
	private Font f1 = null; //current normal font
	private Font f2 = null; //current bold font
	private Font f3 = null; //current italic font
	private Font f4 = null; // current bold italic font

	private boolean firstPage = false;
	private double footerHeight = 0;
	/**
	 * Counts the non-footer header rows that readHeader puts at the front of tableData.
	 */
	protected int numOfHeaderRows = 0;

	/**
	 * Default size 10; main may override it from the DALLELOR2PDF_FONTSIZE global variable or the
	 * -fz flag.
	 */
	public PDFWriter2() {
		setFontSize(10);
	}

	/**
	 * Flags -f, -o, -e, -ttf and -fz each take the next argument; a flag given last with no value
	 * is ignored. Both -f and -o are required, otherwise only the usage text is printed.
	 */
	public static void main(String[] args) {
		try {
			String encoding = null;
			String outfilename = null;
			String xmlfilename = null;
			String fontname = null;
			int fontsize = -1;

			int isz = args.length;
			for (int i = 0; i < isz; i++) {
				String para = args[i];

				if (para.equalsIgnoreCase("-f")) {
					if (args.length > i + 1)
						xmlfilename = args[i + 1];
				} else if (para.equalsIgnoreCase("-o")) {
					if (args.length > i + 1)
						outfilename = args[i + 1];
				} else if (para.equalsIgnoreCase("-e")) {
					if (args.length > i + 1)
						encoding = args[i + 1];
				}else if (para.equalsIgnoreCase("-ttf")) {
					if (args.length > i + 1)
						fontname = args[i + 1];
				}else if (para.equalsIgnoreCase("-fz")) {
					// A non-numeric value throws NumberFormatException, which the outer catch
					// prints, and no file is produced.
					if (args.length > i + 1)
						fontsize = Integer.parseInt(args[i + 1]);
				}

			}
			if (xmlfilename != null && outfilename != null) {
				PDFWriter2 writer = new PDFWriter2();
				// Global variables are applied first and command-line values after them, so -ttf
				// and -fz win when both are set; a -fz size of zero or less is ignored.
				Object xfontname = GlobalVariable.getVariable("DALLELOR2PDF_FONTNAME");
				if (xfontname != null)
					writer.setFontName(xfontname.toString());
				Object xfontsize = GlobalVariable.getVariable("DALLELOR2PDF_FONTSIZE");
				if (xfontsize != null && xfontsize.toString().length() > 0)
					writer.setFontSize(Integer.parseInt(xfontsize.toString()));
				if (fontname != null)
					writer.setFontName(fontname);
				if (fontsize > 0)
					writer.setFontSize(fontsize);

				System.out.println("reading as : " + xmlfilename);
				FileInputStream fis = new FileInputStream (xmlfilename);
				BufferedReader br = null;
				if(encoding!=null && encoding.length()>0)
					br = new BufferedReader( new InputStreamReader(fis, encoding));
				else
					br = new BufferedReader( new InputStreamReader(fis));

				// readLine drops line breaks, so the XML reaches the parser as one line, with text
				// from adjacent lines joined with nothing between.
				StringBuilder sb = new StringBuilder();
				String line = br.readLine();
				while (line != null) {
					sb.append(line);
					line = br.readLine();
				}
				br.close();

				FileOutputStream fos = new FileOutputStream (outfilename);

				writer.generate(outfilename, sb.toString(), fos);
				fos.close();

				System.out.println("saving as : " + outfilename);

			} else {
				System.out.println("USAGE : " + PDFWriter2.class);
				System.out.println("\t-f xml file name");
				System.out.println("\t-o out put file name");
				System.out.println("\t-e xml file encoding");
				System.out.println("\t-ttf font file name");
				System.out.println("\t-fz font size");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * generate PDF document based on parsed XML content
	 * @param xml XML content of request
	 * @param response Servlet Response object
	 */
	@Override
	public void generate(String xml, HttpServletResponse response) {
		generate(getFilename(), xml, response);
	}

	@Override
	public void generate(String filename, String xml,
			HttpServletResponse response) {
		parser = new PDFXMLParser();
		try {
			parser.setXML(xml, response);
			createPDF(response.getOutputStream()); // we should create document before anything else
			// setColorProfile must run before readHeader and readRows because both read the color
			// strings. readHeader must precede readRows: data cells take alignment and type from
			// cols[0], and header rows must come first in tableData.
			setColorProfile();
			readHeader(); // read an cache header columns
			readRows(response); // read data rows
			generateDocument();
			printFooter();
			outputPDF(filename, response);

		} catch (DOMException e) {
			// Every failure, including Errors caught as Throwable, is only printed; the caller
			// gets no exception and the output may be partial or empty.
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	@Override
	public void generate(String filename, String xml, OutputStream output) {
		// With no servlet response, null is passed to setXML and readRows; otherwise the step
		// order matches the servlet overload.
		HttpServletResponse response = null;
		parser = new PDFXMLParser();
		try {
			parser.setXML(xml, response);
			createPDF(output); // we should create document before anything else
			setColorProfile();
			readHeader(); // read an cache header columns
			readRows(response); // read data rows
			generateDocument();
			printFooter();
			outputPDF(filename, output);

		} catch (DOMException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	/**
	 * Fills the template, so page 2 of 5 gives "Page 2/5" by default, then right-aligns it: x is
	 * the right edge of the drawing area (offsetLeft + pageWidth) minus the text width in f1. On
	 * top it sits one font size above offsetTop; otherwise one font size below the bottom of the
	 * drawing area.
	 */
	protected void generatePageNumber(Page page, int pageNumber, int numOfPages) throws Exception {
		String str = pageNumTemplate;
		str = str.replace("{pageNum}", Integer.toString(pageNumber));
		str = str.replace("{allNum}", Integer.toString(numOfPages));

		TextLine text = new TextLine(f1, str);
		text.setColor(RGBColor.getColour(pageTextColor));

		double x = pageWidth + offsetLeft - f1.stringWidth(str);
		if (isPageNumberOnTop()) {
			double y = offsetTop - f1.getSize();
			text.setPosition(x, y);
		} else {
			double y = pageHeight + offsetTop + f1.getSize();
			text.setPosition(x, y);
		}

		text.drawOn(page);
	}

	protected void generateDocument() throws Exception {
		System.out.println("number of headers : "+getColsStat());
		table = new Table();

		// The first numOfHeaderRows rows of tableData are treated by the table as its header rows.
		table.setData(tableData, numOfHeaderRows);
		table.setCellBordersWidth(0.2f);

		// offsetTop already includes the header image height when printHeader drew one, so the
		// table starts below the image; later pages reuse the same offset.
		table.setLocation((float)offsetLeft, (float)offsetTop);
		table.wrapAroundCellText();

		// After readHeader, headRow holds the last non-footer header row, and its scaled cell
		// widths become the table's column widths.
		int isz = headRow.size();
		for (int i = 0; i < isz; i++) {
			Cell cell = headRow.get(i);
			if (cell != null) {
				table.setColumnWidth(i, cell.getWidth());
			}
		}

		// For tables with large amount of data, we have to take into account that new pages have to be created
		int numOfPages = table.getNumberOfPages(page); // precalculating number of pages
		System.out.println("number of pages : "+numOfPages);
		int pageNumber = 1;
		// Each pass draws as much of the table as fits on the current page and stamps its number.
		// When data remains, a new page in the parser's orientation is created and the table
		// restarts at the top-left margin.
		while (true) {
			table.drawOn(page);
			generatePageNumber(page, pageNumber++, numOfPages);
			if (!table.hasMoreData()) {
				table.resetRenderedPagesCount();
				break;
			}
			// The new page becomes the writer's current page, so printFooter later draws on the
			// last page.
			page = new Page(pdf, parser.getOrientation());
			table.setLocation((float)offsetLeft, (float)offsetTop);
		}
	}

	/**
	 * Tries the font name in order: as a class resource (relative to this package unless it starts
	 * with "/"), under /fonts/, under /fonts/ with .ttf appended, then as a file path. For
	 * example, "Arial" is tried as /fonts/Arial.ttf before the filesystem. Returns null when the
	 * name is null, blank or not found.
	 */
	private InputStream getFontStream() throws Exception {
		InputStream result = null;
		if(getFontName()!=null){
			if(getFontName().trim().length()>0){

				//try to load from current package first
				result = getClass().getResourceAsStream(getFontName());
				if(result==null)
					result = getClass().getResourceAsStream("/fonts/"+getFontName());
				if(result==null)
					result = getClass().getResourceAsStream("/fonts/"+getFontName()+".ttf");

				// try as from file
				if(result==null){
					File file = new File(getFontName());
					if(file.exists())
						result = new FileInputStream(file);
				}

			}
		}
		return result;
	}

	/**
	 * Returns a new Font read from getFontStream when one is found, otherwise the core font passed
	 * in; the stream is closed after loading. With a custom font, the bold and italic variants all
	 * load the same file because the core font argument is discarded.
	 */
	protected Font createNewFont(Font font)throws Exception {
		InputStream fis =  getFontStream();
		if(fis!=null) {
			font = new Font(pdf, new BufferedInputStream(fis), Font.STREAM);
			fis.close();
		}

		return font;
	}

	/** creates main pdf document and paints header on first page if defined */
	private void createPDF(OutputStream output) throws Exception {

		pdf = new PDF(output);
		f1 = new Font(pdf, CoreFont.HELVETICA);
		f1 = createNewFont(f1);
		f1.setSize(getFontSize());

		pages = new ArrayList<Page>();
		page = new Page(pdf, parser.getOrientation());
		pages.add(page);
		// The drawing area is the parser's page size minus the margins; a width of 600 leaves 540
		// with the default margins of 30.
		float[] sizes = parser.getOrientation();
		pageWidth = sizes[0] - offsetLeft - offsetRight;
		pageHeight = sizes[1] - offsetTop - offsetBottom;
		// Runs last here because it needs the first page and adjusts pageHeight and offsetTop
		// before any layout uses them.
		printHeader();
	}

	/**
	 * cols, widths and widthSum are loaded only while cols is null. widthSum adds up only the
	 * widths of cols[0], which is the reference used to scale every header cell.
	 */
	private void readHeader() throws Exception {
		f1.setSize(getFontSize());
		if (cols == null) {
			cols = parser.getHeaderInfo();
			widths = parser.getWidths();
			for (int i = 0; i < cols[0].length; i++)
				widthSum += cols[0][i].getWidth();
		}

		int bg = RGBColor.getColour(bgColor);
		int border = RGBColor.getColour(lineColor);
		headRow = new ArrayList<Cell>();
		footRow = new ArrayList<Cell>();

		// Rows are classified by their first column's isFooter flag. headRow is replaced for each
		// header row, so afterwards it refers to the last one.
		for(int i = 0; i < cols.length;i++) {

			if(!cols[i][0].isFooter()){
				headRow = new ArrayList<Cell>();
				for (int j = 0; j < cols[i].length; j++) {
					PDFColumn column = cols[i][j];
					headRow.add(createCell(column, bg, border));
				}
				tableData.add(headRow);
				numOfHeaderRows++;
			}
		}
		setColsStat(numOfHeaderRows);

		// footRow ends up holding the cells of the last footer row found.
		for(int i = 0; i < cols.length;i++) {
			if(cols[i][0].isFooter()){

				footRow = new ArrayList<Cell>();

				for (int j = 0; j < cols[i].length; j++) {
					PDFColumn column = cols[i][j];
					footRow.add(createCell(column, bg, border));
				}
			}
		}
	}

	/**
	 * Scales the parsed width to the page as width × pageWidth / widthSum. For example, widths 50,
	 * 100 and 50 (sum 200) on a 540-wide area give 135, 270 and 135, so the columns fill the width
	 * exactly. Text color comes from headerTextColor, so setColorProfile must have run.
	 */
	private Cell createCell(PDFColumn column, int bg, int border) throws Exception {
		Cell cell = new TextCell(f1, column.getName());
		cell.setBgColor(bg);
		cell.setBrushColor(RGBColor.getColour(headerTextColor));
		cell.setPenColor(border);
		cell.setTopPadding(2);
		cell.setBottomPadding(2);
		cell.setLeftPadding(2);
		cell.setRightPadding(2);
		cell.setTextAlignment(Align.CENTER);

		// Relative column size in percentage...
		double width = column.getWidth()*pageWidth/widthSum;
		cell.setWidth((float) width);
		return cell;
	}

	/**
	 * cols[0] must have at least as many entries as any row has cells, because the fallback
	 * alignment and the type are read from cols[0][j].
	 */
	private void readRows(HttpServletResponse resp) throws Exception {
		PDFRow[] rows = parser.getGridContent(resp);
		setRowsStat(rows.length);

		for (int i = 0; i < rows.length; i++) {
			PDFCell[] cells = rows[i].getCells();


			//
			// Calculate row bg color.
			//
			int rowColor;
			// Counted over data rows only: index 0, 2, 4… get scaleOneColor and odd indexes get
			// scaleTwoColor.
			if (i % 2 == 0)
				rowColor = RGBColor.getColour(this.scaleOneColor);
			else
				rowColor = RGBColor.getColour(this.scaleTwoColor);


			// ROW ARRAY
			List<Cell> row = new ArrayList<Cell>();
			for (int j = 0; j < cells.length; j++) {

				String al = cells[j].getAlign();
				// An empty cell alignment falls back to the column's; any value other than left or
				// right is centered below.
				if (al.equalsIgnoreCase(""))
					al = cols[0][j].getAlign();

				String tp = cols[0][j].getType();

			    //
			    // Calculate cell bg color.
			    //
			    int cellColor;
			    // A cell's own background or text color is used only when the profile is exactly
			    // lowercase full_color. setColorProfile matches case-insensitively, so
			    // "FULL_COLOR" gets the color scheme but not per-cell colors.
			    if (cells[j].getBgColor().equals("") || ! parser.getProfile().equals("full_color"))
				cellColor = rowColor;
			    else
				cellColor = RGBColor.getColour(cells[j].getBgColor());

			    Font cf;
			    // Bold, italic and bold-italic fonts are created on first need and kept in f2, f3
			    // and f4 for the rest of the document.
			    if (cells[j].getBold()) {
				if (cells[j].getItalic()) {

				    // Bold + Italic.
				    if (f4 == null) {
					f4 = new Font(pdf, CoreFont.HELVETICA_BOLD_OBLIQUE);
					f4 = createNewFont(f4);
					f4.setSize(getFontSize());
				    }
				    cf = f4;
				} else {

				    // Bold.
				    if (f2 == null) {
					f2 = new Font(pdf, CoreFont.HELVETICA_BOLD);
					f2 = createNewFont(f2);
					f2.setSize(getFontSize());

				    }
				    cf = f2;
				}
			    } else {
				if (cells[j].getItalic()) {

				    // Italic.
				    if (f3 == null) {
					f3 = new Font(pdf, CoreFont.HELVETICA_OBLIQUE);
					f3 = createNewFont(f3);
					f3.setSize(getFontSize());
				    }
				    cf = f3;
				} else {

				    // Normal.
				    cf = f1;
				}
			    }

			    //
			    // Calculate text color.
			    //
			    int textColor;
			    if (cells[j].getTextColor().equals("") || ! parser.getProfile().equals("full_color"))
				textColor = RGBColor.getColour(this.gridTextColor);
			    else
				textColor = RGBColor.getColour(cells[j].getTextColor());


				// CELL VALUE
				Cell cell = new TextCell(cf, cells[j].getValue());
				cell.setBgColor(cellColor);
				cell.setBrushColor(textColor);

				if (al.equalsIgnoreCase("left"))
					cell.setTextAlignment(Align.LEFT);
				else if (al.equalsIgnoreCase("right"))
					cell.setTextAlignment(Align.RIGHT);
				else
					cell.setTextAlignment(Align.CENTER);

				// Checkbox and radio columns replace the text cell: a value of exactly "1" becomes
				// "X" and anything else becomes an empty string, with markup enabled. The
				// alignment set above stays only on the discarded text cell.
				if (tp.equalsIgnoreCase("ch")) {
					CheckboxCell box = new CheckboxCell(cf, ("1".equals(cells[j].getValue())?"X":""), true);
					box.setBgCheckbox(this.chBg1, this.chBg2, this.chBg3, this.chBg4, this.chMarker);
					box.setBgColor(cellColor);
					box.setBrushColor(textColor);
					cell = box;

				} else if (tp.equalsIgnoreCase("ra")) {
					RadioboxCell radio = new RadioboxCell(cf, ("1".equals(cells[j].getValue()) ? "X" : ""), true);
					radio.setBgCheckbox(this.raBg, this.chMarker);
					radio.setBgColor(cellColor);
					radio.setBrushColor(textColor);
					cell = radio;
				}
				// Set after the type switch so text, checkbox and radio cells all get the border
				// color.
				cell.setPenColor(RGBColor.getColour(lineColor));
				row.add(cell);
			}

			tableData.add(row);
		}
		// f1 is rebuilt after the rows at the current size and is then used by generatePageNumber.
		f1 = new Font(pdf, CoreFont.HELVETICA);
		f1 = createNewFont(f1);
		f1.setSize(getFontSize());

	}

	/**
	 * When the parser asks for a header, draws pathToImgs/header.jpg at the top-left margin at
	 * scale 1 and reserves headerImgHeight. pageHeight shrinks and offsetTop grows by that amount,
	 * so 30 becomes 130 with the default 100. A missing file throws out of createPDF.
	 */
	private void printHeader() throws Exception {
		Boolean header = parser.getHeader();
		if (header) {
			String fileName = this.pathToImgs + "/header.jpg";
			FileInputStream fis = new FileInputStream(fileName);
			Image im = new Image(this.pdf, fis, ImageType.JPG);
			fis.close();
			im.setPosition(this.offsetLeft, this.offsetTop);
			im.scaleBy(1.0f);
			im.drawOn(this.page);
			this.pageHeight -= this.headerImgHeight;
			this.offsetTop += this.headerImgHeight;
			firstPage = true;
		}
	}

	/**
	 * Draws pathToImgs/footer.jpg on the current page, which after generateDocument is the last
	 * one, with its top footerImgHeight above the bottom of the drawing area.
	 */
	private void printFooter() throws Exception {
		Boolean footer = parser.getFooter();
		if (footer) {
			String fileName = this.pathToImgs + "/footer.jpg";
			FileInputStream fis = new FileInputStream(fileName);
			Image im = new Image(this.pdf, fis, ImageType.JPG);
			fis.close();
			im.setPosition(this.offsetLeft, this.pageHeight + this.offsetTop - this.footerImgHeight);
			im.scaleBy(1.0f);
			im.drawOn(this.page);
			this.pageHeight -= this.footerImgHeight;
			this.offsetTop += this.footerImgHeight;
			firstPage = true;
		}
	}

	/**
	 * Marks the response as application/pdf and flushes the document into the response stream that
	 * createPDF was given.
	 */
	private void outputPDF(String filename, HttpServletResponse resp)
			throws Throwable {
		resp.setContentType("application/pdf");

		pdf.flush();
	}

	/**
	 * flushes the PDF document to the output stream
	 * @param filename name of the document
	 * @param output target OutputStream object
	 * @throws Throwable error during outputting content
	 */
	private void outputPDF(String filename, OutputStream output)
			throws Throwable {
		pdf.flush();
	}

	/** Color scheme routine. */
	private void setColorProfile() {
		String profile = parser.getProfile();
		if (profile.equalsIgnoreCase("color") || profile.equalsIgnoreCase("full_color")) {
			this.bgColor = "D1E5FE";
			this.lineColor = "A4BED4";
			this.headerTextColor = "000000";
			this.scaleOneColor = "FFFFFF";
			this.scaleTwoColor = "E3EFFF";
			this.gridTextColor = "000000";
			this.pageTextColor = "000000";

			this.chBg1 = "1d76e4";
			this.chBg2 = "a8caf5";
			this.chBg3 = "0e3b72";
			this.chBg4 = "ffffff";
			this.chMarker = "245684";

			this.raBg = "fcfefc";

			this.watermarkTextColor = "8b8b8b";

		} else if (profile.equalsIgnoreCase("gray")) {
			this.bgColor = "E3E3E3";
			this.lineColor = "B8B8B8";
			this.headerTextColor = "000000";
			this.scaleOneColor = "FFFFFF";
			this.scaleTwoColor = "EDEDED";
			this.gridTextColor = "000000";
			this.pageTextColor = "000000";

			this.chBg1 = "676767";
			this.chBg2 = "c4c4c4";
			this.chBg3 = "333333";
			this.chBg4 = "ffffff";
			this.chMarker = "222222";

			this.raBg = "fcfefc";

			this.watermarkTextColor = "8b8b8b";

		} else {
			this.bgColor = "FFFFFF";
			this.lineColor = "000000";
			this.headerTextColor = "000000";
			this.scaleOneColor = "FFFFFF";
			this.scaleTwoColor = "FFFFFF";
			this.gridTextColor = "000000";
			this.pageTextColor = "000000";

			this.chBg1 = "000000";
			this.chBg2 = "000000";
			this.chBg3 = "ffffff";
			this.chBg4 = "ffffff";
			this.chMarker = "000000";

			this.raBg = "ffffff";

			this.watermarkTextColor = "000000";

		}
	}
}
