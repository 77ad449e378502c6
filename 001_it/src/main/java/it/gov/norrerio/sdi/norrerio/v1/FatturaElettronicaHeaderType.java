/*
 * Holds the invoice header for JAXB: transmission data, two required parties, an optional
 * representative and two optional issuer fields, written in propOrder sequence. Each field is a
 * plain holder with no defaults or checks. The required flags only describe the schema, so a
 * required field left null is simply omitted when marshalled.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access lets JAXB fill fields directly, including the two that have no setter below.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FatturaElettronicaHeaderType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "datiTrasmissione", "cedentePrestatore", "rappresentanteFiscale", "cessionarioCommittente", "terzoIntermediarioOSoggettoEmittente", "soggettoEmittente" })
public class FatturaElettronicaHeaderType
{
    @XmlElement(name = "DatiTrasmissione", required = true)
    protected DatiTrasmissioneType datiTrasmissione;

    // Required in the schema, yet the setter accepts null and nothing here rejects it.
    @XmlElement(name = "CedentePrestatore", required = true)
    protected CedentePrestatoreType cedentePrestatore;

    @XmlElement(name = "RappresentanteFiscale")
    protected RappresentanteFiscaleType rappresentanteFiscale;

    @XmlElement(name = "CessionarioCommittente", required = true)
    protected CessionarioCommittenteType cessionarioCommittente;

    @XmlElement(name = "TerzoIntermediarioOSoggettoEmittente")
    protected TerzoIntermediarioSoggettoEmittenteType terzoIntermediarioOSoggettoEmittente;

    @XmlElement(name = "SoggettoEmittente")
    protected SoggettoEmittenteType soggettoEmittente;

    public DatiTrasmissioneType getDatiTrasmissione()
    {
        return datiTrasmissione;
    }

    public void setDatiTrasmissione(DatiTrasmissioneType value)
    {
        this.datiTrasmissione = value;
    }

    public CedentePrestatoreType getCedentePrestatore()
    {
        return cedentePrestatore;
    }

    public void setCedentePrestatore(CedentePrestatoreType value)
    {
        this.cedentePrestatore = value;
    }

    public RappresentanteFiscaleType getRappresentanteFiscale()
    {
        return rappresentanteFiscale;
    }

    public void setRappresentanteFiscale(RappresentanteFiscaleType value)
    {
        this.rappresentanteFiscale = value;
    }

    public CessionarioCommittenteType getCessionarioCommittente()
    {
        return cessionarioCommittente;
    }

    public void setCessionarioCommittente(CessionarioCommittenteType value)
    {
        this.cessionarioCommittente = value;
    }

    // This field and the next have only getters. Outside unmarshalling they stay null unless
    // assigned through the protected field, for example from a subclass in this package.
    public TerzoIntermediarioSoggettoEmittenteType getTerzoIntermediarioOSoggettoEmittente()
    {
        return terzoIntermediarioOSoggettoEmittente;
    }

    // Typed as the SoggettoEmittenteType enum, so the element carries one of its two-letter codes
    // rather than a nested block.
    public SoggettoEmittenteType getSoggettoEmittente()
    {
        return soggettoEmittente;
    }
}
