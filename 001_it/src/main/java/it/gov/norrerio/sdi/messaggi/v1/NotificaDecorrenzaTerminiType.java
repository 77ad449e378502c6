/*
 * JAXB-bound bean holding an identifier followed by an optional invoice reference, in that element
 * order.
 */
package it.gov.norrerio.sdi.messaggi.v1;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NotificaDecorrenzaTermini_Type", namespace = "http://www.norrerio.gov.it/sdi/messaggi/v1.0", propOrder = { "identificativoSdI", "riferimentoFattura" })
public class NotificaDecorrenzaTerminiType {

    @XmlElement(name = "IdentificativoSdI", required = true)
    protected BigInteger identificativoSdI;

    // Optional: when null, no RiferimentoFattura element is written, and when set, the reference's
    // own elements appear nested under it.
    @XmlElement(name = "RiferimentoFattura")
    protected RiferimentoFatturaType riferimentoFattura;

    public BigInteger getIdentificativoSdI() {
        return identificativoSdI;
    }

    public void setIdentificativoSdI(BigInteger value) {
        this.identificativoSdI = value;
    }

    public RiferimentoFatturaType getRiferimentoFattura() {
        return riferimentoFattura;
    }

    public void setRiferimentoFattura(RiferimentoFatturaType value) {
        this.riferimentoFattura = value;
    }

}
