/*
 * Unchecked wrapper for facade failures, built either from a message or from a cause such as a
 * checked exception.
 */
package it.brarero.cpf.util.exceptions;

public class FacadeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public FacadeException(String message) {
		super(message);
	}

	public FacadeException(Throwable cause) {
		super(cause);
	}
}
