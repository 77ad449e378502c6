/*
 * Base JAXB response of the Lotto service: the outcome and its description.
 */
package it.brarero.cpf.service.lotto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * FIELD access makes JAXB bind the private fields directly. XmlSeeAlso registers the four
 * subclasses, so a response declared as LottoResponse is marshalled with its concrete type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({ LottoUploadResponse.class, LottoListResponse.class, LottoPrelievoResponse.class,
		LottoConfermaResponse.class })
public class LottoResponse {

	// Both fields start as null and change only through the setters. An esito left unset is
	// omitted from the XML.
	@XmlElement(name = "esito")
	private LottoResponseType esito = null;

	@XmlElement(name = "descrizione")
	private String descrizione = null;

	public LottoResponseType getEsito() {
		return this.esito;
	}

	public void setEsito(LottoResponseType value) {
		this.esito = value;
	}

	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(String value) {
		this.descrizione = value;
	}

}
