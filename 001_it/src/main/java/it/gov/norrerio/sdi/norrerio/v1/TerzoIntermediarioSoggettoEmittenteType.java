/*
 * JAXB value class for TerzoIntermediarioSoggettoEmittenteType in the invoice namespace, holding
 * one required DatiAnagrafici element of type DatiAnagraficiTerzoIntermediarioType.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB sets datiAnagrafici directly during unmarshalling and does not call
 * setDatiAnagrafici.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TerzoIntermediarioSoggettoEmittenteType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "datiAnagrafici" })
public class TerzoIntermediarioSoggettoEmittenteType
{
    @XmlElement(name = "DatiAnagrafici", required = true)
    protected DatiAnagraficiTerzoIntermediarioType datiAnagrafici;

    public DatiAnagraficiTerzoIntermediarioType getDatiAnagrafici()
    {
        return datiAnagrafici;
    }

    public void setDatiAnagrafici(DatiAnagraficiTerzoIntermediarioType value)
    {
        this.datiAnagrafici = value;
    }
}
