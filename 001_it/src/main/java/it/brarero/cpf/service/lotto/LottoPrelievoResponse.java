/*
 * JAXB response for prelevaLotto, marshalled as prelievoResponse, that pairs an identificativo
 * with file content held in a DataHandler.
 */
package it.brarero.cpf.service.lotto;

import javax.activation.DataHandler;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlMimeType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "prelievoResponse")
public class LottoPrelievoResponse extends LottoResponse {

	// -----------------------------------------------------------------------//
	// Private fields
	// -----------------------------------------------------------------------//

	@XmlElement(name = "identificativo")
	private Integer identificativo = null;

    @XmlMimeType("application/octect-stream")
	private DataHandler file = null;
	
	//-----------------------------------------------------------------------//
	// Getters & setters
	//-----------------------------------------------------------------------//

	public Integer getIdentificativo() {
		return this.identificativo;
	}

	public void setIdentificativo(Integer value) {
		this.identificativo = value;
	}

	public DataHandler getFile() {
		return this.file;
	}

	public void setFile(DataHandler value) {
		this.file = value;
	}
	
}
