/*
 * Holds one payment block for JAXB XML binding: a single CondizioniPagamentoType followed by a
 * list of DettaglioPagamentoType entries. Access is by field, so JAXB reads and writes the fields
 * directly, and the lazy list creation and id generation in the getters never affect the XML. The
 * id is excluded from the XML and lives only on the Java object.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatiPagamentoType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "condizioniPagamento", "dettaglioPagamento" })
public class DatiPagamentoType
{
    @XmlElement(name = "CondizioniPagamento", required = true)
    protected CondizioniPagamentoType condizioniPagamento;

    @XmlElement(name = "DettaglioPagamento", required = true)
    protected List<DettaglioPagamentoType> dettaglioPagamento;

    @XmlTransient
    private String id;

    public CondizioniPagamentoType getCondizioniPagamento()
    {
        return this.condizioniPagamento;
    }

    public void setCondizioniPagamento(CondizioniPagamentoType value)
    {
        this.condizioniPagamento = value;
    }

    // Never returns null: it creates the list on the first call and returns the live list. There
    // is no setter, so callers add entries to the returned list directly.
    public List<DettaglioPagamentoType> getDettaglioPagamento()
    {
        if (dettaglioPagamento == null)
        {
            dettaglioPagamento = new ArrayList<DettaglioPagamentoType>();
        }
        return this.dettaglioPagamento;
    }

    // Generates a random UUID string on the first call and keeps it, so later calls return the
    // same value until setId replaces it. After setId(null), the next call generates a new one.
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
