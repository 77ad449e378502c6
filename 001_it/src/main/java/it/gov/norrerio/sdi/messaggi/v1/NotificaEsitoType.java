/*
 * JAXB-bound bean that wraps a complete NotificaEsitoCommittenteType together with the identifier
 * and an optional invoice reference, in that order.
 */
package it.gov.norrerio.sdi.messaggi.v1;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NotificaEsito_Type", namespace = "http://www.norrerio.gov.it/sdi/messaggi/v1.0", propOrder = { "identificativoSdI", "riferimentoFattura", "esitoCommittente" })
public class NotificaEsitoType {

    @XmlElement(name = "IdentificativoSdI", required = true)
    protected BigInteger identificativoSdI;

    @XmlElement(name = "RiferimentoFattura")
    protected RiferimentoFatturaType riferimentoFattura;

    // The nested bean is written under this element name, with its own fields and its versione
    // attribute inside it, so an identifier and a reference can appear both here and within it.
    @XmlElement(name = "EsitoCommittente", required = true)
    protected NotificaEsitoCommittenteType esitoCommittente;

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

    public NotificaEsitoCommittenteType getEsitoCommittente() {
        return esitoCommittente;
    }

    public void setEsitoCommittente(NotificaEsitoCommittenteType value) {
        this.esitoCommittente = value;
    }

}
