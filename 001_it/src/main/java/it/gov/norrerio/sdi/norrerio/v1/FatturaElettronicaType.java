/*
 * Root object of an electronic invoice for JAXB: one header, a list of bodies and a required
 * versione attribute, plus a generated identifier kept out of the XML. The bodies list is created
 * lazily and returned live, and the id follows the same lazy UUID pattern as each body's id.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FatturaElettronicaType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "fatturaElettronicaHeader", "fatturaElettronicaBody" })
public class FatturaElettronicaType
{
    @XmlElement(name = "FatturaElettronicaHeader", required = true)
    protected FatturaElettronicaHeaderType fatturaElettronicaHeader;

    @XmlElement(name = "FatturaElettronicaBody", required = true)
    protected List<FatturaElettronicaBodyType> fatturaElettronicaBody;

    // Written as an XML attribute on the root, not as a child element. Its text is the enum's
    // XmlEnumValue, so FPA_12 is written as versione="FPA12".
    @XmlAttribute(name = "versione", required = true)
    protected FormatoTrasmissioneType versione;

    @XmlTransient
    private String id;

    public FatturaElettronicaHeaderType getFatturaElettronicaHeader()
    {
        return this.fatturaElettronicaHeader;
    }

    public void setFatturaElettronicaHeader(FatturaElettronicaHeaderType value)
    {
        this.fatturaElettronicaHeader = value;
    }

    // There is no setter, so bodies are added through this live list. The first call replaces null
    // with an empty ArrayList kept in the field.
    public List<FatturaElettronicaBodyType> getFatturaElettronicaBody()
    {
        if (fatturaElettronicaBody == null)
        {
            fatturaElettronicaBody = new ArrayList<FatturaElettronicaBodyType>();
        }
        return this.fatturaElettronicaBody;
    }

    public FormatoTrasmissioneType getVersione()
    {
        return this.versione;
    }

    public void setVersione(FormatoTrasmissioneType value)
    {
        this.versione = value;
    }

    // Generates a random UUID on the first call and returns it unchanged afterwards. The value is
    // never marshalled.
    public String getId()
    {
        if (id == null)
        {
            id = UUID.randomUUID().toString();
        }
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }
}
