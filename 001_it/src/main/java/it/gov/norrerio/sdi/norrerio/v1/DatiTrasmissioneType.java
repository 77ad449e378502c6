/*
 * Holds transmission header data for JAXB XML binding: an IdFiscaleType, a ProgressivoInvio
 * string, a format value, a recipient code string and optional contacts, written in the propOrder
 * sequence. It is a plain holder with direct getters and setters and no adapters. Its two String
 * fields are therefore written without conversion, and an empty string produces an empty element
 * rather than being omitted.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatiTrasmissioneType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "idTrasmittente", "progressivoInvio", "formatoTrasmissione", "codiceDestinatario", "contattiTrasmittente" })
public class DatiTrasmissioneType
{
    @XmlElement(name = "IdTrasmittente", required = true)
    protected IdFiscaleType idTrasmittente;

    // Kept as a String rather than a number, so leading zeros and letters pass through the round
    // trip unchanged.
    @XmlElement(name = "ProgressivoInvio", required = true)
    protected String progressivoInvio;

    @XmlElement(name = "FormatoTrasmissione", required = true)
    protected FormatoTrasmissioneType formatoTrasmissione;

    @XmlElement(name = "CodiceDestinatario", required = true)
    protected String codiceDestinatario;

    // The only element here without required = true; leaving it null omits ContattiTrasmittente
    // from the output.
    @XmlElement(name = "ContattiTrasmittente")
    protected ContattiTrasmittenteType contattiTrasmittente;

    public IdFiscaleType getIdTrasmittente()
    {
        return idTrasmittente;
    }

    public void setIdTrasmittente(IdFiscaleType value)
    {
        this.idTrasmittente = value;
    }

    public String getProgressivoInvio()
    {
        return progressivoInvio;
    }

    public void setProgressivoInvio(String value)
    {
        this.progressivoInvio = value;
    }

    public FormatoTrasmissioneType getFormatoTrasmissione()
    {
        return formatoTrasmissione;
    }

    public void setFormatoTrasmissione(FormatoTrasmissioneType value)
    {
        this.formatoTrasmissione = value;
    }

    public String getCodiceDestinatario()
    {
        return codiceDestinatario;
    }

    public void setCodiceDestinatario(String value)
    {
        this.codiceDestinatario = value;
    }

    public ContattiTrasmittenteType getContattiTrasmittente()
    {
        return contattiTrasmittente;
    }

    public void setContattiTrasmittente(ContattiTrasmittenteType value)
    {
        this.contattiTrasmittente = value;
    }
}
