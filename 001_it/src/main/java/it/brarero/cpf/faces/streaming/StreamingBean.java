package it.brarero.cpf.faces.streaming;

import it.brarero.cpf.faces.BeanModel;
import it.brarero.cpf.util.log.LogUtils;

import java.io.IOException;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

/**
 * Session bean holding the content that {@link StreamingServlet} sends to the browser.
 */
public class StreamingBean extends BeanModel
{
	private static final long serialVersionUID = 1L;

	/** Path of the streaming servlet, relative to the context. */
	public static final String SERVLET_PATH = "/streaming";

	private String backUrl;

	private String contentType;

	private byte[] data;

	private String fileName;

	private boolean inline;

	private boolean canDelete;

	public String getBackUrl() {
		return backUrl;
	}

	public void setBackUrl(String backUrl) {
		this.backUrl = backUrl;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public boolean isInline() {
		return inline;
	}

	public void setInline(boolean inline) {
		this.inline = inline;
	}

	public boolean isCanDelete() {
		return canDelete;
	}

	public void setCanDelete(boolean canDelete) {
		this.canDelete = canDelete;
	}

	/**
	 * Redirects the browser to the streaming servlet; the redirect completes the faces response.
	 */
	public void doCallStreamingServlet()
	{
		ExternalContext ec = FacesContext.getCurrentInstance().getExternalContext();
		try
		{
			ec.redirect(ec.getRequestContextPath() + SERVLET_PATH);
		}
		catch (IOException e)
		{
			LogUtils.error(getClass(), "Error while redirecting to the streaming servlet.", e);
		}
	}
}
