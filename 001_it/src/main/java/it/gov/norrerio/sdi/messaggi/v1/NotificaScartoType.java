/*
 * JAXB-bound bean that pairs an identifier with a nested error-list element, written in that
 * order.
 */
package it.gov.norrerio.sdi.messaggi.v1;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NotificaScarto_Type", namespace = "http://www.norrerio.gov.it/sdi/messaggi/v1.0", propOrder = { "identificativoSdI", "listaErrori" })
public class NotificaScartoType {

    @XmlElement(name = "IdentificativoSdI", required = true)
    protected BigInteger identificativoSdI;

    // The whole nested ListaErroriType object is written under the ListaErrori name; when it is
    // null, the element is left out.
    @XmlElement(name = "ListaErrori", required = true)
    protected ListaErroriType listaErrori;

    public BigInteger getIdentificativoSdI() {
        return identificativoSdI;
    }

    public void setIdentificativoSdI(BigInteger value) {
        this.identificativoSdI = value;
    }

    public ListaErroriType getListaErrori() {
        return listaErrori;
    }

    public void setListaErrori(ListaErroriType value) {
        this.listaErrori = value;
    }

}
