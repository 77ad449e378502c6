/*
 * Binds one related-document reference, which DatiGeneraliType reuses for DatiOrdineAcquisto,
 * DatiContratto, DatiConvenzione, DatiRicezione and DatiFattureCollegate. Only IdDocumento is
 * required; the line-number list, the date and four optional codes may be absent. Each optional
 * code goes through EmptyStringAdapter at the XML boundary, and an id kept outside XML identifies
 * the entry in memory.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import it.brarero.xsd.adapter.EmptyStringAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatiDocumentiCorrelatiType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "riferimentoNumeroLinea", "idDocumento", "data", "numItem", "codiceCommessaConvenzione", "codiceCUP", "codiceCIG" })
public class DatiDocumentiCorrelatiType
{
    // First in propOrder, so every RiferimentoNumeroLinea element is written before IdDocumento;
    // an empty list writes none.
    @XmlElement(name = "RiferimentoNumeroLinea")
    protected List<Integer> riferimentoNumeroLinea;

    // The only required element; unlike the optional codes below, it does not go through
    // EmptyStringAdapter.
    @XmlElement(name = "IdDocumento", required = true)
    protected String idDocumento;

    @XmlElement(name = "Data")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar data;

    // NumItem, CodiceCommessaConvenzione, CodiceCUP and CodiceCIG share the same adapter, which
    // only JAXB applies, so values set in Java are stored unchanged.
    @XmlElement(name = "NumItem")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String numItem;

    @XmlElement(name = "CodiceCommessaConvenzione")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String codiceCommessaConvenzione;

    @XmlElement(name = "CodiceCUP")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String codiceCUP;

    @XmlElement(name = "CodiceCIG")
    @XmlJavaTypeAdapter(EmptyStringAdapter.class)
    protected String codiceCIG;

    @XmlTransient
    private String id;

    // Returns the live list, created empty on first access; there is no setter, so replacing the
    // contents means clearing and refilling it.
    public List<Integer> getRiferimentoNumeroLinea()
    {
        if (riferimentoNumeroLinea == null)
        {
            riferimentoNumeroLinea = new ArrayList<Integer>();
        }
        return this.riferimentoNumeroLinea;
    }

    public String getIdDocumento()
    {
        return this.idDocumento;
    }

    public void setIdDocumento(String value)
    {
        this.idDocumento = value;
    }

    public XMLGregorianCalendar getData()
    {
        return this.data;
    }

    public void setData(XMLGregorianCalendar value)
    {
        this.data = value;
    }

    public String getNumItem()
    {
        return this.numItem;
    }

    public void setNumItem(String value)
    {
        this.numItem = value;
    }

    public String getCodiceCommessaConvenzione()
    {
        return this.codiceCommessaConvenzione;
    }

    public void setCodiceCommessaConvenzione(String value)
    {
        this.codiceCommessaConvenzione = value;
    }

    public String getCodiceCUP()
    {
        return this.codiceCUP;
    }

    public void setCodiceCUP(String value)
    {
        this.codiceCUP = value;
    }

    public String getCodiceCIG()
    {
        return this.codiceCIG;
    }

    public void setCodiceCIG(String value)
    {
        this.codiceCIG = value;
    }

    // The first call stores a random UUID, and later calls return it until setId changes it;
    // setId(null) makes the next call draw a fresh one.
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
