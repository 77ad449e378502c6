// Stand-in for RichFaces 3.3 (no registry serves it): rich:fileUpload with fileUploadListener only.
package org.richfaces.component.html;

import javax.el.MethodExpression;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.FacesEvent;

import org.richfaces.event.UploadEvent;

/**
 * File input; its renderer queues an {@link UploadEvent} for the posted file, which is delivered to
 * {@code fileUploadListener}.
 */
public class HtmlFileUpload extends UIInput
{
	public static final String COMPONENT_TYPE = "org.richfaces.FileUpload";

	public static final String RENDERER_TYPE = "org.richfaces.FileUploadRenderer";

	/**
	 * Only fileUploadListener is kept as an attribute in this stub, while the RichFaces component
	 * also has others such as maxFilesQuantity and acceptedTypes.
	 */
	private MethodExpression fileUploadListener;

	public HtmlFileUpload()
	{
		setRendererType(RENDERER_TYPE);
	}

	public MethodExpression getFileUploadListener() {
		return fileUploadListener;
	}

	public void setFileUploadListener(MethodExpression fileUploadListener) {
		this.fileUploadListener = fileUploadListener;
	}

	@Override
	public void broadcast(FacesEvent event) throws AbortProcessingException
	{
		super.broadcast(event);
		if (event instanceof UploadEvent && fileUploadListener != null)
		{
			FacesContext context = getFacesContext();
			fileUploadListener.invoke(context.getELContext(), new Object[] { event });
		}
	}

	@Override
	public Object saveState(FacesContext context)
	{
		return new Object[] { super.saveState(context), fileUploadListener };
	}

	@Override
	public void restoreState(FacesContext context, Object state)
	{
		Object[] values = (Object[]) state;
		super.restoreState(context, values[0]);
		fileUploadListener = (MethodExpression) values[1];
	}
}
