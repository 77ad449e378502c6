/*
 * Static log4j helpers that fetch the logger of the given class on each call and log at info,
 * warn, error or debug. The private constructor keeps the class from being instantiated outside
 * itself.
 */
package it.brarero.cpf.util.log;

import java.text.MessageFormat;

import org.apache.log4j.Logger;

public class LogUtils {

	private LogUtils() {
	}

	public static void info(Class<?> clazz, String message) {
		Logger.getLogger(clazz).info(message);
	}

	public static void info(Class<?> clazz, String pattern, Object[] args) {
		Logger logger = Logger.getLogger(clazz);
		// The level check skips the MessageFormat call entirely when info logging is disabled.
		if (logger.isInfoEnabled()) {
			logger.info(MessageFormat.format(pattern, args));
		}
	}

	public static void warn(Class<?> clazz, String message) {
		Logger.getLogger(clazz).warn(message);
	}

	public static void error(Class<?> clazz, String message) {
		Logger.getLogger(clazz).error(message);
	}

	public static void error(Class<?> clazz, String message, Throwable t) {
		Logger.getLogger(clazz).error(message, t);
	}

	public static void error(Class<?> clazz, Throwable t) {
		// Uses the throwable's own message as the log text.
		Logger.getLogger(clazz).error(t.getMessage(), t);
	}

	public static void debug(Class<?> clazz, String message) {
		Logger.getLogger(clazz).debug(message);
	}
}
