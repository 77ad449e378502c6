/*
 * Processes at most one pending Sogei notification per run. It gets the SogeiFacade bean through
 * findBean, fetches the next notification to load, and serializes it by its codice.
 */
package it.brarero.cpf.job.sogei;

import it.brarero.cpf.job.JobRunner;
import it.brarero.cpf.model.sogei.notifica.NotificaSogei;
import it.brarero.cpf.spring.sogei.SogeiFacade;
import it.brarero.cpf.util.log.LogUtils;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Carica la prossima notifica Sogei.
 * 
 */
public class LoadSogeiNotificationRunner extends JobRunner {
    private static final long serialVersionUID = 1L;

    /**
     * Construttore.
     * 
     * @param jec
     */
    public LoadSogeiNotificationRunner(JobExecutionContext jec) {
        super(jec);
    }

    @Override
    public void execute() throws JobExecutionException {
        SogeiFacade sdao = findBean(SogeiFacade.class);
        NotificaSogei notifica = sdao.getNextNotificaToBeLoaded();
        // When no notification is pending the facade returns null and nothing is serialized, but
        // the success line below is still logged.
        if (notifica != null)
            sdao.serializeNotificaSogei(notifica.getCodice());
        LogUtils.info(this.getClass(), "LoadSogeiNotificationRunner successfully executed.");
    }
}
