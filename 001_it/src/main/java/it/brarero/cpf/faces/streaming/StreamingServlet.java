package it.brarero.cpf.faces.streaming;

import it.brarero.cpf.util.log.LogUtils;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Writes the data of the session's {@link StreamingBean} with its content type and file name.
 */
public class StreamingServlet extends HttpServlet
{
	private static final long serialVersionUID = 1L;

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
	{
		HttpSession ses = req.getSession(false);
		StreamingBean sb = (ses == null) ? null : (StreamingBean) ses.getAttribute("StreamingBean");

		if (sb == null || sb.getData() == null)
		{
			LogUtils.error(getClass(), "No content to stream in the session.");
			req.getRequestDispatcher("/faces/common/error/errorresourcepage.xhtml").forward(req, res);
			return;
		}

		byte[] data = sb.getData();
		String disposition = sb.isInline() ? "inline" : "attachment";

		res.setContentType(sb.getContentType());
		res.setContentLength(data.length);
		res.setHeader("Content-Disposition", disposition + "; filename=\"" + sb.getFileName() + "\"");

		OutputStream os = res.getOutputStream();
		os.write(data);
		os.flush();
	}
}
