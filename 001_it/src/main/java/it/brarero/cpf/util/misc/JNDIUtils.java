/*
 * Looks up one object by name in a new JNDI InitialContext and closes the context after a
 * successful lookup.
 */
package it.brarero.cpf.util.misc;

import javax.naming.InitialContext;

import org.apache.log4j.Logger;

public class JNDIUtils {

    static Logger logger = Logger.getLogger(JNDIUtils.class);

    public static <T> T readJNDIProperty(String key, Class<T> clazz) {
        try {
            InitialContext ctx = new InitialContext();
            // The cast is unchecked and clazz is never consulted. Any lookup failure is logged and
            // returns null.
            T obj = (T) ctx.lookup(key);
            ctx.close();
            return obj;
        } catch (Exception e) {
            logger.error("Exception caught while retrieving property from JNDI", e);
            return null;
        }
    }
}
