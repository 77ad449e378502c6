// Stand-in for RichFaces 3.3 (no registry serves it): Facelets handler of rich:fileUpload.
package org.richfaces.taglib;

import com.sun.facelets.tag.MetaRuleset;
import com.sun.facelets.tag.MethodRule;
import com.sun.facelets.tag.jsf.ComponentConfig;
import com.sun.facelets.tag.jsf.ComponentHandler;

import org.richfaces.event.UploadEvent;

/**
 * Binds {@code fileUploadListener} as a method expression taking an {@link UploadEvent}.
 */
public class FileUploadTagHandler extends ComponentHandler
{
	public FileUploadTagHandler(ComponentConfig config)
	{
		super(config);
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected MetaRuleset createMetaRuleset(Class type)
	{
		return super.createMetaRuleset(type).addRule(
				new MethodRule("fileUploadListener", null, new Class[] { UploadEvent.class }));
	}
}
