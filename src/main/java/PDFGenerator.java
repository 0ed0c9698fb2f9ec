/*
 * Servlet that turns grid XML posted in a form parameter into a PDF written to the response, with
 * rendering done by PDFWriter. init settles a font reference once, from the "font" init parameter
 * or else a bundled classpath font or a built-in font name, and each doPost hands that stored
 * value to a new PDFWriter.
 */
import com.dallelor.xml2pdf.PDFWriter;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PDFGenerator extends HttpServlet {
	private static Logger logger = LoggerFactory.getLogger(PDFGenerator.class);
	private String m_embedFontUri;

	public void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {

		String xml = req.getParameter("grid_xml");
		// The parameter is URL-decoded once more as UTF-8, on top of the container's own parameter
		// decoding.
		xml = URLDecoder.decode(xml, "UTF-8");

		new PDFWriter(m_embedFontUri).generate(xml, resp);
	}

	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		// 自定义字体文件
		m_embedFontUri = config.getInitParameter("font");
		// The trimmed text is assigned back, so the later checks and the log see it without
		// surrounding spaces.
		if (m_embedFontUri == null || (m_embedFontUri = m_embedFontUri.trim()).length() == 0) {
			// 默认使用的中文字体
			// 取字体文件：com/hynnet/fonts/simfang.ttf
			// 最后方案，使用 itext 默认字体STHeitiSC-Light
			String uri = "/com/hynnet/fonts/simfang.ttf";
			try {
				InputStream in = getClass().getResourceAsStream(uri);
				if (in == null) {
					m_embedFontUri = "STHeitiSC-Light";
				} else {
					m_embedFontUri = uri;
					in.close();
				}
			} catch (Exception e) {
				// 使用 itext 默认的 STHeitiSC-Light 字体
				m_embedFontUri = "STHeitiSC-Light";
			}
		} else if ("no".equalsIgnoreCase(m_embedFontUri) || "none".equalsIgnoreCase(m_embedFontUri)) {
			// 明显指示了不要内嵌字体，使用 itext 默认的 STHeitiSC-Light 字体
			m_embedFontUri = "STHeitiSC-Light";
		} else if (m_embedFontUri.charAt(0) == '/'){
			try {
				InputStream in = getClass().getResourceAsStream(m_embedFontUri);
				if (in == null) {
					// A classpath path with no matching resource leaves the field null, and
					// PDFWriter then receives null.
					m_embedFontUri = null;
				} else {
					in.close();
				}
			} catch (Exception e) {
				logger.error("无法加载字体资源：{} {}", m_embedFontUri, e.getMessage());
				m_embedFontUri = null;
			}
		}
		// A leading slash marks a classpath font, logged with the 内嵌 prefix; font names are logged
		// bare.
		if (m_embedFontUri != null && logger.isInfoEnabled()) {
			logger.info("pdf字体：{}{}",
					(m_embedFontUri.charAt(0) == '/' ? "内嵌" : ""),
					m_embedFontUri);
		}
	}

}
