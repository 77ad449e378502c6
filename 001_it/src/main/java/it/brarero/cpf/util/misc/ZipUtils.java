/*
 * Wraps a byte array as the only entry of an in-memory ZIP archive under the given file name and
 * returns the archive bytes. Null data gives null.
 */
package it.brarero.cpf.util.misc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

	public static byte[] createZip(byte[] data, String filename) throws IOException {
		if (data==null)
			return null;
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
		ZipOutputStream zos = new ZipOutputStream(baos);
		ZipEntry ze = new ZipEntry(filename);
		zos.putNextEntry(ze);
		
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		
    	int c;
    	while ((c=bais.read())!=-1) {
    		zos.write(c);
    	}

    	zos.closeEntry();
		// Closing the ZipOutputStream writes the archive's trailing directory, so toByteArray must
		// come after this call.
		zos.close();
		baos.close();

		return baos.toByteArray();
	}

}
