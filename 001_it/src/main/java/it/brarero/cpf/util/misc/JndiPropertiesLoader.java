/*
 * Adds entries to the inherited properties map, either by looking up a JNDI value through
 * JndiServiceLocator or directly.
 */
package it.brarero.cpf.util.misc;

public class JndiPropertiesLoader extends PropertiesLoader {

    public JndiPropertiesLoader(String fileName) {
        super(fileName);
    }

    public void loadJndiProperty(String key) {
        try {
            final String value = (String) JndiServiceLocator.getInstance().lookup(key);
            // A null result leaves existing entries as they are.
            if (value == null) {
                return;
            }

            properties.put(key, value);
        } catch (Exception e) {
            // Any failure is only logged at debug level, including a non-String value that fails
            // the cast.
            logger.debug("Unable to load property " + key + " from JNDI.");
        }
    }
    
    public void addProperty(Object key, Object value) {
        properties.put(key, value);
    }
}
