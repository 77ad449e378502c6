// Stand-in for RichFaces 3.3 (no registry serves it): only the members this application calls.
package org.richfaces.model;

import java.io.Serializable;

/**
 * An uploaded file: its name as the browser sent it and its bytes.
 */
public class UploadItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String fileName;

	private final byte[] data;

	public UploadItem(String fileName, byte[] data)
	{
		this.fileName = fileName;
		this.data = data;
	}

	public String getFileName() {
		return fileName;
	}

	public byte[] getData() {
		return data;
	}

	public int getFileSize() {
		return (data == null) ? 0 : data.length;
	}
}
