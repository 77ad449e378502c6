/*
 * Wraps one required block of personal data for a fiscal representative. The class adds only a
 * getter and setter, and a null value is stored as given and omitted on output.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RappresentanteFiscaleType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "datiAnagrafici" })
public class RappresentanteFiscaleType
{
    @XmlElement(name = "DatiAnagrafici", required = true)
    protected DatiAnagraficiRappresentanteType datiAnagrafici;

    public DatiAnagraficiRappresentanteType getDatiAnagrafici()
    {
        return datiAnagrafici;
    }

    public void setDatiAnagrafici(DatiAnagraficiRappresentanteType value)
    {
        this.datiAnagrafici = value;
    }
}
