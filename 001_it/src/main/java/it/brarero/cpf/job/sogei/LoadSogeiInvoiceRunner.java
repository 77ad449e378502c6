/*
 * Processes at most one pending Sogei invoice per run. It gets the SogeiFacade bean through the
 * inherited findBean, asks it for the next entry to load, and serializes the invoice by that
 * entry's codice.
 */
package it.brarero.cpf.job.sogei;

import it.brarero.cpf.job.JobRunner;
import it.brarero.cpf.model.sogei.inviofilesdi.InvioFileSdiSogei;
import it.brarero.cpf.spring.sogei.SogeiFacade;
import it.brarero.cpf.util.log.LogUtils;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Serializza la prossima fattura Sogei da caricare.
 * 
 */
public class LoadSogeiInvoiceRunner extends JobRunner {
    private static final long serialVersionUID = 1L;

    /**
     * Construttore.
     * 
     * @param jec
     */
    public LoadSogeiInvoiceRunner(JobExecutionContext jec) {
        super(jec);
    }

    @Override
    public void execute() throws JobExecutionException {
        SogeiFacade sdao = findBean(SogeiFacade.class);
        InvioFileSdiSogei invio = sdao.getNextToBeLoaded();
        // A null result means nothing is pending; the success message is logged in either case, so
        // it does not show whether any work was done.
        if (invio != null)
            sdao.serializeFatturaSogei(invio.getCodice());
        LogUtils.info(this.getClass(), "LoadSogeiInvoiceRunner successfully executed.");
    }
}
