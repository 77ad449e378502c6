/*
 * Fills a protected Properties object from a classpath resource while the object is built, so
 * subclasses can read it once construction is done. A missing resource is logged as a warning and
 * leaves the properties empty. A read failure is logged as an error and can leave them partly
 * filled. The constructor never throws for either case.
 */
package it.brarero.cpf.util.misc;

import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

/** Properties read from a classpath resource. */
public class PropertiesLoader {

	protected Logger logger = Logger.getLogger(this.getClass());

	protected Properties properties = new Properties();

	public PropertiesLoader(String fileName) {
		// The name is resolved by the class loader of the runtime class, so it is taken from the
		// classpath root and has no leading slash.
		InputStream is = getClass().getClassLoader().getResourceAsStream(fileName);
		if (is == null) {
			logger.warn("Properties file " + fileName + " not found.");
			return;
		}
		try {
			properties.load(is);
		} catch (Exception e) {
			logger.error("Unable to load properties file " + fileName, e);
		} finally {
			try {
				is.close();
			} catch (Exception e) {
				logger.error("Closing stream.", e);
			}
		}
	}
}
