/*
 * Abstract base for Quartz stateful jobs. Quartz stores JobDataMap changes between runs and does
 * not run instances of the same job detail concurrently.
 */
package it.brarero.cpf.job;

import org.apache.log4j.Logger;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.StatefulJob;

public abstract class StatefulBaseJob implements StatefulJob {

    /**
     * The logger for this class.
     */
    protected Logger logger = Logger.getLogger(this.getClass());
    
    public StatefulBaseJob() {
        super();
    }
    
    public abstract void execute(JobExecutionContext jec) throws JobExecutionException;
}
