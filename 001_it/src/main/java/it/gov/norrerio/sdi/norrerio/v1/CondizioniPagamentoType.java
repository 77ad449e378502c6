/*
 * Maps the three constants to their XML strings TP01 to TP03, for JAXB through @XmlEnumValue and
 * for Java callers through value() and fromValue().
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CondizioniPagamentoType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2")
@XmlEnum
public enum CondizioniPagamentoType
{

    @XmlEnumValue("TP01")
    TP_01("TP01"),
    @XmlEnumValue("TP02")
    TP_02("TP02"),
    @XmlEnumValue("TP03")
    TP_03("TP03");

    private final String value;

    CondizioniPagamentoType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Linear scan with an exact, case-sensitive match: "TP02" returns TP_02, while "tp02", an
     * unknown code or null throws IllegalArgumentException.
     */
    public static CondizioniPagamentoType fromValue(String v)
    {
        for (CondizioniPagamentoType c : CondizioniPagamentoType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
