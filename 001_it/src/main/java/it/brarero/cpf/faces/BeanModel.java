package it.brarero.cpf.faces;

import java.io.Serializable;

/**
 * Serializable base of the JSF beans.
 */
public abstract class BeanModel implements Serializable
{
	private static final long serialVersionUID = 1L;
}
