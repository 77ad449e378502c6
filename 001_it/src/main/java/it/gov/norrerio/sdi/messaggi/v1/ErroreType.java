/*
 * JAXB value class for Errore_Type in the messages namespace, carrying one error as a required
 * Codice and Descrizione pair.
 */
package it.gov.norrerio.sdi.messaggi.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds the two fields directly, so any logic added to the setters would not run during
 * unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Errore_Type", namespace = "http://www.norrerio.gov.it/sdi/messaggi/v1.0", propOrder = { "codice", "descrizione" })
public class ErroreType {

    @XmlElement(name = "Codice", required = true)
    protected String codice;

    @XmlElement(name = "Descrizione", required = true)
    protected String descrizione;

    public String getCodice() {
        return codice;
    }

    public void setCodice(String value) {
        this.codice = value;
    }

    public String getDescrizione() {
        return descrizione;
    }

    public void setDescrizione(String value) {
        this.descrizione = value;
    }

}
