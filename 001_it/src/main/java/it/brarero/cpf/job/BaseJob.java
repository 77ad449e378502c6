/*
 * Abstract base for Quartz jobs. It gives each subclass a logger named after its runtime class and
 * leaves execute to the subclass.
 */
package it.brarero.cpf.job;

import org.apache.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public abstract class BaseJob implements Job {

    /**
     * The logger for this class.
     */
    protected Logger logger = Logger.getLogger(this.getClass());
    
    public BaseJob() {
        super();
    }
    
    public abstract void execute(JobExecutionContext jec) throws JobExecutionException;
}
