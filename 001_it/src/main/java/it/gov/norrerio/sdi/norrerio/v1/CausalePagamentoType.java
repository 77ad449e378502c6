/*
 * Lists the payment reason codes. Each constant name matches its XML text, except that a trailing
 * digit is split off with an underscore, so L1 is L_1; ZO has no digit and keeps its text as the
 * name.
 */
package it.gov.norrerio.sdi.norrerio.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CausalePagamentoType", namespace = "http://ivaservizi.agenziaentrate.gov.it/docs/xsd/fatture/v1.2")
@XmlEnum
public enum CausalePagamentoType
{

    @XmlEnumValue("A")
    A("A"),
    @XmlEnumValue("B")
    B("B"),
    @XmlEnumValue("C")
    C("C"),
    @XmlEnumValue("D")
    D("D"),
    @XmlEnumValue("E")
    E("E"),
    @XmlEnumValue("G")
    G("G"),
    @XmlEnumValue("H")
    H("H"),
    @XmlEnumValue("I")
    I("I"),
    @XmlEnumValue("L")
    L("L"),
    @XmlEnumValue("L1")
    L_1("L1"),
    @XmlEnumValue("M")
    M("M"),
    @XmlEnumValue("M1")
    M_1("M1"),
    @XmlEnumValue("M2")
    M_2("M2"),
    @XmlEnumValue("N")
    N("N"),
    @XmlEnumValue("O")
    O("O"),
    @XmlEnumValue("O1")
    O_1("O1"),
    @XmlEnumValue("P")
    P("P"),
    @XmlEnumValue("Q")
    Q("Q"),
    @XmlEnumValue("R")
    R("R"),
    @XmlEnumValue("S")
    S("S"),
    @XmlEnumValue("T")
    T("T"),
    @XmlEnumValue("U")
    U("U"),
    @XmlEnumValue("V")
    V("V"),
    @XmlEnumValue("V1")
    V_1("V1"),
    @XmlEnumValue("V2")
    V_2("V2"),
    @XmlEnumValue("W")
    W("W"),
    @XmlEnumValue("X")
    X("X"),
    @XmlEnumValue("Y")
    Y("Y"),
    @XmlEnumValue("Z")
    Z("Z"),
    /**
     * ZO is the last constant; it is declared as its own two-letter code and is not written as
     * Z_O.
     */
    @XmlEnumValue("ZO")
    ZO("ZO");

    private final String value;

    CausalePagamentoType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    /**
     * Scans every constant for exact text, so "M2" gives M_2, while "M_2" or "m2" throws
     * IllegalArgumentException because only the XML text is compared.
     */
    public static CausalePagamentoType fromValue(String v)
    {
        for (CausalePagamentoType c : CausalePagamentoType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
