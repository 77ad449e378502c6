/*
 * Lists 24 codes of one XML enumeration: top-level ones such as N2 and dotted sub-codes such as
 * N2.1. Java names cannot contain dots, so each dot becomes an underscore, and N_2_1 maps to
 * "N2.1".
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "NaturaType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2")
@XmlEnum
public enum NaturaType
{

    @XmlEnumValue("N1")
    N_1("N1"),
    @XmlEnumValue("N2")
    N_2("N2"),
    @XmlEnumValue("N2.1")
    N_2_1("N2.1"),
    @XmlEnumValue("N2.2")
    N_2_2("N2.2"),
    @XmlEnumValue("N3")
    N_3("N3"),
    @XmlEnumValue("N3.1")
    N_3_1("N3.1"),
    @XmlEnumValue("N3.2")
    N_3_2("N3.2"),
    @XmlEnumValue("N3.3")
    N_3_3("N3.3"),
    @XmlEnumValue("N3.4")
    N_3_4("N3.4"),
    @XmlEnumValue("N3.5")
    N_3_5("N3.5"),
    @XmlEnumValue("N3.6")
    N_3_6("N3.6"),
    @XmlEnumValue("N4")
    N_4("N4"),
    @XmlEnumValue("N5")
    N_5("N5"),
    @XmlEnumValue("N6")
    N_6("N6"),
    @XmlEnumValue("N6.1")
    N_6_1("N6.1"),
    @XmlEnumValue("N6.2")
    N_6_2("N6.2"),
    @XmlEnumValue("N6.3")
    N_6_3("N6.3"),
    @XmlEnumValue("N6.4")
    N_6_4("N6.4"),
    @XmlEnumValue("N6.5")
    N_6_5("N6.5"),
    @XmlEnumValue("N6.6")
    N_6_6("N6.6"),
    @XmlEnumValue("N6.7")
    N_6_7("N6.7"),
    @XmlEnumValue("N6.8")
    N_6_8("N6.8"),
    @XmlEnumValue("N6.9")
    N_6_9("N6.9"),
    @XmlEnumValue("N7")
    N_7("N7");

    /**
     * Keeps the dotted XML form, so value() on N_6_3 returns "N6.3".
     */
    private final String value;

    NaturaType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Lookup uses the dotted text only: fromValue("N2.1") returns N_2_1 and fromValue("N2")
     * returns N_2, while "N2." or "N_2_1" throws IllegalArgumentException. The scan follows
     * declaration order and makes at most 24 comparisons.
     */
    public static NaturaType fromValue(String v)
    {
        for (NaturaType c : NaturaType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
