/*
 * Contract for flow and notification loaders, run through loadSogei.
 */
package it.brarero.cpf.spring.sogei;

public interface SogeiLoader {
	boolean loadSogei();
}
