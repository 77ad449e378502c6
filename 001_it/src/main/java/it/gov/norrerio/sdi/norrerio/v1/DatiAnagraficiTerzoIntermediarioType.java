/*
 * Read-only view of a party identification with optional IdFiscaleIVA and CodiceFiscale and a
 * required Anagrafica. It has no setters, so values arrive through JAXB field access on unmarshal
 * or through direct field assignment from this package or a subclass.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatiAnagraficiTerzoIntermediarioType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "idFiscaleIVA", "codiceFiscale", "anagrafica" })
public class DatiAnagraficiTerzoIntermediarioType
{
    // Null when the element is absent from the input.
    @XmlElement(name = "IdFiscaleIVA")
    protected IdFiscaleType idFiscaleIVA;

    @XmlElement(name = "CodiceFiscale")
    protected String codiceFiscale;

    @XmlElement(name = "Anagrafica", required = true)
    protected AnagraficaType anagrafica;

    public IdFiscaleType getIdFiscaleIVA()
    {
        return idFiscaleIVA;
    }

    public String getCodiceFiscale()
    {
        return codiceFiscale;
    }

    public AnagraficaType getAnagrafica()
    {
        return anagrafica;
    }
}
