/*
 * Holds one invoice body for JAXB binding: two required blocks, an optional vehicle block and two
 * repeatable lists, written in propOrder sequence. The getters create the lists lazily and return
 * them live, so callers fill a list by adding to what the getter returns. An identifier kept
 * outside the XML is generated on the first request and stays fixed until setId replaces it.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB reads and writes the annotated fields directly, so lazy list creation
 * only happens when code calls the getters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FatturaElettronicaBodyType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "datiGenerali", "datiBeniServizi", "datiVeicoli", "datiPagamento", "allegati" })
public class FatturaElettronicaBodyType
{
    @XmlElement(name = "DatiGenerali", required = true)
    protected DatiGeneraliType datiGenerali;

    @XmlElement(name = "DatiBeniServizi", required = true)
    protected DatiBeniServiziType datiBeniServizi;

    @XmlElement(name = "DatiVeicoli")
    protected DatiVeicoliType datiVeicoli;

    @XmlElement(name = "DatiPagamento")
    protected List<DatiPagamentoType> datiPagamento;

    @XmlElement(name = "Allegati")
    protected List<AllegatiType> allegati;

    // Transient, so it is never marshalled, and a body read from XML starts without an id.
    @XmlTransient
    private String id;

    public DatiGeneraliType getDatiGenerali()
    {
        return this.datiGenerali;
    }

    public void setDatiGenerali(DatiGeneraliType value)
    {
        this.datiGenerali = value;
    }

    public DatiBeniServiziType getDatiBeniServizi()
    {
        return this.datiBeniServizi;
    }

    public void setDatiBeniServizi(DatiBeniServiziType value)
    {
        this.datiBeniServizi = value;
    }

    public DatiVeicoliType getDatiVeicoli()
    {
        return this.datiVeicoli;
    }

    public void setDatiVeicoli(DatiVeicoliType value)
    {
        this.datiVeicoli = value;
    }

    // Never returns null. An absent list becomes an empty ArrayList stored in the field, so later
    // calls return the same instance.
    public List<DatiPagamentoType> getDatiPagamento()
    {
        if (datiPagamento == null)
        {
            datiPagamento = new ArrayList<DatiPagamentoType>();
        }
        return this.datiPagamento;
    }

    public void setDatiPagamento(List<DatiPagamentoType> value)
    {
        this.datiPagamento = value;
    }

    // There is no setter, so attachments are added only through this returned list.
    public List<AllegatiType> getAllegati()
    {
        if (allegati == null)
        {
            allegati = new ArrayList<AllegatiType>();
        }
        return this.allegati;
    }

    // The first call stores a random UUID string and every later call returns it. After
    // setId(null), the next call generates a new one.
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
