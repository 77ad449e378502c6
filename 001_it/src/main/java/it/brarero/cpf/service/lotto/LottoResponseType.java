/*
 * Two-value outcome, ERRORE or OK, that JAXB writes using the constant's name.
 */
package it.brarero.cpf.service.lotto;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlEnum;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlEnum
public enum LottoResponseType {

	ERRORE,
	OK
	
}
