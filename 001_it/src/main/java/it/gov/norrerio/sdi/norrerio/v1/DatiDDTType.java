/*
 * Binds one DDT reference: a required number, a required date bound to xsd:date, and a repeatable
 * list of line numbers. Each entry also carries an id that is never written to XML.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatiDDTType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "numeroDDT", "dataDDT", "riferimentoNumeroLinea" })
public class DatiDDTType
{
    @XmlElement(name = "NumeroDDT", required = true)
    protected String numeroDDT;

    @XmlElement(name = "DataDDT", required = true)
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar dataDDT;

    // Writes one RiferimentoNumeroLinea element per Integer, so a list of 1 and 3 becomes two
    // elements in that order, and an empty list writes none.
    @XmlElement(name = "RiferimentoNumeroLinea")
    protected List<Integer> riferimentoNumeroLinea;

    @XmlTransient
    private String id;

    public String getNumeroDDT()
    {
        return this.numeroDDT;
    }

    public void setNumeroDDT(String value)
    {
        this.numeroDDT = value;
    }

    public XMLGregorianCalendar getDataDDT()
    {
        return this.dataDDT;
    }

    public void setDataDDT(XMLGregorianCalendar value)
    {
        this.dataDDT = value;
    }

    // There is no setter: the returned list is the stored one, created empty on the first call, so
    // callers add line numbers to it directly.
    public List<Integer> getRiferimentoNumeroLinea()
    {
        if (riferimentoNumeroLinea == null)
        {
            riferimentoNumeroLinea = new ArrayList<Integer>();
        }
        return this.riferimentoNumeroLinea;
    }

    // Generates a UUID only when none is set, then returns that same value on later calls.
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
