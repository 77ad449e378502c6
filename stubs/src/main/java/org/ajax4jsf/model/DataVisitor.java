// Stand-in for RichFaces 3.3 (no registry serves it): only the members this application calls.
package org.ajax4jsf.model;

import java.io.IOException;

import javax.faces.context.FacesContext;

public interface DataVisitor
{
	void process(FacesContext context, Object rowKey, Object argument) throws IOException;
}
