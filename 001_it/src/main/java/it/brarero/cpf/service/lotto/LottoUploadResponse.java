/*
 * JAXB response marshalled as uploadResponse that extends LottoResponse with one identificativo
 * element.
 */
package it.brarero.cpf.service.lotto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * FIELD access binds the private field directly, and a null identificativo is left out of the XML
 * entirely.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "uploadResponse")
public class LottoUploadResponse extends LottoResponse {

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
