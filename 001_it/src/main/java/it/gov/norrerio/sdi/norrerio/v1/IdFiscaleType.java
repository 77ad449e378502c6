/*
 * Binds a fiscal identifier as two required strings, country then code, in that element order. No
 * format or length checks are done here, so any string, null included, is stored as given and a
 * null one is omitted on output.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IdFiscaleType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "idPaese", "idCodice" })
public class IdFiscaleType
{
    @XmlElement(name = "IdPaese", required = true)
    protected String idPaese;

    @XmlElement(name = "IdCodice", required = true)
    protected String idCodice;

    public String getIdPaese()
    {
        return idPaese;
    }

    public void setIdPaese(String value)
    {
        this.idPaese = value;
    }

    public String getIdCodice()
    {
        return idCodice;
    }

    public void setIdCodice(String value)
    {
        this.idCodice = value;
    }
}
