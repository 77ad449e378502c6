/*
 * JAXB-bound bean for an outcome message. It holds the identifier, an optional invoice reference,
 * a required outcome code, an optional description and an optional message id, all in propOrder
 * sequence, plus a required version attribute.
 */
package it.gov.norrerio.sdi.messaggi.v1;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NotificaEsitoCommittente_Type", namespace = "http://www.norrerio.gov.it/sdi/messaggi/v1.0", propOrder = { "identificativoSdI", "riferimentoFattura", "esito", "descrizione", "messageIdCommittente" })
public class NotificaEsitoCommittenteType {

    @XmlElement(name = "IdentificativoSdI", required = true)
    protected BigInteger identificativoSdI;

    @XmlElement(name = "RiferimentoFattura")
    protected RiferimentoFatturaType riferimentoFattura;

    // JAXB writes the constant's XML text, not its Java name, so EC_01 appears as EC01; on
    // reading, text that matches no constant cannot be mapped.
    @XmlElement(name = "Esito", required = true)
    protected EsitoCommittenteType esito;

    @XmlElement(name = "Descrizione")
    protected String descrizione;

    @XmlElement(name = "MessageIdCommittente")
    protected String messageIdCommittente;

    // Kept as an attribute outside propOrder; in NotificaEsitoType it is written on the nested
    // EsitoCommittente element.
    @XmlAttribute(name = "versione", required = true)
    protected String versione;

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

    public EsitoCommittenteType getEsito() {
        return esito;
    }

    public void setEsito(EsitoCommittenteType value) {
        this.esito = value;
    }

    public String getDescrizione() {
        return descrizione;
    }

    public void setDescrizione(String value) {
        this.descrizione = value;
    }

    public String getMessageIdCommittente() {
        return messageIdCommittente;
    }

    public void setMessageIdCommittente(String value) {
        this.messageIdCommittente = value;
    }

    public String getVersione() {
        return versione;
    }

    public void setVersione(String value) {
        this.versione = value;
    }

}
