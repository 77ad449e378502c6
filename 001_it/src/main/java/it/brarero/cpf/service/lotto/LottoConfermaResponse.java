/*
 * JAXB response for confermaLotto, marshalled as the root element confermaResponse, adding an
 * identificativo element to whatever LottoResponse carries.
 */
package it.brarero.cpf.service.lotto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * FIELD access makes JAXB read and write the private field directly, bypassing the getter and
 * setter. A null identificativo is omitted from the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "confermaResponse")
public class LottoConfermaResponse extends LottoResponse {

	// -----------------------------------------------------------------------//
	// Private fields
	// -----------------------------------------------------------------------//

	@XmlElement(name = "identificativo")
	private Integer identificativo = null;
	
	//-----------------------------------------------------------------------//
	// Getters & setters
	//-----------------------------------------------------------------------//

	public Integer getIdentificativo() {
		return this.identificativo;
	}

	public void setIdentificativo(Integer value) {
		this.identificativo = value;
	}

}
