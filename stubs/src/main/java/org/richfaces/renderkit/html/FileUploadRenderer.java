// Stand-in for RichFaces 3.3 (no registry serves it): renders and decodes rich:fileUpload.
package org.richfaces.renderkit.html;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.faces.FacesException;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.render.Renderer;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.Part;

import org.richfaces.event.UploadEvent;
import org.richfaces.model.UploadItem;

/**
 * Writes {@code <input type="file" name="clientId">}; on a multipart post reads that part and queues an
 * {@link UploadEvent}. The form needs {@code enctype="multipart/form-data"} and the FacesServlet a
 * multipart configuration.
 */
public class FileUploadRenderer extends Renderer
{
	@Override
	public void decode(FacesContext context, UIComponent component)
	{
		HttpServletRequest req = (HttpServletRequest) context.getExternalContext().getRequest();
		String contentType = req.getContentType();
		if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) return;

		try
		{
			// Reads the file through the Servlet Part API, so the servlet needs a multipart
			// configuration; RichFaces instead parses uploads through its own filter.
			Part part = req.getPart(component.getClientId(context));
			if (part == null || part.getSubmittedFileName() == null || part.getSubmittedFileName().length() == 0) return;

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			InputStream is = part.getInputStream();
			try
			{
				byte[] buffer = new byte[8192];
				int n;
				while ((n = is.read(buffer)) >= 0)
					bos.write(buffer, 0, n);
			}
			finally
			{
				is.close();
			}
			component.queueEvent(new UploadEvent(component, new UploadItem(part.getSubmittedFileName(), bos.toByteArray())));
		}
		catch (IOException e)
		{
			throw new FacesException(e);
		}
		catch (ServletException e)
		{
			throw new FacesException(e);
		}
	}

	@Override
	public void encodeBegin(FacesContext context, UIComponent component) throws IOException
	{
		// Writes one plain file input, whereas the RichFaces renderer draws its script-driven
		// upload control.
		String clientId = component.getClientId(context);
		ResponseWriter writer = context.getResponseWriter();
		writer.startElement("input", component);
		writer.writeAttribute("type", "file", null);
		writer.writeAttribute("id", clientId, "id");
		writer.writeAttribute("name", clientId, "clientId");
		writer.endElement("input");
	}
}
