/*
 * Binds a reference to a main invoice as two required elements, a number and then a date, with
 * plain getters and setters and no checks.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FatturaPrincipaleType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "numeroFatturaPrincipale", "dataFatturaPrincipale" })
public class FatturaPrincipaleType
{
    @XmlElement(name = "NumeroFatturaPrincipale", required = true)
    protected String numeroFatturaPrincipale;

    // Declares the element as xs:date in the schema. The XMLGregorianCalendar is held exactly as
    // set, with no conversion in this class.
    @XmlElement(name = "DataFatturaPrincipale", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar dataFatturaPrincipale;

    // The number is a String, so leading zeros or letters survive unchanged.
    public String getNumeroFatturaPrincipale()
    {
        return this.numeroFatturaPrincipale;
    }

    public void setNumeroFatturaPrincipale(String value)
    {
        this.numeroFatturaPrincipale = value;
    }

    public XMLGregorianCalendar getDataFatturaPrincipale()
    {
        return this.dataFatturaPrincipale;
    }

    public void setDataFatturaPrincipale(XMLGregorianCalendar value)
    {
        this.dataFatturaPrincipale = value;
    }
}
