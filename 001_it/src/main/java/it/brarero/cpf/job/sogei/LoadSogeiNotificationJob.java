/*
 * Stateful Quartz job that wraps its execution context in a LoadSogeiNotificationRunner and runs
 * it, letting exceptions propagate.
 */
package it.brarero.cpf.job.sogei;

import it.brarero.cpf.job.JobRunner;
import it.brarero.cpf.job.StatefulBaseJob;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Job per il caricamento delle notifiche Sogei.
 * 
 */
public class LoadSogeiNotificationJob extends StatefulBaseJob {
    @Override
    public void execute(JobExecutionContext jec) throws JobExecutionException {
        JobRunner jb = new LoadSogeiNotificationRunner(jec);
        jb.execute();
    }
}
