/*
 * Maps a file name's extension to a MIME type. The text after the last dot is compared in lower
 * case. A missing or unlisted extension gives null.
 */
package it.brarero.cpf.faces.utils;

public class MimeUtils 
{

	public static String getMimeType(String fileName)
	{
		int index = fileName.lastIndexOf('.');
		if (index < 0)
			return null;
		// The extension keeps its dot and is lowercased, so "Report.PDF" becomes ".pdf". fileName
		// must be non-null.
		String ext = fileName.substring(index).trim().toLowerCase();
		if (ext.equals(".pdf"))
			return "application/pdf";
		if (ext.equals(".zip"))
			return "application/zip";
		if (ext.equals(".gz"))
			return "application/x-gzip";

		if (ext.equals(".gif"))
			return "image/gif";
		if (ext.equals(".jpg"))
			return "image/jpeg";
		if (ext.equals(".png"))
			return "image/png";
		if (ext.equals(".tif"))
			return "image/tiff";

		if (ext.equals(".csv"))
			return "text/csv";
		if (ext.equals(".html"))
			return "text/html";
		if (ext.equals(".txt"))
			return "text/plain";
		if (ext.equals(".xml"))
			return "text/xml";

		if (ext.equals(".doc"))
			return "application/msword";
		if (ext.equals(".xls"))
			return "application/vnd.ms-excel";
		if (ext.equals(".ppt"))
			return "application/vnd.ms-powerpoint";

		if (ext.equals(".p7m") || ext.equals(".P7M"))
			return "application/pkcs7-mime";

		return null;
	}

}
