/*
 * Binds three optional string elements, Telefono, Fax and Email, emitted in that order. The plain
 * getters and setters serve only Java code, since field access lets JAXB bypass them.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContattiType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "telefono", "fax", "email" })
public class ContattiType
{
    @XmlElement(name = "Telefono")
    protected String telefono;

    // Sits between Telefono and Email in propOrder; moving it in that list changes the element
    // order JAXB writes.
    @XmlElement(name = "Fax")
    protected String fax;

    @XmlElement(name = "Email")
    protected String email;

    public String getTelefono()
    {
        return telefono;
    }

    public void setTelefono(String value)
    {
        this.telefono = value;
    }

    public String getFax()
    {
        return fax;
    }

    public void setFax(String value)
    {
        this.fax = value;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String value)
    {
        this.email = value;
    }
}
