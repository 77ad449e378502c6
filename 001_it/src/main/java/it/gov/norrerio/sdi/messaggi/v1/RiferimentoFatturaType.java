/*
 * JAXB-bound bean that identifies an invoice by its number text, year and optional position,
 * written in that order.
 */
package it.gov.norrerio.sdi.messaggi.v1;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RiferimentoFattura_Type", namespace = "http://www.norrerio.gov.it/sdi/messaggi/v1.0", propOrder = { "numeroFattura", "annoFattura", "posizioneFattura" })
public class RiferimentoFatturaType {

    // Kept as a String, so leading zeros and non-numeric parts of the number are preserved as
    // given.
    @XmlElement(name = "NumeroFattura", required = true)
    protected String numeroFattura;

    // The year is a BigInteger and is written as plain digits: 2019 becomes 2019.
    @XmlElement(name = "AnnoFattura", required = true)
    protected BigInteger annoFattura;

    // Optional position; when it is null, the element is left out of the output.
    @XmlElement(name = "PosizioneFattura")
    protected BigInteger posizioneFattura;

    public String getNumeroFattura() {
        return numeroFattura;
    }

    public void setNumeroFattura(String value) {
        this.numeroFattura = value;
    }

    public BigInteger getAnnoFattura() {
        return annoFattura;
    }

    public void setAnnoFattura(BigInteger value) {
        this.annoFattura = value;
    }

    public BigInteger getPosizioneFattura() {
        return posizioneFattura;
    }

    public void setPosizioneFattura(BigInteger value) {
        this.posizioneFattura = value;
    }

}
