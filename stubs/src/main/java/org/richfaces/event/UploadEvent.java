// Stand-in for RichFaces 3.3 (no registry serves it): only the members this application calls.
package org.richfaces.event;

import javax.faces.component.UIComponent;
import javax.faces.event.FacesEvent;
import javax.faces.event.FacesListener;

import org.richfaces.model.UploadItem;

/**
 * Event delivered to a fileUpload's {@code fileUploadListener} when a file is posted.
 */
public class UploadEvent extends FacesEvent
{
	private static final long serialVersionUID = 1L;

	private final UploadItem uploadItem;

	public UploadEvent(UIComponent component, UploadItem uploadItem)
	{
		super(component);
		this.uploadItem = uploadItem;
	}

	public UploadItem getUploadItem() {
		return uploadItem;
	}

	@Override
	public boolean isAppropriateListener(FacesListener listener)
	{
		return false;
	}

	@Override
	public void processListener(FacesListener listener)
	{
	}
}
