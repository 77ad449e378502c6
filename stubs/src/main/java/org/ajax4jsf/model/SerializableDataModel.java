// Stand-in for RichFaces 3.3 (no registry serves it): only what this application uses.
package org.ajax4jsf.model;

import java.io.Serializable;

import javax.faces.model.DataModel;

public abstract class SerializableDataModel extends DataModel implements Serializable
{
	private static final long serialVersionUID = 1L;
}
