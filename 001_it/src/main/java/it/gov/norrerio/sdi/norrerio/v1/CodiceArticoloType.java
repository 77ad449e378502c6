/*
 * Binds a pair of required string elements, CodiceTipo then CodiceValore, and adds an identifier
 * kept only in memory.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CodiceArticoloType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "codiceTipo", "codiceValore" })
public class CodiceArticoloType
{
    @XmlElement(name = "CodiceTipo", required = true)
    protected String codiceTipo;

    @XmlElement(name = "CodiceValore", required = true)
    protected String codiceValore;

    // @XmlTransient keeps this out of the XML, so it never survives a marshal and unmarshal round
    // trip, and a freshly unmarshalled object starts with null here.
    @XmlTransient
    private String id;

    public String getCodiceTipo()
    {
        return this.codiceTipo;
    }

    public void setCodiceTipo(String value)
    {
        this.codiceTipo = value;
    }

    public String getCodiceValore()
    {
        return this.codiceValore;
    }

    public void setCodiceValore(String value)
    {
        this.codiceValore = value;
    }

    // Creates a random UUID on the first call and returns that same string afterwards; after
    // setId(null) the next call generates a new one.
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
