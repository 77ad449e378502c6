/*
 * JAXB binding for one schema complex type that pairs a DatiAnagraficiCessionarioType block with
 * an IndirizzoType address. Both elements are marked required and are written in propOrder
 * sequence, with DatiAnagrafici before Sede.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes the two fields directly, so the accessors serve only
 * Java callers and do no checking.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CessionarioCommittenteType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "datiAnagrafici", "sede" })
public class CessionarioCommittenteType
{
    @XmlElement(name = "DatiAnagrafici", required = true)
    protected DatiAnagraficiCessionarioType datiAnagrafici;

    @XmlElement(name = "Sede", required = true)
    protected IndirizzoType sede;

    public DatiAnagraficiCessionarioType getDatiAnagrafici()
    {
        return datiAnagrafici;
    }

    public void setDatiAnagrafici(DatiAnagraficiCessionarioType value)
    {
        this.datiAnagrafici = value;
    }

    public IndirizzoType getSede()
    {
        return sede;
    }

    public void setSede(IndirizzoType value)
    {
        this.sede = value;
    }
}
