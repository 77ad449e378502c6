/*
 * JAXB-bound bean of five optional name-related text elements, written in propOrder sequence. None
 * of them uses an adapter, so a null field is left out, but an empty string is still written as an
 * empty element.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AnagraficaType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2", propOrder = { "denominazione", "nome", "cognome", "titolo", "codEORI" })
public class AnagraficaType
{
    // Denominazione, Nome and Cognome are independent fields; the code enforces no choice between
    // a name as a whole and a first name plus surname.
    @XmlElement(name = "Denominazione")
    protected String denominazione;

    @XmlElement(name = "Nome")
    protected String nome;

    @XmlElement(name = "Cognome")
    protected String cognome;

    @XmlElement(name = "Titolo")
    protected String titolo;

    // Plain String with no format check; any text is written exactly as set.
    @XmlElement(name = "CodEORI")
    protected String codEORI;

    public String getDenominazione()
    {
        return denominazione;
    }

    public void setDenominazione(String value)
    {
        this.denominazione = value;
    }

    public String getNome()
    {
        return nome;
    }

    public void setNome(String value)
    {
        this.nome = value;
    }

    public String getCognome()
    {
        return cognome;
    }

    public void setCognome(String value)
    {
        this.cognome = value;
    }

    public String getTitolo()
    {
        return titolo;
    }

    public void setTitolo(String value)
    {
        this.titolo = value;
    }

    public String getCodEORI()
    {
        return codEORI;
    }

    public void setCodEORI(String value)
    {
        this.codEORI = value;
    }
}
