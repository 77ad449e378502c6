/*
 * JAXB-bound bean pairing an identifier with a required recipient element, in that order.
 */
package it.gov.norrerio.sdi.messaggi.v1;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RicevutaConsegna_Type", namespace = "http://www.norrerio.gov.it/sdi/messaggi/v1.0", propOrder = { "identificativoSdI", "destinatario" })
public class RicevutaConsegnaType {

    @XmlElement(name = "IdentificativoSdI", required = true)
    protected BigInteger identificativoSdI;

    // The DestinatarioType object is written as a nested element under the Destinatario name; when
    // it is null, nothing is written, because no schema is set to enforce the required flag.
    @XmlElement(name = "Destinatario", required = true)
    protected DestinatarioType destinatario;

    public BigInteger getIdentificativoSdI() {
        return identificativoSdI;
    }

    public void setIdentificativoSdI(BigInteger value) {
        this.identificativoSdI = value;
    }

    public DestinatarioType getDestinatario() {
        return destinatario;
    }

    public void setDestinatario(DestinatarioType value) {
        this.destinatario = value;
    }

}
