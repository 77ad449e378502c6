/*
 * Holds two optional string elements, Telefono and Email, written in that order. JAXB uses the
 * fields directly, and an absent element leaves its field null, which the getters return
 * unchanged.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContattiTrasmittenteType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "telefono", "email" })
public class ContattiTrasmittenteType
{
    // Neither element is marked required, so null is a normal value for both.
    @XmlElement(name = "Telefono")
    protected String telefono;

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

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String value)
    {
        this.email = value;
    }
}
