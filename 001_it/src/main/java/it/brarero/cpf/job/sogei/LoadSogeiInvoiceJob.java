/*
 * Stateful Quartz job that logs its start, wraps the execution context in a
 * LoadSogeiInvoiceRunner, and runs it. Exceptions from the runner propagate to Quartz.
 */
package it.brarero.cpf.job.sogei;

import it.brarero.cpf.job.JobRunner;
import it.brarero.cpf.job.StatefulBaseJob;
import it.brarero.cpf.util.log.LogUtils;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Job per il caricamento delle fatture Sogei.
 * 
 */
public class LoadSogeiInvoiceJob extends StatefulBaseJob {
    @Override
    public void execute(JobExecutionContext jec) throws JobExecutionException {
        LogUtils.info(this.getClass(), "Running.");
        JobRunner jb = new LoadSogeiInvoiceRunner(jec);
        jb.execute();
    }
}
