/*
 * Holds one shared locator for JNDI names. Each lookup tries the name under the java:comp/env
 * prefix and falls back to the bare name.
 */
package it.brarero.cpf.util.misc;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class JndiServiceLocator {

	private static final JndiServiceLocator INSTANCE = new JndiServiceLocator();

	private JndiServiceLocator() {
	}

	public static JndiServiceLocator getInstance() {
		return INSTANCE;
	}

	/** Looks the name up in java:comp/env first, then as given. */
	public Object lookup(String name) throws NamingException {
		// A new InitialContext is built on every call, and no result is cached between lookups.
		InitialContext ctx = new InitialContext();
		try {
			return ctx.lookup("java:comp/env/" + name);
		} catch (NamingException e) {
			// This runs for any NamingException from the prefixed lookup; if the bare name fails
			// too, that second exception goes to the caller.
			return ctx.lookup(name);
		}
	}
}
