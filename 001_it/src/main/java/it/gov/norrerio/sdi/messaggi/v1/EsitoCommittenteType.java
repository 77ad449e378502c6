/*
 * Lists the two outcome codes and maps each constant to its XML text and back.
 */
package it.gov.norrerio.sdi.messaggi.v1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "EsitoCommittente_Type", namespace = "http://www.norrerio.gov.it/sdi/messaggi/v1.0")
@XmlEnum
public enum EsitoCommittenteType {

    @XmlEnumValue("EC01")
    EC_01("EC01"),
    @XmlEnumValue("EC02")
    EC_02("EC02");

    private final String value;

    EsitoCommittenteType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans all constants for an exact, case-sensitive match on the XML text, so "EC02" gives
     * EC_02. Unknown text, and null as well, throws IllegalArgumentException.
     */
    public static EsitoCommittenteType fromValue(String v) {
        for (EsitoCommittenteType c : EsitoCommittenteType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
