/*
 * JAXB value class for ListaErroriType, a sequence of Errore elements, each mapped to an
 * ErroreType.
 */
package it.gov.norrerio.sdi.messaggi.v1;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListaErrori_Type", namespace = "http://www.norrerio.gov.it/sdi/messaggi/v1.0", propOrder = { "errore" })
public class ListaErroriType {

    @XmlElement(name = "Errore", required = true)
    protected List<ErroreType> errore;

    // Creates the list on first use and returns the live list. There is no setter, so callers add
    // errors by changing this list.
    public List<ErroreType> getErrore() {
        if (errore == null) {
            errore = new ArrayList<>();
        }
        return this.errore;
    }

}
