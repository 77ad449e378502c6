/*
 * Maps DatiSALType in the invoice namespace: one RiferimentoFase number plus an id that is never
 * written to XML.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatiSALType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "riferimentoFase" })
public class DatiSALType
{
    // Being a primitive int, this value is 0 when it has never been set.
    @XmlElement(name = "RiferimentoFase")
    protected int riferimentoFase;

    @XmlTransient
    private String id;

    public int getRiferimentoFase()
    {
        return this.riferimentoFase;
    }

    public void setRiferimentoFase(int value)
    {
        this.riferimentoFase = value;
    }

    // Creates a random UUID on the first call when no id was set, then returns that same value on
    // later calls.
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
