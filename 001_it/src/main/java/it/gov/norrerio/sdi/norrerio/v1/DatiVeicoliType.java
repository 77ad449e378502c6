/*
 * Holds vehicle data for JAXB XML binding: a required xs:date written as Data, then a required
 * TotalePercorso string, both plain fields with direct accessors.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatiVeicoliType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "data", "totalePercorso" })
public class DatiVeicoliType
{
    @XmlElement(name = "Data", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar data;

    // A String with no adapter, so the text is written and read exactly as given, and no numeric
    // check happens here.
    @XmlElement(name = "TotalePercorso", required = true)
    protected String totalePercorso;

    public XMLGregorianCalendar getData()
    {
        return this.data;
    }

    public void setData(XMLGregorianCalendar value)
    {
        this.data = value;
    }

    public String getTotalePercorso()
    {
        return this.totalePercorso;
    }

    public void setTotalePercorso(String value)
    {
        this.totalePercorso = value;
    }
}
