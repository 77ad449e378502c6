/*
 * SOAP service contract in RPC style. check takes no arguments and returns a string, and
 * uploadLotto receives a file as a DataHandler named b64. listLotti takes a creation date and
 * returns identifiers, while prelevaLotto and confermaLotto each act on one integer identifier.
 * Every typed result is named response.
 */
package it.brarero.cpf.service.lotto;

import java.util.Date;

import javax.activation.DataHandler;
import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@WebService
@SOAPBinding(style = SOAPBinding.Style.RPC)
public interface Lotto {

	@WebMethod
	String check();
	
	@WebMethod
	@WebResult(name = "response")
	LottoResponse uploadLotto(
			@WebParam(name = "b64")DataHandler b64);

	@WebMethod
	@WebResult(name = "response")
	LottoListResponse listLotti(
			@WebParam(name = "dataCreazione")Date dataCreazione);

	@WebMethod
	@WebResult(name = "response")
	LottoPrelievoResponse prelevaLotto(
			@WebParam(name = "identificativo")Integer identificativo);

	@WebMethod
	@WebResult(name = "response")
	LottoConfermaResponse confermaLotto(
			@WebParam(name = "identificativo")Integer identificativo);	

}
