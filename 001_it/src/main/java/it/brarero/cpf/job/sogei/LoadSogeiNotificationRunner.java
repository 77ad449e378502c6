package it.brarero.cpf.job.sogei;

import it.brarero.cpf.job.JobRunner;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Caricamento delle notifiche Sogei (non implementato).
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
        throw new UnsupportedOperationException("Operazione non implementata.");
    }
}
