// Stand-in for RichFaces 3.3 (no registry serves it): only what this application uses.
package org.ajax4jsf.model;

public interface Range
{
}
